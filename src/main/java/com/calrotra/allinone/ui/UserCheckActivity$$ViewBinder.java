/*
 * Looks up the two SuperTextView widgets in the source by their IDs and stores them on the
 * activity. Each lookup fails if its view is absent. unbind later sets both fields back to null.
 */
package com.calrotra.allinone.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.calrotra.allinone.R;

public class UserCheckActivity$$ViewBinder<T extends UserCheckActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.stvNei = (SuperTextView) finder.castView((View) finder.findRequiredView(
                source, R.id.stv_nei, "field 'stvNei'"
        ), R.id.stv_nei, "field 'stvNei'");
        target.stvWai = (SuperTextView) finder.castView((View) finder.findRequiredView(
                source, R.id.stv_wai, "field 'stvWai'"
        ), R.id.stv_wai, "field 'stvWai'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields stops the activity from holding on to the views after it is unbound.
        target.stvNei = null;
        target.stvWai = null;
    }
}
