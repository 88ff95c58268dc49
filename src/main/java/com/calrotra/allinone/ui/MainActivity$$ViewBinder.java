/*
 * Binds MainActivity's menu grid to its lineGridView field and routes clicks on the settings text
 * to onViewClicked. unbind clears only the grid field, because the settings text is never stored
 * in a field.
 */
package com.calrotra.allinone.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrotra.allinone.R;
import com.calrotra.allinone.widget.LineGridView;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lineGridView, "field 'lineGridView'");
    target.lineGridView = finder.castView(view, R.id.lineGridView, "field 'lineGridView'");
    // The lookup message names the method, so a missing tvsetting view reports which handler could
    // not be bound.
    view = finder.findRequiredView(source, R.id.tvsetting, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.lineGridView = null;
  }
}
