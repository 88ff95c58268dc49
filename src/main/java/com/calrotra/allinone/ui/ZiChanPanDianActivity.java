package com.calrotra.allinone.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calrotra.allinone.R;
import com.calrotra.allinone.application.AppContext;
import com.calrotra.allinone.localdb.gen.zichanDao;
import com.calrotra.allinone.localdb.model.zichan;
import com.calrotra.allinone.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.util.StringUtil;
import zuo.biao.library.util.TimeUtil;

/**
 * Asset stock-taking (menu 5): each scanned asset barcode marks its zichan row counted
 * (flag 1, qty 1, scan time) and shows what the row holds.
 */
public class ZiChanPanDianActivity extends BaseScanActivity {
    private TextView tvinfo, tvqty;
    private ListView lvzichan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zi_chan_pan_dian);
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
        super.initView();
        etBarcode = (EditText) findViewById(R.id.etSearchBar);
        tvinfo = (TextView) findViewById(R.id.tvinfo);
        tvqty = (TextView) findViewById(R.id.tvqty);
        lvzichan = (ListView) findViewById(R.id.lvzichan);
    }

    @Override
    public void initData() {
        super.initData();
        updateUi();
    }

    @Override
    protected void addRecord() {
        addRecordEx(etBarcode.getText().toString(), "");
    }

    @Override
    protected void addRecordEx(String barcode, String barcodeType) {
        // Empty input is ignored, and the field keeps whatever it holds.
        if (!StringUtil.isNotEmpty(barcode, true)) {
            return;
        }
        // Scanners may send CR/LF with the code, so these are stripped before the code is compared
        // with the stored Barcode.
        String code = barcode.replace("\r", "").replace("\n", "").trim();
        // The field is cleared before the lookup, so the next scan starts empty even when this
        // code is not found.
        etBarcode.setText("");

        zichanDao dao = AppContext.getInstance().getDaoSession().getZichanDao();
        // Several rows can share one barcode; all of them get marked below.
        List<zichan> list = dao.queryBuilder().where(zichanDao.Properties.Barcode.eq(code)).list();
        if (list.size() == 0) {
            tvinfo.setText(String.format("未找到资产: %s", code));
            ToastUtil.showWarning(context, String.format("未找到资产: %s", code));
            return;
        }

        // Every row matched by this scan gets the same timestamp.
        String curtime = TimeUtil.getDateTimeByPattern("yyyy-MM-dd HH:mm:ss");
        for (zichan m : list) {
            m.setFlag(1);
            m.setQty(1);
            m.setScantime(curtime);
        }
        // All matched rows are written in one transaction.
        dao.updateInTx(list);

        // Only the first matching row is shown.
        zichan m = list.get(0);
        tvinfo.setText(String.format("条码:%s\n编号:%s\n名称:%s\n使用人:%s\n库位:%s", orEmpty(m.getBarcode()),
                orEmpty(m.getItemno()), orEmpty(m.getName()), orEmpty(m.getOwner()), orEmpty(m.getKuwei())));
        updateUi();
    }

    /**
     * Reloads the counters and the asset list (ordered by item number).
     */
    private void updateUi() {
        zichanDao dao = AppContext.getInstance().getDaoSession().getZichanDao();
        List<zichan> list = dao.queryBuilder().orderAsc(zichanDao.Properties.Itemno).list();
        // The counted total comes from the database rather than the list. Example: 3 of 10 rows
        // flagged shows "已盘:3 / 总数:10".
        long counted = dao.queryBuilder().where(zichanDao.Properties.Flag.eq(1)).count();

        List<String> items = new ArrayList<String>();
        for (zichan m : list) {
            items.add(String.format("%s %s %s %s %s  %s", orEmpty(m.getBarcode()), orEmpty(m.getItemno()), orEmpty(m.getName()),
                    orEmpty(m.getOwner()), orEmpty(m.getKuwei()), m.getFlag() == 1 ? "已盘" : "未盘"));
        }
        lvzichan.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items));
        tvqty.setText(String.format("已盘:%d / 总数:%d", counted, list.size()));
    }

    /**
     * String.format would print a null field as "null"; this makes it blank.
     */
    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
