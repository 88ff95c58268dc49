package com.calrotra.allinone.control.floatingaction;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageButton;

/**
 * 悬浮按钮: sits in the activity's content frame at one of eight positions.
 */
public class FloatingActionButton extends ImageButton {

    public static final int POSITION_TOP_CENTER = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_RIGHT_CENTER = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_BOTTOM_CENTER = 5;
    public static final int POSITION_BOTTOM_LEFT = 6;
    public static final int POSITION_LEFT_CENTER = 7;
    public static final int POSITION_TOP_LEFT = 8;

    public FloatingActionButton(Context context) {
        super(context);
    }

    /**
     * Places the button; params gives its size, position one of the POSITION_ values.
     */
    public void setPosition(int position, FrameLayout.LayoutParams params) {
        switch (position) {
            case POSITION_TOP_CENTER:
                params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                break;
            case POSITION_TOP_RIGHT:
                params.gravity = Gravity.TOP | Gravity.RIGHT;
                break;
            case POSITION_RIGHT_CENTER:
                params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
            case POSITION_BOTTOM_RIGHT:
                params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                break;
            case POSITION_BOTTOM_CENTER:
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                break;
            case POSITION_BOTTOM_LEFT:
                params.gravity = Gravity.BOTTOM | Gravity.LEFT;
                break;
            case POSITION_LEFT_CENTER:
                params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;
            default:
                params.gravity = Gravity.TOP | Gravity.LEFT;
                break;
        }
        setLayoutParams(params);
    }
}
