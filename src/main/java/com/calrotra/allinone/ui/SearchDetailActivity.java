/*
 * Lists stored code records of one chosen type from either the sncodes or the tdofflinedata table,
 * picked by the integer flag from the intent. The user can filter by search text, delete single
 * rows or clear a whole type. onCreate binds views, then initData reads typeid and flag before
 * initEvent wires the listeners and makes its final updateUi call, so the first query already sees
 * both values. Every change ends in updateUi, which rebuilds lvMainLeft from the database. This
 * covers search text, a type chosen in getcangkus, a single delete and a bulk clear.
 */
package com.calrotra.allinone.ui;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.ui.TextClearSuit;

public class SearchDetailActivity extends BaseActivity {
    @Bind(R.id.etSearchBar)
    EditText etSearchBar;
    @Bind(R.id.ibtnSearchBarClear)
    ImageButton ibtnSearchBarClear;
    @Bind(R.id.ibtnSearchBarMenu)
    ImageButton ibtnSearchBarMenu;
    @Bind(R.id.tvcangku)
    TextView tvcangku;
    @Bind(R.id.llcangku)
    LinearLayout llcangku;
    @Bind(R.id.lv_main_left)
    ListViewEx lvMainLeft;
    @Bind(R.id.tvcode11)
    TextView tvcode11;
    @Bind(R.id.tvcode22)
    TextView tvcode22;

