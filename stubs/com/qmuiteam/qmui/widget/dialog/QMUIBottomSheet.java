// Stand-in for QMUI's QMUIBottomSheet (com.qmuiteam.qmui.widget.dialog): only the members this app calls.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.qmuiteam.qmui.skin.QMUISkinManager;

import java.util.ArrayList;
import java.util.List;

/** A list dialog at the bottom of the screen. */
public class QMUIBottomSheet extends Dialog {

    private QMUIBottomSheet(Context context) {
        super(context);
    }

    public static class BottomListSheetBuilder {

        public interface OnSheetItemClickListener {
            void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag);
        }

        private final Context mContext;
        private final List<String> mItems = new ArrayList<>();
        private boolean mGravityCenter;
        private String mTitle;
        private OnSheetItemClickListener mListener;

        public BottomListSheetBuilder(Context context) {
            mContext = context;
        }

        public BottomListSheetBuilder setGravityCenter(boolean gravityCenter) {
            mGravityCenter = gravityCenter;
            return this;
        }

        /** No skins here. */
        public BottomListSheetBuilder setSkinManager(QMUISkinManager skinManager) {
            return this;
        }

        public BottomListSheetBuilder setTitle(String title) {
            mTitle = title;
            return this;
        }

        /** The sheet is not dragged here. */
        public BottomListSheetBuilder setAllowDrag(boolean allowDrag) {
            return this;
        }

        public BottomListSheetBuilder setOnSheetItemClickListener(OnSheetItemClickListener listener) {
            mListener = listener;
            return this;
        }

        public BottomListSheetBuilder addItem(String text) {
            mItems.add(text);
            return this;
        }

        private TextView row(String text, int pad) {
            TextView row = new TextView(mContext);
            row.setText(text);
            row.setPadding(pad, pad, pad, pad);
            row.setGravity(mGravityCenter ? Gravity.CENTER : Gravity.START);
            return row;
        }

        /** Item clicks call the listener with the item's position; the text is its tag. */
        public QMUIBottomSheet build() {
            final QMUIBottomSheet sheet = new QMUIBottomSheet(mContext);
            sheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
            int pad = (int) (14 * mContext.getResources().getDisplayMetrics().density);
            List<TextView> rows = new ArrayList<>();
            if (mTitle != null) {
                TextView title = row(mTitle, pad);
                title.setTextSize(18);
                rows.add(title);
            }
            for (int i = 0; i < mItems.size(); i++) {
                final int position = i;
                final String text = mItems.get(i);
                TextView item = row(text, pad);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onClick(sheet, v, position, text);
                        }
                    }
                });
                rows.add(item);
            }
            sheet.setContentView(QMUIDialog.list(mContext, rows));
            sheet.getWindow().setGravity(Gravity.BOTTOM);
            sheet.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return sheet;
        }
    }
}
