/*
 * Binds the settings screen's views onto the activity's package-visible fields and sends their
 * clicks to a single handler. bind looks up each view by resource id and casts it to the field's
 * declared type. It stores the view in the field and, for every view except tvAboutAppInfo,
 * attaches a debouncing click listener that calls target.onViewClicked. The activity calls
 * ButterKnife.bind(this) right after setContentView, which reaches bind, so the fields are only
 * usable after that point. unbind sets the same fourteen fields back to null.
 */
package com.calrotra.allinone.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrotra.allinone.R;

import zuo.biao.library.widget.CommonItem;

/**
 * Generic over T so the same binder also serves subclasses of the activity, since it only touches
 * fields and the click method declared there.
 */
public class SettingCategoriesActivity$$ViewBinder<T extends SettingCategoriesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener is attached to the view found just
    // before it.
    View view;
    // findRequiredView fails with the given description when the id is missing from the inflated
    // layout, so every id here must exist in activity_setting_categories.
    view = finder.findRequiredView(source, R.id.tvAboutAppInfo, "field 'tvAboutAppInfo'");
    // castView converts the found view to the field's type and reports the id and description if
    // the types do not match.
    target.tvAboutAppInfo = finder.castView(view, R.id.tvAboutAppInfo, "field 'tvAboutAppInfo'");
    view = finder.findRequiredView(source, R.id.cideviceid, "field 'cideviceid' and method 'onViewClicked'");
    target.cideviceid = finder.castView(view, R.id.cideviceid, "field 'cideviceid'");
    // The debouncing listener drops further clicks until its re-enable runs on the main thread, so
    // a fast double tap does not open the same dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every bound row uses this same call, and onViewClicked tells the rows apart by switching
        // on the clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.cibranchid, "field 'cibranchid' and method 'onViewClicked'");
    target.cibranchid = finder.castView(view, R.id.cibranchid, "field 'cibranchid'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ciwarehouse, "field 'ciwarehouse' and method 'onViewClicked'");
    target.ciwarehouse = finder.castView(view, R.id.ciwarehouse, "field 'ciwarehouse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.cioutputsetting, "field 'cioutputsetting' and method 'onViewClicked'");
    target.cioutputsetting = finder.castView(view, R.id.cioutputsetting, "field 'cioutputsetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ciprintersetting, "field 'ciprintersetting' and method 'onViewClicked'");
    target.ciprintersetting = finder.castView(view, R.id.ciprintersetting, "field 'ciprintersetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.cidbsetting, "field 'cidbsetting' and method 'onViewClicked'");
    target.cidbsetting = finder.castView(view, R.id.cidbsetting, "field 'cidbsetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.cisplitter, "field 'cisplitter' and method 'onViewClicked'");
    target.cisplitter = finder.castView(view, R.id.cisplitter, "field 'cisplitter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.cialias, "field 'cialias' and method 'onViewClicked'");
    target.cialias = finder.castView(view, R.id.cialias, "field 'cialias'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.cipermission, "field 'cipermission' and method 'onViewClicked'");
    target.cipermission = finder.castView(view, R.id.cipermission, "field 'cipermission'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.cicheckversion, "field 'cicheckversion' and method 'onViewClicked'");
    target.cicheckversion = finder.castView(view, R.id.cicheckversion, "field 'cicheckversion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ciupdateserveraddress, "field 'ciupdateserveraddress' and method 'onViewClicked'");
    target.ciupdateserveraddress = finder.castView(view, R.id.ciupdateserveraddress, "field 'ciupdateserveraddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // switchfanwei is a CheckBox, and it toggles its checked state before the click listener runs,
    // so the handler reads the new state.
    view = finder.findRequiredView(source, R.id.switchfanwei, "field 'switchfanwei' and method 'onViewClicked'");
    target.switchfanwei = finder.castView(view, R.id.switchfanwei, "field 'switchfanwei'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ciimport, "field 'ciimport' and method 'onViewClicked'");
    target.ciimport = finder.castView(view, R.id.ciimport, "field 'ciimport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.tvAboutAppInfo = null;
    target.cideviceid = null;
    target.cibranchid = null;
    target.ciwarehouse = null;
    target.cioutputsetting = null;
    target.ciprintersetting = null;
    target.cidbsetting = null;
    target.cisplitter = null;
    target.cialias = null;
    target.cipermission = null;
    target.cicheckversion = null;
    target.ciupdateserveraddress = null;
    target.switchfanwei = null;
    target.ciimport = null;
  }
}
