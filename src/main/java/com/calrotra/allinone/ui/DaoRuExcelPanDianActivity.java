/*
 * Runs a stocktake against a spreadsheet of stock rows kept in a local table of zichan records. A
 * picked .xls/.xlsx file is read on a worker thread and either added to or replaces the table,
 * after which the user must confirm a location in a dialog before scanned barcodes are accepted. A
 * scan matching that location and barcode opens a quantity entry (or adds one automatically),
 * marks the row with Flag 1 and a scan time, reloads the first list page and refreshes the
 * counted/total progress text. The list pages through the table ten rows at a time, optionally
 * only counted rows, and export writes every row to a new dated .xls file.
 */
package com.calrotra.allinone.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.github.gzuliyujiang.filepicker.ExplorerConfig;
import com.github.gzuliyujiang.filepicker.FilePicker;
import com.github.gzuliyujiang.filepicker.contract.OnFilePickedListener;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.calrotra.allinone.R;
import com.calrotra.allinone.adapter.ExcelPandianAdapter;
import com.calrotra.allinone.application.AppContext;
import com.calrotra.allinone.localdb.gen.zichanDao;
import com.calrotra.allinone.localdb.model.zichan;
import com.calrotra.allinone.util.ExcelUtils;
import com.calrotra.allinone.util.FileUtils;
import com.calrotra.allinone.util.MtpUtils;
import com.calrotra.allinone.util.ToastUtil;
import com.calrotra.allinone.view.ExcelPandianView;
import com.zhl.cbdialog.CBDialogBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import zuo.biao.library.base.BaseHttpSwipeMenuListViewActivity;
import zuo.biao.library.interfaces.AdapterCallBackEx;
import zuo.biao.library.ui.TextClearSuit;
import zuo.biao.library.util.DataKeeper;
import zuo.biao.library.util.StringUtil;
import zuo.biao.library.util.TimeUtil;

public class DaoRuExcelPanDianActivity extends BaseHttpSwipeMenuListViewActivity<zichan, ExcelPandianView, ExcelPandianAdapter> implements OnFilePickedListener {


    /**
     * Header row for the exported sheet; getRecordData must add its six cells per row in this same
     * order.
     */
    private static String[] title = {"序号", "库位", "条码", "库存数量", "扫描盘点数量", "盘点时间"};

    /**
     * Rebuilt from scratch on every getRecordData call, so it only ever holds the rows of the
     * latest export.
     */
    private ArrayList<ArrayList<String>> recordList;

    /**
     * These view fields are filled by the ViewBinder during ButterKnife.bind in onCreate and set
     * back to null on unbind.
     */
    TextView tvstatus;

    TextView tvimport;

    TextView tvprocess;

    EditText etSearchBar;
    ImageView ibtnSearchBarMenu;

    ImageButton ibcz;
    TextView tvcode;
    CheckBox cbCheckBox;
    CheckBox cbAutoScan;

    SuperTextView stvlocation;
    /**
     * Location dialog built by scankuwei; while it is showing, receiveCode writes scans into
     * etkuwei instead of treating them as barcodes.
     */
    private Dialog dlg;
    private EditText etkuwei;

    /**
     * Counts Enter key events in the search bar. A press sends a down and an up event, so the
     * search runs once a press, on the second event, then the counter resets to 1.
     */
    private int enterCount = 1;

    /**
     * Holds whichever list was loaded last, either a page from getListAsync or the result of
     * search.
     */
    private List<zichan> pList;

    /**
     * Mirrors cbCheckBox; when true getListAsync returns only rows with Flag 1.
     */
    private boolean isDisplayAll = false;

    /**
     * Mirrors cbAutoScan; when true Update adds one to the quantity without showing a dialog.
     */
    private boolean autoScanAddOne = false;


    /**
     * False while the activity is in the foreground and true after onPause, as set by the
     * lifecycle methods below.
     */
    private boolean isScanForPrint = false;

    /**
     * Location confirmed in the dialog; while it is blank receiveCode rejects barcode scans, and
     * once set it limits barcode lookups to rows with this Kuwei.
     */
    private String KuWeiMa="";

