package com.calrotra.allinone.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calrotra.allinone.localdb.model.zichan;
import com.calrotra.allinone.view.ExcelPandianView;

import java.util.ArrayList;
import java.util.List;

/**
 * 导入盘点列表适配器: one ExcelPandianView per row.
 */
public class ExcelPandianAdapter extends BaseAdapter {

    /**
     * Held for getLayoutInflater() and resources, which every new row needs.
     */
    private final Activity context;
    private List<zichan> list = new ArrayList<>();

    public ExcelPandianAdapter(Activity context) {
        this.context = context;
    }

    public void refresh(List<zichan> list) {
        // Keeps the caller's list itself, not a copy, so later edits to it show after the next
        // notifyDataSetChanged. A null list makes getCount throw.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public zichan getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever rows are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExcelPandianView itemView;
        if (convertView == null) {
            itemView = new ExcelPandianView(context, context.getResources());
            convertView = itemView.createView(context.getLayoutInflater());
            // The row's view object rides on the tag, so a recycled row reuses it instead of
            // inflating again.
            convertView.setTag(itemView);
        } else {
            itemView = (ExcelPandianView) convertView.getTag();
        }
        itemView.bindView(getItem(position));
        return convertView;
    }
}
