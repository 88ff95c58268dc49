// Stand-in for ZBLibrary's CommonItem (zuo.biao.library): only the members this app calls.
package zuo.biao.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A settings row built in code: summary icon, summary text, detail text, detail arrow. */
public class CommonItem extends LinearLayout {

    /** Which parts are shown; All shows every part. */
    public enum Type { All }

    private final ImageView ivSummary;
    private final TextView tvSummary;
    private final TextView tvDetail;
    private final ImageView ivDetail;

    public CommonItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);

        ivSummary = new ImageView(context);
        tvSummary = new TextView(context);
        tvSummary.setPadding(pad, 0, pad, 0);
        tvDetail = new TextView(context);
        tvDetail.setPadding(pad, 0, pad, 0);
        ivDetail = new ImageView(context);

        addView(ivSummary);
        addView(tvSummary, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(tvDetail);
        addView(ivDetail);
    }

    public void setType(Type type) {
        ivSummary.setVisibility(VISIBLE);
        tvSummary.setVisibility(VISIBLE);
        tvDetail.setVisibility(VISIBLE);
        ivDetail.setVisibility(VISIBLE);
    }

    public void setSummaryImg(int resId) {
        ivSummary.setImageResource(resId);
    }

    public void setSummaryText(String text) {
        tvSummary.setText(text);
    }

    public void setDetailText(String text) {
        tvDetail.setText(text);
    }

    public void setDetailImg(int resId) {
        ivDetail.setImageResource(resId);
    }

    public TextView getDetailTextView() {
        return tvDetail;
    }
}
