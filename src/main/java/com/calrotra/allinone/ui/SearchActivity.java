/*
 * Looks up locally stored scan records in one of two tables, chosen by the INTENT_ID extra (1 for
 * sncodes, 3 for tdofflinedata). A two-tag selector switches between a substring search on code
 * and a per-type row count. Each switch rewrites the column headers in updateUi and reloads the
 * list in bindData. Scanned codes are written into the search box, and addRecord, overriding the
 * base scan activity, reloads the list. Tapping a row opens SearchDetailActivity for that row's
 * type, and ib_del can wipe the current table after confirmation.
 */
package com.calrotra.allinone.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.calrotra.allinone.R;
import com.calrotra.allinone.application.AppContext;
import com.calrotra.allinone.localdb.gen.sncodesDao;
import com.calrotra.allinone.localdb.gen.tdofflinedataDao;
import com.calrotra.allinone.localdb.model.sncodes;
import com.calrotra.allinone.localdb.model.tdofflinedata;
import com.calrotra.allinone.util.ToastUtil;
import com.calrotra.allinone.widget.ListViewEx;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import zuo.biao.library.ui.TextClearSuit;
import zuo.biao.library.util.StringUtil;

public class SearchActivity extends BaseScanActivity {

    EditText etSearchBar;

    ImageButton ibtnSearchBarClear;

    ImageButton ibtnSearchBarMenu;

    ListViewEx lvMainLeft;

    TextView tvListItemFour2;

    TextView tvListItemFour4;

    TagFlowLayout idbilltype;

    // radio 组
    final String[] billtypes = {"条码", "仓库"};
    private int billIndex = 0; // 当前选中的查询类型 0/1


    /**
     * Keys for the row maps handed to lvMainLeft: col_barcode and col_qty fill the two displayed
     * columns, and col_cangku is read on item click.
     */
    private String col_id = "col_id";
    private String col_barcode = "barcode";
    private String col_qty = "qty";

    private String col_time = "time";

    private String col_del = "col_del";

    private String col_cangku = "col_cangku";

