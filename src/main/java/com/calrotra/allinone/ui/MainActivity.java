/*
 * Home screen that shows a grid of six numbered entries, each opening a collection or stocktake
 * screen. Tapping a grid cell first runs a registration check: it derives a 10-character code from
 * SettingUtil.AUCODE and compares it with SettingUtil.REGISTCODE, sending the user to
 * RegisteActivity when they differ. The digit keys 1 to 6 open the same screens as grid positions
 * 0 to 5. Pressing back twice within two seconds ends the process. onFilePick opens a spreadsheet
 * picker whose chosen path is shown as a toast.
 */
package com.calrotra.allinone.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.github.gzuliyujiang.filepicker.ExplorerConfig;
import com.github.gzuliyujiang.filepicker.FilePicker;
import com.github.gzuliyujiang.filepicker.contract.OnFilePickedListener;
import com.calrotra.allinone.R;
import com.calrotra.allinone.adapter.IndexDataAdapter;
import com.calrotra.allinone.application.AppContext;
import com.calrotra.allinone.model.MenuEntity;
import com.calrotra.allinone.util.ToastUtil;
import com.calrotra.allinone.widget.LineGirdAdapter;
import com.calrotra.allinone.widget.LineGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.util.SettingUtil;
import zuo.biao.library.util.StringUtil;

public class MainActivity extends BaseActivity implements OnFilePickedListener {
    LineGridView lineGridView;
    // 全局变量
    private static AppContext appContext;
    private IndexDataAdapter adapter;
    private static final String fileName = "menulist";
    private List<MenuEntity> indexDataAll = new ArrayList<>();
    private List<MenuEntity> indexDataList = new ArrayList<>();
    /**
     * The time of the back press that last showed the exit prompt. Its starting value of 0 makes
     * the first press always prompt.
     */
    private long firstTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        appContext = (AppContext) getApplication();
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /*按钮加载*/
    @Override
    public void initView() {
        // The grid's cells come from getDataList, in list order.
        LineGirdAdapter mLineGirdAdapter = new LineGirdAdapter(this, getDataList());
        lineGridView.setAdapter(mLineGirdAdapter);
    }

