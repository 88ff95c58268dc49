// Stand-in for FlowLayout's TagAdapter (com.zhy.view.flowlayout): only the members this app calls.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The tags of a TagFlowLayout, one view per item, and the positions to select first. */
public abstract class TagAdapter<T> {

    final List<T> mDatas;
    final Set<Integer> mPreselected = new HashSet<>();
    TagFlowLayout mLayout;

    public TagAdapter(T[] datas) {
        mDatas = Arrays.asList(datas);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Selects these positions without calling the select listener. */
    public void setSelectedList(int... poss) {
        mPreselected.clear();
        for (int pos : poss) {
            mPreselected.add(pos);
        }
        if (mLayout != null) {
            mLayout.select(mPreselected);
        }
    }
}
