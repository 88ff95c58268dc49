/*
 * Runs a barcode-counting screen that stores scanned codes with quantities in a local greenDAO
 * table (TDOFFLINEDATA), grouped by a type value, and shows them in a list. Scans arrive through
 * addRecord/addRecordEx and reach AutoSave. AutoSave chooses a serial insert, an auto-increment,
 * or a quantity dialog, and every save ends by refreshing the counts (getqtyinfo) and the list
 * (updateUi). The shared field typeid selects the rows for saving, counting, listing and clearing;
 * it is set from tvcangku, the input dialog or the picker, and saving is refused while it is
 * empty. Buttons wired by the view binder reach onViewClicked, which can export every row to a
 * numbered .xls file (exportExcel) or export and then POST that file as Base64 JSON (upload).
 */
package com.calrotra.allinone.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.InputType;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.calrotra.allinone.R;
import com.calrotra.allinone.application.AppContext;
import com.calrotra.allinone.localdb.gen.tdofflinedataDao;
import com.calrotra.allinone.localdb.model.tdofflinedata;
import com.calrotra.allinone.util.ExcelUtils;
import com.calrotra.allinone.util.FileUtils;
import com.calrotra.allinone.util.MtpUtils;
import com.calrotra.allinone.util.ToastUtil;
import com.calrotra.allinone.util.device.NetworkUtil;
import com.calrotra.allinone.widget.ListViewEx;
import com.zhl.cbdialog.CBDialogBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import zuo.biao.library.ui.TextClearSuit;
import zuo.biao.library.util.DataKeeper;
import zuo.biao.library.util.SettingUtil;
import zuo.biao.library.util.StringUtil;
import zuo.biao.library.util.TimeUtil;

public class DataCollectActivity extends BaseScanActivity {
    /**
     * These eight fields are assigned by the view binder in ButterKnife.bind; the other views are
     * looked up in initView.
     */
    ImageView ibtnSearchBarMenu;
    Button btnsave2;
    SuperTextView stvNei;
    TextView tvcangku;
    ImageView ivcangku;
    TextView tvqty;
    TextView tvcangkuqty;
    ImageButton ibtnSearchBarClear;
    /**
     * Set by inputcangku and null until that dialog is first opened. While it is showing,
     * addRecordEx puts scanned text into etkuwei instead of saving it.
     */
    private Dialog dlg;
    /**
     * Current type value: the Type column of every saved row and the filter for counts, the list,
     * clearing and the code lookup. It starts empty, and addRecordEx refuses to save while the
     * text in tvcangku is blank.
     */
    private String typeid = "";
    /**
     * Written into the User column of each new row; nothing in this class assigns it, so those
     * rows get the empty string.
     */
    private String username = "";
    /**
     * etQty starts at "1" and is disabled while auto-increase is on. etkuwei exists only after
     * inputcangku has built its dialog.
     */
    private EditText etQty, etkuwei;
    private TextView tvmsg;
    private CheckBox cbAutoScan, cbCheckRepeat, cbSerial;
    /**
     * Counts Enter key events on etQty; saveRecord runs on every second one and the count returns
     * to 1. The listener does not check the key action, and Android sends both a down and an up
     * event for one press. So one press usually goes 1→2 on the down event and saves on the up
     * event.
     */
    private int enterCount = 1;
    /**
     * Local copies of SettingUtil flags, loaded in initData and updated by the checkbox listeners,
     * which also persist them. AutoSave reads autoSerial but reads SettingUtil.isAutoIncrease
     * directly for the increase mode.
     */
    private boolean autoScanAddOne = false;
    private boolean autoCheckRepeat = false;
    private boolean autoSerial = false;
    private ListViewEx lv_main_left;
    private List<tdofflinedata> tmpSource;
    private ArrayList<ArrayList<Object>> recordList2;
    /**
     * Rebuilt by every getRecordData call, so it holds the rows of the most recent Excel export.
     */
    private ArrayList<ArrayList<String>> recordList;

    /**
     * Map keys shared by updateUi, which fills one map per row, and initEvent, which binds
     * barcode, qty and time to the item's text views. col_id is not displayed; it is carried so
     * the long-click handler can get the row key back.
     */
    private String col_id = "col_id";
    private String col_barcode = "barcode";
    private String col_qty = "qty";
    private String col_time = "time";


