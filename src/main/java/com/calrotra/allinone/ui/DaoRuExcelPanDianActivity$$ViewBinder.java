/*
 * Generated-style ButterKnife binder that connects a DaoRuExcelPanDianActivity's layout to its
 * fields and click handling. bind looks up each view by id, casts it into the matching target
 * field and, for the ids that have one, attaches a debouncing listener that forwards to
 * target.onClick, which then dispatches on the view id. unbind clears the same ten fields and must
 * only run after bind.
 */
package com.calrotra.allinone.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allen.library.SuperTextView;
import com.calrotra.allinone.R;

public class DaoRuExcelPanDianActivity$$ViewBinder<T extends DaoRuExcelPanDianActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails when the layout lacks the id, and its description string
   * names the field or method in that error, so a renamed id breaks binding at startup rather than
   * later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvstatus, "field 'tvstatus'");
    target.tvstatus = finder.castView(view, R.id.tvstatus, "field 'tvstatus'");
    view = finder.findRequiredView(source, R.id.tvimport, "field 'tvimport' and method 'onClick'");
    target.tvimport = finder.castView(view, R.id.tvimport, "field 'tvimport'");
    // Every click listener forwards to the single target.onClick; the debouncing base class drops
    // a second click posted before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvprocess, "field 'tvprocess'");
    target.tvprocess = finder.castView(view, R.id.tvprocess, "field 'tvprocess'");
    view = finder.findRequiredView(source, R.id.etSearchBar, "field 'etSearchBar'");
    target.etSearchBar = finder.castView(view, R.id.etSearchBar, "field 'etSearchBar'");
    view = finder.findRequiredView(source, R.id.ibtnSearchBarMenu, "field 'ibtnSearchBarMenu'");
    target.ibtnSearchBarMenu = finder.castView(view, R.id.ibtnSearchBarMenu, "field 'ibtnSearchBarMenu'");
    view = finder.findRequiredView(source, R.id.ibcz, "field 'ibcz' and method 'onClick'");
    target.ibcz = finder.castView(view, R.id.ibcz, "field 'ibcz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvcode, "field 'tvcode'");
    target.tvcode = finder.castView(view, R.id.tvcode, "field 'tvcode'");
    // Clicks on cbCheckBox also reach onClick, but its switch has no case for this id, so the
    // box's effect comes from the checked-change listener set in initEvent.
    view = finder.findRequiredView(source, R.id.cbCheckBox, "field 'cbCheckBox' and method 'onClick'");
    target.cbCheckBox = finder.castView(view, R.id.cbCheckBox, "field 'cbCheckBox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_auto_scan_add, "field 'cbAutoScan'");
    target.cbAutoScan = finder.castView(view, R.id.cb_auto_scan_add, "field 'cbAutoScan'");
    view = finder.findRequiredView(source, R.id.stvlocation, "field 'stvlocation' and method 'onClick'");
    target.stvlocation = finder.castView(view, R.id.stvlocation, "field 'stvlocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivquestion, ivreturn and btnsave2 get a listener but no field, so the activity can only
    // react to them by id inside onClick.
    view = finder.findRequiredView(source, R.id.ivquestion, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivreturn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnsave2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the ten fields assigned in bind are nulled here; the listeners set on the views are left
   * in place.
   */
  @Override public void unbind(T target) {
    target.tvstatus = null;
    target.tvimport = null;
    target.tvprocess = null;
    target.etSearchBar = null;
    target.ibtnSearchBarMenu = null;
    target.ibcz = null;
    target.tvcode = null;
    target.cbCheckBox = null;
    target.cbAutoScan = null;
    target.stvlocation = null;
  }
}
