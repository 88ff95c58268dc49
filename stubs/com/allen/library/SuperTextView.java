// Stand-in for SuperTextView (com.allen.library): only the members this app calls.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

/**
 * A row: left text (the layout's android:text until the code sets one) with an optional second
 * line under it, right text, and a switch that appears once one of the switch members is used.
 */
public class SuperTextView extends LinearLayout {

    public interface OnSwitchCheckedChangeListener {
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
    }

    private final TextView mLeft;
    private final TextView mLeftBottom;
    private final TextView mRight;
    private Switch mSwitch;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        LinearLayout left = new LinearLayout(context);
        left.setOrientation(VERTICAL);
        mLeft = new TextView(context);
        mLeftBottom = new TextView(context);
        mLeftBottom.setVisibility(GONE);
        left.addView(mLeft);
        left.addView(mLeftBottom);
        addView(left, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mRight = new TextView(context);
        addView(mRight);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        mLeft.setText(a.getText(0));
        a.recycle();
    }

    public void setLeftString(String text) {
        mLeft.setText(text);
    }

    public void setRightString(String text) {
        mRight.setText(text);
    }

    public void setLeftBottomString(String text) {
        mLeftBottom.setText(text);
        mLeftBottom.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    private Switch switchView() {
        if (mSwitch == null) {
            mSwitch = new Switch(getContext());
            addView(mSwitch);
        }
        return mSwitch;
    }

    public void setSwitchIsChecked(boolean checked) {
        switchView().setChecked(checked);
    }

    public boolean getSwitchIsChecked() {
        return switchView().isChecked();
    }

    public void setSwitchCheckedChangeListener(OnSwitchCheckedChangeListener listener) {
        switchView().setOnCheckedChangeListener(listener == null ? null : listener::onCheckedChanged);
    }
}