    /**
     * Header row for ExcelUtils.initExcel; its four columns match, in order, the four values
     * getRecordData adds to each row.
     */
    private String[] title = {"序号", "条码", "数量", "扫描时间"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_collect);
        // Binding must come after setContentView so the views exist, and before initView, which
        // already hides ibtnSearchBarMenu. initData then needs the checkboxes found in initView
        // and the tvqty/tvcangkuqty bound here.
        ButterKnife.bind(this);
        autoSetTitle();

        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {//必须调用

        // The base initView runs first; etBarcode, assigned next, is an inherited field that
        // addRecord later reads.
        super.initView();

        etBarcode = (EditText) findViewById(R.id.etSearchBar);
        lv_main_left = (ListViewEx) findViewById(R.id.lv_main_left);
        cbAutoScan = (CheckBox) findViewById(R.id.cb_auto_scan_add);
        cbCheckRepeat = (CheckBox) findViewById(R.id.cb_auto_repeat);
        cbSerial = (CheckBox) findViewById(R.id.cb_auto_serial);
        etQty = (EditText) findViewById(R.id.etQtyBar);
        etQty.setText("1");
        etBarcode.setHint("请扫描条码");

        ibtnSearchBarMenu.setVisibility(View.GONE);
    }

    /**
     * Runs three count queries on the raw SQLite handle: rows for typeid, all rows, and distinct
     * Type values. The results go into tvqty and tvcangkuqty. It counts rows, not summed Qty: in
     * auto-increase mode a code scanned three times is one row with qty 3 and counts 1, while
     * serial mode stores three rows and counts 3. A count(*) query returns exactly one row, so
     * moveToFirst always lands on the result.
     */
    private void getqtyinfo() {
        long qty = 0;
        long warehouseqty = 0;
        long allqty = 0;

        //查询当前仓库数量
        String sqlQuery = "select count(*) from TDOFFLINEDATA where type=?";
        // typeid is a bound parameter, so quoting in the type text cannot break the SQL. An empty
        // typeid matches only rows whose Type is the empty string.
        Cursor cs = AppContext.getInstance().getDb().rawQuery(sqlQuery, new String[]{typeid});
        if (cs != null && cs.getCount() > 0) {
            cs.moveToFirst();
            qty = cs.getLong(0);
            cs.close();
        }

        //查询所有数量
        sqlQuery = String.format("select count(*) from TDOFFLINEDATA ");
        cs = AppContext.getInstance().getDb().rawQuery(sqlQuery, null);
        if (cs != null && cs.getCount() > 0) {
            cs.moveToFirst();
            allqty = cs.getLong(0);
            cs.close();
        }

        //查询仓库数量
        sqlQuery = String.format("select count(distinct type) from TDOFFLINEDATA");
        cs = AppContext.getInstance().getDb().rawQuery(sqlQuery, null);
        if (cs != null && cs.getCount() > 0) {
            cs.moveToFirst();
            warehouseqty = cs.getLong(0);
            cs.close();
        }

        // For example, 12 rows under the current type out of 40 in total is shown as "已盘数量:12 /
        // 全仓数量:40".
        tvqty.setText(String.format("已盘数量:%d / 全仓数量:%d", qty, allqty));

        tvcangkuqty.setText(String.format("仓库数量:%d", warehouseqty));

    }

    @Override
    public void initData() {//必须调用
        super.initData();

        // initData runs before initEvent attaches the checkbox listeners, so these setChecked
        // calls do not write the settings back through SettingUtil.putBoolean.
        autoCheckRepeat = (SettingUtil.isSupplierCheck);
        autoScanAddOne = (SettingUtil.isAutoIncrease);
        autoSerial = (SettingUtil.isSerialRecord);
        cbAutoScan.setChecked(SettingUtil.isAutoIncrease);
        cbSerial.setChecked(SettingUtil.isSerialRecord);
        cbCheckRepeat.setChecked(SettingUtil.isSupplierCheck);

        // At startup typeid is still empty, so the first count only reflects rows with an empty
        // Type.
        getqtyinfo();

    }

    @Override
    public void onDestroy() {//必须调用
        super.onDestroy();
    }

    @Override
    protected void addRecord() {
        // 相机和另外四类扫描广播已把条码放进输入框
        addRecordEx(etBarcode.getText().toString(), "");
    }

    @Override
    protected void addRecordEx(String barcode, String qty) {
        // Blank input is dropped. Every CR and LF is then removed before trimming, so a line break
        // the scan source appends never becomes part of the stored code.
        if (!StringUtil.isNotEmpty(barcode, true)) {
            return;//doNothing
        }
        final String inBarcode = barcode.replace("\r", "").replace("\n", "").trim();

        // While the inputcangku dialog is open, a scan is taken as the new type text: it goes into
        // etkuwei, the main input is cleared, and nothing is saved.
        if (dlg != null) {
            if (dlg.isShowing()) {
                etBarcode.setText("");
                if (etkuwei != null)
                    etkuwei.setText(inBarcode);
                return;
            }
        }

        // typeid is re-read from tvcangku on every scan, so whatever text that view shows decides
        // which type the scan is saved under.
        typeid = tvcangku.getText().toString().trim();
        if (!StringUtil.isNotEmpty(typeid, true)) {
            ToastUtil.showWarning(context, "请输入仓库信息.");
            return;
        }

        if (SettingUtil.isAutoIncrease) {
            AutoSave(inBarcode);
        } else {
            AutoSave(inBarcode);
        }
    }