    /**
     * Selects the data table, and only 1 and 3 are handled. initView replaces this default with
     * the INTENT_ID extra, which falls back to 0. For any other value, updateUi leaves the headers
     * unchanged in search mode and bindData adds no rows.
     */
    private int flag=1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_report);
        // Fields must be bound before initView, which hides ibtnSearchBarMenu.
        ButterKnife.bind(this);

        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView()
    {
        super.initView();

        intent = getIntent();
        flag = intent.getIntExtra("INTENT_ID",0);
        ibtnSearchBarMenu.setVisibility(View.GONE);

        // etBarcode, a base-class field, is pointed at the same view as etSearchBar, so a scan
        // written through etBarcode shows in the search bar and bindData reads the query from it.
        etBarcode = (EditText) findViewById(R.id.etSearchBar);
        etBarcode.requestFocus();
    }

    @Override
    public void initData()
    {
        super.initData();
    }

    @Override
    public void initEvent()
    {
        super.initEvent();

        TextClearSuit clearSuit = new TextClearSuit();
        clearSuit.addClearListener(etSearchBar, ibtnSearchBarClear);

        final LayoutInflater mInflater = LayoutInflater.from(context);


        idbilltype.setAdapter(new TagAdapter<String>(billtypes) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv,
                        idbilltype, false);
                tv.setText(s);
                return tv;
            }
        });

        idbilltype.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

                // billIndex takes the first position the set's iterator yields. On an empty set,
                // as when the tag is deselected, it keeps its previous value, but the headers and
                // list are still rebuilt.
                ArrayList<Integer> retList = new ArrayList<>(selectPosSet);
                if (retList.size() > 0)
                    billIndex = retList.get(0);

                updateUi();

                bindData();
            }
        });

        // Preselects the first tag, which is search mode.
        idbilltype.getAdapter().setSelectedList(0);

        // Each row map's col_barcode value goes into tv_list_item_four_2 and its col_qty value
        // into tv_list_item_four_4 of the row layout; the activity's own views with those ids
        // serve as column headers.
        lvMainLeft.inital(R.layout.list_item_two_search_img_content,
                new String[]{col_barcode, col_qty},
                new int[]{R.id.tv_list_item_four_2,
                        R.id.tv_list_item_four_4});

        lvMainLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Ignores the click when the list holds nothing or its selected index is negative.
                if (lvMainLeft.getSize() <= 0)
                    return;
                if (lvMainLeft.iListSelectedIndex < 0)
                    return;

                // Both modes store the type under col_cangku, so the detail screen is titled with
                // the row's type and receives the same flag.
                String cangku = lvMainLeft.GetValue(position).get(col_cangku).toString();

                final Intent intent = new Intent(SearchActivity.this, SearchDetailActivity.class);
                intent.putExtra("INTENT_ID", flag);
                intent.putExtra("INTENT_TITLE", cangku);
                startActivityForResult(intent, 1001);
            }
        });

        updateUi();
    }

    /**
     * Header texts per mode: search on table 1 shows type then code, search on table 3 shows code
     * then quantity, and count mode shows type then the count for either table.
     */
    private void updateUi() {
        if (billIndex == 0)
        {
            if (flag == 1)
            {
                tvListItemFour2.setText("仓库");
                tvListItemFour4.setText("条码");
            }
            else if (flag == 3)
            {
                tvListItemFour2.setText("条码");
                tvListItemFour4.setText("数量");
            }

        }
        else if (billIndex == 1)
        {
            tvListItemFour2.setText("仓库");
            tvListItemFour4.setText("数量");
        }
    }

    @Override
    protected void addRecord()
    {
        bindData();
    }

    private void bindData() {

        lvMainLeft.clear();

        String barcode = etBarcode.getText().toString().trim();

        if (billIndex == 0) {
            // A blank query returns with the list already cleared, so search mode shows nothing
            // until text is entered.
            if (!StringUtil.isNotEmpty(barcode, true))
                return;

            // Wrapping the query in % makes LIKE a substring match: query 12 matches codes 0123
            // and 912, and the results are ordered by type.
            String codeLike = "%" + barcode + "%";

            if (flag == 1)
            {
                List<sncodes> codes = AppContext.getInstance().getDaoSession().getSncodesDao().
                        queryBuilder().where(sncodesDao.Properties.Code.like(codeLike)).
                        orderAsc(sncodesDao.Properties.Type).list();

                if (codes!=null && codes.size() > 0)
                {

                    int i=0;
                    int nLen = codes.size();
                    for (;i<nLen;i++)
                    {
                        sncodes sncode = codes.get(i);

                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put(col_id, sncode.getId());
                        // For table 1 the first column shows the type and the second the code,
                        // matching the headers from updateUi; col_cangku also carries the type for
                        // the detail screen.
                        map.put(col_barcode, sncode.getType());
                        map.put(col_cangku, sncode.getType());
                        map.put(col_qty, sncode.getCode());
                        map.put(col_del, R.mipmap.ic_delete_blu);

                        lvMainLeft.add(map);
                    }
                }
            }
            else if (flag == 3)
            {
                List<tdofflinedata> ofdatas = AppContext.getInstance().getDaoSession().getTdofflinedataDao().
                        queryBuilder().where(tdofflinedataDao.Properties.Code.like(codeLike)).
                        orderAsc(tdofflinedataDao.Properties.Type).list();

                if (ofdatas!=null && ofdatas.size() > 0)
                {
                    int i=0;
                    int nLen = ofdatas.size();
                    for (;i<nLen;i++)
                    {
                        tdofflinedata ofdata = ofdatas.get(i);

                        Map<String, Object> map = new HashMap<String, Object>();
                        // For table 3 the columns show code and quantity, while col_cangku keeps
                        // the type.
                        map.put(col_id, ofdata.getId());
                        map.put(col_cangku, ofdata.getType());
                        map.put(col_barcode, ofdata.getCode());
                        map.put(col_qty, ofdata.getQty());
                        map.put(col_del, R.mipmap.ic_delete_blu);

                        lvMainLeft.add(map);
                    }
                }

            }

        }
        else if (billIndex == 1) {

            if (flag == 1)
            {
                // Count mode groups the table by type: three rows of type A and two of type B
                // yield the list rows (A, 3) and (B, 2), each given a running index from 0 as its
                // id.
                Cursor cursor = AppContext.getInstance().getDb().rawQuery("select type, count(*) num from SNCODES group by type", null);
                if(cursor != null)
                {
                    if (cursor.getCount() > 0)
                    {
                        int rowid = 0;
                        for(boolean suc = cursor.moveToFirst(); suc; suc=cursor.moveToNext()) {
                            String type = cursor.getString(0);
                            int qty = cursor.getInt(1);

                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put(col_id, rowid++);
                            map.put(col_barcode, type);
                            map.put(col_cangku, type);
                            map.put(col_qty, qty);

                            lvMainLeft.add(map);
                        }
                    }
                    // The cursor is closed whether or not it had rows.
                    cursor.close();
                }
            }
            else if (flag == 3)
            {
                Cursor cursor = AppContext.getInstance().getDb().rawQuery("select type, count(*) num from TDOFFLINEDATA group by type", null);
                if(cursor != null)
                {
                    if (cursor.getCount() > 0)
                    {
                        int rowid = 0;
                        for(boolean suc = cursor.moveToFirst(); suc; suc=cursor.moveToNext()) {
                            String type = cursor.getString(0);
                            int qty = cursor.getInt(1);

                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put(col_id, rowid++);
                            map.put(col_barcode, type);
                            map.put(col_cangku, type);
                            map.put(col_qty, qty);

                            lvMainLeft.add(map);
                        }
                    }
                    cursor.close();
                }
            }
        }
    }

    @Override
    protected void addRecordEx(String code, String msg)
    {
        // A scanned code that StringUtil treats as empty is dropped. Otherwise it replaces the
        // search text, without reloading the list here.
        if (!StringUtil.isNotEmpty(code, true))
            return;

        etBarcode.setText(code);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from the detail screen only refreshes the headers; the list rows stay as they
        // were.
        if (requestCode == 1001) {
            updateUi();
        }
    }

    // 事件处理
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_del: {

                QMUIDialog.MessageDialogBuilder dialog = new QMUIDialog.MessageDialogBuilder(getActivity());
                dialog.setMessage("确认清空所有仓库所有数据吗?").addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                        .addAction(0, "清空", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {

                                // Removes all rows of the table chosen by flag, whichever tag is
                                // selected.
                                if (flag == 1)
                                    AppContext.getInstance().getDaoSession().getSncodesDao().deleteAll();
                                else if (flag == 3)
                                    AppContext.getInstance().getDaoSession().getTdofflinedataDao().deleteAll();

                                ToastUtil.showSuccess(context, "数据清空成功.");
                                dialog.dismiss();
                            }
                        }).show();
            }
            break;
            default:
                break;
        }
    }

    @Override
    public Activity getActivity()
    {
        // Supplies this activity as the context for the dialog built in onClick.
        return this;
    }
}
