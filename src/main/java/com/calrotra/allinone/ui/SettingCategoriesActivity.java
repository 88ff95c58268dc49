/*
 * Settings screen for a scanning app. initView fills each row from values already held in
 * SettingUtil, and every row click is dispatched by id in onViewClicked. The handlers open a
 * dialog, a system screen or a scanner-settings screen, and an accepted value is written both to
 * the row's detail text and to storage through SettingUtil.putString or putBoolean. Record rows
 * work on the codelogs table reached through AppContext's DAO session: deleting old rows,
 * exporting rows to an .xls file under the SD path's data folder, and importing code.txt on a
 * worker thread, which replaces the whole table. updateDIY builds the update URL from the stored
 * address and compares the served version with the installed one. Pressing F3 opens the gesture
 * login screen.
 */
package com.calrotra.allinone.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.calrotra.allinone.R;
import com.calrotra.allinone.application.AppContext;
import com.calrotra.allinone.localdb.gen.codelogsDao;
import com.calrotra.allinone.localdb.model.codelogs;
import com.calrotra.allinone.util.APKVersionCodeUtils;
import com.calrotra.allinone.util.CProgressDialogUtils;
import com.calrotra.allinone.util.ExcelUtils;
import com.calrotra.allinone.util.FileUtils;
import com.calrotra.allinone.util.MtpUtils;
import com.calrotra.allinone.util.OkGoUpdateHttpUtil;
import com.calrotra.allinone.util.ToastUtil;
import com.calrotra.allinone.util.device.DeviceTool;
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
import zuo.biao.library.util.StringUtil;
import zuo.biao.library.util.TimeUtil;
import zuo.biao.library.widget.CommonItem;

/**
 * 设置
 */
public class SettingCategoriesActivity extends BaseActivity {

    // 以下控件由 SettingCategoriesActivity$$ViewBinder 绑定
    TextView tvAboutAppInfo;
    /**
     * Package-visible so the generated binder can assign them. They are null until onCreate
     * reaches ButterKnife.bind and again after unbind.
     */
    CommonItem cideviceid;
    CommonItem cibranchid;
    CommonItem ciwarehouse;
    CommonItem cioutputsetting;
    CommonItem ciprintersetting;
    CommonItem cidbsetting;
    CommonItem cisplitter;
    CommonItem cialias;
    CommonItem cipermission;
    CommonItem cicheckversion;
    CommonItem ciupdateserveraddress;
    CheckBox switchfanwei;
    CommonItem ciimport;

