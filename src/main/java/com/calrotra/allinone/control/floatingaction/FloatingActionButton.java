package com.calrotra.allinone.control.floatingaction;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageButton;

/**
 * 悬浮按钮: sits in the activity's content frame.
 */
public class FloatingActionButton extends ImageButton {

    private static final int POSITION_BOTTOM_CENTER = 5;

    public FloatingActionButton(Context context) {
        super(context);
    }

    /**
     * Places the button with params' size: position 5 at the bottom centre, any other at the
     * bottom right.
     */
    public void setPosition(int position, FrameLayout.LayoutParams params) {
        // Vertical gravity is always BOTTOM; only the horizontal flag depends on position.
        params.gravity = Gravity.BOTTOM
                | (position == POSITION_BOTTOM_CENTER ? Gravity.CENTER_HORIZONTAL : Gravity.RIGHT);
        // params is changed in place and then applied, so the caller's object now belongs to this
        // view.
        setLayoutParams(params);
    }
}
