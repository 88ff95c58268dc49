package com.calrotra.allinone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 列表控件: a list of maps shown with a row layout (String.valueOf of map[from[i]] into view to[i]).
 * iListSelectedIndex holds the tapped row; it is set before the screen's own click listeners run.
 */
public class ListViewEx extends ListView {

    /**
     * -1 means no row is selected; clear sets it back to -1.
     */
    public int iListSelectedIndex = -1;

    /**
     * The adapter shares this list, so change it only through add and clear, which also notify the
     * adapter.
     */
    private final List<Map<String, Object>> data = new ArrayList<>();
    private SimpleAdapter adapter;

    public ListViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the row layout and which map keys fill which views of a row.
     */
    public void inital(int rowLayout, String[] from, int[] to) {
        // Rows added before this call are kept and appear once the adapter is set.
        adapter = new SimpleAdapter(getContext(), data, rowLayout, from, to);
        setAdapter(adapter);
    }

    public void clear() {
        data.clear();
        // Reset so that the index cannot point at a row that no longer exists.
        iListSelectedIndex = -1;
        refresh();
    }

    public void add(Map<String, Object> map) {
        data.add(map);
        refresh();
    }

    public int getSize() {
        return data.size();
    }

    /**
     * index must be in 0 to getSize() - 1.
     */
    public Map<String, Object> GetValue(int index) {
        return data.get(index);
    }

    private void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        // A null listener removes the listener without wrapping it.
        if (listener == null) {
            super.setOnItemClickListener(null);
            return;
        }
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The index is set before the screen's listener runs, so that listener can read
                // it.
                iListSelectedIndex = position;
                listener.onItemClick(parent, view, position, id);
            }
        });
    }

    @Override
    public void setOnItemLongClickListener(final OnItemLongClickListener listener) {
        if (listener == null) {
            super.setOnItemLongClickListener(null);
            return;
        }
        super.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                iListSelectedIndex = position;
                return listener.onItemLongClick(parent, view, position, id);
            }
        });
    }
}