    /**
     * Counts ENTER key events on the search bar, cycling 1 → 2 → 1; addRecord runs when the count
     * is already 2, that is, on every second event.
     */
    private int enterCount = 1;
    /**
     * Current type value; queries and bulk clears match it exactly against the Type column, and
     * tvcangku displays it.
     */
    private String typeid = "";
    /**
     * Keys of each row map: col_sn, col_barcode and col_time feed the three item views, while
     * col_id carries the record key used for deletion.
     */
    private String col_id = "col_id";
    private String col_sn = "col_sn";
    private String col_barcode = "barcode";
    private String col_qty = "qty";
    private String col_time = "time";
    /**
     * Any other value, including the 0 default from initData when the extra is missing, matches no
     * branch, so the list stays empty and deletes do nothing.
     */
    private int flag = 1;//1 sncodes 3 tdofflinedata

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_detail);
        ButterKnife.bind(this);
        autoSetTitle();

        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        ibtnSearchBarMenu.setVisibility(View.GONE);
    }

    @Override
    public void initData() {

        intent=getIntent();
        // A missing extra gives null here, which tvcangku shows as empty text.
        typeid = intent.getStringExtra("INTENT_TITLE");
        flag = intent.getIntExtra("INTENT_ID", 0);
        tvcangku.setText(typeid);

    }

    @Override
    public void initEvent() {

        new TextClearSuit().addClearListener(etSearchBar,ibtnSearchBarClear);
        etSearchBar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // OnKeyListener receives both the down and the up event of a key, and either one
                // counts here. Returning true consumes ENTER so the EditText does not handle it
                // itself.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (enterCount == 2) {
                        addRecord();
                        enterCount = 1;
                    } else {
                        enterCount++;
                    }
                    return true;
                }
                return false;
            }
        });

        // Row maps bind by key: col_sn → tv1, col_barcode → tv_list_item_four_2, col_time →
        // tv_list_item_four_4. In flag 3 mode col_time holds the quantity instead of a time.
        lvMainLeft.inital(R.layout.list_item_serialno_content,
                new String[]{col_sn, col_barcode, col_time},
                new int[]{R.id.tv1, R.id.tv_list_item_four_2, R.id.tv_list_item_four_4}
        );

        lvMainLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Returns without acting on an empty list or while ListViewEx's iListSelectedIndex
                // is negative.
                if (lvMainLeft.getSize() <= 0) {
                    return;
                }
                if (lvMainLeft.iListSelectedIndex < 0) {
                    return;
                }
                Map map=lvMainLeft.GetValue(i);
                // col_id holds the record's Long key, so toString then parseLong recovers it, e.g.
                // 42L → "42" → 42. The key is deleted from whichever table flag selects.
                final String codeid=map.get(col_id).toString();
                final String barcode=map.get(col_barcode).toString();
                if (flag==1){
                    new QMUIDialog.MessageDialogBuilder(getActivity())
                            .setMessage(String.format("确定删除 %s ?", barcode))
                            .addAction("取消", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                }
                            })
                            .addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    AppContext.getInstance().getDaoSession().getSncodesDao().deleteByKey(Long.parseLong(codeid));
                                    // Re-querying after the delete renumbers col_sn, so the
                                    // remaining rows stay numbered 1..n.
                                    updateUi();
                                    ToastUtil.showSuccess(context, "删除成功.");
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }else if (flag==3){
                    new QMUIDialog.MessageDialogBuilder(getActivity())
                            .setMessage(String.format("确定删除 %s ?", barcode))
                            .addAction("取消", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                }
                            })
                            .addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    AppContext.getInstance().getDaoSession().getTdofflinedataDao().deleteByKey(Long.parseLong(codeid));
                                    updateUi();
                                    ToastUtil.showSuccess(context, "删除成功.");
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }

            }
        });

        // First fill of the list; typeid and flag were already set in initData, and inital has
        // configured the adapter just above.
        updateUi();
    }

    /**
     * Only the search text read by updateUi has an effect, so this just refreshes the filtered
     * list.
     */
    private void addRecord(){
        updateUi();

    }

    @OnClick({R.id.llcangku, R.id.ib_del, R.id.btnUpload})
    public void onClick(View v) {
        // btnUpload falls through to ib_del, so both open the same confirmation to clear every
        // record of the current type. llcangku opens the type picker.
        switch (v.getId()) {
            case R.id.btnUpload:
            case R.id.ib_del:
                if (flag==1) {
                    new QMUIDialog.MessageDialogBuilder(getActivity())
                            .setMessage(String.format("确定清空仓库 %s ?", typeid))
                            .addAction("取消", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                }
                            })
                            .addAction(0, "清空", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    // Deletes every sncodes row whose Type equals typeid in one
                                    // statement without detaching cached entities. The refresh
                                    // that follows leaves the list empty.
                                    AppContext.getInstance().getDaoSession().getSncodesDao().queryBuilder()
                                            .where(sncodesDao.Properties.Type.eq(typeid))
                                            .buildDelete().executeDeleteWithoutDetachingEntities();
                                    updateUi();
                                    ToastUtil.showSuccess(context, "仓库数据清空成功.");
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }else if (flag==3) {
                    new QMUIDialog.MessageDialogBuilder(getActivity())
                            .setMessage(String.format("确定清空仓库 %s ?", typeid))
                            .addAction("取消", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                }
                            })
                            .addAction(0, "清空", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    // Same bulk clear as the flag 1 branch, run against
                                    // tdofflinedata.
                                    AppContext.getInstance().getDaoSession().getTdofflinedataDao().queryBuilder()
                                            .where(tdofflinedataDao.Properties.Type.eq(typeid))
                                            .buildDelete().executeDeleteWithoutDetachingEntities();
                                    updateUi();
                                    ToastUtil.showSuccess(context, "仓库数据清空成功.");
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
                break;

            case R.id.llcangku:
                getcangkus();

                break;

        }
    }

    /**
     * Collects the distinct Type values of the table that flag selects, sorted by the query, and
     * offers them in a bottom sheet. Picking one switches typeid and reloads the list.
     */
    private void getcangkus(){
        List<String> cks=new ArrayList<>();
        if (flag==1){
            Cursor cursor=AppContext.getInstance().getDb().
                    rawQuery(String.format("select distinct type from SNCODES order by type"),null);
            // The cursor is closed whether or not it had rows; an empty result leaves cks empty.
            if(cursor!=null && cursor.getCount() > 0) {
                for (boolean hasNext = cursor.moveToFirst(); hasNext; hasNext = cursor.moveToNext()) {
                    cks.add(cursor.getString(0));
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        }else if (flag==3){
            Cursor cursor=AppContext.getInstance().getDb().
                    rawQuery(String.format("select distinct type from TDOFFLINEDATA order by type"),null);
            if(cursor!=null && cursor.getCount() > 0) {
                for (boolean hasNext = cursor.moveToFirst(); hasNext; hasNext = cursor.moveToNext()) {
                    cks.add(cursor.getString(0));
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        // With no types stored there is nothing to choose, so no sheet is shown.
        if (cks.size() == 0) {
            return;
        }

        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(context);
        builder.setGravityCenter(true)
                .setSkinManager(QMUISkinManager.defaultInstance(context))
                .setTitle("请选择仓库").setAllowDrag(false)
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        dialog.dismiss();
                        // position indexes cks directly because the loop below adds the items in
                        // the same order as cks.
                        tvcangku.setText(cks.get(position));
                        typeid = cks.get(position);
                        updateUi();
                    }
                });
        for (int i=0;i<cks.size();i++){
            builder.addItem(cks.get(i));
        }
        builder.build()
                .show();
    }

    /**
     * Clears the list, sets the header labels for the mode, then queries rows of the current type
     * whose Code contains the trimmed search text, in ascending Scantime order.
     */
    private void updateUi(){
        int i=0;
        lvMainLeft.clear();
        if (flag==1){
            tvcode11.setText("条码");
            tvcode22.setText("时间");
        }else if (flag==3){
            tvcode11.setText("条码");
            tvcode22.setText("数量");
        }
        // Wrapping in % makes LIKE a contains match, e.g. " 12 " becomes "%12%". Empty text gives
        // "%%", which matches any non-null code.
        String wherecondition="%"+etSearchBar.getText().toString().trim()+"%";
        if (flag==1) {
            List<sncodes> list=AppContext.getInstance().getDaoSession().getSncodesDao().queryBuilder()
                    .where(sncodesDao.Properties.Type.eq(typeid))
                    .where(sncodesDao.Properties.Code.like(wherecondition)).orderAsc(sncodesDao.Properties.Scantime).list();

            // An empty result returns right after the clear, leaving an empty list.
            if (list == null || list.size() <= 0) {
                return;
            }
            for (i = 0; i < list.size(); i++) {
                sncodes sc = list.get(i);
                Map<String, Object> map = new HashMap<>();
                map.put(col_id,sc.getId());
                // col_sn is the 1-based position in the sorted result, not a stored value.
                map.put(col_sn, i + 1);
                map.put(col_barcode, sc.getCode());
                // Shows only the first 10 characters of Scantime, so each stored value must be at
                // least that long.
                map.put(col_time, sc.getScantime().substring(0, 10));
                lvMainLeft.add(map);
            }
        }else if (flag==3) {
            List<tdofflinedata> list=AppContext.getInstance().getDaoSession().getTdofflinedataDao().queryBuilder()
                    .where(tdofflinedataDao.Properties.Type.eq(typeid))
                    .where(tdofflinedataDao.Properties.Code.like(wherecondition)).orderAsc(tdofflinedataDao.Properties.Scantime).list();
            if (list == null || list.size() <= 0) {
                return;
            }
            for (i = 0; i < list.size(); i++) {
                tdofflinedata sc = list.get(i);
                Map<String, Object> map = new HashMap<>();
                map.put(col_id, sc.getId());
                map.put(col_sn, i + 1);
                map.put(col_barcode, sc.getCode());
                // The quantity goes under col_time so it lands in the view that shows the time in
                // flag 1 mode, matching the header set above.
                map.put(col_time, sc.getQty());
                lvMainLeft.add(map);
            }
        }
    }

    @Override
    public Activity getActivity() {
        // Supplies this activity to the dialog builders, which take an Activity.
        return SearchDetailActivity.this;
    }
}
