// Stand-in for CBDialog's CBDialogBuilder (com.zhl.cbdialog): only the members this app calls.
package com.zhl.cbdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds a dialog in code around an inflated layout, with a confirm button (click type 0) and an
 * optional cancel button (click type 1). create() inflates but does not show.
 */
public class CBDialogBuilder {

    public static final int DIALOG_STYLE_NORMAL = 0;

    /** whichBtn: 0 confirm, 1 cancel. */
    public interface onDialogbtnClickListener {
        void onDialogbtnClick(Context context, Dialog dialog, int whichBtn);
    }

    private final Context mContext;
    private final float mWidthRatio;
    private boolean mTouchOutSideCancelable = true;
    private boolean mShowCancelButton;
    private String mTitle;
    private int mLayoutRes;
    private String mConfirmText = "确定";
    private int mConfirmBackground;
    private Integer mConfirmTextColor;
    private String mCancelText = "取消";
    private boolean mAutoDismiss;
    private onDialogbtnClickListener mListener;

    public CBDialogBuilder(Context context, int style, float widthRatio) {
        mContext = context;
        mWidthRatio = widthRatio;
    }

    /** No icon here. */
    public CBDialogBuilder showIcon(boolean show) {
        return this;
    }

    public CBDialogBuilder setTouchOutSideCancelable(boolean cancelable) {
        mTouchOutSideCancelable = cancelable;
        return this;
    }

    public CBDialogBuilder showCancelButton(boolean show) {
        mShowCancelButton = show;
        return this;
    }

    /** The dialog stays centred. */
    public CBDialogBuilder setDialoglocation(int location) {
        return this;
    }

    public CBDialogBuilder setTitle(String title) {
        mTitle = title;
        return this;
    }

    public CBDialogBuilder setView(int layoutRes) {
        mLayoutRes = layoutRes;
        return this;
    }

    public CBDialogBuilder setConfirmButtonText(String text) {
        mConfirmText = text;
        return this;
    }

    public CBDialogBuilder setConfirmBackgroundResouce(int resId) {
        mConfirmBackground = resId;
        return this;
    }

    public CBDialogBuilder setConfirmButtonTextColor(int color) {
        mConfirmTextColor = color;
        return this;
    }

    public CBDialogBuilder setCancelButtonText(String text) {
        mCancelText = text;
        return this;
    }

    /** No animation here. */
    public CBDialogBuilder setDialogAnimation(int animation) {
        return this;
    }

    /** autoDismiss: close the dialog after the listener has run. */
    public CBDialogBuilder setButtonClickListener(boolean autoDismiss, onDialogbtnClickListener listener) {
        mAutoDismiss = autoDismiss;
        mListener = listener;
        return this;
    }

    private Button button(final Dialog dialog, String text, final int whichBtn) {
        Button button = new Button(mContext);
        button.setText(text);
        button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onDialogbtnClick(mContext, dialog, whichBtn);
                }
                if (mAutoDismiss) {
                    dialog.dismiss();
                }
            }
        });
        return button;
    }

    public Dialog create() {
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        if (mTitle != null) {
            TextView title = new TextView(mContext);
            title.setText(mTitle);
            title.setTextSize(18);
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, 0, 0, pad / 2);
            root.addView(title);
        }
        if (mLayoutRes != 0) {
            LayoutInflater.from(mContext).inflate(mLayoutRes, root, true);
        }
        LinearLayout bar = new LinearLayout(mContext);
        Button confirm = button(dialog, mConfirmText, 0);
        if (mConfirmBackground != 0) {
            confirm.setBackgroundResource(mConfirmBackground);
        }
        if (mConfirmTextColor != null) {
            confirm.setTextColor(mConfirmTextColor);
        }
        bar.addView(confirm);
        if (mShowCancelButton) {
            bar.addView(button(dialog, mCancelText, 1));
        }
        root.addView(bar);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(mTouchOutSideCancelable);
        int width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * mWidthRatio);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }
}
