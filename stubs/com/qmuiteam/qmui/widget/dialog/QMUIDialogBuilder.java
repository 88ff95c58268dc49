// Stand-in for QMUI's QMUIDialogBuilder (com.qmuiteam.qmui.widget.dialog): only the members this app calls.
package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a QMUIDialog in code: title, the subclass's content, then a row of action buttons.
 * T is the concrete builder, so chains keep it.
 */
public abstract class QMUIDialogBuilder<T extends QMUIDialogBuilder<T>> {

    protected final Context mContext;
    protected QMUIDialog mDialog;
    private String mTitle;
    private boolean mCancelable = true;
    private boolean mCanceledOnTouchOutside = true;
    private final List<CharSequence> mActionTexts = new ArrayList<>();
    private final List<Integer> mActionIcons = new ArrayList<>();
    private final List<Integer> mActionProps = new ArrayList<>();
    private final List<QMUIDialogAction.ActionListener> mActionListeners = new ArrayList<>();

    public QMUIDialogBuilder(Context context) {
        mContext = context;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setTitle(String title) {
        mTitle = title;
        return self();
    }

    public T setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return self();
    }

    public T setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        mCanceledOnTouchOutside = canceledOnTouchOutside;
        return self();
    }

    public T addAction(CharSequence text, QMUIDialogAction.ActionListener listener) {
        return addAction(0, text, 0, listener);
    }

    public T addAction(int iconRes, CharSequence text, QMUIDialogAction.ActionListener listener) {
        return addAction(iconRes, text, 0, listener);
    }

    public T addAction(int iconRes, CharSequence text, int prop, QMUIDialogAction.ActionListener listener) {
        mActionIcons.add(iconRes);
        mActionTexts.add(text);
        mActionProps.add(prop);
        mActionListeners.add(listener);
        return self();
    }

    /** The part between title and buttons, or null. */
    protected abstract View onCreateContent(QMUIDialog dialog);

    protected int dp(int value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density);
    }

    /** Takes a view out of a former dialog, so the builder can be shown again. */
    protected static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    public QMUIDialog show() {
        final QMUIDialog dialog = new QMUIDialog(mContext);
        mDialog = dialog;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(16);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        if (mTitle != null) {
            TextView title = new TextView(mContext);
            title.setText(mTitle);
            title.setTextSize(18);
            title.setPadding(0, 0, 0, pad / 2);
            root.addView(title);
        }
        View content = onCreateContent(dialog);
        if (content != null) {
            root.addView(content);
        }
        LinearLayout bar = new LinearLayout(mContext);
        bar.setGravity(Gravity.END);
        for (int i = 0; i < mActionTexts.size(); i++) {
            final int index = i;
            final QMUIDialogAction.ActionListener listener = mActionListeners.get(i);
            Button button = new Button(mContext);
            button.setText(mActionTexts.get(i));
            if (mActionIcons.get(i) != 0) {
                button.setCompoundDrawablesWithIntrinsicBounds(mActionIcons.get(i), 0, 0, 0);
            }
            if (mActionProps.get(i) == QMUIDialogAction.ACTION_PROP_NEGATIVE) {
                button.setTextColor(Color.RED);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, index);
                    }
                }
            });
            bar.addView(button);
        }
        root.addView(bar);
        dialog.setContentView(root);
        dialog.setCancelable(mCancelable);
        dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        dialog.show();
        return dialog;
    }
}