    /**
     * Explicit intent with no extras; the screen reads everything it shows from SettingUtil.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, SettingCategoriesActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before bind because the binder looks up ids in the inflated
        // layout. initView must come after bind because it dereferences every bound field.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_categories);
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        // For a version name of 1.2.0 the header reads the app name, then 移动客户端, a newline and
        // "Ver 1.2.0".
        String curVerName = APKVersionCodeUtils.getVerName(context);
        tvAboutAppInfo.setText(String.format("%s移动客户端\nVer %s", getResources().getString(R.string.app_name), curVerName));
        cideviceid.setType(CommonItem.Type.All);
        cideviceid.setSummaryImg(R.mipmap.android_device);
        cideviceid.setSummaryText("序列号");
        // Detail texts show the SettingUtil values as they are when the screen is built. Later
        // edits update both the row and storage, so the screen does not need rebuilding.
        cideviceid.setDetailText(SettingUtil.AUCODE);

        cialias.setType(CommonItem.Type.All);
        cialias.setSummaryImg(R.mipmap.id);
        cialias.setSummaryText("设备别名");
        cialias.setDetailText(SettingUtil.ALIAS_ID);
        cialias.setDetailImg(R.drawable.icon_triangle_arrow);



        cidbsetting.setType(CommonItem.Type.All);
        cidbsetting.setSummaryImg(R.mipmap.scanning);
        cidbsetting.setSummaryText("扫描设置");
        // No detail value, because this row only opens the device's scanner settings screen.
        cidbsetting.setDetailText("");
        cidbsetting.setDetailImg(R.drawable.icon_triangle_arrow);

        cipermission.setType(CommonItem.Type.All);
        cipermission.setSummaryImg(R.mipmap.ip);
        cipermission.setSummaryText("服务器地址");
        // This row shows and edits the server address, even though the field is named for
        // permissions.
        cipermission.setDetailText(SettingUtil.SERVER_IP_ADDRESS);
        cipermission.setDetailImg(R.drawable.icon_triangle_arrow);

        cibranchid.setType(CommonItem.Type.All);
        cibranchid.setSummaryImg(R.mipmap.wifi);
        cibranchid.setSummaryText("无线设置");
        cibranchid.setDetailText("");
        cibranchid.setDetailImg(R.drawable.icon_triangle_arrow);

        ciwarehouse.setType(CommonItem.Type.All);
        ciwarehouse.setSummaryImg(R.mipmap.ic_port);
        ciwarehouse.setSummaryText("端口");
        // The port is kept in SettingUtil.SHOP_ID and saved under KEY_SHOP_ID, so this row shows
        // the port value.
        ciwarehouse.setDetailText(SettingUtil.SHOP_ID);
        ciwarehouse.setDetailImg(R.drawable.icon_triangle_arrow);


        cioutputsetting.setType(CommonItem.Type.All);
        cioutputsetting.setSummaryImg(R.mipmap.icon_setting_columns);
        cioutputsetting.setSummaryText("输出字段明细");
        cioutputsetting.setDetailText("");
        cioutputsetting.setDetailImg(R.drawable.icon_triangle_arrow);
        // A GONE row cannot be tapped, so its case in onViewClicked is only reachable once the row
        // is made visible.
        cioutputsetting.setVisibility(View.GONE);

        // 导出
        cisplitter.setType(CommonItem.Type.All);
        cisplitter.setSummaryImg(R.mipmap.ic_split);
        cisplitter.setSummaryText("点击导出记录");
        cisplitter.setDetailText("");
        cisplitter.setDetailImg(R.drawable.icon_triangle_arrow);
        cisplitter.setVisibility(View.GONE);

        // 删除
        ciprintersetting.setType(CommonItem.Type.All);
        ciprintersetting.setSummaryImg(R.mipmap.icon_del);
        ciprintersetting.setSummaryText("删除历史记录");
        ciprintersetting.setDetailText("");
        ciprintersetting.setDetailImg(R.drawable.icon_triangle_arrow);
        ciprintersetting.setVisibility(View.GONE);

        cicheckversion.setType(CommonItem.Type.All);
        cicheckversion.setSummaryImg(R.mipmap.appupdate);
        cicheckversion.setSummaryText("检查新版本");
        cicheckversion.setDetailText("");
        cicheckversion.setDetailImg(R.drawable.icon_triangle_arrow);

        ciupdateserveraddress.setType(CommonItem.Type.All);
        ciupdateserveraddress.setSummaryImg(R.mipmap.xiugai);
        ciupdateserveraddress.setSummaryText("APP更新地址");
        ciupdateserveraddress.setDetailText("");
        ciupdateserveraddress.setDetailImg(R.drawable.icon_triangle_arrow);
        ciupdateserveraddress.setVisibility(View.GONE);

        // 导入
        ciimport.setType(CommonItem.Type.All);
        ciimport.setSummaryImg(R.mipmap.icon_import);
        ciimport.setSummaryText("导入数据(根目录\\code.txt)");
        ciimport.setDetailText("");
        ciimport.setDetailImg(R.drawable.icon_triangle_arrow);
        ciimport.setVisibility(View.GONE);

        // The checkbox state starts from the stored flag, and the click handler writes it back
        // under KEY_ISALLBIDUI.
        switchfanwei.setChecked(SettingUtil.isALLBidui);

    }

    /**
     * Left empty, but onCreate still calls it, after initView.
     */
    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
    }

    @Override
    public Activity getActivity() {
        // Used as the host context for all the dialogs built in onViewClicked.
        return this;
    }

    /**
     * Single click dispatcher for every bound row. An id without a case does nothing, and each
     * case either finishes at once or opens a dialog whose actions carry on the work.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cideviceid://设备序列号
                // Lines are joined with CRLF so the message dialog shows model, brand and maker on
                // separate lines.
                String info = "型号:" + DeviceTool.getBuildBrandModel() + "\r\n版本:" + DeviceTool.getBuildBrand() + "\r\n厂家:" + DeviceTool.getBuildMANUFACTURER();
                new QMUIDialog.MessageDialogBuilder(getActivity())
                        .setTitle("设备信息")
                        .setMessage(info)
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
            case R.id.cibranchid://无线设置
                // Opens the system Wi-Fi screen; nothing is read back when the user returns.
                Intent intentWireless = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intentWireless);

                break;
            case R.id.ciwarehouse://端口号
                // Declared final so the confirm listener can read the builder's EditText when it
                // is pressed.
                final QMUIDialog.EditTextDialogBuilder portBuilder = new QMUIDialog.EditTextDialogBuilder(getActivity());
                portBuilder.setTitle("端口号修改")
                        .setPlaceholder("在此输入端口号")
                        .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        .setDefaultText(SettingUtil.SHOP_ID)
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                // Empty input keeps the dialog open with a warning. Non-numeric
                                // input shows a warning and closes the dialog, leaving both the
                                // row and the stored port unchanged.
                                CharSequence text = portBuilder.getEditText().getText();
                                if (text != null && text.length() > 0) {
                                    String value = text.toString();
                                    if (StringUtil.isNumer(value) == true) {
                                        ciwarehouse.setDetailText(value);
                                        // Stored under KEY_SHOP_ID, the same setting that initView
                                        // shows for this row.
                                        SettingUtil.putString("KEY_SHOP_ID", text.toString());
                                    } else {
                                        ToastUtil.showWarning(context, "端口号只能是数字");
                                    }
                                    dialog.dismiss();
                                } else {
                                    ToastUtil.showWarning(context, "请输入端口号");
                                }
                            }
                        })
                        .show();

                break;
            case R.id.cioutputsetting://输出字段设置
                // Turns the stored column string into checked positions in COLUMNS. contains is a
                // substring test, so a stored "条码,数量" gives positions [0, 2].
                List<Integer> vals = new ArrayList<>();
                if (SettingUtil.JINHUO_COLUMNS.contains("条码")) {
                    vals.add(0);
                }
                if (SettingUtil.JINHUO_COLUMNS.contains("编号")) {
                    vals.add(1);
                }
                if (SettingUtil.JINHUO_COLUMNS.contains("数量")) {
                    vals.add(2);
                }
                // Copied into an int array because the multi-check builder takes its preselection
                // that way.
                int[] arrs = new int[vals.size()];
                for (int i = 0; i < vals.size(); i++) {
                    arrs[i] = vals.get(i);
                }

                final QMUIDialog.MultiCheckableDialogBuilder builder = new QMUIDialog.MultiCheckableDialogBuilder(getActivity())
                        .setCheckedItems(arrs)
                        .addItems(COLUMNS, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                });
                builder.addAction("提交", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        List<String> lists = new ArrayList<>();
                        // Checked indexes are mapped back to labels in index order. For example
                        // [0, 2] becomes "条码,数量," before the trailing comma is removed.
                        for (int i = 0; i < builder.getCheckedItemIndexes().length; i++) {
                            lists.add(COLUMNS[builder.getCheckedItemIndexes()[i]]);
                        }
                        StringBuilder sb = new StringBuilder();
                        for (String s : lists) {
                            sb.append(s).append(",");
                        }
                        String str = sb.toString();
                        // 去掉末尾的逗号
                        String result = str.isEmpty() ? str : str.substring(0, str.length() - 1);

                        // If nothing is checked, the result is an empty string, and that empty
                        // string is both shown and stored.
                        cioutputsetting.setDetailText(result);
                        SettingUtil.putString("KEY_JINHUO_COLUMNS", result);
                        dialog.dismiss();
                    }
                });
                builder.show();
                break;

            case R.id.ciprintersetting://删除历史记录
                // The dialog cannot be dismissed by back or by tapping outside, so the user must
                // pick one of the three actions.
                new QMUIDialog.MessageDialogBuilder(getActivity())
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setMessage("确认删除数据吗?")
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction(0, "清空", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                // Removes every row in the table. The export row's counter is then
                                // set to "今日:0 总计:0" without querying.
                                AppContext.getInstance().getDaoSession().getCodelogsDao().deleteAll();
                                String data= String.format("今日:%d 总计:%d", 0,0);
                                cisplitter.setDetailText(data);
                            }
                        })
                        .addAction("今日之前", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                // Order holds an eight-digit yyyyMMdd string, as syncCust writes
                                // it. Fixed-width digit strings compare as text in date order, so
                                // lt removes every earlier day.
                                String str = TimeUtil.getDateTimeByPattern("yyyyMMdd");
                                AppContext.getInstance().getDaoSession().getCodelogsDao()
                                        .queryBuilder()
                                        .where(codelogsDao.Properties.Order.lt(str))
                                        .buildDelete()
                                        .executeDeleteWithoutDetachingEntities();
                                // Recounts after the delete: rows whose Order equals today's
                                // string, and all remaining rows.
                                long countToday = AppContext.getInstance().getDaoSession().getCodelogsDao()
                                        .queryBuilder()
                                        .where(codelogsDao.Properties.Order.eq(str))
                                        .buildCount()
                                        .count();
                                long countTotal = AppContext.getInstance().getDaoSession().getCodelogsDao()
                                        .queryBuilder()
                                        .buildCount()
                                        .count();
                                String data= String.format("今日:%d 总计:%d", countToday,countTotal);
                                cisplitter.setDetailText(data);
                            }
                        })
                        .show();
                break;

            case R.id.cisplitter://导出记录
                new QMUIDialog.MessageDialogBuilder(getActivity())
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setMessage("确认导出数据吗?")
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction(0, "导出所有", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                // Loads the whole table. The file name carries a timestamp to the
                                // second, so exports made at different seconds get different
                                // names.
                                List<codelogs> lists = AppContext.getInstance().getDaoSession().getCodelogsDao()
                                        .loadAll();
                                exportExcel(lists, String.format("所有记录_%s", TimeUtil.getDateTimeByPattern("yyyyMMddHHmmss")));

                            }
                        })
                        .addAction("导出今日", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                String str = TimeUtil.getDateTimeByPattern("yyyyMMdd");
                                List<codelogs> lists = AppContext.getInstance().getDaoSession().getCodelogsDao()
                                        .queryBuilder()
                                        .where(codelogsDao.Properties.Order.eq(str))
                                        .list();
                                // Today's rows only. The name carries just the date, so every
                                // export made on the same day uses the same file name.
                                exportExcel(lists, String.format("记录_%s", str));
                            }
                        })
                        .show();
                break;

            case R.id.cidbsetting://扫描设置
                // Model, brand and maker are joined and lowercased, then checked by substring. The
                // first matching branch wins, and a device that matches neither branch does
                // nothing on tap.
                String phoneinfo = (DeviceTool.getBuildBrandModel() + DeviceTool.getBuildBrand() + DeviceTool.getBuildMANUFACTURER()).toLowerCase();
                if (phoneinfo.contains("mobydata")) {//MOBYDATA
                    Intent intent = new Intent();
                    // Launches a named activity of a scanner-settings package by explicit
                    // component.
                    ComponentName component = new ComponentName("com.mobydata.scansettings", "com.mobydata.scansettings.LoginActivity");
                    intent.setComponent(component);
                    startActivity(intent);
                } else if (phoneinfo.contains("2580") || phoneinfo.contains("x4")) {

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_MAIN);
                    // Targets a scanner-settings activity nested inside the system settings app,
                    // using ACTION_MAIN with an explicit component.
                    ComponentName cm = new ComponentName("com.android.settings", "com.android.settings.Settings$ScannerSettingsActivity");
                    intent.setComponent(cm);

                    startActivity(intent);

                }
                break;

            case R.id.cipermission://服务器IP地址
                final QMUIDialog.EditTextDialogBuilder ipBuilder = new QMUIDialog.EditTextDialogBuilder(getActivity());
                ipBuilder.setTitle("服务器IP地址修改")
                        .setPlaceholder("在此输入服务器IP地址")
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
                            public void onClick(QMUIDialog dialog, int index) {
                                CharSequence text = ipBuilder.getEditText().getText();
                                // Any non-empty text is accepted without a format check, then
                                // shown on the row and saved under KEY_SERVER_IP_ADDRESS.
                                if (text != null && text.length() > 0) {
                                    cipermission.setDetailText(text.toString());
                                    SettingUtil.putString("KEY_SERVER_IP_ADDRESS", text.toString());
                                    dialog.dismiss();
                                } else {
                                    ToastUtil.showWarning(context, "请输入服务器IP地址");
                                }
                            }
                        })
                        .show();

                break;

            case R.id.cialias://设备别名
                final QMUIDialog.EditTextDialogBuilder aliasBuilder = new QMUIDialog.EditTextDialogBuilder(getActivity());
                aliasBuilder.setTitle("设备别名修改")
                        .setPlaceholder("在此输入设备别名")
                        .setInputType(InputType.TYPE_CLASS_TEXT)
                        .setDefaultText(SettingUtil.ALIAS_ID)
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                CharSequence text = aliasBuilder.getEditText().getText();
                                // Same rule as the other text dialogs: empty input warns and keeps
                                // the dialog open, and anything else is saved and closes it.
                                if (text != null && text.length() > 0) {
                                    cialias.setDetailText(text.toString());
                                    SettingUtil.putString("KEY_ALIAS_ID", text.toString());
                                    dialog.dismiss();
                                } else {
                                    ToastUtil.showWarning(context, "请输入设备别名");
                                }
                            }
                        })
                        .show();
                break;
            case R.id.cicheckversion://检查新版本
                // The whole check, from request to parsing to the dialog, runs inside updateDIY.
                updateDIY();
                break;
            case R.id.ciupdateserveraddress:   //APP更新地址
                final QMUIDialog.EditTextDialogBuilder updateAddressBuilder = new QMUIDialog.EditTextDialogBuilder(getActivity());
                updateAddressBuilder.setTitle("APP更新地址修改")
                        .setPlaceholder("在此输入更新地址")
                        .setInputType(InputType.TYPE_CLASS_TEXT)
                        .setDefaultText(SettingUtil.UPDATE_SERVER_ADDRESS)
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                CharSequence text = updateAddressBuilder.getEditText().getText();
                                if (text != null && text.length() > 0) {
                                    // Only storage changes here; the row keeps its empty detail
                                    // text. updateDIY reads SettingUtil.UPDATE_SERVER_ADDRESS when
                                    // it builds the URL.
                                    SettingUtil.putString("KEY_UPDATE_SERVER_ADDRESS", text.toString());
                                    dialog.dismiss();
                                } else {
                                    ToastUtil.showWarning(context, "请输入APP更新地址");
                                }
                            }
                        })
                        .show();
                break;
            case R.id.switchfanwei:
                // Reads the state after the CheckBox has toggled, so the stored flag matches what
                // the user now sees.
                SettingUtil.putBoolean("KEY_ISALLBIDUI", switchfanwei.isChecked());
                break;

            case R.id.ciimport:
                new QMUIDialog.MessageDialogBuilder(getActivity())
                        .setMessage("确定导入比对数据吗？\r\n导入数据会清空所有记录.")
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
                                // The import itself, with its wipe of the table, runs only after
                                // this confirmation.
                                syncCust();
                            }
                        })
                        .show();
                break;
        }
    }


    private final String[] SPLITERS = new String[]{"逗号", "分号", "TAB键", "空格"};
    /**
     * Index order matters: positions 0, 1 and 2 are the ones preselected and read back by the
     * output-columns dialog.
     */
    private final String[] COLUMNS = new String[]{"条码", "编号", "数量"};

    /**
     * Header row of the exported sheet. It must match the column order built in getRecordData:
     * serial, original code, scanned code, scan time, result.
     */
    private static String[] title = {"序号", "原条码",  "扫描条码", "扫描时间", "比对结果"};
    /**
     * Overwritten at the start of every updateDIY call, so this initial value is not what the
     * check requests.
     */
    private String mUpdateUrl = "http://203.0.113.10:100/appupdate/shyq/allinone/json.txt";
    /**
     * Path appended to the stored update server address to form the full update URL.
     */
    private String suffUrl = "/appupdate/shyq/allinone/json.txt";

    /**
     * Writes rows to an .xls file. The data folder is created before the empty check, so an empty
     * list still leaves the folder behind but writes no file. Any exception becomes an error toast
     * carrying its message.
     */
    public void exportExcel(List<codelogs> logs, String fileName) {
        try {
            new File(DataKeeper.getSDPath() + "/data").mkdirs();
            // For fileName 记录_x the file is the SD path followed by /data/记录_x.xls.
            String path = DataKeeper.getSDPath() + String.format("/data/%s.xls", fileName);
            if (logs == null || logs.size() == 0) {
                ToastUtil.showWarning(context, "还未扫描数据.");
                return;
            }
            ExcelUtils.initExcel(path, title);
            // The activity is passed in as the context for the Excel writer.
            ExcelUtils.writeObjListToExcel(getRecordData(logs), path, this);
            ToastUtil.showSuccess(context, "文件生成成功");
            // Asks MtpUtils to rescan the data folder once the file has been written.
            MtpUtils.scanMtpAsync(context, DataKeeper.getSDPath() + "/data");
        } catch (Exception e) {
            ToastUtil.showError(context, "Excel文件生成失败:" + e.getMessage());
        }
    }

    private ArrayList<ArrayList<String>> recordList;
    private ArrayList<ArrayList<Object>> recordList2;
    /**
     * Builds one string row per log, in list order. Each call replaces recordList with a new list,
     * and that list is also the return value.
     */
    private ArrayList<ArrayList<String>> getRecordData(List<codelogs> logs) {
        recordList = new ArrayList<>();
        for (int i = 0; i < logs.size(); i++) {
            codelogs log = logs.get(i);
            ArrayList<String> beanList2 = new ArrayList<String>();
            // i + 1 is evaluated as an int before the concatenation, so the first row gets "1",
            // not "01".
            beanList2.add(i + 1 + "");
            beanList2.add(log.getOriginalcode());
            beanList2.add(log.getCode());
            beanList2.add(log.getScantime());
            // Only isok equal to 1 is shown as 正确; 0 and every other value are shown as 错误.
            beanList2.add(log.getIsok()==1 ? "正确" : "错误");

            recordList.add(beanList2);
        }
        return recordList;
    }


    public void updateDIY() {
        // URL is the stored update address followed by suffUrl, rebuilt on each call so an address
        // edited in the dialog takes effect at the next check.
        mUpdateUrl = SettingUtil.UPDATE_SERVER_ADDRESS + suffUrl;
        // The version name is used for the text comparison in parseJson, and the version code for
        // the numeric comparison in hasNewApp.
        final String appVersion = AppUpdateUtils.getVersionName(this);
        final int versionCode = AppUpdateUtils.getVersionCode(this);
        Map<String, String> params = new HashMap<>();
        // With setPost(false), these params go with a GET request to the update URL.
        params.put("appVersion", appVersion);
        new UpdateAppManager
                .Builder()
                //当前Activity
                .setActivity(this)
                //实现httpManager接口的对象
                .setHttpManager(new OkGoUpdateHttpUtil())
                //更新地址
                .setUpdateUrl(mUpdateUrl)
                .handleException(new ExceptionHandler() {
                    @Override
                    public void onException(Exception e) {
                        // Request and parse errors are only printed, with no message shown to the
                        // user.
                        e.printStackTrace();
                    }
                })
                .setPost(false)
                .setParams(params)
                .setTopPic(R.mipmap.top_3)
                .setThemeColor(0xff3dade8)
                .setUpdateDialogFragmentListener(new IUpdateDialogFragmentListener() {
                    @Override
                    public void onUpdateNotifyDialogCancel(UpdateAppBean updateApp) {
                    }
                })
                .build()
                .checkNewApp(new UpdateCallback() {
                    /**
                     * 解析json,自定义协议
                     *
                     * @param json 服务器返回的json
                     * @return UpdateAppBean
                     */
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        try {
                            JSONObject obj = new JSONObject(json);
                            String version = obj.optString("new_version");
                            String intro = obj.optString("update_log");
                            if (version.compareTo(appVersion) > 0)
                                updateAppBean.setUpdate("Yes");
                            else updateAppBean.setUpdate("No");
                            updateAppBean
                                    //（必须）是否更新Yes,No
                                    .setUpdate(obj.optString("update", version.compareTo(appVersion) > 0 ? "Yes" : "No"))
                                    //（必须）新版本号，
                                    .setNewVersion(version)
                                    //（必须）下载地址
                                    .setApkFileUrl(obj.optString("apk_file_url"))
                                    //（必须）更新内容
                                    .setUpdateLog(intro)
                                    //大小，不设置不显示大小，可以不设置
                                    .setTargetSize(obj.optString("target_size"))
                                    //是否强制更新，可以不设置
                                    .setConstraint(false);
                        } catch (JSONException e) {
                            // On malformed JSON the bean is returned with only the fields set
                            // before the failure.
                            e.printStackTrace();
                        }
                        return updateAppBean;
                    }

                    @Override
                    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {

                        // Dots and spaces are stripped and the rest is parsed as an int, so
                        // "1.2.3" becomes 123 and is compared with the installed version code. Any
                        // other character makes parseInt throw.
                        int VersionNew = Integer.parseInt(updateApp.getNewVersion().replace(".", "").replace(" ", ""));
                        if (VersionNew > versionCode) {
                            updateAppManager.showDialogFragment();
                        } else {
                            ToastUtil.showWarning(context, "已经是最新版本了.");
                        }
                    }

                    @Override
                    public void onBefore() {
                        // The progress dialog opened here is closed in onAfter.
                        CProgressDialogUtils.showProgressDialog(context);
                    }

                    @Override
                    public void onAfter() {

                        CProgressDialogUtils.cancelProgressDialog(context);
                    }

                    /**
                     * 没有新版本
                     */
                    @Override
                    public void noNewApp(String error) {
                        // Reached when the update decision is "No"; the error text is ignored.
                        ToastUtil.showInfo(context, "没有新版本");
                    }

                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Result code and data are ignored. Any return with request code 110 recounts the
            // exhibition-order table and shows the count as a plain decimal on the cipermission
            // row.
            case 110:
                long count = AppContext.getInstance().getDaoSession().getExibitionorderDao().queryBuilder().buildCount().count();
                cipermission.setDetailText(String.format("%d", count));
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_F3:
            {

                // F3 opens the gesture login screen with INTENT_TYPE set to "0". Returning true
                // consumes the key, so the base class does not see it.
                toActivity(
                        new Intent(this, GestureLoginActivity.class)
                                .putExtra("INTENT_TYPE", "0"));

                return true;
            }

            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    private void syncCust() {
        // Shown on the UI thread before the worker starts. Every path through the worker ends in
        // the runUiThread block that dismisses it.
        showProgressDialog("正在同步基础对比信息...");
        runThread("checkNetWork", new Runnable() {
            @Override
            public void run() {
                // Reads code.txt from the root of external storage, decoded as GBK.
                String sdCardPath = Environment.getExternalStorageDirectory().toString() + "/code.txt";
                if (FileUtils.exist(sdCardPath) == false) {
                    ToastUtil.showWarning(context, "未找基础数据信息[code.txt].");
                } else {
                    String content = FileUtils.readText(sdCardPath, "GBK");
                    // Splits on CRLF only, with trailing empty strings dropped: "A\r\nB\r\n" gives
                    // ["A", "B"]. An empty file gives [""], which still becomes one row with an
                    // empty original code.
                    String[] codes = content.split("\r\n");
                    if (codes != null && codes.length > 0) {
                        List<codelogs> lists = new ArrayList<codelogs>();
                        for (int i = 0; i < codes.length; i++) {
                            String code = codes[i];
                            codelogs codelog = new codelogs();
                            // Each line becomes an unscanned reference row: today's Order, the
                            // current time as scan time, an empty scanned code and isok 0.
                            codelog.setOrder(TimeUtil.getDateTimeByPattern("yyyyMMdd"));
                            codelog.setOriginalcode(code);
                            codelog.setScantime(TimeUtil.getDateTimeByPattern("yyyy-MM-dd HH:mm:ss"));
                            codelog.setCode("");
                            codelog.setIsok(0);

                            lists.add(codelog);
                        }
                        if (lists.size() > 0) {
                            // The table is wiped only when there is something to insert, and the
                            // new rows are then inserted in one transaction.
                            AppContext.getInstance().getDaoSession().getCodelogsDao().deleteAll();
                            AppContext.getInstance().getDaoSession().getCodelogsDao().insertOrReplaceInTx(lists);
                        }

                    }
                }
                runUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Detail text is set to spaces, then a new centered badge with the exact
                        // total row count is attached to that text view on each import.
                        ciimport.setDetailText("            ");
                        // The long count is cast to int because setBadgeNumber takes an int.
                        int count = (int) AppContext.getInstance().getDaoSession().getCodelogsDao().queryBuilder().buildCount().count();
                        new QBadgeView(context).bindTarget(ciimport.getDetailTextView()).setBadgeGravity(Gravity.CENTER).setExactMode(true).setBadgeNumber(count);
                        dismissProgressDialog();
                    }
                });

            }//end run
        });
    }//end func

    private void startTask(String typeStr) {
    }
}
