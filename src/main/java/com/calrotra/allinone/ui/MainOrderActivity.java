/*
 * Submenu for one collection mode, chosen by the INTENT_ID extra: 1 for barcode collection and 3
 * for stocktake collection. The flag is read in onCreate before initView, so the scan row's label
 * and the targets in onClick both follow the mode. Scan opens a different screen per mode, while
 * search and export open the same screens with the flag passed on. Any other value, including 0
 * when the extra is missing, keeps the layout's label and makes all three rows do nothing.
 */
package com.calrotra.allinone.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.calrotra.allinone.R;

import zuo.biao.library.base.BaseActivity;

public class MainOrderActivity extends BaseActivity {
    SuperTextView stvscan;
    SuperTextView stvsearch;
    SuperTextView stvexport;
    /**
     * 0 until onCreate reads the extra. Only 1 and 3 have any effect.
     */
    private  int flag=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_order);
        ButterKnife.bind(this);
        intent=getIntent();
        // The flag must be read before initView and the click handling rely on it.
        flag=intent.getIntExtra("INTENT_ID",0);
        autoSetTitle();
        initView();
        initData();
        initEvent();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initView() {
        if (flag==1){
            stvscan.setLeftString("1.条码扫描");
        }else if(flag==3){
            stvscan.setLeftString("1.盘点扫描");
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvscan:
                // Flag 1 opens SerialRecordActivity and flag 3 opens DataCollectActivity.
                if (flag==1){
                    startActivity(new Intent(this,SerialRecordActivity.class));
                }else if(flag==3){
                    startActivity(new Intent(this,DataCollectActivity.class));
                }
                break;
            case R.id.stvsearch:
                // Both branches send the same intent with the flag, so SearchActivity must itself
                // tell the two modes apart.
                if (flag==1){
                    Intent it=new Intent(MainOrderActivity.this,SearchActivity.class);
                    it.putExtra("INTENT_ID",flag);
                    startActivity(it);
                }else if(flag==3){
                    Intent it=new Intent(MainOrderActivity.this,SearchActivity.class);
                    it.putExtra("INTENT_ID",flag);
                    startActivity(it);
                }
                break;
            case R.id.stvexport:
                // As with search, ExportCodesActivity receives the flag and handles the mode
                // difference.
                if (flag==1){
                    Intent it=new Intent(MainOrderActivity.this,ExportCodesActivity.class);
                    it.putExtra("INTENT_ID",flag);
                    startActivity(it);
                }else if(flag==3){
                    Intent it=new Intent(MainOrderActivity.this,ExportCodesActivity.class);
                    it.putExtra("INTENT_ID",flag);
                    startActivity(it);
                }
                break;
        }
    }
}
