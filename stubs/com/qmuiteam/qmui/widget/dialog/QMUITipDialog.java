// Stand-in for QMUI's QMUITipDialog (com.qmuiteam.qmui.widget.dialog): only the members this app calls.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

/** A short tip; a touch outside closes it. */
public class QMUITipDialog extends Dialog {

    private QMUITipDialog(Context context) {
        super(context);
    }

    public static class Builder {

        public static final int ICON_TYPE_FAIL = 3;

        private final Context mContext;
        private int mIconType;
        private CharSequence mTipWord;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setIconType(int iconType) {
            mIconType = iconType;
            return this;
        }

        public Builder setTipWord(CharSequence tipWord) {
            mTipWord = tipWord;
            return this;
        }

        public QMUITipDialog create() {
            QMUITipDialog dialog = new QMUITipDialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            int pad = (int) (16 * mContext.getResources().getDisplayMetrics().density);
            TextView word = new TextView(mContext);
            word.setText(mTipWord);
            word.setGravity(Gravity.CENTER);
            word.setPadding(pad, pad, pad, pad);
            word.setCompoundDrawablePadding(pad / 2);
            // Only the fail type gets an icon here; QMUI also draws loading, success and info
            // icons.
            if (mIconType == ICON_TYPE_FAIL) {
                word.setCompoundDrawablesWithIntrinsicBounds(0, android.R.drawable.ic_dialog_alert, 0, 0);
            }
            dialog.setContentView(word);
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }
}
