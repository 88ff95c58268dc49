/*
 * Displays one goods item in a scan list. createView inflates product_listview2 and looks up six
 * of the declared text fields. bindView fills the name, size, unit, barcode and item number from
 * an items record. A null record is swapped for a new items, so every bind writes those five
 * fields.
 */
package com.calrotra.allinone.view;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calrotra.allinone.R;
import com.calrotra.allinone.localdb.model.items;

import java.util.HashMap;
import java.util.Map;

import zuo.biao.library.base.BaseView;
import zuo.biao.library.util.Log;

public class ScanGoodsView extends BaseView<items> implements View.OnClickListener {

    private static final String TAG = "ScanGoodsView";

    public CheckBox cbCheck;
    public TextView tvname;
    public TextView tvsize;
    public TextView tvItemno;
    public TextView tvBarcode;
    public TextView tvunit;
    public TextView tvgys;
    public TextView tvstock;
    public TextView tvclass;
    public TextView tvinprice;
    public TextView tvoutprice;
    public TextView tvspecprice;
    public TextView tvvipprice;
    /**
     * Keyed by Integer with a Boolean tick state per key. getCheckMap hands out this same map, not
     * a copy, so changes made through it are seen by every holder.
     */
    private Map<Integer, Boolean> isCheckMap = new HashMap<>();


    public Map<Integer, Boolean> getCheckMap() {
        return isCheckMap;
    }

    public ScanGoodsView(Activity activity, Resources r) {
        super(activity, r);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        convertView = inflater.inflate(R.layout.product_listview2, null);
        tvsize = (TextView)findViewById(R.id.tvsize);
        tvname = (TextView)findViewById(R.id.tvproduct);
        tvunit = (TextView)findViewById(R.id.tvunit);
        tvstock=(TextView)findViewById(R.id.tvStock);
        tvBarcode=(TextView)findViewById(R.id.tvbarcode);
        tvItemno=(TextView)findViewById(R.id.tvitemno);

        return convertView;
    }

    @Override
    public void bindView(items data) {
        // Replacing null with a new items gives the getters below an object, and the labels then
        // show whatever that empty record holds.
        if (data == null) {
            Log.e(TAG, "bindView data == null >> data = new OrderDetailData(); ");
            data = new items();
        }
        this.data = data;
        // The name is shown without a label, unlike the fields below it.
        tvname.setText(data.getItem_name());
        // String concatenation turns a null size, unit, barcode or item number into the text null
        // after its label.
        tvsize.setText("规格:" + data.getItem_size());
        tvunit.setText("单位:" + data.getUnit_no());
        tvBarcode.setText("条码:"+data.getItem_subno());
        tvItemno.setText("货号:"+data.getItem_no());
    }

    @Override
    public void onClick(View v) {
    }


}
