/*
 * Displays one zichan stock-count record. createView inflates view_excel_import and caches five
 * child views. bindView writes the location, the counted-versus-stock quantity and the barcode,
 * then picks the status icon and time text from the record's flag.
 */
package com.calrotra.allinone.view;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrotra.allinone.R;
import com.calrotra.allinone.localdb.model.zichan;

import zuo.biao.library.base.BaseView;

public class ExcelPandianView extends BaseView<zichan> {
    private TextView tvkuwei;
    private TextView tvqty;
    private TextView tvbarcode;
    private TextView tvscantime;
    private ImageView ivstatus;

    public ExcelPandianView(Activity context, Resources r) {
        super(context, r);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        convertView=inflater.inflate(R.layout.view_excel_import, null);
        tvkuwei=(TextView)findViewById(R.id.tvkuwei);
        tvqty=(TextView)findViewById(R.id.tvqty);
        tvbarcode=(TextView)findViewById(R.id.tvbarcode);
        tvscantime=(TextView)findViewById(R.id.tvscantime);
        ivstatus=(ImageView)findViewById(R.id.ivstatus);
        return convertView;
    }

    @Override
    public void bindView(zichan data) {
        tvkuwei.setText(String.format("库位: %s",data.getKuwei()));
        // %d accepts only integral values. For getQty 3 and getKucunqty 10 the label reads 已盘:
        // 3/10, and a floating-point value would make String.format throw
        // IllegalFormatConversionException.
        tvqty.setText(String.format("已盘: %d/%d",data.getQty(),data.getKucunqty()));

        tvbarcode.setText(String.format("条码: %s",data.getBarcode()));
        // Only flag 0 takes the not-yet-counted branch, and any other value shows the finished
        // icon. Both branches set the icon and the text, so no state from an earlier bind remains.
        if(data.getFlag()==0){
            ivstatus.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unpandian));
            tvscantime.setText("还未盘点");
        }else{
            ivstatus.setImageDrawable(getResources().getDrawable(R.mipmap.icon_pdfinish));
            // %s turns a null scan time into the text null.
            tvscantime.setText(String.format("%s",data.getScantime()));
        }
    }
}
