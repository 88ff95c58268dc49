package com.calrotra.allinone.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calrotra.allinone.R;
import com.calrotra.allinone.application.AppContext;
import com.calrotra.allinone.localdb.gen.sncodesDao;
import com.calrotra.allinone.localdb.model.sncodes;
import com.calrotra.allinone.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.util.SettingUtil;
import zuo.biao.library.util.StringUtil;
import zuo.biao.library.util.TimeUtil;

/**
 * Barcode collection (menu 2, 条码扫描): each scanned code becomes one sncodes row of the
 * current warehouse (type). With the repeat check on, a code already stored for that
 * warehouse is refused.
 */
public class SerialRecordActivity extends BaseScanActivity {
    private TextView tvcangku, tvqty;
    private Button btncangku;
    private CheckBox cbCheckRepeat;
    private ListView lvcodes;
    private AlertDialog dlg;
    private EditText etkuwei;
    /**
     * Empty until a warehouse is chosen; scans are refused while it is blank.
     */
    private String typeid = "";
    /**
     * Kept in the same order as the list view, so a long-press position indexes straight into it.
     */
    private List<sncodes> rows = new ArrayList<sncodes>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serial_record);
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
        tvcangku = (TextView) findViewById(R.id.tvcangku);
        btncangku = (Button) findViewById(R.id.btncangku);
        cbCheckRepeat = (CheckBox) findViewById(R.id.cb_auto_repeat);
        tvqty = (TextView) findViewById(R.id.tvqty);
        lvcodes = (ListView) findViewById(R.id.lvcodes);
    }

    @Override
    public void initData() {
        super.initData();
        cbCheckRepeat.setChecked(SettingUtil.isSupplierCheck);
        updateUi();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        cbCheckRepeat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Saved under KEY_ISSUPPLIER_CHECK as soon as the box changes.
                SettingUtil.putBoolean("KEY_ISSUPPLIER_CHECK", b);
            }
        });

        tvcangku.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputcangku();
            }
        });

        btncangku.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getcangkus();
            }
        });

        // 长按删除
        lvcodes.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // updateUi reloads rows together with the adapter, so this position matches the
                // item pressed.
                final sncodes m = rows.get(position);
                new AlertDialog.Builder(context)
                        .setMessage(String.format("确定删除 %s ?", m.getCode()))
                        .setNegativeButton("取消", null)
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Deletes by primary key, so only this scan row goes even if the
                                // same code appears twice.
                                AppContext.getInstance().getDaoSession().getSncodesDao().deleteByKey(m.getId());
                                updateUi();
                                ToastUtil.showSuccess(context, "删除成功.");
                            }
                        })
                        .show();
                // Returning true consumes the long press, so no item click follows.
                return true;
            }
        });
    }

    @Override
    protected void addRecord() {
        // Typed input takes the same path as a scan, with no barcode type.
        addRecordEx(etBarcode.getText().toString(), "");
    }

    @Override
    protected void addRecordEx(String barcode, String barcodeType) {
        if (!StringUtil.isNotEmpty(barcode, true)) {
            return;
        }
        // Scanners may append CR or LF. Stripping them keeps stored codes and duplicate checks
        // consistent.
        String code = barcode.replace("\r", "").replace("\n", "").trim();

        // 仓库对话框打开时, 扫描的是仓库
        if (dlg != null && dlg.isShowing()) {
            // The scan fills the warehouse field and is not stored as a code.
            etBarcode.setText("");
            etkuwei.setText(code);
            return;
        }

        if (!StringUtil.isNotEmpty(typeid, true)) {
            ToastUtil.showWarning(context, "请输入仓库信息.");
            return;
        }

        sncodesDao dao = AppContext.getInstance().getDaoSession().getSncodesDao();
        if (SettingUtil.isSupplierCheck) {
            // Duplicates are counted per warehouse only, so the same code under another warehouse
            // is accepted.
            long n = dao.queryBuilder().where(sncodesDao.Properties.Type.eq(typeid))
                    .where(sncodesDao.Properties.Code.eq(code)).count();
            if (n > 0) {
                ToastUtil.showWarning(context, String.format("条码重复: %s", code));
                // The field is cleared on refusal so the next scan starts empty.
                etBarcode.setText("");
                return;
            }
        }

        sncodes m = new sncodes();
        m.setType(typeid);
        m.setCode(code);
        // Fixed-width time text, so ordering by this column sorts by time.
        m.setScantime(TimeUtil.getDateTimeByPattern("yyyy-MM-dd HH:mm:ss"));
        dao.insert(m);

        etBarcode.setText("");
        etBarcode.requestFocus();
        updateUi();
    }

    /**
     * Reloads the current warehouse's codes (newest first) and the counters.
     */
    private void updateUi() {
        sncodesDao dao = AppContext.getInstance().getDaoSession().getSncodesDao();
        // Time has only second resolution, so scans within the same second have no set order
        // between them.
        rows = dao.queryBuilder().where(sncodesDao.Properties.Type.eq(typeid))
                .orderDesc(sncodesDao.Properties.Scantime).list();

        List<String> items = new ArrayList<String>();
        for (sncodes m : rows) {
            items.add(m.getCode() + "    " + m.getScantime());
        }
        lvcodes.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items));

        // The first count is the current warehouse; the second is every row in the table.
        tvqty.setText(String.format("当前仓库:%d / 全部:%d", rows.size(), dao.count()));
    }

    /**
     * Switches the current warehouse. The list and the repeat check then apply to the new name.
     */
    private void setCangku(String name) {
        typeid = name;
        tvcangku.setText(name);
        updateUi();
    }

    /**
     * Dialog to type (or scan) a warehouse name.
     */
    private void inputcangku() {
        // A new field is made each time. While dlg is showing, addRecordEx writes scanned
        // warehouse names into it.
        etkuwei = new EditText(context);
        etkuwei.setSingleLine(true);
        etkuwei.setText(typeid);
        dlg = new AlertDialog.Builder(context)
                .setTitle("请扫描仓库信息")
                .setView(etkuwei)
                .setNegativeButton("返回", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String data = etkuwei.getText().toString().trim();
                        // The dialog still closes; an empty name just keeps the current warehouse.
                        if (!StringUtil.isNotEmpty(data, true)) {
                            ToastUtil.showWarning(context, "仓库名称不能为空");
                            return;
                        }
                        setCangku(data);
                    }
                })
                .create();
        dlg.show();
    }

    /**
     * Lets the user pick one of the warehouses that already have codes.
     */
    private void getcangkus() {
        final List<String> cks = new ArrayList<String>();
        // Only warehouses with at least one stored code are listed. A name typed but never scanned
        // into is missing.
        Cursor cs = AppContext.getInstance().getDb().rawQuery("select distinct type from SNCODES order by type", null);
        if (cs != null) {
            while (cs.moveToNext()) {
                cks.add(cs.getString(0));
            }
            cs.close();
        }
        // With no stored codes there is nothing to pick, so the user is pointed to typing a name.
        if (cks.size() == 0) {
            ToastUtil.showInfo(context, "还没有仓库,请点击输入.");
            return;
        }

        new AlertDialog.Builder(context)
                .setTitle("请选择仓库")
                .setItems(cks.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setCangku(cks.get(which));
                    }
                })
                .show();
    }
}