    /*按钮文字及图片*/
    private List<Map<String, Object>> getDataList() {
        // picNumList and picWordList are parallel arrays: index i gives both the icon and the
        // label, and that index is the grid position the click switch uses. The loop runs over
        // picWordList, so picNumList must be at least as long.
        int[] picNumList = new int[]{R.mipmap.iconscancode, R.mipmap.icongetbarcode
                , R.mipmap.iconbijiao, R.mipmap.icontask, R.mipmap.iconqueren,R.mipmap.iconexcel};
        String[] picWordList = new String[]{"1.无线扫码", "2.条码采集", "3.核对采集", "4.盘点采集", "5.资产盘点","6.导入盘点"};


        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < picWordList.length; i++) {
            Map<String, Object> map = new ArrayMap<>();
            map.put("text", picWordList[i]);
            map.put("img", picNumList[i]);
            list.add(map);
        }
        return list;
    }

    @Override
    public void initData() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvsetting:
                startActivity(new Intent(this, SettingCategoriesActivity.class));
                break;
        }
    }
    @Override
    public void initEvent() {
        lineGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The registration check runs before every grid action. The encrypted AUCODE must
                // be non-empty. If it is shorter than 10 characters, a fixed suffix is appended,
                // and the first 10 characters are then kept. For example, an encrypted "ABC123"
                // becomes "ABC123" plus the suffix's first four characters. Longer values are
                // simply truncated.
                String strRegCode= SettingUtil.REGISTCODE;
                String strAuCode=StringUtil.encrypt(SettingUtil.AUCODE);
                if (!StringUtil.isNotEmpty(strAuCode,true)){
                    ToastUtil.showWarning(context,"注册码异常");
                    return;
                }
                if (strAuCode.length()<10){
                    strAuCode+="A18KC538B9";
                }
                strAuCode=strAuCode.substring(0,10);
                // On a mismatch the registration screen opens with request code 1001, and the
                // chosen entry is not opened.
                if (!strRegCode.equals(strAuCode)){
                    Intent it=RegisteActivity.createIntent(context);
                    startActivityForResult(it,1001);
                    return;
                }
                // Positions 0 to 5 match labels 1 to 6. Positions 1 and 3 both open
                // MainOrderActivity, with INTENT_ID 1 or 3, which selects the mode that screen
                // works in.
                switch (position) {
                    case 0:
                        Intent p = new Intent(MainActivity.this, TcpClientActivity.class);
                        startActivity(p);
                        break;
                    case 1:
                        Intent i = new Intent(MainActivity.this, MainOrderActivity.class);
                        i.putExtra("INTENT_ID", 1);
                        i.putExtra("INTENT_TITLE", "条码采集");
                        startActivity(i);
                        break;
                    case 2:
                        Intent intent = new Intent(MainActivity.this, UserCheckActivity.class);
                        startActivity(intent);
                        break;
                    case 3:
                        Intent its = new Intent(MainActivity.this, MainOrderActivity.class);
                        its.putExtra("INTENT_ID", 3);
                        its.putExtra("INTENT_TITLE", "盘点采集");
                        startActivity(its);

                        break;
                    case 4:
                        Intent ita = new Intent(MainActivity.this, ZiChanPanDianActivity.class);
                        startActivity(ita);

                        break;
                    case 5:
                        Intent itb = new Intent(MainActivity.this, DaoRuExcelPanDianActivity.class);
                        startActivity(itb);

                        break;
                }
            }
        });
    }

    /**
     * The picker is rooted at external storage and limited to the xls and xlsx extensions in both
     * cases. It reports the chosen file through onFilePicked on this activity.
     */
    public void onFilePick() {
        ExplorerConfig explorerConfig= new ExplorerConfig(this);
        explorerConfig.setRootDir(Environment.getExternalStorageDirectory());
        explorerConfig.setAllowExtensions(new String[]{"xls", "xlsx","XLS","XLSX"});
        explorerConfig.setLoadAsync(false);
        explorerConfig.setExplorerMode(1);
        explorerConfig.setOnFilePickedListener(this);

        FilePicker picker = new FilePicker(this);
        picker.setExplorerConfig(explorerConfig);
        picker.show();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // back key: press twice within two seconds to exit
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTimeMillis = System.currentTimeMillis();
            // A press more than 2000 ms after the last prompt shows the prompt again and restarts
            // the window. For example, presses at 10000 and 11500 give a gap of 1500, which exits.
            if (currentTimeMillis - firstTime > 2000) {
                ToastUtil.showInfo(context, "再按一次退出");
                firstTime = currentTimeMillis;
            } else {
                moveTaskToBack(false);
                System.exit(0);
            }
            // Returning true keeps back from reaching the superclass, so the activity is not
            // simply finished.
            return true;
        }
        // These keys reach the screens without the registration check, and the event is still
        // passed to super afterwards.
        switch (keyCode) {
            case KeyEvent.KEYCODE_2:
                Intent its = new Intent(MainActivity.this, MainOrderActivity.class);
                its.putExtra("INTENT_ID", 1);
                its.putExtra("INTENT_TITLE", "条码采集");
                startActivity(its);
                break;
            case KeyEvent.KEYCODE_3:
                startActivity(new Intent(MainActivity.this, UserCheckActivity.class));
                break;
            case KeyEvent.KEYCODE_4:
                Intent iti = new Intent(MainActivity.this, MainOrderActivity.class);
                iti.putExtra("INTENT_ID", 3);
                iti.putExtra("INTENT_TITLE", "盘点采集");
                startActivity(iti);
                break;
            case KeyEvent.KEYCODE_5:
                Intent itk = new Intent(MainActivity.this, ZiChanPanDianActivity.class);
                startActivity(itk);

                break;
            case KeyEvent.KEYCODE_6:
                startActivity(new Intent(MainActivity.this, DaoRuExcelPanDianActivity.class));


                break;
            case KeyEvent.KEYCODE_1:
                Intent p = new Intent(MainActivity.this, TcpClientActivity.class);
                startActivity(p);
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onFilePicked(File file) {
        Toast.makeText(this.getApplicationContext(), file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
    }
}
