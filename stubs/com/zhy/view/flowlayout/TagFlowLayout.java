// Stand-in for FlowLayout's TagFlowLayout (com.zhy.view.flowlayout): only the members this app calls.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Tags with single choice: tapping a tag selects it alone, tapping the selected tag clears it.
 * A selected tag view is setSelected(true) (state_selected).
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter mAdapter;
    private OnSelectListener mOnSelectListener;
    private final Set<Integer> mSelected = new HashSet<>();

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        mAdapter = adapter;
        adapter.mLayout = this;
        removeAllViews();
        for (int i = 0; i < adapter.mDatas.size(); i++) {
            final int position = i;
            View tag = adapter.getView(this, i, adapter.mDatas.get(i));
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This stub always allows one selected tag; the library reads max_select from
                    // the layout, and its default of -1 allows any number of selected tags.
                    select(mSelected.contains(position)
                            ? Collections.<Integer>emptySet() : Collections.singleton(position));
                    if (mOnSelectListener != null) {
                        mOnSelectListener.onSelected(new HashSet<>(mSelected));
                    }
                }
            });
            addView(tag);
        }
        select(adapter.mPreselected);
    }

    public TagAdapter getAdapter() {
        return mAdapter;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    void select(Set<Integer> positions) {
        mSelected.clear();
        mSelected.addAll(positions);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(mSelected.contains(i));
        }
    }
}
