/*
 * Displays one stockdata row. createView inflates view_data and caches the warehouse text, the
 * quantity text and the checkbox. bindView then fills them from each item, so createView has to
 * run before bindView.
 */
package com.calrotra.allinone.view;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calrotra.allinone.R;
import com.calrotra.allinone.model.stockdata;

import zuo.biao.library.base.BaseView;

public class DataInfoView extends BaseView<stockdata> {

    private TextView tvstock;
    private TextView tvqty;
    /**
     * Public, so code outside this class can reach it. Every bind overwrites its state from
     * data.isCheck(), so it never keeps an earlier item's tick.
     */
    public CheckBox checkBox;
    public DataInfoView(Activity context, Resources r) {
        super(context, r);
    }


    @Override
    public View createView(LayoutInflater inflater) {
        convertView=inflater.inflate(R.layout.view_data, null);
        tvstock=(TextView)findViewById(R.id.tvkucun);
        tvqty=(TextView)findViewById(R.id.tvqty);
        checkBox = (CheckBox)findViewById(R.id.cbCheckBox);

        return convertView;
    }

    @Override
    public void bindView(stockdata data) {
        tvstock.setText(data.getCangku());
        // Joining with an empty string turns the quantity into text. A bare number passed to
        // setText would otherwise be read as a string resource id.
        tvqty.setText(data.getQty()+"");
        checkBox.setChecked(data.isCheck());

    }


}
