// Stand-in for QMUI's QMUIDialog (com.qmuiteam.qmui.widget.dialog): only the members this app calls.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QMUIDialog extends Dialog {

    QMUIDialog(Context context) {
        super(context);
    }

    /** Puts item views one under the other, scrolling when there are many. */
    static View list(Context context, List<? extends View> items) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        for (View item : items) {
            column.addView(QMUIDialogBuilder.detach(item));
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(column);
        return scroll;
    }

    /** A message above the buttons. */
    public static class MessageDialogBuilder extends QMUIDialogBuilder<MessageDialogBuilder> {
        private CharSequence mMessage;

        public MessageDialogBuilder(Context context) {
            super(context);
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        @Override
        protected View onCreateContent(QMUIDialog dialog) {
            if (mMessage == null) {
                return null;
            }
            TextView message = new TextView(mContext);
            message.setText(mMessage);
            message.setPadding(0, 0, 0, dp(8));
            return message;
        }
    }

    /** One input line; its EditText exists from the start, so callers can read it at any time. */
    public static class EditTextDialogBuilder extends QMUIDialogBuilder<EditTextDialogBuilder> {
        private final EditText mEditText;

        public EditTextDialogBuilder(Context context) {
            super(context);
            mEditText = new EditText(context);
            mEditText.setSingleLine(true);
        }

        public EditTextDialogBuilder setPlaceholder(String placeholder) {
            mEditText.setHint(placeholder);
            return this;
        }

        public EditTextDialogBuilder setInputType(int inputType) {
            mEditText.setInputType(inputType);
            return this;
        }

        public EditTextDialogBuilder setDefaultText(String text) {
            mEditText.setText(text);
            return this;
        }

        public EditText getEditText() {
            return mEditText;
        }

        @Override
        protected View onCreateContent(QMUIDialog dialog) {
            return detach(mEditText);
        }
    }

    /** Single choice: clicking an item checks it and calls the listener with its index. */
    public static class CheckableDialogBuilder extends QMUIDialogBuilder<CheckableDialogBuilder> {
        private final List<String> mItems = new ArrayList<>();
        private DialogInterface.OnClickListener mListener;
        private int mCheckedIndex = -1;

        public CheckableDialogBuilder(Context context) {
            super(context);
        }

        public CheckableDialogBuilder setCheckedIndex(int checkedIndex) {
            mCheckedIndex = checkedIndex;
            return this;
        }

        public CheckableDialogBuilder addItems(String[] items, DialogInterface.OnClickListener listener) {
            for (String item : items) {
                mItems.add(item);
            }
            mListener = listener;
            return this;
        }

        @Override
        protected View onCreateContent(final QMUIDialog dialog) {
            final List<RadioButton> buttons = new ArrayList<>();
            for (int i = 0; i < mItems.size(); i++) {
                final int index = i;
                RadioButton button = new RadioButton(mContext);
                button.setText(mItems.get(i));
                button.setChecked(i == mCheckedIndex);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCheckedIndex = index;
                        for (int j = 0; j < buttons.size(); j++) {
                            buttons.get(j).setChecked(j == index);
                        }
                        if (mListener != null) {
                            mListener.onClick(dialog, index);
                        }
                    }
                });
                buttons.add(button);
            }
            return list(mContext, buttons);
        }
    }

    /** Multiple choice: the check boxes hold the state that getCheckedItemIndexes reads. */
    public static class MultiCheckableDialogBuilder extends QMUIDialogBuilder<MultiCheckableDialogBuilder> {
        private final List<CheckBox> mBoxes = new ArrayList<>();
        private int[] mCheckedItems = new int[0];

        public MultiCheckableDialogBuilder(Context context) {
            super(context);
        }

        public MultiCheckableDialogBuilder setCheckedItems(int[] checkedItems) {
            mCheckedItems = checkedItems == null ? new int[0] : checkedItems;
            applyChecked();
            return this;
        }

        public MultiCheckableDialogBuilder addItems(String[] items, final DialogInterface.OnClickListener listener) {
            for (String item : items) {
                final int index = mBoxes.size();
                CheckBox box = new CheckBox(mContext);
                box.setText(item);
                box.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(mDialog, index);
                        }
                    }
                });
                mBoxes.add(box);
            }
            applyChecked();
            return this;
        }

        private void applyChecked() {
            for (int index : mCheckedItems) {
                if (index >= 0 && index < mBoxes.size()) {
                    mBoxes.get(index).setChecked(true);
                }
            }
        }

        public int[] getCheckedItemIndexes() {
            List<Integer> checked = new ArrayList<>();
            for (int i = 0; i < mBoxes.size(); i++) {
                if (mBoxes.get(i).isChecked()) {
                    checked.add(i);
                }
            }
            int[] result = new int[checked.size()];
            for (int i = 0; i < result.length; i++) {
                result[i] = checked.get(i);
            }
            return result;
        }

        @Override
        protected View onCreateContent(QMUIDialog dialog) {
            return list(mContext, mBoxes);
        }
    }

    /** A message on a check box. */
    public static class CheckBoxMessageDialogBuilder extends QMUIDialogBuilder<CheckBoxMessageDialogBuilder> {
        private final CheckBox mCheckBox;

        public CheckBoxMessageDialogBuilder(Context context) {
            super(context);
            mCheckBox = new CheckBox(context);
        }

        public CheckBoxMessageDialogBuilder setMessage(String message) {
            mCheckBox.setText(message);
            return this;
        }

        public CheckBoxMessageDialogBuilder setChecked(boolean checked) {
            mCheckBox.setChecked(checked);
            return this;
        }

        public boolean isChecked() {
            return mCheckBox.isChecked();
        }

        @Override
        protected View onCreateContent(QMUIDialog dialog) {
            return detach(mCheckBox);
        }
    }
}
