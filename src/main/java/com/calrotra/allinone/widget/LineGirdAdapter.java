package com.calrotra.allinone.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * 九宫格菜单适配器: each map gives "img" (drawable id) and "text"; the cell is built in code.
 */
public class LineGirdAdapter extends BaseAdapter {

    private final Context context;
    private final List<Map<String, Object>> list;

    public LineGirdAdapter(Context context, List<Map<String, Object>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Map<String, Object> getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout cell;
        ImageView ivIcon;
        TextView tvText;
        // Only cells built below are reused. Child 0 is the icon and child 1 the text, in the
        // order they are added.
        if (convertView instanceof LinearLayout) {
            cell = (LinearLayout) convertView;
            ivIcon = (ImageView) cell.getChildAt(0);
            tvText = (TextView) cell.getChildAt(1);
        } else {
            // dp values become pixels. At density 2.0, the 16 dp padding is 32 px and the 48 dp
            // icon is 96 px.
            float density = context.getResources().getDisplayMetrics().density;
            int pad = (int) (16 * density);
            int iconSize = (int) (48 * density);

            cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(pad, pad, pad, pad);

            ivIcon = new ImageView(context);
            cell.addView(ivIcon, new LinearLayout.LayoutParams(iconSize, iconSize));

            tvText = new TextView(context);
            tvText.setGravity(Gravity.CENTER);
            tvText.setPadding(0, pad / 2, 0, 0);
            cell.addView(tvText, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        Map<String, Object> map = getItem(position);
        // "img" must hold an Integer. A missing key makes the unboxing throw NullPointerException.
        ivIcon.setImageResource((int) map.get("img"));
        // Any value type is accepted here; a missing "text" shows as "null".
        tvText.setText(String.valueOf(map.get("text")));
        return cell;
    }
}
