package com.calrotra.allinone.control.floatingaction;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 悬浮扫描按钮: build() adds a button over the activity's content (bottom right by default).
 */
public class FloatingActionWidget {

    private final Context context;
    private int iconRes;
    private FloatingActionButton button;

    public FloatingActionWidget(Context context) {
        this.context = context;
    }

    public FloatingActionWidget setMainButtonIcon(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public FloatingActionWidget build() {
        // Each call adds another button; after two calls both stay on screen and only the second
        // is kept here.
        button = new FloatingActionButton(context);
        // 0 means no icon was set, since 0 is never a valid resource id; the button then shows no
        // image.
        if (iconRes != 0) {
            button.setImageResource(iconRes);
        }
        button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        button.setBackgroundColor(Color.TRANSPARENT);

        // context must be an Activity, or this cast throws.
        ViewGroup content = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        content.addView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
        return this;
    }

    /**
     * The button made by build(); null before.
     */
    public FloatingActionButton getFloatingActionButton() {
        return button;
    }
}
