/*
 * Displays one operator in a permission list. createView inflates view_perimission and caches the
 * user label, three permission checkboxes, a reset text and a detail image. bindView sets the
 * label and ticks each box from its flag. The checkboxes, reset text and image are public so code
 * outside this class can attach listeners or read their state.
 */
package com.calrotra.allinone.view;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrotra.allinone.R;
import com.calrotra.allinone.localdb.model.sysoperator;

import zuo.biao.library.base.BaseView;
import zuo.biao.library.util.Log;

public class PermissionView extends BaseView<sysoperator> implements View.OnClickListener {

    private static final String TAG = "PermissionView";
    private TextView tvuser;
    public CheckBox cbjinjia;
    public CheckBox cbkucun;
    public CheckBox cbisadmin;
    public TextView tvreset;
    public ImageView btndetail;
    public PermissionView(Activity context, Resources r) {
        super(context, r);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        convertView = inflater.inflate(R.layout.view_perimission, null);

        tvuser = (TextView)findViewById(R.id.tvuser);
        cbjinjia=(CheckBox)findViewById(R.id.cb_check_jinjia);
        cbkucun=(CheckBox)findViewById(R.id.cb_check_kucun);
        btndetail=(ImageView)findViewById(R.id.detail_img);
        cbisadmin=(CheckBox)findViewById(R.id.cb_check_admin);
        tvreset=(TextView)findViewById(R.id.tvreset);
        return convertView;
    }

    @Override
    public void bindView(sysoperator data) {
        // On null the method returns before touching any view, so the views keep what the previous
        // bind wrote.
        if(data==null){
            Log.e(TAG, "bindView data == null >> data = new sysoperator()");
            return;
        }
        this.data = data;
        // Puts the operator number in brackets before the name; number 001 and name cashier give
        // [001] cashier.
        tvuser.setText(String.format("[%s] %s",data.getOper_no(),data.getOper_name()));
        // Only the value 1 ticks a box. Any other value, such as 0 or 2, leaves it unchecked.
        cbkucun.setChecked(data.getStock_visible() == 1);
        cbjinjia.setChecked(data.getJinjia_visible()==1);
        cbisadmin.setChecked(data.getIsadmin()==1);

    }

    @Override
    public void onClick(View v) {
    }

}
