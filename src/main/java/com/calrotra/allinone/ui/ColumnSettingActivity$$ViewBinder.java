/*
 * Connects the three setting rows of ColumnSettingActivity to their views. bind looks up each
 * required view by id, stores it in the target's field and routes its clicks to target.onClick;
 * unbind clears the fields. findRequiredView throws if an id is missing from the inflated layout.
 */
package com.calrotra.allinone.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allen.library.SuperTextView;
import com.calrotra.allinone.R;

import zuo.biao.library.widget.CommonItem;

public class ColumnSettingActivity$$ViewBinder<T extends ColumnSettingActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cicolumns, "field 'cicolumns' and method 'onClick'");
        target.cicolumns = finder.castView(view, R.id.cicolumns, "field 'cicolumns'");
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it
        // after the current one, so a rapid double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.cisplit, "field 'cisplit' and method 'onClick'");
        target.cisplit = finder.castView(view, R.id.cisplit, "field 'cisplit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.stvhebin, "field 'stvhebin' and method 'onClick'");
        target.stvhebin = finder.castView(view, R.id.stvhebin, "field 'stvhebin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the view references that the target holds.
        target.cicolumns = null;
        target.cisplit = null;
        target.stvhebin = null;
    }
}
