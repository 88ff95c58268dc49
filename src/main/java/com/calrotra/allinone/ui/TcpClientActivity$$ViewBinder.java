/*
 * Binds TcpClientActivity's view fields and click handling to the inflated layout when
 * ButterKnife.bind runs, and clears those fields again on unbind. bind looks up each required id
 * through the Finder and casts it into the matching field. For each clickable view it also
 * installs a listener that forwards to the target's single onClick(View), which then tells the
 * views apart by id.
 */
package com.calrotra.allinone.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrotra.allinone.R;

/**
 * Generic over T so the same binder serves TcpClientActivity and any subclass of it; because it
 * writes the fields directly, those fields must stay non-private.
 */
public class TcpClientActivity$$ViewBinder<T extends TcpClientActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id used
    // here must exist in the layout set before bind is called.
    view = finder.findRequiredView(source, R.id.stv_nei, "field 'stvNei' and method 'onClick'");
    target.stvNei = finder.castView(view, R.id.stv_nei, "field 'stvNei'");
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has run the
    // re-enable it posts after each click, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_wai, "field 'stvWai' and method 'onClick'");
    target.stvWai = finder.castView(view, R.id.stv_wai, "field 'stvWai'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ivmsg, "field 'ivstatus'");
    target.ivstatus = finder.castView(view, R.id.ivmsg, "field 'ivstatus'");
    view = finder.findRequiredView(source, R.id.tverrmsg, "field 'tvmsg'");
    target.tvmsg = finder.castView(view, R.id.tverrmsg, "field 'tvmsg'");
    view = finder.findRequiredView(source, R.id.btnconnect, "field 'btnconnect' and method 'onClick'");
    target.btnconnect = finder.castView(view, R.id.btnconnect, "field 'btnconnect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btnsend, "field 'btnsend' and method 'onClick'");
    target.btnsend = finder.castView(view, R.id.btnsend, "field 'btnsend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvunuploadedqty, "field 'tvunuploadedqty'");
    target.tvunuploadedqty = finder.castView(view, R.id.tvunuploadedqty, "field 'tvunuploadedqty'");
    view = finder.findRequiredView(source, R.id.tvuploaded, "field 'tvuploaded'");
    target.tvuploaded = finder.castView(view, R.id.tvuploaded, "field 'tvuploaded'");
    view = finder.findRequiredView(source, R.id.tvstatus, "field 'tvstatus'");
    target.tvstatus = finder.castView(view, R.id.tvstatus, "field 'tvstatus'");
    view = finder.findRequiredView(source, R.id.tvcodetype, "field 'tvcodetype'");
    target.tvcodetype = finder.castView(view, R.id.tvcodetype, "field 'tvcodetype'");
    view = finder.findRequiredView(source, R.id.ibstatus, "field 'ibstatus'");
    target.ibstatus = finder.castView(view, R.id.ibstatus, "field 'ibstatus'");
    // ibtnSearchBarMenu and ib_del get a listener but no field, which is why unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.ibtnSearchBarMenu, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_del, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Only the eleven fields are set to null; the listeners installed in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.stvNei = null;
    target.stvWai = null;
    target.ivstatus = null;
    target.tvmsg = null;
    target.btnconnect = null;
    target.btnsend = null;
    target.tvunuploadedqty = null;
    target.tvuploaded = null;
    target.tvstatus = null;
    target.tvcodetype = null;
    target.ibstatus = null;
  }
}
