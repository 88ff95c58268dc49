/*
 * Connects the settings screen's layout views to the activity's fields and click handler. bind
 * finds each view by resource id in source, casts it to the type of the matching field on target,
 * and stores it there. Every view except cipermission also gets a debounced click listener that
 * passes the clicked view to the target's single onViewClicked method, which tells the views apart
 * by id. unbind clears the same fourteen fields. bind has to run before the target reads any of
 * these fields.
 */
package com.calrotra.allinone.ui;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrotra.allinone.R;

import zuo.biao.library.widget.CommonItem;

/**
 * Generic over subclasses of Setting2BiDuiActivity, so the same binder can fill the fields of any
 * subclass it is given.
 */
public class Setting2BiDuiActivity$$ViewBinder<T extends Setting2BiDuiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup in turn. Each assignment below replaces the previous view, and every
    // anonymous listener works only from its own argument v and from target.
    View view;
    // findRequiredView fails with an error that includes the quoted description when the id is not
    // found in source. A layout without one of these ids therefore fails at bind time rather than
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.cibranchid, "field 'cibranchid' and method 'onViewClicked'");
    // castView converts the view to the field's declared type, CommonItem for the rows and
    // CheckBox for the switches. A layout element of another type fails here with the quoted field
    // description.
    target.cibranchid = finder.castView(view, R.id.cibranchid, "field 'cibranchid'");
    // The debouncing listener ignores repeat clicks that arrive before the current one has been
    // handled, so a quick double tap does not open the same dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards to the same handler. target is final so that the anonymous class
        // can capture it.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ciwarehouse, "field 'ciwarehouse' and method 'onViewClicked'");
    target.ciwarehouse = finder.castView(view, R.id.ciwarehouse, "field 'ciwarehouse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cioutputsetting, "field 'cioutputsetting' and method 'onViewClicked'");
    target.cioutputsetting = finder.castView(view, R.id.cioutputsetting, "field 'cioutputsetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ciprintersetting, "field 'ciprintersetting' and method 'onViewClicked'");
    target.ciprintersetting = finder.castView(view, R.id.ciprintersetting, "field 'ciprintersetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cidbsetting, "field 'cidbsetting' and method 'onViewClicked'");
    target.cidbsetting = finder.castView(view, R.id.cidbsetting, "field 'cidbsetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cisplitter, "field 'cisplitter' and method 'onViewClicked'");
    target.cisplitter = finder.castView(view, R.id.cisplitter, "field 'cisplitter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Stored in a field only. No click listener is attached, unlike every other view here.
    view = finder.findRequiredView(source, R.id.cipermission, "field 'cipermission'");
    target.cipermission = finder.castView(view, R.id.cipermission, "field 'cipermission'");
    view = finder.findRequiredView(source, R.id.ciupdateserveraddress, "field 'ciupdateserveraddress' and method 'onViewClicked'");
    target.ciupdateserveraddress = finder.castView(view, R.id.ciupdateserveraddress, "field 'ciupdateserveraddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ciimport, "field 'ciimport' and method 'onViewClicked'");
    target.ciimport = finder.castView(view, R.id.ciimport, "field 'ciimport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.switch_softkeyboard, "field 'switchSoftkeyboard' and method 'onViewClicked'");
    target.switchSoftkeyboard = finder.castView(view, R.id.switch_softkeyboard, "field 'switchSoftkeyboard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.switch_casesensitive, "field 'switchCasesensitive' and method 'onViewClicked'");
    target.switchCasesensitive = finder.castView(view, R.id.switch_casesensitive, "field 'switchCasesensitive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The resource id is spelled switch_perfix while the field is switchPrefix. onViewClicked
    // matches on the id, so renaming either one means changing the layout and the handler as well.
    view = finder.findRequiredView(source, R.id.switch_perfix, "field 'switchPrefix' and method 'onViewClicked'");
    target.switchPrefix = finder.castView(view, R.id.switch_perfix, "field 'switchPrefix'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.switch_double, "field 'switchDouble' and method 'onViewClicked'");
    target.switchDouble = finder.castView(view, R.id.switch_double, "field 'switchDouble'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.switch_lockscreen, "field 'switchLockscreen' and method 'onViewClicked'");
    target.switchLockscreen = finder.castView(view, R.id.switch_lockscreen, "field 'switchLockscreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.cibranchid = null;
    target.ciwarehouse = null;
    target.cioutputsetting = null;
    target.ciprintersetting = null;
    target.cidbsetting = null;
    target.cisplitter = null;
    target.cipermission = null;
    target.ciupdateserveraddress = null;
    target.ciimport = null;
    target.switchSoftkeyboard = null;
    target.switchCasesensitive = null;
    target.switchPrefix = null;
    target.switchDouble = null;
    target.switchLockscreen = null;
  }
}
