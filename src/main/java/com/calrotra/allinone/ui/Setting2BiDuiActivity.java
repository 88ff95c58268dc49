/*
 * Settings screen for scanned and compared barcode records, kept in a greenDAO session. onCreate
 * inflates the layout, binds the views and calls initView, which fills each row from values held
 * in SettingUtil and from counts in the code-log table. Clicks on bound rows and switches go to
 * onViewClicked, which dispatches on view id. The switches save booleans and show or hide
 * dependent rows. The rows open QMUI dialogs that pick a department or a separator, delete
 * records, export history to an .xls file through exportExcel and getRecordData, or import codes
 * with syncCust. syncCust reads a text file on a worker thread and updates the count badge back on
 * the UI thread. updateDIY asks a server built from the saved address for a newer APK.
 */
package com.calrotra.allinone.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.calrotra.allinone.R;
import com.calrotra.allinone.application.AppContext;
import com.calrotra.allinone.localdb.gen.codehistoryDao;
import com.calrotra.allinone.localdb.gen.codelogsDao;
import com.calrotra.allinone.localdb.model.codehistory;
import com.calrotra.allinone.localdb.model.codelogs;
import com.calrotra.allinone.localdb.model.depart;
import com.calrotra.allinone.util.APKVersionCodeUtils;
import com.calrotra.allinone.util.CProgressDialogUtils;
import com.calrotra.allinone.util.ExcelUtils;
import com.calrotra.allinone.util.FileUtils;
import com.calrotra.allinone.util.MtpUtils;
import com.calrotra.allinone.util.OkGoUpdateHttpUtil;
import com.calrotra.allinone.util.ToastUtil;
import com.calrotra.allinone.util.device.NetWorkUtils;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.listener.ExceptionHandler;
import com.vector.update_app.listener.IUpdateDialogFragmentListener;
import com.vector.update_app.utils.AppUpdateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.QBadgeView;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.util.DataKeeper;
import zuo.biao.library.util.SettingUtil;
import zuo.biao.library.util.TimeUtil;
import zuo.biao.library.widget.CommonItem;

public class Setting2BiDuiActivity extends BaseActivity {
    /**
     * Assigned directly by the generated binder, so they cannot be private. They are null until
     * ButterKnife.bind runs in onCreate.
     */
    CommonItem cibranchid, ciwarehouse, cioutputsetting, ciprintersetting,cidbsetting,cisplitter,cipermission,ciupdateserveraddress,ciimport;
    CheckBox switchSoftkeyboard,switchCasesensitive,switchPrefix,switchDouble,switchLockscreen;
    /**
     * Options offered by the separator dialog. The symbol at the chosen index is what gets saved,
     * and the preselection code in onViewClicked assumes this order: slash 0, at-sign 1, hash 2,
     * dollar 3.
     */
    private final String[] SPLITERS = {"/", "@", "#", "$"};
    /**
     * Header row of the exported sheet. It has five columns, matching the five values
     * getRecordData puts in each row.
     */
    private static String[] title = { "序号", "备注","扫描条码","扫描时间","比对结果"};//设置标题
    /**
     * Rebuilt from scratch by each getRecordData call, then handed to ExcelUtils.
     */
    private ArrayList<ArrayList<String>> recordList;
    private ArrayList<ArrayList<Object>> recordList2;
    private final String[] COLUMNS = { "条码", "编号","数量"};

