/*
 * Binds MainOrderActivity's three menu rows (scan, search and export) to their fields. Each row
 * gets a debounced click listener that calls the same onClick, which tells the rows apart by view
 * id. unbind clears all three fields, while the listeners stay on the views.
 */
package com.calrotra.allinone.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allen.library.SuperTextView;
import com.calrotra.allinone.R;

public class MainOrderActivity$$ViewBinder<T extends MainOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stvscan, "field 'stvscan' and method 'onClick'");
    target.stvscan = finder.castView(view, R.id.stvscan, "field 'stvscan'");
    // The listener is attached to the view just found, before view is reused for the next id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as the scan row: one lookup serves both the field and the listener.
    view = finder.findRequiredView(source, R.id.stvsearch, "field 'stvsearch' and method 'onClick'");
    target.stvsearch = finder.castView(view, R.id.stvsearch, "field 'stvsearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvexport, "field 'stvexport' and method 'onClick'");
    target.stvexport = finder.castView(view, R.id.stvexport, "field 'stvexport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.stvscan = null;
    target.stvsearch = null;
    target.stvexport = null;
  }
}
