/*
 * Displays one order line. createView inflates view_order_detail and caches six text fields.
 * bindView fills them from an OrderDetailData, choosing the price layout by bill type, and then
 * masks prices when the current operator's jinjia_visible is 0. The masking runs after the
 * bill-type branch, so it overwrites what that branch wrote. The bound item is kept in the
 * inherited data field, which onClick checks with BaseModel.isCorrect.
 */
package com.calrotra.allinone.view;

import android.app.Activity;
import android.content.res.Resources;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calrotra.allinone.R;
import com.calrotra.allinone.application.GlobalParmeters;
import com.calrotra.allinone.model.OrderDetailData;

import zuo.biao.library.base.BaseModel;
import zuo.biao.library.base.BaseView;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.StringUtil;

public class OrderDetailView extends BaseView<OrderDetailData> implements View.OnClickListener {
    private static final String TAG = "OrderDetailView";
    public TextView tvUserViewName;
    public TextView tvUserViewId;
    public TextView tvUserViewNumber;
    public TextView tvXiaoji;
    public TextView tvRealprice;
    public TextView tvproducetime;
    public TextView tvothers;

    public OrderDetailView(Activity context, Resources r) {

        super(context, r);

    }

    @Override
    public View createView(LayoutInflater inflater) {

        convertView = inflater.inflate(R.layout.view_order_detail, null);

        tvUserViewName = (TextView) findViewById(R.id.tvEntName);
        tvUserViewId = (TextView) findViewById(R.id.tvEntID);
        tvUserViewNumber = (TextView) findViewById(R.id.tvEntPY);
        tvXiaoji=(TextView)findViewById(R.id.tvxiaoji);
        tvRealprice=(TextView)findViewById(R.id.tvrealprice);
        tvproducetime=(TextView)findViewById(R.id.tvproducetime);

        return convertView;
    }

    @Override
    public void bindView(OrderDetailData data) {

        // A null item is replaced by a new OrderDetailData, so the getters below always have an
        // object to read and show that default's values.
        if(data==null){
            Log.e(TAG, "bindView data == null >> data = new OrderDetailData(); ");
            data = new OrderDetailData();
        }
        // Kept in the inherited field so onClick can test the item bound last.
        this.data = data;

        tvUserViewName.setText(StringUtil.getTrimedString(data.getName()));
        tvUserViewId.setText(data.getBarcode());
        // Set for every bill type here. The type 9 branch replaces this text with a purchase
        // price, and the count is shown only for the other types.
        tvUserViewNumber.setText("数量:"+StringUtil.getNoBlankString(data.getRealqty()));
        // getBilltype must not be null here or equals throws; types "7" and "4" show no price
        // fields. A recycled row may come from a type 9 line, which hides the subtotal.
        tvXiaoji.setVisibility(View.VISIBLE);
        if(data.getBilltype().equals("7")||data.getBilltype().equals("4")){
            tvXiaoji.setText("");
            tvRealprice.setText("");
            tvproducetime.setText("");
        }else    if(data.getBilltype().equals("9")){
            tvXiaoji.setVisibility(View.GONE);
            // Html.fromHtml parses the joined text as HTML, so any markup characters in the values
            // are interpreted rather than shown literally.
            tvUserViewNumber.setText(Html.fromHtml("进价:"+data.getRealqty()));
            tvRealprice.setText(Html.fromHtml("会员价:"+data.getRealprice()));
            tvproducetime.setText(Html.fromHtml("售价:"+data.getSubamt()));
        }
        else{
            tvXiaoji.setText("小计:￥"+StringUtil.getTrimedString(data.getSubamt()));
            tvRealprice.setText("价格:￥"+data.getRealprice());
            // %s prints a null production time as the text null.
            tvproducetime.setText(String.format("生产日期：%s",data.getProducetime()));
        }
        // Hide prices when the current operator may not see purchase prices
        if(GlobalParmeters.getGlobalParas().getCurrentoperator()!=null){
            // Masking fills the subtotal and price fields even for types 7 and 4, which the branch
            // above left blank. For type 9 the subtotal mask goes into a hidden view, and the
            // member price is replaced by the generic price mask.
            if(GlobalParmeters.getGlobalParas().getCurrentoperator().getJinjia_visible()==0){
                tvXiaoji.setText("小计:￥***");
                tvRealprice.setText("价格:￥***");
                if(data.getBilltype().equals("9")){
                    tvUserViewNumber.setText("进价:***");
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Returns early when the bound item fails BaseModel.isCorrect. No further action follows
        // for a valid item either.
        if (!BaseModel.isCorrect(data)) {
            return;
        }
    }

}
