/*
 * Binds the views of LoginUserInfoActivity's layout to its fields and sends clicks on the
 * reset-password text to its onViewClicked method. bind looks up each id, casts the view to the
 * field's type and stores it. unbind clears those fields again. findRequiredView fails at bind
 * time when an id is absent from the inflated layout, so a missing view shows up on screen
 * creation rather than as a later null.
 */
package com.calrotra.allinone.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrotra.allinone.R;

import zuo.biao.library.widget.CommonItem;

public class LoginUserInfoActivity$$ViewBinder<T extends LoginUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvAboutAppInfo, "field 'tvAboutAppInfo'");
    target.tvAboutAppInfo = finder.castView(view, R.id.tvAboutAppInfo, "field 'tvAboutAppInfo'");
    view = finder.findRequiredView(source, R.id.cicode, "field 'cicode'");
    target.cicode = finder.castView(view, R.id.cicode, "field 'cicode'");
    view = finder.findRequiredView(source, R.id.ciname, "field 'ciname'");
    target.ciname = finder.castView(view, R.id.ciname, "field 'ciname'");
    view = finder.findRequiredView(source, R.id.cijuese, "field 'cijuese'");
    target.cijuese = finder.castView(view, R.id.cijuese, "field 'cijuese'");
    // tv_resetpwd gets only a click listener and no field, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.tv_resetpwd, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the four fields are nulled, so the activity no longer holds these views. The listener set
   * in bind stays on its view.
   */
  @Override public void unbind(T target) {
    target.tvAboutAppInfo = null;
    target.cicode = null;
    target.ciname = null;
    target.cijuese = null;
  }
}