    /**
     * Builds the intent that opens this screen. It carries no extras.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, Setting2BiDuiActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The calls must run in this order. The content view has to exist before the binder looks
        // up views in it, and initView dereferences the bound fields, so it must follow
        // ButterKnife.bind.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_bidui);
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    /**
     * 控件相关设置
     */
    @Override
    public void initView() {
        APKVersionCodeUtils.getVerName(context);

        // Each row gets the same pattern: type All, a summary icon and title, a detail text and an
        // arrow. Rows set to GONE cannot be tapped. Some actions stay reachable elsewhere, such as
        // the gesture login launched by F3 in onKeyUp.
        cidbsetting.setType(CommonItem.Type.All);
        cidbsetting.setSummaryImg(R.mipmap.database_active);
        cidbsetting.setSummaryText("数据库连接");
        cidbsetting.setDetailText("");
        cidbsetting.setDetailImg(R.drawable.icon_triangle_arrow);
        cidbsetting.setVisibility(View.GONE);
        /**
         * 权限允许
         */
        cipermission.setType(CommonItem.Type.All);
        cipermission.setSummaryImg(R.mipmap.ip);
        cipermission.setSummaryText("IP地址");
        cipermission.setDetailText("");
        cipermission.setDetailImg(R.drawable.icon_triangle_arrow);
        cipermission.setVisibility(View.GONE);
        /**
         * 机构ID
         */
        cibranchid.setType(CommonItem.Type.All);
        cibranchid.setSummaryImg(R.mipmap.branch);
        cibranchid.setSummaryText("组织机构");
        // The detail shows the stored shop id exactly as held in SettingUtil.
        cibranchid.setDetailText(SettingUtil.SHOP_ID);
        cibranchid.setDetailImg(R.drawable.icon_triangle_arrow);
        cibranchid.setVisibility(View.GONE);
        /**
         * 仓库初始化
         *
         */
        ciwarehouse.setType(CommonItem.Type.All);
        ciwarehouse.setSummaryImg(R.mipmap.warehouse);
        ciwarehouse.setSummaryText("当前部门");
        // The detail shows the raw stored warehouse id. After a pick in the department dialog, the
        // detail changes to the full "[no]name" label instead.
        ciwarehouse.setDetailText(SettingUtil.WAREHOUSE_ID);
        ciwarehouse.setDetailImg(R.drawable.icon_triangle_arrow);
        ciwarehouse.setVisibility(View.GONE);
        /**
         * 分割符设置
         */
        cioutputsetting.setType(CommonItem.Type.All);
        cioutputsetting.setSummaryImg(R.mipmap.icon_setting_columns);
        cioutputsetting.setSummaryText("分割符号");
        cioutputsetting.setDetailText(SettingUtil.SPLIT_CHAR);
        cioutputsetting.setDetailImg(R.drawable.icon_triangle_arrow);
        // The separator row is visible only while prefix checking is on. The switch_perfix branch
        // of onViewClicked toggles the same visibility, so both places must use the same rule.
        if (SettingUtil.isPrefixCheck) {
            cioutputsetting.setVisibility(View.VISIBLE);
        } else {
            cioutputsetting.setVisibility(View.GONE);
        }
        // Date key as eight digits, year then month then day. syncCust writes the Order field with
        // this same pattern, so equality finds today's rows.
        String today = TimeUtil.getDateTimeByPattern("yyyyMMdd");
        // Both counts come from the code-log table, not from the code-history table that the
        // export reads.
        long codetoday_count = AppContext.getInstance().getDaoSession().getCodelogsDao().queryBuilder().where(codelogsDao.Properties.Order.eq(today)).buildCount().count();
        long code_count =  AppContext.getInstance().getDaoSession().getCodelogsDao().queryBuilder().buildCount().count();

        // For example, 3 rows dated today out of 10 rows in total produces the text "今日:3 总计:10".
        String itemName =String.format("今日:%d 总计:%d",codetoday_count,code_count);
        /**
         * 导出记录：显示今日及总计数量，清空后数量回到0
         */
        cisplitter.setType(CommonItem.Type.All);
        cisplitter.setSummaryImg(R.mipmap.ic_split);
        cisplitter.setSummaryText("点击导出记录");
        cisplitter.setDetailText(itemName);
        cisplitter.setDetailImg(R.drawable.icon_triangle_arrow);

        ciprintersetting.setType(CommonItem.Type.All);
        ciprintersetting.setSummaryImg(R.mipmap.icon_del);
        ciprintersetting.setSummaryText("删除历史记录");
        ciprintersetting.setDetailText("");
        ciprintersetting.setDetailImg(R.drawable.icon_triangle_arrow);
        /**
         * APP 更新地址
         */
        ciupdateserveraddress.setType(CommonItem.Type.All);
        ciupdateserveraddress.setSummaryImg(R.mipmap.xiugai);
        ciupdateserveraddress.setSummaryText("APP更新地址");
        ciupdateserveraddress.setDetailText("");
        ciupdateserveraddress.setDetailImg(R.drawable.icon_triangle_arrow);
        ciupdateserveraddress.setVisibility(View.GONE);
        ciimport.setType(CommonItem.Type.All);
        ciimport.setSummaryImg(R.mipmap.importicon);
        ciimport.setSummaryText("导入数据(根目录\\code.txt)");
        ciimport.setDetailText("");
        ciimport.setDetailImg(R.drawable.icon_triangle_arrow);
        // The import row follows the soft-keyboard flag, and the switch_softkeyboard branch of
        // onViewClicked applies the same rule on every toggle.
        if (SettingUtil.isAutoKeyBoard) {
            ciimport.setVisibility(View.VISIBLE);
        } else {
            ciimport.setVisibility(View.GONE);
        }
        // The checkboxes start from the stored flags. Each click handler below writes the new
        // checked state back under its own key.
        switchSoftkeyboard.setChecked(SettingUtil.isAutoKeyBoard);
        switchCasesensitive.setChecked(SettingUtil.isCaseSensitive);
        switchPrefix.setChecked(SettingUtil.isPrefixCheck);
        switchDouble.setChecked(SettingUtil.isDouble);
        switchLockscreen.setChecked(SettingUtil.isLock);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
    }
    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * One handler for all bound clicks, chosen by view id. A CheckBox has already toggled itself
     * before the listener runs, so isChecked() in the switch branches returns the new state.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cibranchid:
                    break;
            case R.id.ciwarehouse: {
                List<depart> departList = AppContext.getInstance().getDaoSession().getDepartDao().queryBuilder().list();
                List<String> slist = new ArrayList<>();
                // Stays 0 when no label contains the stored id, so the first item is preselected.
                // contains matches anywhere in the label, and the loop keeps going, so the last
                // matching label wins.
                int select = 0;
                if (departList != null && departList.size() > 0) {
                    for (int i = 0; i < departList.size(); i++) {
                        String dept = String.format("[%s]%s", departList.get(i).getDepart_no(), departList.get(i).getDepart_name());
                        slist.add(dept);
                        if (dept.contains(SettingUtil.WAREHOUSE_ID)) {
                            select = i;
                        }
                    }
                }
                // An empty department list gives an empty dialog with nothing to pick.
                final String[] departNames = slist.toArray(new String[slist.size()]);
                new QMUIDialog.CheckableDialogBuilder(getActivity())
                        .setCheckedIndex(select)
                        .addItems(departNames, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String itemname = departNames[which];
                                // Labels have the form "[no]name", so the number starts after the
                                // opening bracket at index 0. For example, "[D01]Sales" gives
                                // substring(1, 4), which is "D01".
                                int leftindex =1;
                                int rightindex = itemname.indexOf("]");
                                String no = itemname.substring(leftindex,rightindex);
                                // Only the department number is saved. The row's detail shows the
                                // whole label.
                                SettingUtil.putString("KEY_WAREHOUSE_ID", no);
                                ciwarehouse.setDetailText(departNames[which]);
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
            }
            case R.id.cioutputsetting: {
                // Preselection traced from the stored separator: "/" gives 0, "@" gives 1, "#"
                // gives 2, and "$" or "*" gives 3. Any other value falls to 1.
                int select = 0;
                if (SettingUtil.SPLIT_CHAR.equals("/")) {
                    select = 0;
                } else if (!SettingUtil.SPLIT_CHAR.equals("@")) {
                    if (SettingUtil.SPLIT_CHAR.equals("#")) {
                        select = 2;
                    } else if (SettingUtil.SPLIT_CHAR.equals("*")) {
                        select = 3;
                    } else if (SettingUtil.SPLIT_CHAR.equals("$")) {
                        select = 3;
                    } else {
                        select = 1;
                    }
                } else {
                    select = 1;
                }
                new QMUIDialog.CheckableDialogBuilder(getActivity())
                        .setCheckedIndex(select)
                        .addItems(SPLITERS, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The symbol itself is saved, not its index.
                                SettingUtil.putString("KEY_SPLIT_CHAR", SPLITERS[which]);
                                cioutputsetting.setDetailText(SPLITERS[which]);
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
            }
            // A three-action dialog: cancel, clear everything, or delete only rows dated before
            // today. It cannot be dismissed by back or an outside touch.
            case R.id.ciprintersetting: {

                (( new QMUIDialog.MessageDialogBuilder(getActivity()))
                .setCancelable(false).setCanceledOnTouchOutside(false).setMessage("确认删除数据吗?")
                   .addAction("取消", new QMUIDialogAction.ActionListener() {
                       @Override
                       public void onClick(QMUIDialog dialog, int index) {
                           dialog.dismiss();
                       }
                   }).addAction(0, "清空", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                 dialog.dismiss();
                                /***
                                 * 清空表内容
                                 */
                                AppContext.getInstance().getDaoSession().getCodelogsDao().deleteAll();
                                AppContext.getInstance().getDaoSession().getCodehistoryDao().deleteAll();

                                String itemName =String.format("今日:%d 总计:%d",0,0);
                                cisplitter.setDetailText(itemName);
                            }
                        })
            )
                    .addAction( "今日之前", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            /***
                             * 删除今日之前的记录
                             */
                            String today = TimeUtil.getDateTimeByPattern("yyyyMMdd");
                            // A string comparison on Order. Because the dates are fixed-width
                            // digits, string order equals date order, so every row dated before
                            // today is removed with a single delete query.
                            AppContext.getInstance().getDaoSession().getCodelogsDao().queryBuilder()
                                    .where(codelogsDao.Properties.Order.lt(today))
                                    .buildDelete()
                                    .executeDeleteWithoutDetachingEntities();
                            AppContext.getInstance().getDaoSession().getCodehistoryDao().queryBuilder()
                                    .where(codehistoryDao.Properties.Order.lt(today))
                                    .buildDelete()
                                    .executeDeleteWithoutDetachingEntities();

                            // Counts again after the deletes, in the same way initView does, so
                            // the export row shows what is left.
                            long codetoday_count = AppContext.getInstance().getDaoSession().getCodelogsDao().queryBuilder().where(codelogsDao.Properties.Order.eq(today)).buildCount().count();
                            long code_count =  AppContext.getInstance().getDaoSession().getCodelogsDao().queryBuilder().buildCount().count();
                            String itemName =String.format("今日:%d 总计:%d",codetoday_count,code_count);
                            cisplitter.setDetailText(itemName);
                        }
                    }).show();

                break;
            }
            /***
             * 数据库连接
             */
            case R.id.cidbsetting:{
                // Opens the gesture login screen with INTENT_TYPE "0", the same intent that F3
                // builds in onKeyUp.
                final Intent intent = new Intent(this, GestureLoginActivity.class);
                intent.putExtra("INTENT_TYPE", "0");
                toActivity(intent);
            }
            break;
            /**
             * 导出数据
             */
            case R.id.cisplitter:{
                (( new QMUIDialog.MessageDialogBuilder(getActivity()))
                    .setCancelable(false).setCanceledOnTouchOutside(false).setMessage("确认导出数据吗?")
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        }).addAction(0, "导出所有", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                String fileName ="所有记录";
                                // The seconds-level timestamp gives each full export its own file
                                // name. The today export below uses only the date, so a second
                                // export on the same day targets the same name.
                                fileName+="_"+TimeUtil.getDateTimeByPattern("yyyyMMddHHmmss");
                                // Reads every row of the code-history table.
                                List<codehistory> oklist =AppContext.getInstance().getDaoSession().getCodehistoryDao().loadAll();
                                exportExcel(oklist,fileName);
                            }
                        })).addAction("导出今日", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                    String today = TimeUtil.getDateTimeByPattern("yyyyMMdd");
                                    List<codehistory> oklist =AppContext.getInstance().getDaoSession().getCodehistoryDao().queryBuilder()
                                            .where(codehistoryDao.Properties.Order.eq(today))
                                            .list();
                                    String fileName ="记录";
                                    fileName+="_"+ today;
                                    exportExcel(oklist,fileName);
                                }}).show();
                break;
            }
            case R.id.cipermission: {
                // Stops with a warning toast when there is no network connection.
                if (!NetWorkUtils.isConnectedByState(context)) {
                    ToastUtil.showWarning(context,"网络未连接，请稍候...");
                    return;
                }
                final QMUIDialog.CheckBoxMessageDialogBuilder builder = new QMUIDialog.CheckBoxMessageDialogBuilder(context);
                builder.setMessage("是否删除历史数据.")
                        .setChecked(false)
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                // The checkbox state is read from the builder before the dialog is
                                // dismissed. When it is checked, the exhibition order table is
                                // emptied first.
                                boolean isChecked = builder.isChecked();
                                dialog.dismiss();
                                if (isChecked){
                                    AppContext.getInstance().getDaoSession().getExibitionorderDao().deleteAll();
                                    startTask("ZhangShang");
                                }else {
                                    startTask("ZhangShang");
                                }
                            }
                        })
                        .show();
                break;
            }
            case R.id.ciupdateserveraddress:{
                final QMUIDialog.EditTextDialogBuilder builder = new  QMUIDialog.EditTextDialogBuilder(getActivity());
                builder.setTitle("APP更新地址修改")
                         .setPlaceholder("在此输入更新地址")
                         .setInputType(InputType.TYPE_CLASS_TEXT)
                         .setDefaultText(SettingUtil.UPDATE_SERVER_ADDRESS)
                       .addAction("取消", new QMUIDialogAction.ActionListener() {
                           @Override
                           public void onClick(QMUIDialog dialog, int index) {
                              dialog.dismiss();
                           }
                       }).addAction("确定", new QMUIDialogAction.ActionListener() {
                       @Override
                       public void onClick(QMUIDialog dialog, int index) {
                                // Empty input keeps the dialog open and shows a warning. updateDIY
                                // builds its request URL as SettingUtil.UPDATE_SERVER_ADDRESS
                                // followed by suffUrl, so the value should not include that path.
                                CharSequence text = builder.getEditText().getText();
                                if (text != null && text.length() > 0) {
                                    SettingUtil.putString("KEY_UPDATE_SERVER_ADDRESS",text.toString());
                                    dialog.dismiss();
                                } else {
                                    ToastUtil.showWarning(context,"请输入APP更新地址");
                                }

                        }
                      })
                        .show();
            }
            break;
            case R.id.switch_casesensitive:
                // Saves the new checked state under KEY_CASESENSITIVE.
                SettingUtil.putBoolean("KEY_CASESENSITIVE", switchCasesensitive.isChecked());
            break;
            case R.id.switch_double:
                SettingUtil.putBoolean("KEY_DOUBLE", switchDouble.isChecked());
            break;
            case R.id.switch_lockscreen:
                SettingUtil.putBoolean("KEY_LOCK", switchLockscreen.isChecked());
            break;
            case R.id.switch_perfix:
                // Saves the prefix flag and applies the same visibility rule initView uses for the
                // separator row.
                boolean isChecked = switchPrefix.isChecked();
                SettingUtil.putBoolean("KEY_PREFIXCHECK", isChecked);
                if (isChecked) {
                    cioutputsetting.setVisibility(View.VISIBLE);
                } else {
                    cioutputsetting.setVisibility(View.GONE);
                }
            break;
            case R.id.switch_softkeyboard:
                // Saves the keyboard flag and shows or hides the import row to match.
                boolean isChecked2 = switchSoftkeyboard.isChecked();
                SettingUtil.putBoolean("KEY_KEYBOARD_CHECK", isChecked2);
                if (isChecked2) {
                    ciimport.setVisibility(View.VISIBLE);
                } else {
                    ciimport.setVisibility(View.GONE);
                }
            break;
            case R.id.ciimport:{
                (( new QMUIDialog.MessageDialogBuilder(getActivity()))
                        .setMessage("确定导入比对数据吗？\r\n导入数据会清空所有记录.").
                        addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        }).addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                syncCust();
                            }
                        })).show();
            }
            break;
        }
    }

    /***
     * 导出记录到Excel文件
     */
    public void exportExcel(List<codehistory> oklist,String filename) {
        // Any exception from the directory, file or Excel steps is caught and shown as an error
        // toast with its message.
        try {

            // Creates the data directory under the SD path before writing. The file path is that
            // directory plus the given name and ".xls".
            File dbDir = new File(DataKeeper.getSDPath() + "/data");
            dbDir.mkdirs();
            String filePath =DataKeeper.getSDPath() + "/data/"+ String.format("%s.xls",filename);
            // With no rows, only a warning appears and no file is written. The directory has
            // already been created by then.
            if (oklist == null || oklist.size() == 0) {
                ToastUtil.showWarning(context, "还未扫描数据.");
                return;
            }
            // 初始化Excel
            ExcelUtils.initExcel(filePath, title);
            // 将数据写入到Excel中
            ExcelUtils.writeObjListToExcel(getRecordData(oklist), filePath, this);
            ToastUtil.showSuccess(context,"文件生成成功");
            /***
             * 将文件更新到电脑中 使得电脑目录刷新
             */
            MtpUtils.scanMtpAsync(context, DataKeeper.getSDPath() + "/data");
        } catch (Exception ex) {
            ToastUtil.showError(context, "Excel文件生成失败:"+ ex.getMessage());
        }
    }
    /**
     * 将收集到的数据放置到Excel中
     *
     * @return 数据体
     */
    private ArrayList<ArrayList<String>> getRecordData(List<codehistory> list) {
        // Builds one row per record: a 1-based sequence number, the original code, the scanned
        // code, the scan time and the result text. The second record, for example, starts with
        // "2".
        recordList = new ArrayList<ArrayList<String>>();
        for (int i = 0; i < list.size(); i++) {
            codehistory cus = list.get(i);
            ArrayList<String> beanList = new ArrayList<String>();
            beanList.add(String.valueOf(i + 1));
            beanList.add(cus.getOriginalcode());
            beanList.add(cus.getScanedcode());
            beanList.add(cus.getScantime());
            // Only an isok value of exactly 1 is labelled correct. Every other value is labelled
            // wrong.
            beanList.add(cus.getIsok() == 1?"正确":"错误");
            recordList.add(beanList);
        }
        return recordList;
    }

    /***
     * 设置APP更新地址
     */
    private String mUpdateUrl = "http://203.0.113.10:100/appupdate/shyq/allinone/json.txt";
    /**
     * Appended to the stored server address at the start of updateDIY, which replaces the initial
     * value of mUpdateUrl.
     */
    private String suffUrl = "/appupdate/shyq/allinone/json.txt";
    /**
     * Sends a GET request with the current version name as appVersion. parseJson turns the reply
     * into an UpdateAppBean, and hasNewApp makes the final numeric check before showing the update
     * dialog. A progress dialog stays up for the duration of the request.
     */
    public void updateDIY() {
        mUpdateUrl = SettingUtil.UPDATE_SERVER_ADDRESS+ suffUrl;
        final String appVersion = AppUpdateUtils.getVersionName(this);
        final int versionCode = AppUpdateUtils.getVersionCode(this);
        Map<String, String> params = new HashMap<>();
        params.put("appVersion", appVersion);
        //get 请求
        new UpdateAppManager.Builder()
                .setActivity(this)
                .setHttpManager(new OkGoUpdateHttpUtil())
                .setUpdateUrl(mUpdateUrl)
                .handleException(new ExceptionHandler() {
                    @Override
                    public void onException(Exception e) {
                        e.printStackTrace();
                    }
                })
                .setPost(false)
                .setParams(params)
                .setTopPic(R.mipmap.top_3)
                .setThemeColor(0xff3dade8)
                .setUpdateDialogFragmentListener(new IUpdateDialogFragmentListener() {
                    @Override
                    public void onUpdateNotifyDialogCancel(UpdateAppBean updateAppBean) {
                    }
                })
                .build()
                .checkNewApp(new UpdateCallback() {
                    /**
                     * 解析json
                     */
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String version = jsonObject.optString("new_version");
                            String updateLog = jsonObject.optString("update_log");
                            //根据版本号判断是否更新
                            String isUpdate = version.compareTo(appVersion) > 0 ? "Yes" : "No";
                            updateAppBean.setUpdate(isUpdate);
                            updateAppBean
                                    //（必须）是否更新Yes,No
                                    .setUpdate(jsonObject.optString("update", isUpdate))
                                    //（必须）新版本号，
                                    .setNewVersion(version)
                                    //（必须）下载地址
                                    .setApkFileUrl(jsonObject.optString("apk_file_url"))
                                    //（必须）更新日志
                                    .setUpdateLog(updateLog)
                                    //大小，不设置不显示大小，可以不设置
                                    .setTargetSize(jsonObject.optString("target_size"))
                                    .setConstraint(false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A reply that fails to parse returns the bean with only whatever fields
                        // were set before the exception.
                        return updateAppBean;
                    }

                    /**
                     * 有新版本
                     *
                     * @param updateApp          新版本信息
                     * @param updateAppManager app更新管理器
                     */
                    @Override
                    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        // Strips dots and spaces and compares the result with the integer version
                        // code. For example, "1.2.3" becomes 123. A name with any other non-digit
                        // makes parseInt throw NumberFormatException.
                        int newversion = Integer.parseInt(updateApp.getNewVersion().replace(".", "").replace(" ", ""));
                        if (newversion > versionCode) {
                            updateAppManager.showDialogFragment();
                        } else {
                            ToastUtil.showWarning(context, "已经是最新版本了.");
                            return;
                        }
                    }

                    /**
                     * 网络请求之前
                     */
                    @Override
                    public void onBefore() {
                        // Shown before the request and closed in onAfter, once the request has
                        // finished.
                        CProgressDialogUtils.showProgressDialog(context);
                    }

                    /**
                     * 网路请求之后
                     */
                    @Override
                    public void onAfter() {
                        CProgressDialogUtils.cancelProgressDialog(context);
                    }

                    /**
                     * 没有新版本
                     */
                    @Override
                    public void noNewApp(String msg) {
                        ToastUtil.showInfo(context, "没有新版本");
                    }
                });
    }
    /**
     * F3 opens the gesture login with the same intent as the cidbsetting branch and reports the
     * key as handled. Every other key goes to the default handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            //F3键打开手势登录
            case KeyEvent.KEYCODE_F3:
                final Intent intent = new Intent(this, GestureLoginActivity.class);
                intent.putExtra("INTENT_TYPE", "0");
                toActivity(intent);
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }

    };
    /**
     * 返回后刷新记录数量
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 110 refreshes the exhibition order count shown on
        // cipermission.
        if (requestCode == 110) {
            long count = AppContext.getInstance().getDaoSession().getExibitionorderDao().queryBuilder().buildCount().count();
            cipermission.setDetailText(String.format("%d",count));
        }
    }
    private void startTask(String operation) {


    }
    /***
     * 从根目录code.txt导入比对数据
     */
    @SuppressLint("WrongConstant")
    private void syncCust() {
        // The progress dialog is shown here. File reading and database writes run on a background
        // thread through runThread, and the dialog is closed in the UI block at the end.
        showProgressDialog("正在同步基础对比信息...");
        runThread("checkNetWork", new Runnable() {
            @Override
            public void run() {
                // Reads code.txt from the root of external storage.
                String path = Environment.getExternalStorageDirectory().toString() + "/code.txt";
                if (!FileUtils.exist(path)) {
                    ToastUtil.showWarning(context, "未找基础数据信息[code.txt].");
                } else {
                    String text = FileUtils.readText(path, "GBK");
                    // Splits on CRLF only. For example, "A\r\nB\r\n" gives two codes, because
                    // trailing empty strings are dropped. A file with bare LF line breaks becomes
                    // a single code.
                    String[] pros = text.split("\r\n");
                    if (pros != null && pros.length > 0) {
                        List<codelogs> allcodes =new ArrayList<>();
                        for (int i = 0; i < pros.length; i++) {
                            String code = pros[i];
                            // Each line becomes a record dated today and stamped with the current
                            // time, with an empty scanned code and isok 0.
                            codelogs logs = new codelogs();
                            String today = TimeUtil.getDateTimeByPattern("yyyyMMdd");
                            logs.setOrder(today);
                            logs.setOriginalcode(code);
                            logs.setScantime(TimeUtil.getDateTimeByPattern("yyyy-MM-dd HH:mm:ss"));
                            logs.setCode("");
                            logs.setIsok(0);
                            allcodes.add(logs);
                        }
                        if (allcodes.size() > 0) {
                            // Old codes are deleted before the new list is inserted in one
                            // transaction, so the table then holds only the imported lines.
                            AppContext.getInstance().getDaoSession().getCodelogsDao().deleteAll();
                            AppContext.getInstance().getDaoSession().getCodelogsDao().insertOrReplaceInTx(allcodes);
                        }
                    }
                }
                // Posted to the UI thread because it touches views. It runs even when the file is
                // missing, so the progress dialog is always dismissed.
                runUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ciimport.setDetailText("            ");
                        /****
                         * 添加数量角标显示
                         */
                        int code_count =(int) AppContext.getInstance().getDaoSession().getCodelogsDao().queryBuilder().buildCount().count();
                        // A new badge is bound to the detail text view on each run. Exact mode
                        // shows the full number rather than a capped one.
                        new QBadgeView(context)
                                .bindTarget(ciimport.getDetailTextView())
                                .setExactMode(true)
                                .setBadgeGravity(Gravity.CENTER)
                                .setBadgeNumber(code_count);
                        dismissProgressDialog();
                    }
                });

            }
        });

    }
}
