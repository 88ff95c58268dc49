package com.calrotra.allinone.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calrotra.allinone.R;
import com.calrotra.allinone.application.AppContext;
import com.calrotra.allinone.localdb.gen.sncodesDao;
import com.calrotra.allinone.localdb.gen.tdofflinedataDao;
import com.calrotra.allinone.localdb.model.sncodes;
import com.calrotra.allinone.localdb.model.tdofflinedata;
import com.calrotra.allinone.util.MtpUtils;
import com.calrotra.allinone.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.util.DataKeeper;
import zuo.biao.library.util.SettingUtil;
import zuo.biao.library.util.TimeUtil;

/**
 * Exports sncodes (INTENT_ID 1) or tdofflinedata (INTENT_ID 3) to a text file under
 * <sd>/data, with the columns, separator and merge option set in ColumnSettingActivity.
 */
public class ExportCodesActivity extends BaseActivity {
    private static final String[] COLUMNS = new String[]{"仓库", "条码", "时间"};
    private static final String[] COLUMNS2 = new String[]{"仓库", "条码", "数量", "时间"};

    private TextView tvtitle, tvsetting, tvpath;
    private Button btnsetting, btnexport;
    private int flag = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_export_codes);
        intent = getIntent();
        flag = intent.getIntExtra("INTENT_ID", 1);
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
        tvtitle = (TextView) findViewById(R.id.tvtitle);
        tvsetting = (TextView) findViewById(R.id.tvsetting);
        tvpath = (TextView) findViewById(R.id.tvpath);
        btnsetting = (Button) findViewById(R.id.btnsetting);
        btnexport = (Button) findViewById(R.id.btnexport);
        tvtitle.setText(flag == 3 ? "盘点数据导出" : "条码数据导出");
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从设置页返回后刷新
        tvsetting.setText(String.format("导出字段: %s\n分隔符: %s\n合并: %s", columnSetting(),
                SettingUtil.SPLIT_CHAR, SettingUtil.isHeBing ? "是" : "否"));
    }

    @Override
    public void initEvent() {
        btnsetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, ColumnSettingActivity.class);
                it.putExtra("INTENT_ID", flag);
                toActivity(it);
            }
        });

        btnexport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                export();
            }
        });
    }

    private String columnSetting() {
        String s = flag == 3 ? SettingUtil.CHUHUO_COLUMNS : SettingUtil.JINHUO_COLUMNS;
        return s == null ? "" : s;
    }

    /**
     * Maps ColumnSettingActivity's separator names to characters; unknown values count as 分号,
     * the item ColumnSettingActivity shows checked for them.
     */
    private static String splitChar(String name) {
        if ("逗号".equals(name)) {
            return ",";
        } else if ("TAB键".equals(name)) {
            return "\t";
        } else if ("空格".equals(name)) {
            return " ";
        }
        return ";";
    }

    /**
     * Rows as {仓库, 条码, 时间} (flag 1) or {仓库, 条码, 数量, 时间} (flag 3); with isHeBing rows of
     * the same warehouse and code become one (quantities added, latest time kept).
     */
    private List<String[]> loadRows() {
        List<String[]> rows = new ArrayList<String[]>();
        if (flag == 3) {
            List<tdofflinedata> list = AppContext.getInstance().getDaoSession().getTdofflinedataDao().queryBuilder()
                    .orderAsc(tdofflinedataDao.Properties.Type, tdofflinedataDao.Properties.Scantime).list();
            for (tdofflinedata m : list) {
                rows.add(new String[]{m.getType(), m.getCode(), String.valueOf(m.getQty()), m.getScantime()});
            }
        } else {
            List<sncodes> list = AppContext.getInstance().getDaoSession().getSncodesDao().queryBuilder()
                    .orderAsc(sncodesDao.Properties.Type, sncodesDao.Properties.Scantime).list();
            for (sncodes m : list) {
                rows.add(new String[]{m.getType(), m.getCode(), m.getScantime()});
            }
        }

        if (!SettingUtil.isHeBing) {
            return rows;
        }

        Map<String, String[]> merged = new LinkedHashMap<String, String[]>();
        for (String[] r : rows) {
            String key = r[0] + "\u0001" + r[1];
            String[] old = merged.get(key);
            if (old == null) {
                merged.put(key, r);
                continue;
            }
            int t = r.length - 1;
            if (flag == 3) {
                old[2] = String.valueOf(Integer.parseInt(old[2]) + Integer.parseInt(r[2]));
            }
            if (r[t] != null && (old[t] == null || r[t].compareTo(old[t]) > 0)) {
                old[t] = r[t];
            }
        }
        return new ArrayList<String[]>(merged.values());
    }

    private void export() {
        String[] names = flag == 3 ? COLUMNS2 : COLUMNS;
        String setting = columnSetting();
        List<Integer> cols = new ArrayList<Integer>();
        for (int i = 0; i < names.length; i++) {
            if (setting.contains(names[i])) {
                cols.add(i);
            }
        }
        if (cols.size() == 0) {
            ToastUtil.showWarning(context, "请先设置导出字段.");
            return;
        }

        List<String[]> rows = loadRows();
        if (rows.size() == 0) {
            ToastUtil.showWarning(context, "没有可导出的数据.");
            return;
        }

        String sep = splitChar(SettingUtil.SPLIT_CHAR);
        String dir = DataKeeper.getSDPath() + "/data";
        String base = (flag == 3 ? "盘点采集_" : "条码采集_") + TimeUtil.getDateTimeByPattern("yyyyMMddHHmmss");
        File file = new File(dir, base + ".txt");
        for (int n = 2; file.exists(); n++) {
            file = new File(dir, base + "_" + n + ".txt");
        }

        try {
            new File(dir).mkdirs();
            Writer w = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            try {
                for (String[] r : rows) {
                    StringBuilder line = new StringBuilder();
                    for (int i = 0; i < cols.size(); i++) {
                        if (i > 0) {
                            line.append(sep);
                        }
                        String v = r[cols.get(i)];
                        line.append(v == null ? "" : v);
                    }
                    w.write(line.append("\r\n").toString());
                }
            } finally {
                w.close();
            }
        } catch (Exception ex) {
            ToastUtil.showError(context, "文件导出失败:" + ex.getMessage());
            return;
        }

        MtpUtils.scanMtpAsync(context, dir);
        tvpath.setText(file.getAbsolutePath());
        ToastUtil.showSuccess(context, "导出成功:\n" + file.getAbsolutePath());
    }
}