    /**
     * ButterKnife.bind must come before initView, because initView writes tvstatus and updateui
     * writes tvprocess.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dao_ru_excel_pan_dian);
        ButterKnife.bind(this);
        // Enables scan handling; receiveCode returns early while IsScanOn is false.
        IsScanOn = true;

        initView();
        initData();
        initEvent();
        srlBaseHttpRecycler.autoRefresh();//自动刷新
    }


    /**
     * Starts with the all-rows label to match isDisplayAll being false, then shows the current
     * progress.
     */
    public void initView() {
        super.initView();
        tvstatus.setText("所有");
        updateui();
    }

    public void initData() {
        super.initData();
    }

    @Override
    public void initEvent() {
        super.initEvent();

        TextClearSuit clearSuit = new TextClearSuit();
        //清除内容等事件
        clearSuit.addClearListener(etSearchBar, ibtnSearchBarMenu);

        // 连续两次回车才执行搜索
        etSearchBar.setOnKeyListener(new View.OnKeyListener() {

            // Returning true for Enter consumes the key so the edit text does not act on it; every
            // other key returns false and is handled normally.
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_ENTER)) {

                    if (enterCount == 2) {
                        search();
                        enterCount = 1;
                        return true;
                    } else {
                        enterCount++;
                        return true;
                    }

                }

                return false;
            }
        });

        // Checking the box limits the list to counted rows and switches the label, then refreshes
        // so the list is reloaded under the new filter.
        cbCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isDisplayAll = isChecked;
                if (isDisplayAll) {
                    tvstatus.setText("已盘");
                } else {
                    tvstatus.setText("所有");
                }
                srlBaseHttpRecycler.autoRefresh();//自动刷新
            }

        });

        cbAutoScan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                autoScanAddOne = isChecked;
            }
        });

        createMenu();
    }

    /**
     * Sets up the swipe menu with one item that opens quantity entry for the swiped row; the other
     * listeners attached here take no action.
     */
    private void createMenu() {
        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());
                // Set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(0, 158,
                        211)));
                // Set item width
                openItem.setWidth(dp2px(90));
                // Set item title
                openItem.setTitle("修改\n数量");
                // Set item title font size
                openItem.setTitleSize(18);
                // Set item title font color
                openItem.setTitleColor(Color.WHITE);
                // Add to menu
                menu.addMenuItem(openItem);
            }
        };
        // set creator
        rvBaseRecycler.setMenuCreator(creator);

        // step 2. listener item click event
        rvBaseRecycler.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Only one menu item is added in create, so index 0 is the one that leads to
                // Update for the row at this position.
                zichan item = adapter.getItem(position);
                switch (index) {
                    case 0:
                        Update(item);
                        break;
                    case 1:
                        break;
                }
                return false;
            }
        });

        // set SwipeListener
        rvBaseRecycler.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {
                // swipe start
            }

            @Override
            public void onSwipeEnd(int position) {
                // swipe end
            }
        });

        // set MenuStateChangeListener
        rvBaseRecycler.setOnMenuStateChangeListener(new SwipeMenuListView.OnMenuStateChangeListener() {
            @Override
            public void onMenuOpen(int position) {
            }

            @Override
            public void onMenuClose(int position) {
            }
        });


        //listview 长按事件
        rvBaseRecycler.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                return false;
            }
        });
    }

    /**
     * applyDimension multiplies by the display density and the cast truncates; for example, at
     * density 2.0, 90 dp gives 180 px, and at 1.5, 45 dp gives 67.5, stored as 67.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }


    /**
     * A scan is used in one of two ways: while the location dialog is open it fills the location
     * field, otherwise it is looked up as a barcode within the confirmed location.
     */
    @Override
    protected void receiveCode(String data, String codeType) {
        super.receiveCode(data, codeType);

        if(!IsScanOn) return;

        // Empty or blank scans are dropped before any processing.
        if (!StringUtil.isNotEmpty(data,true)) return;
        // Carriage returns and line feeds that come with the scan are removed so the text compares
        // equal to stored values.
        data = data.replace("\r", "").replace("\n", "");

        //扫描库位的情况
        if (dlg != null && dlg.isShowing()) {
            if (etkuwei != null) {
                etkuwei.setText(data);
            }
        } else {

            if (!StringUtil.isNotEmpty(KuWeiMa,true)) {
                ToastUtil.showWarning(context, "请先扫描库位码.");
                return;
            }

            etSearchBar.setText(data);

            // Both conditions must match, so a barcode that exists only under another location
            // shows the not-found warning.
            List<zichan> list = AppContext.getInstance().getDaoSession()
                    .getZichanDao().queryBuilder().where(zichanDao.Properties.Kuwei.eq(KuWeiMa))
                    .where(zichanDao.Properties.Barcode.eq(data)).list();


            if (list != null && list.size() > 0) {
                // Only the first match is used when several rows share the same location and
                // barcode.
                zichan item = list.get(0);
                if (item.getFlag() == 1) {
                    Update(item);
                } else {
                    Update(item);
                }

            } else {
                ToastUtil.showWarning(context, "此库位下条码不存在.");
            }
        }


    }

    @Override
    public void setList(List<zichan> list) {

        // The callback builds an ExcelPandianAdapter on the context and, when asked to refresh,
        // hands the list passed to setList to adapter.refresh.
        setList(new AdapterCallBackEx<ExcelPandianAdapter>() {

            @Override
            public ExcelPandianAdapter createAdapter() {
                return new ExcelPandianAdapter(context);
            }

            @Override
            public void refreshAdapter() {
                adapter.refresh(list);
            }
        });
    }

    /**
     * Reads a page of ten rows straight from the local table on the calling thread, newest scan
     * time first; page 2, for example, skips 20 rows and returns rows 21 to 30.
     */
    @Override
    public void getListAsync(int page) {
        // 从本地数据库分页读取列表数据

        showProgressDialog(R.string.loading);
        String tempsearch = etSearchBar.getText().toString().trim();

        String condition = "%" + tempsearch + "%";

        // With the filter on, only rows with Flag 1 are returned; Update sets that flag whenever a
        // quantity is saved.
        if (isDisplayAll) {
            pList = AppContext.getInstance().getDaoSession().getZichanDao().queryBuilder()
                    .where(zichanDao.Properties.Flag.eq(1))
                    .orderDesc(zichanDao.Properties.Scantime).offset(page * 10).limit(10).list();

        } else {
            pList = AppContext.getInstance().getDaoSession().getZichanDao().queryBuilder()
                    .orderDesc(zichanDao.Properties.Scantime).offset(page * 10).limit(10).list();
        }
        // The page is passed to the base class through onLoadSucceed, and the progress dialog is
        // dismissed after that.
        onLoadSucceed(page, pList);
        dismissProgressDialog();
    }

    /**
     * The rows come from the local table rather than from JSON, so this parse step returns null.
     */
    @Override
    public List<zichan> parseArray(String json) {
        return null;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Builds and shows the location dialog; confirming accepts a code only when it is not blank
     * and at least one row in the table has that Kuwei.
     */
    private void scankuwei() {
        dlg = new CBDialogBuilder(this, CBDialogBuilder.DIALOG_STYLE_NORMAL, 1f)
                .showIcon(false).setTouchOutSideCancelable(true)
                .showCancelButton(true)
                .setDialoglocation(12).setTitle("库位")
                .setTouchOutSideCancelable(false)
                .setView(R.layout.dlg_inputkuwei)
                .setConfirmButtonText("确定")
                .setConfirmBackgroundResouce(R.drawable.btn_blue_selector)
                .setConfirmButtonTextColor(Color.WHITE)
                .setCancelButtonText("返回")
                .setDialogAnimation(12)
                .setButtonClickListener(true, new CBDialogBuilder.onDialogbtnClickListener() {
                    @Override
                    public void onDialogbtnClick(Context context, Dialog dialog, int whichBtn) {
                        // 0: 确定按钮
                        if (whichBtn == 0) {
                            String kuweima = etkuwei.getText().toString();
                            if (!StringUtil.isNotEmpty(kuweima,true)) {
                                ToastUtil.showWarning(context, "库位不能为空");
                                return;
                            } else {
                                long count = AppContext.getInstance().getDaoSession()
                                        .getZichanDao().queryBuilder()
                                        .where(zichanDao.Properties.Kuwei.eq(kuweima))
                                        .buildCount().count();
                                if (count == 0) {
                                    ToastUtil.showWarning(context, "库位不存在基础表.");
                                    return;
                                } else {
                                    // Only a code that passed both checks is stored and shown on
                                    // stvlocation; after that, barcode scans are accepted.
                                    KuWeiMa = kuweima;
                                    stvlocation.setRightString(kuweima);
                                }

                            }
                        }
                    }

                    @Override
                    protected void finalize() throws Throwable {
                        super.finalize();
                    }
                }).create();

        // The field lookup has to follow create(), because the dialog's layout exists only after
        // that; receiveCode writes scans into this field.
        etkuwei = (EditText) dlg.findViewById(R.id.etkuwei);
        // Asks the window to show the soft keyboard when the dialog opens so the code can be typed
        // as well as scanned.
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        TextClearSuit clearSuit = new TextClearSuit();
        //清除内容等事件
        clearSuit.addClearListener(etkuwei, dlg.findViewById(R.id.ivkuweiClear));

        dlg.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isScanForPrint = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isScanForPrint = true;
    }

    /**
     * All bound clicks land here and are dispatched by view id; ids without a case fall through to
     * default and do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivquestion: //Excel文件格式介绍
                new QMUIDialog.MessageDialogBuilder(getActivity())
                        .setTitle("Excel文件格式")
                        .setMessage("至少包含3列(列头名): 库位、条码、库存数量")
                        .addAction("取消", (dialog, index) -> dialog.dismiss())
                        .show();
                break;
            case R.id.ivreturn: //返回事件
                back();
                break;
            case R.id.stvlocation: //选择库位
                scankuwei();
                break;
            case R.id.tvimport://导入Excel
                onFilePick();
                break;
            case R.id.btnsave2://导出Excel

                //先提示是否确认导出.

                long count = AppContext.getInstance().getDaoSession()
                        .getZichanDao().queryBuilder()
                        .where(zichanDao.Properties.Flag.eq(1))
                        .buildCount().count();

                // Export is offered only when at least one row has Flag 1.
                if (count <= 0) {
                    ToastUtil.showWarning(context, "还未开始盘点.");
                    return;
                }
                new QMUIDialog.MessageDialogBuilder(getActivity())
                        .setMessage("确定导出盘点结果吗？")
                        .addAction("取消", (dialog, index) -> {
                            dialog.dismiss();
                        })
                        .addAction("确定", (dialog, index) -> {
                            dialog.dismiss();
                            showProgressDialog("正在导出,请稍候……");
                            // saveExcel runs on a worker thread through runThread, and the finally
                            // block dismisses the progress dialog whether the export succeeds or
                            // throws.
                            runThread("saveexcel", new Runnable() {
                                @Override
                                public void run() {
                                    try{
                                        saveExcel();
                                    }catch (Exception e) {
                                        ToastUtil.showError(context, "导出文件异常:" + e.getMessage());
                                    }finally {
                                        dismissProgressDialog();
                                    }
                                }
                            });
                        })
                        .show();


                break;
            case R.id.ibcz: //点击搜索按钮事件
                search();
                break;

            default:
                break;
        }
    }

    /**
     * 保存Excel文件
     */
    private void saveExcel() {
        try {
            //文件路径
            File dirFile = new File(DataKeeper.getSDPath() + "/data");
            //先确保该路径可用
            dirFile.mkdirs();


            // Sorting by Flag descending puts rows with Flag 1 ahead of rows with a lower flag.
            List<zichan> list = AppContext.getInstance().getDaoSession().getZichanDao().queryBuilder()
                    .orderDesc(zichanDao.Properties.Flag).list();
            if (list == null || list.size() == 0) {
                ToastUtil.showWarning(context, "没有数据");
                return;
            }


            String date = TimeUtil.getDateTimeByPattern("yyyyMMdd");
            String fileName = date + "_盘点结果_001";
            String filePath = DataKeeper.getSDPath() + String.format("/data/%s.xls", fileName);


            // Probes numbered names until one is free; if _001 exists, k=1 rebuilds _001 again and
            // k=2 tries _002, so the first new name reached is _002.
            int k = 0;
            while (FileUtils.exist(filePath)) {
                k++;
                fileName = String.format("%s_盘点结果_%03d", date, k);
                filePath = DataKeeper.getSDPath() + String.format("/data/%s.xls", fileName);
            }

            //创建Excel文件
            ExcelUtils.initExcel(filePath, title);
            //将数据添加到Excel中
            ExcelUtils.writeObjListToExcel(getRecordData(list), filePath, this);
            //扫描导出目录到mtp中
            MtpUtils.scanMtpAsync(this,DataKeeper.getSDPath() + "/data");

            ToastUtil.showSuccess(context, "导出成功.");

        } catch (Exception e) {
            ToastUtil.showError(context, "Excel文件生成失败:" + e.getMessage());
        }
    }


    /**
     * 将数据集合 转化成ArrayList<ArrayList<String>>
     */
    private ArrayList<ArrayList<String>> getRecordData(List<zichan> list) {

        recordList = new ArrayList<ArrayList<String>>();
        for (int i = 0; i < list.size(); i++) {
            zichan item = list.get(i);
            ArrayList<String> beanList = new ArrayList<String>();
            // The row number is one-based: the third record in the list gets "3".
            beanList.add(String.valueOf(i + 1));//序号
            beanList.add(item.getKuwei());//库位
            if (StringUtil.isNotEmpty(item.getBarcode(),true)) {
                beanList.add(item.getBarcode());//条码
            } else {
                beanList.add("");
            }
            beanList.add(String.valueOf(item.getKucunqty()));//库存数量
            // An uncounted row gets an empty count cell, so every row keeps one cell a column.
            if (item.getQty() > 0) {
                beanList.add(String.valueOf(item.getQty()));//扫描盘点数量
            } else {
                beanList.add("");
            }

            if (StringUtil.isNotEmpty(item.getScantime(),true)) {
                beanList.add(item.getScantime());//盘点时间
            } else {
                beanList.add("");//盘点时间
            }
            recordList.add(beanList);
            // recordList里面每一个元素的list都是一个真正的行 rows
        }
        return recordList;
    }


    /**
     * Matches barcodes containing the trimmed search text anywhere; for example, "123" matches
     * "A1234". Empty text gives "%%", which matches every non-null barcode.
     */
    private void search() {

        showProgressDialog(R.string.loading);
        String tempsearch = etSearchBar.getText().toString().trim();

        String condition = "%" + tempsearch + "%";


        // Only the first ten matches by Itemno are shown, and they are passed straight to the
        // adapter instead of going through getListAsync paging.
        pList = AppContext.getInstance().getDaoSession().getZichanDao().queryBuilder().where(zichanDao.Properties.Barcode.like(condition))
                .orderAsc(zichanDao.Properties.Itemno).offset(0).limit(10).list();

        adapter.refresh(pList);
        dismissProgressDialog();
    }

    /**
     * 同步Excel
     */
    private void syncexcel(File file){
        new QMUIDialog.MessageDialogBuilder(getActivity())
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setMessage("确认同步excel数据吗?")
                .addAction("取消", (dialog, index) -> {
                    dialog.dismiss();
                })
                .addAction(0, "删除导入", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                    dialog.dismiss();
                    importexcel(1,file);
                })
                .addAction("增量导入", (dialog, index) -> {
                    dialog.dismiss();
                    importexcel(0,file);
                })
                .show();
    }

    /**
     * 导入Excel文件
     * @param optin 导入选项(0:增量导入,1:删除导入)
     * @param file Excel文件
     */
    public void importexcel( final int optin,final File file) {

        showProgressDialog(R.string.loading);
        String tempsearch = etSearchBar.getText().toString();

        runThread("loaddata", new Runnable() {
            @Override
            public void run() {
                try {
                    final List<Map<String, String>> mDatalist = ExcelUtils.readExcel(new String[]{"库位","条码","库存数量"},file);
                    if (mDatalist != null && mDatalist.size() != 0) {
                        List<zichan> list = new ArrayList<zichan>();
                        for (int i = 0; i < mDatalist.size(); i++) {
                            Map<String, String> map = mDatalist.get(i);
                            zichan item = new zichan();
                            item.setKuwei(map.get("库位"));
                            item.setQty(0);
                            // The stock cell goes through Integer.parseInt, so a non-integer value
                            // throws, and the catch below is reached before anything is written to
                            // the table.
                            item.setKucunqty(Integer.parseInt(map.get("库存数量")));
                            item.setBarcode(map.get("条码"));
                            item.setScantime("");
                            list.add(item);
                        }

                        if (optin == 0) { //增量导入
                            AppContext.getInstance().getDaoSession().getZichanDao().insertOrReplaceInTx(list);
                        } else if(optin==1){//删除导入
                            // Option 1 empties the table first, so every earlier count is removed
                            // before the sheet's rows are inserted.
                            AppContext.getInstance().getDaoSession().getZichanDao().deleteAll();
                            AppContext.getInstance().getDaoSession().getZichanDao().insertOrReplaceInTx(list);
                        }

                        // The refresh, progress text and toast run on the UI thread because they
                        // touch views.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                srlBaseHttpRecycler.autoRefresh();
                                updateui();
                                ToastUtil.showSuccess(context, "成功导入:"+list.size());
                            }
                        });

                    } else {
                        ToastUtil.showWarning(context, "库存表格没有数据.");
                    }
                }catch (Exception e) {
                    ToastUtil.showError(context, "加载异常:"+e.getMessage());
                }
                finally {
                    // Runs after success and after failure alike, so the progress dialog always
                    // closes and the search bar is ready for the next input.
                    dismissProgressDialog();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            etSearchBar.selectAll();
                            etSearchBar.requestFocus();
                        }
                    });
                }

            }
        });
    }

    /**
     * Counts rows with Flag 1 against all rows; for example, 3 counted out of 120 shows 进度: 3/120.
     */
    private void updateui() {
        long count = AppContext.getInstance().getDaoSession()
                .getZichanDao().queryBuilder()
                .where(zichanDao.Properties.Flag.eq(1))
                .buildCount().count();

        long totalcount = AppContext.getInstance().getDaoSession()
                .getZichanDao().queryBuilder()
                .buildCount().count();


        tvprocess.setText(String.format("进度: %d/%d", count, totalcount));
    }

    @Override
    public void onFilePicked(File file) {
        syncexcel(file);
    }

    /**
     * Opens a file picker at the root of external storage that accepts xls and xlsx in either
     * letter case; this activity is the listener, so a picked file goes to onFilePicked and then
     * to syncexcel.
     */
    public void onFilePick() {

        ExplorerConfig explorerConfig = new ExplorerConfig(this);
        explorerConfig.setRootDir(Environment.getExternalStorageDirectory());
        explorerConfig.setAllowExtensions(new String[]{"xls", "xlsx", "XLS", "XLSX"});
        explorerConfig.setLoadAsync(false);
        explorerConfig.setExplorerMode(1);
        explorerConfig.setOnFilePickedListener(this);

        FilePicker filePicker = new FilePicker(this);
        filePicker.setExplorerConfig(explorerConfig);
        filePicker.show();
    }

    @Override
    public void onReturnClick(View view) {
        back();
    }

    /**
     * Back is handled on key-up and returns true, so the system's default back handling doesn't
     * run; the activity closes only through the confirmation in back().
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK : {
                back();
                return true;
            }
            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * finish() is called only from the confirm action, so cancelling leaves the activity open.
     */
    private void back() {
        new QMUIDialog.MessageDialogBuilder(getActivity())
                .setMessage("确定要返回吗？")
                .addAction("取消", (dialog, index) -> {
                    dialog.dismiss();
                })
                .addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    finish();
                })
                .show();
    }

    /**
     * Records a count for one row. In auto mode it adds one and saves at once; otherwise it opens
     * a number dialog. Every save sets Flag 1 and a scan time, updates the row, reloads page 0 and
     * refreshes the progress text.
     */
    private void Update(final zichan data) {

        final String now = TimeUtil.getDateTimeByPattern("yyyy-MM-dd HH:mm:ss");

        //直接点击录入数量（每点击一次，全扫模式 自动加1）
        if (autoScanAddOne) {
            // Both branches have the same effect as adding one: a quantity of 0 becomes 1, and 4
            // becomes 5.
            if (data.getQty() == 0) {
                data.setQty(1);
            } else {
                //更新数量:直接在现有的数量加上1.
                data.setQty(data.getQty() + 1);
            }
            data.setFlag(1);
            data.setScantime(TimeUtil.getDateTimeByPattern("yyyy-MM-dd HH:mm:ss"));
            AppContext.getInstance().getDaoSession().getZichanDao().update(data);
            getListAsync(0);
            updateui();
            return;
        }

        // A row that already has a quantity offers two actions: 修改 replaces the quantity and 增加
        // adds to it. With 5 stored and 3 entered, 修改 gives 3 and 增加 gives 8.
        if (data != null && data.getQty() > 0) {// 已经盘点过，修改

            QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(getActivity());
            builder.setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setPlaceholder("在此输入实际数量")
                    .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                    .setDefaultText(String.valueOf(data.getQty()))
                    .addAction("取消", (dialog, index) -> dialog.dismiss())
                    .addAction(0, "修改", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                        CharSequence text = builder.getEditText().getText();
                        String count = text.toString();
                        // A blank or non-numeric entry only shows a warning and keeps the dialog
                        // open for correction.
                        if (!StringUtil.isNotEmpty(count,true)) {
                            ToastUtil.showWarning(context, "请输入数量");
                        } else {
                            if (!StringUtil.isNumeric(count)) {
                                 ToastUtil.showWarning(context, "数量必须是数字.");
                            } else {
                                // Text that Integer.parseInt rejects leaves the value at 0, which
                                // is reported with the same warning as a zero entry.
                                int shulaing = 0;
                                try {
                                    shulaing = Integer.parseInt(count);
                                } catch (Exception ex) {

                                }
                                if (shulaing == 0) {
                                    ToastUtil.showWarning(context, "数量必须大于0整数");
                                } else {
                                    data.setQty(shulaing);

                                    data.setScantime(now);
                                    data.setFlag(1);
                                    AppContext.getInstance().getDaoSession().getZichanDao().update(data);
                                    getListAsync(0);
                                    updateui();
                                }
                                
                                // Once the input is numeric, the dialog closes whether or not the
                                // quantity was saved.
                                dialog.dismiss();
                            }
                        }
                    })
                    .addAction("增加", (dialog, index) -> {
                        CharSequence text = builder.getEditText().getText();
                        String count = text.toString();
                        if (!StringUtil.isNotEmpty(count,true)) {
                            ToastUtil.showWarning(context, "请输入数量");
                        } else {
                            if (!StringUtil.isNumeric(count)) {
                                ToastUtil.showWarning(context, "数量必须是数字.");
                            } else {
                                int shulaing = 0;
                                try {
                                    shulaing = Integer.parseInt(count);
                                } catch (Exception ex) {

                                }
                                if (shulaing == 0) {
                                    ToastUtil.showWarning(context, "数量必须大于0整数");
                                } else {
                                    data.setQty(data.getQty() + shulaing);
                                    data.setScantime(now);
                                    data.setFlag(1);
                                    AppContext.getInstance().getDaoSession().getZichanDao().update(data);
                                    getListAsync(0);
                                    updateui();
                                }
                                dialog.dismiss();
                            }

                        }
                    })
                    .show();
            // Selecting the prefilled quantity after show() lets the first keystroke replace it.
            builder.getEditText().selectAll();
        } else {   //首次盘点，录入

            // First count for this row: the dialog starts empty, and confirming sets the quantity
            // outright after the same checks as the other dialog.
            QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(getActivity());
            builder.setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setPlaceholder("在此输入实际数量")
                    .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                    .setDefaultText("")
                    .addAction("取消", (dialog, index) -> dialog.dismiss())
                    .addAction("确定", (dialog, index) -> {
                        CharSequence text = builder.getEditText().getText();
                        String count = text.toString();
                        if (!StringUtil.isNotEmpty(count,true)) {
                            ToastUtil.showWarning(context, "请输入数量");
                        } else {
                            if (!StringUtil.isNumeric(count)) {
                                ToastUtil.showWarning(context, "数量必须是数字.");
                            } else {
                                int shulaing = 0;
                                try {
                                    shulaing = Integer.parseInt(count);
                                } catch (Exception ex) {

                                }
                                if (shulaing == 0) {
                                    ToastUtil.showWarning(context, "数量必须大于0整数");
                                } else {
                                    data.setQty(shulaing);
                                    data.setScantime(now);
                                    data.setFlag(1);
                                    AppContext.getInstance().getDaoSession().getZichanDao().update(data);
                                    getListAsync(0);
                                    updateui();
                                }
                                dialog.dismiss();
                            }
                        }
                    })
                    .show();

            // Called after show() like its counterpart above; the field starts empty here, so no
            // prefilled text is replaced.
            builder.getEditText().selectAll();
        }
    }

}
