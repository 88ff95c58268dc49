/*
 * Connects DataCollectActivity's view fields and click handlers to the inflated layout through
 * ButterKnife's Finder. bind looks up each required view by id in source and casts it into the
 * matching target field. Clickable views also get a DebouncingOnClickListener that forwards to
 * target.onViewClicked. unbind later nulls the same fields. bind has to run before the activity
 * reads any of these fields, which is why onCreate calls ButterKnife.bind right after
 * setContentView.
 */
package com.calrotra.allinone.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrotra.allinone.R;

public class DataCollectActivity$$ViewBinder<T extends  DataCollectActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is missing from source, and the description string
        // names the field, and method where one exists, for that error. castView then converts the
        // view to the field's declared type.
        target.ibtnSearchBarMenu = finder.castView((View) finder.findRequiredView(source, R.id.ibtnSearchBarMenu, "field 'ibtnSearchBarMenu'"), R.id.ibtnSearchBarMenu, "field 'ibtnSearchBarMenu'");
        View btnsave2;
        // The view is also kept in a local so the click listener can be attached right after the
        // field is set.
        target.btnsave2 = finder.castView(btnsave2 = (View) finder.findRequiredView(source, R.id.btnsave2, "field 'btnsave2' and method 'onViewClicked'"), R.id.btnsave2, "field 'btnsave2'");
        // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap
        // does not start the handler twice.
        btnsave2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view goes to the one target.onViewClicked, which switches on the
                // view id.
                target.onViewClicked(p0);

            }

        });
        View stvNei;
        target.stvNei = finder.castView(stvNei = (View) finder.findRequiredView(source, R.id.stv_nei, "field 'stvNei' and method 'onViewClicked'"), R.id.stv_nei, "field 'stvNei'");
        stvNei.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);

            }

        });
        View tvcangku;
        target.tvcangku = finder.castView(tvcangku = (View) finder.findRequiredView(source, R.id.tvcangku, "field 'tvcangku' and method 'onViewClicked'"), R.id.tvcangku, "field 'tvcangku'");
        tvcangku.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);

            }

        });
        View ivcangku;
        target.ivcangku = finder.castView(ivcangku = (View) finder.findRequiredView(source, R.id.ivcangku, "field 'ivcangku' and method 'onViewClicked'"), R.id.ivcangku, "field 'ivcangku'");
        ivcangku.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);

            }

        });
        target.tvqty = finder.castView((View) finder.findRequiredView(source, R.id.tvqty, "field 'tvqty'"), R.id.tvqty, "field 'tvqty'");
        target.tvcangkuqty = finder.castView((View) finder.findRequiredView(source, R.id.tvcangkuqty, "field 'tvcangkuqty'"), R.id.tvcangkuqty, "field 'tvcangkuqty'");
        target.ibtnSearchBarClear = finder.castView((View) finder.findRequiredView(source, R.id.ibtnSearchBarClear, "field 'ibtnSearchBarClear'"), R.id.ibtnSearchBarClear, "field 'ibtnSearchBarClear'");
        View ibtnDel;
        // ib_del, ib_setting and btnUpload are looked up only to attach the click handler, and no
        // target field holds them.
        ibtnDel = (View) finder.findRequiredView(source, R.id.ib_del, "method 'onViewClicked'");
        ibtnDel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View ibtnDSet;
        // onViewClicked has no case for ib_setting, so its clicks reach the default branch and do
        // nothing.
        ibtnDSet = (View) finder.findRequiredView(source, R.id.ib_setting, "method 'onViewClicked'");
        ibtnDSet.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View btnUpload;
        btnUpload = (View) finder.findRequiredView(source, R.id.btnUpload, "method 'onViewClicked'");
        btnUpload.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


    }

    @Override
    public void unbind(T target) {
        // Only the eight fields assigned in bind are cleared here; the listeners stay attached to
        // their views.
        target.ibtnSearchBarMenu = null;
        target.btnsave2 = null;
        target.stvNei = null;
        target.tvcangku = null;
        target.ivcangku = null;
        target.tvqty = null;
        target.tvcangkuqty = null;
        target.ibtnSearchBarClear = null;
    }

}
