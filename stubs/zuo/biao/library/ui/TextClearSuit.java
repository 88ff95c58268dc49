// Stand-in for ZBLibrary's TextClearSuit (zuo.biao.library): only the members this app calls.
package zuo.biao.library.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/** Shows a clear button only while an EditText has text; a click on it clears the text. */
public class TextClearSuit {

    public void addClearListener(final EditText et, final View clearView) {
        if (et == null || clearView == null) {
            return;
        }
        clearView.setVisibility(et.length() > 0 ? View.VISIBLE : View.GONE);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et.setText("");
            }
        });
    }
}