    /**
     * Saves one scan for the current typeid. In serial mode it stores a qty-1 row and refreshes
     * the view. In auto-increase mode it adds 1 to an existing code or inserts it. Otherwise it
     * opens a quantity dialog.
     */
    private void AutoSave(String inBarcode) {
        // One timestamp per scan, also captured by the dialog callbacks below, so a quantity
        // confirmed later still carries the scan time. The yyyy-MM-dd HH:mm:ss form sorts as text
        // in time order, which is why updateUi's ascending Scantime order is chronological.
        String curtime = TimeUtil.getDateTimeByPattern("yyyy-MM-dd HH:mm:ss");

        // In serial mode every scan is stored as its own qty-1 row.
        if (autoSerial) {
            tdofflinedata model = new tdofflinedata();
            model.setCode(inBarcode);
            model.setType(typeid);
            model.setUser(username);
            model.setQty(1);
            model.setScantime(curtime);
            // insert is used with no id set, unlike the insertOrReplace calls below, so repeated
            // scans of one code stay as separate rows.
            AppContext.getInstance().getDaoSession().getTdofflinedataDao().insert(model);

            etBarcode.setText("");
            etBarcode.requestFocus();
            // getqtyinfo and updateUi both filter on the typeid that addRecordEx set just before
            // this call.
            getqtyinfo();

            updateUi();
            return;
        }

        // 查询条码
        List<tdofflinedata> list = AppContext.getInstance().getDaoSession().getTdofflinedataDao().queryBuilder()
                .where(tdofflinedataDao.Properties.Type.eq(typeid))
                .where(tdofflinedataDao.Properties.Code.eq(inBarcode))
                .list(); // 执行查询，返回结果
        tdofflinedata model = null;

        // Auto-increase: when several rows match, for example rows left by serial mode, only
        // list.get(0) is touched.
        if (SettingUtil.isAutoIncrease) {
            //  自动累计
            if (list != null && list.size() > 0) {
                model = list.get(0);
            }

            // A matched row with a blank code is handled as if no row matched, and a new row is
            // written.
            if (model == null || !StringUtil.isNotEmpty(model.getCode(), true)) {
                model = new tdofflinedata();
                model.setCode(inBarcode);
                model.setType(typeid);
                model.setUser(username);
                model.setQty(1);
                model.setScantime(curtime);
                AppContext.getInstance().getDaoSession().getTdofflinedataDao().insertOrReplace(model);
            } else {
                // For example, a stored qty of 4 becomes 5. The fresh scantime moves the row to
                // the end of the ascending list.
                model.setQty(model.getQty() + 1);
                model.setScantime(curtime);
                AppContext.getInstance().getDaoSession().getTdofflinedataDao().update(model);
            }

            getqtyinfo();
            updateUi();

            etBarcode.setText("");
            etBarcode.requestFocus();
            return;
        } else {
            // 已有资料时选择修改或增加数量，没有时输入数量新增
            if (list != null && list.size() > 0) {
                final List<tdofflinedata> offlist = list;

                // The builder is read inside its own action listeners to fetch the typed text,
                // which the anonymous classes can do because the variable is effectively final.
                QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(getActivity());

                // Cancel-on-back and outside taps are off, so only the buttons close the dialog.
                // The default text is the stored quantity, and selectAll after show lets typing
                // replace it.
                builder.setCancelable(false).setCanceledOnTouchOutside(false)
                        .setPlaceholder("在此输入实际数量")
                        .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED)
                        .setDefaultText(String.valueOf(list.get(0).getQty()))
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction(0, "修改", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog1, int index) {
                                String data = builder.getEditText().getText().toString();
                                int iquantity = 0;

                                // Blank text keeps the dialog open with a warning. Non-numeric
                                // text warns without dismissing, while any numeric text, including
                                // a rejected 0, reaches the dismiss below.
                                if (StringUtil.isNotEmpty(data, true)) {
                                    if (!StringUtil.isNumeric(data)) {
                                        ToastUtil.showWarning(context, "数量必须是数字.");
                                    } else {
                                        try {
                                            iquantity = Integer.parseInt(data);
                                        } catch (Exception e) {
                                        }

                                        if (iquantity == 0) {
                                            ToastUtil.showWarning(context, "数量必须大于0整数");
                                        } else {

                                            tdofflinedata m = offlist.get(0);
                                            m.setType(typeid);
                                            m.setQty(iquantity);
                                            m.setScantime(curtime);
                                            // m is the entity loaded by the lookup, so the write
                                            // goes to that entity's existing key.
                                            AppContext.getInstance().getDaoSession().getTdofflinedataDao().insertOrReplace(m);

                                            getqtyinfo();
                                            updateUi();

                                            etBarcode.setText("");
                                            etBarcode.requestFocus();
                                        }

                                        dialog1.dismiss();
                                    }

                                } else {
                                    ToastUtil.showWarning(context, "请输入数量");
                                }
                            }
                        })
                        .addAction("增加", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog1, int index) {
                                String data = builder.getEditText().getText().toString();
                                int iquantity = 0;

                                if (StringUtil.isNotEmpty(data, true)) {
                                    if (!StringUtil.isNumeric(data)) {
                                        ToastUtil.showWarning(context, "数量必须是数字.");
                                    } else {
                                        try {
                                            iquantity = Integer.parseInt(data);
                                        } catch (Exception e) {
                                        }

                                        if (iquantity == 0) {
                                            ToastUtil.showWarning(context, "数量必须大于0整数");
                                        } else {

                                            tdofflinedata m = offlist.get(0);
                                            m.setType(typeid);
                                            // For example, a stored 5 plus a typed 3 is saved as
                                            // 8.
                                            m.setQty(iquantity + m.getQty());
                                            m.setScantime(curtime);

                                            AppContext.getInstance().getDaoSession().getTdofflinedataDao().insertOrReplace(m);

                                            getqtyinfo();
                                            updateUi();

                                            etBarcode.setText("");
                                            etBarcode.requestFocus();
                                        }

                                        dialog1.dismiss();
                                    }

                                } else {
                                    ToastUtil.showWarning(context, "请输入数量");
                                }
                            }
                        })
                        .show();
                builder.getEditText().selectAll();
            } else {
                // No matching row: the input starts empty, and 确定 inserts a new row for this code
                // and type with the typed quantity.
                QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(getActivity());

                builder.setCancelable(false).setCanceledOnTouchOutside(false)
                        .setPlaceholder("在此输入实际数量")
                        .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED)
                        .setDefaultText("")
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog1, int index) {
                                String data = builder.getEditText().getText().toString();
                                int iquantity = 0;

                                if (StringUtil.isNotEmpty(data, true)) {
                                    if (!StringUtil.isNumeric(data)) {
                                        ToastUtil.showWarning(context, "数量必须是数字.");
                                    } else {
                                        try {
                                            iquantity = Integer.parseInt(data);
                                        } catch (Exception e) {
                                        }

                                        if (iquantity == 0) {
                                            ToastUtil.showWarning(context, "数量必须大于0整数");
                                        } else {

                                            tdofflinedata m = new tdofflinedata();
                                            m.setCode(inBarcode);
                                            m.setType(typeid);
                                            m.setUser(username);
                                            m.setQty(iquantity);
                                            m.setScantime(curtime);
                                            // This new entity has no id set, so the write adds a
                                            // row instead of replacing one.
                                            AppContext.getInstance().getDaoSession().getTdofflinedataDao().insertOrReplace(m);

                                            getqtyinfo();
                                            updateUi();

                                            etBarcode.setText("");
                                            etBarcode.requestFocus();
                                        }

                                        dialog1.dismiss();
                                    }

                                } else {
                                    ToastUtil.showWarning(context, "请输入数量");
                                }
                            }
                        })
                        .show();
                builder.getEditText().selectAll();
            }
        }

    }

    /**
     * Rebuilds the list from scratch: clear it, then add one map per row of the current typeid,
     * oldest Scantime first. When there are no rows it returns after clearing, so switching to an
     * empty type shows an empty list.
     */
    private void updateUi() {
        lv_main_left.clear();

        List<tdofflinedata> list = AppContext.getInstance().getDaoSession().getTdofflinedataDao()
                .queryBuilder()
                .where(tdofflinedataDao.Properties.Type.eq(typeid))
                .orderAsc(tdofflinedataDao.Properties.Scantime).list(); // 执行查询，返回结果

        if (list == null || list.size() <= 0) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            tdofflinedata m = list.get(i);
            Map<String, Object> map = new HashMap<String, Object>();
            map.put(col_id, m.getId());
            map.put(col_barcode, m.getCode());
            map.put(col_qty, m.getQty());
            // substring(5) drops the first five characters, the year and its dash, so the list
            // shows month, day and time. Every row saved by AutoSave has a full-length scantime.
            map.put(col_time, m.getScantime().substring(5));
            lv_main_left.add(map);
        }

    }

    /**
     * Reached on every second Enter in etQty. It reads and clears etBarcode, and calls AutoSave
     * only when autoScanAddOne is on; with the flag off nothing is saved here.
     */
    private void saveRecord() {
        String data = etBarcode.getText().toString();
        if (!StringUtil.isNotEmpty(data, true)) {
            return;
        }

        etBarcode.setText("");

        if (autoScanAddOne) {
            AutoSave(data);
        }
    }


    @Override
    public void initEvent() {//必须在onCreate方法内调用
        super.initEvent();

        // Links the clear button to the barcode input through the library's TextClearSuit.
        new TextClearSuit()
                .addClearListener(etBarcode, ibtnSearchBarClear);

        // Each toggle is persisted right away. The quantity field is reset to 1 and is editable
        // only while auto-increase is off.
        cbAutoScan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                autoScanAddOne = b;

                SettingUtil.putBoolean("KEY_ISAUTO_INCREASE", autoScanAddOne);

                etQty.setText("1");
                etQty.setEnabled(!autoScanAddOne);
            }
        });

        cbCheckRepeat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                autoCheckRepeat = b;
                SettingUtil.putBoolean("KEY_ISSUPPLIER_CHECK", autoCheckRepeat);
            }
        });

        cbSerial.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                autoSerial = b;
                SettingUtil.putBoolean("KEY_ISSERIAL_RECORD", autoSerial);
            }
        });

        etQty.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // With enterCount at 1 the first event raises it to 2 and is consumed; the
                    // next event calls saveRecord and resets the count. Non-Enter keys return
                    // false so normal typing is unaffected.
                    if (enterCount == 2) {
                        saveRecord();
                        enterCount = 1;
                        return true;
                    }

                    enterCount++;
                    return true;
                } else {
                    return false;
                }
            }
        });

        // inital must run before any add call, since it sets the item layout and the mapping of
        // the three keys to the item's text views, in order.
        lv_main_left.inital(R.layout.list_item_three_content, new String[]{col_barcode, col_qty, col_time},
                new int[]{R.id.tv_list_item_four_2, R.id.tv_list_item_four_3, R.id.tv_list_item_four_4});

        lv_main_left.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Both guards return false so the long click is left unconsumed. The dialog
                // appears only when the list has rows and a selected index exists.
                if (lv_main_left.getSize() <= 0)
                    return false;

                if (lv_main_left.iListSelectedIndex < 0)
                    return false;

                Map<String, Object> m = lv_main_left.GetValue(position);

                // col_id holds m.getId(), and the toString/Long.parseLong round trip turns it back
                // into the key for deleteByKey.
                final String codeid = m.get(col_id).toString();
                final String code = m.get(col_barcode).toString();
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getActivity());

                builder.setMessage(String.format("确定删除 %s ?", code))
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog1, int index) {
                                AppContext.getInstance().getDaoSession().getTdofflinedataDao().deleteByKey(
                                        Long.parseLong(codeid));
                                // After the delete, updateUi reloads the list from the database;
                                // the count labels are not refreshed here.
                                updateUi();
                                ToastUtil.showSuccess(context, "删除成功.");
                                dialog1.dismiss();
                            }
                        })
                        .show();
                return false;
            }
        });
        // First fill of the list; it runs after inital so the maps have their layout mapping.
        updateUi();
    }

    private void modifyQty(final tdofflinedata m) {
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(getActivity());

        builder.setCancelable(false).setCanceledOnTouchOutside(false)
                .setPlaceholder("在此输入实际数量")
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED)
                .setDefaultText(String.valueOf(m.getQty()))
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog1, int index) {
                        String data = builder.getEditText().getText().toString();
                        int iquantity = 0;

                        if (StringUtil.isNotEmpty(data, true)) {
                            if (!StringUtil.isNumeric(data)) {
                                ToastUtil.showWarning(context, "数量必须是数字.");
                            } else {
                                try {
                                    iquantity = Integer.parseInt(data);
                                } catch (Exception e) {
                                }

                                if (iquantity == 0) {
                                    ToastUtil.showWarning(context, "数量必须大于0整数");
                                } else {
                                    m.setQty(iquantity);

                                    AppContext.getInstance().getDaoSession().getTdofflinedataDao().update(m);

                                    getqtyinfo();
                                    updateUi();

                                    etBarcode.setText("");
                                    etBarcode.requestFocus();
                                }

                                dialog1.dismiss();
                            }

                        } else {
                            ToastUtil.showWarning(context, "请输入数量");
                        }
                    }
                })
                .show();
        builder.getEditText().selectAll();
    }

    /**
     * Builds a fresh dialog on each call and keeps it in dlg, which addRecordEx checks to send
     * scans into etkuwei. setTouchOutSideCancelable is called twice and the later false is the one
     * passed last.
     */
    private void inputcangku() {
        dlg = new CBDialogBuilder(this, CBDialogBuilder.DIALOG_STYLE_NORMAL, 1.0f)
                .showIcon(false) //不显示图标
                .setTouchOutSideCancelable(true)
                .showCancelButton(true)
                .setDialoglocation(12)
                .setTitle("仓库信息")
                .setTouchOutSideCancelable(false)
                .setView(R.layout.dlg_inputkuwei)
                .setConfirmButtonText("确定").setConfirmBackgroundResouce(R.drawable.btn_blue_selector).setConfirmButtonTextColor(0xffffffff)
                .setCancelButtonText("返回")
                .setDialogAnimation(12)
                .setButtonClickListener(true, new CBDialogBuilder.onDialogbtnClickListener() {
                    @Override
                    public void onDialogbtnClick(Context context, Dialog dialog, int clickType) {
                        // clickType 0 is the confirm button. Blank text warns and returns.
                        // Otherwise the text becomes typeid and the tvcangku label, and the counts
                        // and list keep showing the earlier type until the next save or picker
                        // choice.
                        if (clickType == 0) {
                            String data = etkuwei.getText().toString();
                            if (!StringUtil.isNotEmpty(data, true)) {
                                ToastUtil.showWarning(context, "仓库名称不能为空");
                                return;
                            }

                            typeid = data;
                            tvcangku.setText(typeid);
                        }
                    }

                    @Override
                    protected void finalize() throws Throwable {
                        super.finalize();
                    }
                })
                .create();

        // These lookups come after create(), since the dialog's content view from
        // R.layout.dlg_inputkuwei has to exist for findViewById to find them.
        etkuwei = (EditText) dlg.findViewById(R.id.etkuwei);
        tvmsg = (TextView) dlg.findViewById(R.id.tvinfo);
        tvmsg.setText("请扫描仓库信息");

        // Opens the soft keyboard with the dialog so the type can be typed as well as scanned.
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        new TextClearSuit().addClearListener(etkuwei, dlg.findViewById(R.id.ivkuweiClear));
        dlg.show();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btnUpload:
                // Network availability is checked before the confirmation dialog, so with no
                // connection nothing is exported.
                if (!NetworkUtil.getInstance(context).isNetworkAvailable()) {
                    ToastUtil.showWarning(context, "网络不可用~");
                    return;
                }

                new QMUIDialog.MessageDialogBuilder(getActivity())
                        .setMessage("确认生成文件吗?")
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction(0, "确定",
                                new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog1, int index) {
                                        dialog1.dismiss();
                                        showProgressDialog("正在上传文件");

                                        // upload runs on a worker thread, which closes the
                                        // progress dialog when it is done.
                                        runThread("generate excel", new Runnable() {
                                            @Override
                                            public void run() {
                                                // upload calls exportExcel itself, so this path
                                                // writes a new numbered file before sending it.
                                                upload();
                                                dismissProgressDialog();
                                            }
                                        });
                                    }
                                })
                        .show();
                break;
            case R.id.btnsave2:
                new QMUIDialog.MessageDialogBuilder(getActivity())
                        .setMessage("确认生成文件吗?")
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction(0, "确定",
                                new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog1, int index) {
                                        // The try only covers starting the worker thread. Failures
                                        // inside exportExcel are caught there and reported with
                                        // their own toast.
                                        try {
                                            showProgressDialog("正在出Excel文件");

                                            runThread("generate excel", new Runnable() {
                                                @Override
                                                public void run() {
                                                    exportExcel();
                                                    dismissProgressDialog();
                                                }
                                            });

                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                            ToastUtil.showError(context, "文件生成异常:" + ex.getMessage());
                                        }

                                        dialog1.dismiss();
                                    }
                                })
                        .show();
                break;
            case R.id.ib_del:
                // Clearing applies to typeid as last set by a scan, the dialog or the picker,
                // which is the value shown in the message.
                String msg = String.format("确认清空当前仓库所有数据吗?\r\n%s", typeid);

                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getActivity());

                builder.setMessage(msg)
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog _dlg, int index) {
                                _dlg.dismiss();
                            }
                        })
                        .addAction(0, "清空", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog _dlg, int index) {

                                // 删除条码
                                AppContext.getInstance().getDaoSession().getTdofflinedataDao().queryBuilder()
                                        .where(tdofflinedataDao.Properties.Type.eq(typeid))
                                        .buildDelete().executeDeleteWithoutDetachingEntities();

                                getqtyinfo();
                                updateUi();
                                _dlg.dismiss();
                            }
                        })
                        .show();
                break;
            case R.id.stv_nei:
                final QMUIDialog.EditTextDialogBuilder serverBuilder = new QMUIDialog.EditTextDialogBuilder(getActivity());

                // The address is saved under KEY_SERVER_IP_ADDRESS and shown in stvNei; upload
                // builds its URL from SettingUtil.SERVER_IP_ADDRESS.
                serverBuilder.setTitle("服务器IP地址")
                        .setPlaceholder("在此输入服务器IP地址")
                        .setCancelable(false).setCanceledOnTouchOutside(false)
                        .setInputType(InputType.TYPE_CLASS_TEXT)
                        .setDefaultText(SettingUtil.SERVER_IP_ADDRESS)
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog1, int index) {
                                String data = serverBuilder.getEditText().getText().toString();

                                if (StringUtil.isNotEmpty(data, true)) {

                                    stvNei.setRightString(data);
                                    SettingUtil.putString("KEY_SERVER_IP_ADDRESS", data);

                                    dialog1.dismiss();
                                } else {
                                    ToastUtil.showWarning(context, "请输入服务器IP地址");
                                }
                            }
                        })
                        .show();

                serverBuilder.getEditText().selectAll();
                break;
            case R.id.tvcangku:
                inputcangku();
                break;
            case R.id.ivcangku:
                getcangkus();
                break;

            default:
                break;
        }
    }

    /**
     * Lists the distinct Type values in sorted order in a bottom sheet; with no rows at all it
     * returns without showing anything.
     */
    private void getcangkus() {
        final List<String> cks = new ArrayList<String>();
        SQLiteDatabase db = AppContext.getInstance().getDb();

        Cursor cs = db.rawQuery(String.format("select distinct type from TDOFFLINEDATA order by type"), null);
        if (cs != null && cs.getCount() > 0) {
            boolean blContinue = cs.moveToFirst();
            while (blContinue) {
                cks.add(cs.getString(0));

                blContinue = cs.moveToNext();
            }
        }
        if (cs != null) {
            cs.close();
        }

        if (cks.size() == 0) {
            return;
        }

        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(context);

        builder.setGravityCenter(true).
                setSkinManager(QMUISkinManager.defaultInstance(context)).
                setTitle("请选择仓库").
                setAllowDrag(false).
                setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        dialog.dismiss();

                        // Items were added in cks order, so the sheet position indexes cks
                        // directly. Picking one sets the label and typeid together and refreshes
                        // the counts and list.
                        tvcangku.setText(cks.get(position));
                        typeid = cks.get(position);

                        getqtyinfo();
                        updateUi();
                    }
                });

        for (int i = 0; i < cks.size(); i++) {
            builder.addItem(cks.get(i));
        }

        builder.build().show();
    }

    /**
     * Exports a new .xls through exportExcel, reads it into memory in 1 KB chunks, and
     * Base64-encodes it. With Base64.DEFAULT line breaks are inserted into the output. It then
     * POSTs JSON {FileName, FileData} to port 8732 on the configured server. OkGo answers
     * asynchronously, and both callbacks only show a toast.
     */
    public void upload() {
        try {
            //先导出成Excel文件
            String xlsxName = exportExcel();
            // base64
            String path = DataKeeper.getSDPath() + String.format("/data/%s.xls", xlsxName);

            ByteArrayOutputStream bout = new ByteArrayOutputStream();

            byte[] buffer = new byte[1024];
            int readed = 0;
            try (InputStream in = new FileInputStream(path)) {
                // read returns -1 at end of stream and is not expected to return 0 for a 1024-byte
                // request, so the > 0 test ends the loop at end of file.
                while ((readed = in.read(buffer, 0, 1024)) > 0) {
                    bout.write(buffer, 0, readed);
                }
            }

            byte[] infos = bout.toByteArray();

            String sbase64data = Base64.encodeToString(infos, Base64.DEFAULT);

            JSONObject jsondata = new JSONObject();
            jsondata.put("FileName", String.format("%s.xls", xlsxName));
            jsondata.put("FileData", sbase64data);

            String url = String.format("http://%s:8732/SunService/UploadFile", SettingUtil.SERVER_IP_ADDRESS);

            if (!FileUtils.exist(path)) {
                ToastUtil.showInfo(context, "文件不存在,请先生成.");
                return;
            }

            // tag(this) marks the request with the activity so OkGo can cancel requests by that
            // tag.
            OkGo.<String>post(url)
                    .tag(this)                       // 请求的 tag, 主要用于取消对应的请求
                    .upJson(jsondata)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            ToastUtil.showSuccess(context, "文件上传成功");
                        }

                        @Override
                        public void onError(Response<String> response) {
                            ToastUtil.showError(context, "文件上传失败:" + response.body());
                        }
                    });
        } catch (Exception ex) {
            ToastUtil.showError(context, "文件上传异常:" + ex.getMessage());
        }
    }

    /**
     * Writes "code,qty" lines with CRLF for the current typeid, newest scan first, to records.txt.
     * The empty format argument makes sPath "/sdcard/data/" and the file
     * "/sdcard/data//records.txt". It then asks MtpUtils to rescan that folder so the file shows
     * up over MTP.
     */
    public String saveLocalfile() throws IOException {
        try {
            List<tdofflinedata> list = AppContext.getInstance().getDaoSession().getTdofflinedataDao().queryBuilder()
                    .where(tdofflinedataDao.Properties.Type.eq(typeid))
                    .orderDesc(tdofflinedataDao.Properties.Scantime)
                    .list();

            String sPath = String.format("/sdcard/data/%s", "");
            String sFile = String.format("%s/%s.txt", sPath, "records");
            File file = new File(sFile);
            FileOutputStream fileos = zuo.biao.library.util.FileUtils.openOutputStream(file);

            for (int i = 0; i < list.size(); i++) {
                String s = String.format("%s,%d\r\n", list.get(i).getCode(), list.get(i).getQty());
                fileos.write(s.getBytes());
            }
            fileos.close();

            ToastUtil.showSuccess(context, "文件保存成功.\r\n" + sFile);
            MtpUtils.scanMtpAsync(this, sPath);

            return sFile;
        } catch (Exception ex) {
            throw ex;
        }
    }


    /**
     * Returns the file name without ".xls", or "" when there are no rows or an error occurs;
     * upload relies on this to rebuild the path. The name is ALIAS_ID, the date, and a three-digit
     * counter.
     */
    public String exportExcel() {
        String fileName = "";
        String filePath = "";

        try {
            File f = new File(DataKeeper.getSDPath() + "/data");
            f.mkdirs();

            String sdate = TimeUtil.getDateTimeByPattern("yyyy年MM月dd日");
            String baseFileName = SettingUtil.ALIAS_ID + "_" + sdate + "_001";

            fileName = baseFileName;

            // The first candidate ends in "_001". While that file exists, n rises and the name is
            // rebuilt with %03d. If _001 and _002 exist, the loop stops at n=3 with a name ending
            // in "_003".
            int n = 1;
            while (FileUtils.exist(DataKeeper.getSDPath() + String.format("/data/%s.xls", baseFileName))) {
                n++;

                fileName = baseFileName = String.format("%s_%s_%03d", SettingUtil.ALIAS_ID, sdate, n);
            }

            filePath = DataKeeper.getSDPath() + String.format("/data/%s.xls", baseFileName);

            // Queries all rows with no Type filter, unlike the on-screen list, so the file covers
            // every type.
            List<tdofflinedata> list = AppContext.getInstance().getDaoSession().getTdofflinedataDao().queryBuilder()
                    .list();


            if (list == null || list.size() == 0) {
                ToastUtil.showWarning(context, "还未扫描数据.");
                return "";
            }

            // 初始化模板
            ExcelUtils.initExcel(filePath, title);//写入标题
            // initExcel writes the header row at filePath, then writeObjListToExcel appends the
            // rows built by getRecordData.
            ExcelUtils.writeObjListToExcel(getRecordData(list), filePath, context);//填充数据

            ToastUtil.showSuccess(context, "文件生成成功");

            // Rescans the data folder over MTP so a connected computer sees the new file.
            MtpUtils.scanMtpAsync(context, DataKeeper.getSDPath() + "/data");
        } catch (Exception ex) {
            ToastUtil.showError(context, "Excel文件生成失败:" + ex.getMessage());
            fileName = "";
        }

        return fileName;
    }

    /**
     * Turns each entity into the four string cells under title: 1-based sequence number, code,
     * quantity and full scantime. It replaces recordList on each call.
     */
    private ArrayList<ArrayList<String>> getRecordData(List<tdofflinedata> list) {
        recordList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            tdofflinedata m = list.get(i);
            ArrayList<String> beanList = new ArrayList<>(); // 生成ArrayList对象

            beanList.add(String.valueOf(i + 1));
            beanList.add(m.getCode());
            beanList.add(String.valueOf(m.getQty()));
            beanList.add(m.getScantime());


            recordList.add(beanList);
        }
        return recordList;
    }


    @Override
    public void onReturnClick(View v) {
        back();
    }

    /**
     * Back is handled on key release and returns true, so the confirmation dialog replaces the
     * default finish; other keys go to the superclass.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back();
                return true;

            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * Shared by the title bar's return button and the back key; only 确定 calls finish.
     */
    private void back() {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getActivity());
        builder.setMessage("确定要返回吗？")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .show();
    }

    /**
     * Gives the QMUI dialog builders in this class the activity itself as their context.
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}
