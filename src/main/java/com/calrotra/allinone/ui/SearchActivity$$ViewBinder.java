/*
 * Wires SearchActivity to its layout: each required view is looked up by id in the given source,
 * cast to the target field's type and stored. The ib_del and btnsave2 views get click listeners
 * that forward to the target's onClick. bind must run before the activity touches any of these
 * fields, and unbind clears the fields again.
 */
package com.calrotra.allinone.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrotra.allinone.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description string when the id is absent,
    // so every id looked up here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.lv_main_left, "field 'lvMainLeft'");
    target.lvMainLeft = finder.castView(view, R.id.lv_main_left, "field 'lvMainLeft'");
    view = finder.findRequiredView(source, R.id.etSearchBar, "field 'etSearchBar'");
    target.etSearchBar = finder.castView(view, R.id.etSearchBar, "field 'etSearchBar'");
    view = finder.findRequiredView(source, R.id.ibtnSearchBarClear, "field 'ibtnSearchBarClear'");
    target.ibtnSearchBarClear = finder.castView(view, R.id.ibtnSearchBarClear, "field 'ibtnSearchBarClear'");
    view = finder.findRequiredView(source, R.id.ibtnSearchBarMenu, "field 'ibtnSearchBarMenu'");
    target.ibtnSearchBarMenu = finder.castView(view, R.id.ibtnSearchBarMenu, "field 'ibtnSearchBarMenu'");
    view = finder.findRequiredView(source, R.id.tv_list_item_four_2, "field 'tvListItemFour2'");
    target.tvListItemFour2 = finder.castView(view, R.id.tv_list_item_four_2, "field 'tvListItemFour2'");
    view = finder.findRequiredView(source, R.id.tv_list_item_four_4, "field 'tvListItemFour4'");
    target.tvListItemFour4 = finder.castView(view, R.id.tv_list_item_four_4, "field 'tvListItemFour4'");
    view = finder.findRequiredView(source, R.id.idbilltype, "field 'idbilltype'");
    target.idbilltype = finder.castView(view, R.id.idbilltype, "field 'idbilltype'");
    view = finder.findRequiredView(source, R.id.ib_del, "method 'onClick'");
    // DebouncingOnClickListener ignores clicks that arrive in rapid succession, so a double tap
    // reaches onClick once; btnsave2 is routed the same way below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btnsave2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the seven view fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.lvMainLeft = null;
    target.etSearchBar = null;
    target.ibtnSearchBarClear = null;
    target.ibtnSearchBarMenu = null;
    target.tvListItemFour2 = null;
    target.tvListItemFour4 = null;
    target.idbilltype = null;
  }
}
