/*
 * Binds SearchDetailActivity's view fields and click handler to views found in a source. bind
 * looks up each required id, casts the view into the matching target field, and hooks three ids to
 * target.onClick through debouncing listeners. unbind sets the same eight fields back to null, so
 * it only makes sense after bind has run on that target.
 */
package com.calrotra.allinone.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrotra.allinone.R;
import com.calrotra.allinone.widget.ListViewEx;

public class SearchDetailActivity$$ViewBinder<T extends com.calrotra.allinone.ui.SearchDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so every id used here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.etSearchBar, "field 'etSearchBar'");
    target.etSearchBar = finder.castView(view, R.id.etSearchBar, "field 'etSearchBar'");
    view = finder.findRequiredView(source, R.id.ibtnSearchBarClear, "field 'ibtnSearchBarClear'");
    target.ibtnSearchBarClear = finder.castView(view, R.id.ibtnSearchBarClear, "field 'ibtnSearchBarClear'");
    view = finder.findRequiredView(source, R.id.ibtnSearchBarMenu, "field 'ibtnSearchBarMenu'");
    target.ibtnSearchBarMenu = finder.castView(view, R.id.ibtnSearchBarMenu, "field 'ibtnSearchBarMenu'");
    view = finder.findRequiredView(source, R.id.tvcangku, "field 'tvcangku'");
    target.tvcangku = finder.castView(view, R.id.tvcangku, "field 'tvcangku'");
    // llcangku is both a field and a click source, hence the combined description; the same view
    // object gets the listener below.
    view = finder.findRequiredView(source, R.id.llcangku, "field 'llcangku' and method 'onClick'");
    target.llcangku = finder.castView(view, R.id.llcangku, "field 'llcangku'");
    // DebouncingOnClickListener ignores clicks arriving too soon after one it has handled, then
    // passes the view to target.onClick, which chooses its action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_main_left, "field 'lvMainLeft'");
    target.lvMainLeft = finder.castView(view, R.id.lv_main_left, "field 'lvMainLeft'");
    view = finder.findRequiredView(source, R.id.tvcode11, "field 'tvcode11'");
    target.tvcode11 = finder.castView(view, R.id.tvcode11, "field 'tvcode11'");
    view = finder.findRequiredView(source, R.id.tvcode22, "field 'tvcode22'");
    target.tvcode22 = finder.castView(view, R.id.tvcode22, "field 'tvcode22'");
    // ib_del and btnUpload have no field; they are looked up only to attach the shared click
    // handler.
    view = finder.findRequiredView(source, R.id.ib_del, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnUpload, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etSearchBar = null;
    target.ibtnSearchBarClear = null;
    target.ibtnSearchBarMenu = null;
    target.tvcangku = null;
    target.llcangku = null;
    target.lvMainLeft = null;
    target.tvcode11 = null;
    target.tvcode22 = null;
  }
}
