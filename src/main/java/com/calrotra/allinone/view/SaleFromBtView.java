/*
 * Displays one sale line in a print listing. createView inflates view_saleinfo_printer and caches
 * five text fields. bindView writes a labelled subtotal, item name, barcode, quantity and unit
 * price from an OrderDetailData.
 */
package com.calrotra.allinone.view;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calrotra.allinone.R;
import com.calrotra.allinone.model.OrderDetailData;

import zuo.biao.library.base.BaseView;
import zuo.biao.library.util.Log;

public class SaleFromBtView extends BaseView<OrderDetailData> implements View.OnClickListener {

    private static final String TAG = "SaleFromBtView";
    private TextView tvbarcode;
    private TextView tvname;
    private TextView tvprice;
    private TextView tvqty;
    private TextView tvtotal;


    public SaleFromBtView(Activity context, Resources r) {
        super(context, r);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        convertView = inflater.inflate(R.layout.view_saleinfo_printer, null);

        tvbarcode = (TextView)findViewById(R.id.tvbarcode);
        tvname=(TextView)findViewById(R.id.tvitemname);

        tvprice=(TextView)findViewById(R.id.tvprice);
        tvqty=(TextView)findViewById(R.id.tvqty);
        // The subtotal is held as tvtotal but comes from the layout's tvxiaoji view.
        tvtotal=(TextView)findViewById(R.id.tvxiaoji);
        return convertView;
    }

    @Override
    public void bindView(OrderDetailData data) {
        // On null both the views and the data field keep what the previous bind left, because the
        // method returns before touching either.
        if(data==null){
            Log.e(TAG, "bindView data == null >> data = new SaleFromBtView(); ");
            return;
        }
        this.data = data;
        // Each value is joined to its label with +, so a null getter result shows as the label
        // followed by null.
        tvtotal.setText(

                "小计:"+data.getSubamt());
        tvname.setText("品名:"+data.getName());
        tvbarcode.setText("条码:"+data.getBarcode());

        tvqty.setText("数量:"+data.getRealqty());
        tvprice.setText("单价:"+data.getRealprice());
    }

    @Override
    public void onClick(View v) {
    }

}
