/*
 * Compares scanned barcodes, records each result in local database tables through the app's DAO
 * session, and gives feedback with a sound and an image. Every scan enters addRecordEx, which
 * takes one of two paths depending on SettingUtil.isAutoKeyBoard. The lookup path checks the code
 * against stored codelogs rows and logs each attempt as a codehistory row. The pairing path first
 * stores a main code in neima, then compares later scans against it and writes one codelogs row
 * per comparison. isScanNeiMa selects which half of a pair the next scan fills, isScan blocks
 * pairing scans while the lock screen is open, and onActivityResult restores these flags and the
 * layout when the settings or lock screens return.
 */
package com.calrotra.allinone.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.calrotra.allinone.R;
import com.calrotra.allinone.application.AppContext;
import com.calrotra.allinone.localdb.gen.codehistoryDao;
import com.calrotra.allinone.localdb.gen.codelogsDao;
import com.calrotra.allinone.localdb.model.codehistory;
import com.calrotra.allinone.localdb.model.codelogs;
import com.calrotra.allinone.util.SoundUtil;
import com.calrotra.allinone.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import zuo.biao.library.ui.TextClearSuit;
import zuo.biao.library.util.SettingUtil;
import zuo.biao.library.util.StringUtil;
import zuo.biao.library.util.TimeUtil;

public class UserCheckActivity extends BaseScanActivity implements  View.OnClickListener  {


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * True while the next pairing-path scan is taken as the main code. It becomes false either
     * when btnIDRead is pressed or, with SettingUtil.isDouble on, right after a main code is
     * scanned.
     */
    private  boolean isScanNeiMa = true;


    // bound by UserCheckActivity$$ViewBinder
    SuperTextView stvNei;


    /**
     * Also set by the view binder, so both views stay null until ButterKnife.bind runs in
     * onCreate.
     */
    SuperTextView stvWai;

    /**
     * Main code of the current pair, compared against each later scan until a new main code
     * replaces it. btnIDRead refuses to start comparing while it is empty.
     */
    private String neima ="";
    private String waima ="";

    private ImageButton tvscan;
    private ImageButton tvsetting;
    private TextView tvmsg;
    private Button btnIDRead;

    private ImageView  ivPic;

    private ImageButton ibSearch;
    private static final int REQUEST_TO_REGISTER = 110;

     /**
      * These image IDs stay 0 until initData runs, and setImageResource(0) clears the image, so
      * feedback images appear only after initData.
      */
     private  int FailResID  = 0;
        private int SuccessResID =0 ;

    private   int SameResID = 0;
        private  int ErrorResID =0 ;

    private ArrayAdapter adapter;

    @Override
    public Activity getActivity() {
        return this;
    }


    private List<String> items=new ArrayList<String>();;

    /**
     * Cleared when a mismatch opens the lock screen. While it is false, pairing-path scans only
     * play the fail sound; request 1001 returning sets it back to true.
     */
    private boolean isScan = true;


    /**
     * Static, so the comparison count outlives this activity instance and is shared by every
     * instance. Only confirming the reset dialog sets it back to 0.
     */
    private  static  int  TotalCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_check);

        // Binding must come before initView, which writes to stvNei; before bind that field is
        // null.
        ButterKnife.bind(this);

        initView();

        initData();

        initEvent();
    }

    @Override
    public void initView() {
        super.initView();

        // etBarcode is inherited. It is read by addRecord and cleared after each scan, and it must
        // be assigned here before initEvent attaches the clear listener to it.
        etBarcode = (EditText) findViewById(R.id.etSearchBar);

        tvscan= (ImageButton) findViewById(R.id.tvscan);
        tvsetting = (ImageButton)findViewById(R.id.tvsetting);

        tvmsg = (TextView)findViewById(R.id.tverrmsg);
        btnIDRead = (Button)findViewById(R.id.btnidread);
        ivPic = (ImageView)findViewById(R.id.ivmsg);
        ibSearch =(ImageButton)findViewById(R.id.ibtnSearchBarMenu);

        tvscan.setOnClickListener(this);
        tvsetting.setOnClickListener(this);

        btnIDRead.setOnClickListener(this);
        ibSearch.setOnClickListener(this);

        tvmsg.setText("请扫描原码");
        tvmsg.setVisibility(View.GONE);
        ivPic.setImageResource(0);

        stvNei.setLeftBottomString("");



        ibSearch.setVisibility(View.GONE);

        // Lookup mode needs no start button and shows a fixed status text, while pairing mode
        // shows the button that starts comparing. onActivityResult repeats this choice when
        // settings return.
        if (SettingUtil.isAutoKeyBoard) {
            btnIDRead.setVisibility(View.GONE);
            tvmsg.setVisibility(View.VISIBLE);
            tvmsg.setText("基础数据比对");
        }
        else {
            btnIDRead.setVisibility(View.VISIBLE);
            tvmsg.setVisibility(View.GONE);
        }

     }

    @Override
    public void initData() {
        super.initData();
        SuccessResID =R.mipmap.ic_submitted1;
        FailResID  = R.mipmap.newscan;
        ErrorResID = R.mipmap.error;

        SameResID = R.mipmap.warning;
        // A failed sound setup only shows a warning; every later PlayVoice call sits inside a try
        // block.
        try {
                    SoundUtil.getIntance(context).initSound();
            } catch (Exception e) {
                    ToastUtil.showWarning(context, "声音初始化失败.");
            }
    }

    @Override
    public void initEvent() {
        super.initEvent();

        new TextClearSuit().addClearListener(etBarcode, findViewById(R.id.ibtnSearchBarClear));

        etBarcode.setHint("请扫描条码");
        // Focus goes to the barcode field so scanner input lands there.
        etBarcode.requestFocus();

    }

    /**
     * Sends the field text as a scan with an empty message. The search-menu button also calls
     * this.
     */
    @Override
    protected void addRecord() {
        addRecordEx(etBarcode.getText().toString(), "");
    }

    /**
     * Handles one scan: it cleans the code, runs either the lookup path or the pairing path, and
     * clears etBarcode in a finally block so the next scan starts from an empty field.
     */
    @Override
    protected void addRecordEx(String code, String retMsg) {

        if (StringUtil.isNotEmpty(code, true)) {
            // Carriage returns and line feeds are removed anywhere in the code, then surrounding
            // spaces are trimmed. Example: "A1\r\n" becomes "A1".
            code = code.replace("\r", "").replace("\n", "").trim();
        }

        // A code that counts as empty after cleaning ends the call with no feedback and no
        // database change. etBarcode keeps its text in that case, because the finally blocks below
        // are never reached.
        if (StringUtil.isNotEmpty(code, true) == false) {
            return;
        }

        // Clears the previous result image before the new outcome is shown.
        ivPic.setImageResource(0);

        // Lookup path: this branch returns before the isScan check, so the lock never blocks it.
        if (SettingUtil.isAutoKeyBoard) {
            try {

                stvNei.setLeftBottomString(code);
                stvWai.setLeftBottomString("");

                // If several rows share this original code, only the first returned row is used.
                List<codelogs> matches = AppContext.getInstance().getDaoSession().getCodelogsDao().queryBuilder().where(codelogsDao.Properties.Originalcode.eq(code)).list();
                // No match plays the wrong sound, shows the warning image and writes a history row
                // with isok 0. That row's original-code field holds a marker text instead of a
                // code.
                if (matches == null || matches.size() == 0) {
                     try {
                        SoundUtil.getIntance(context).PlayVoice(SoundUtil.EVoiceType.wrong);
                        ivPic.setImageResource(SameResID);
                        stvWai.setLeftBottomString("未找到对比数据");

                        codehistory ch = new codehistory();
                        ch.setOrder(TimeUtil.getDateTimeByPattern("yyyyMMdd"));
                        ch.setScanedcode(code);
                        ch.setOriginalcode("未找到对比数据") ;
                        ch.setIsok(0);
                        ch.setScantime(TimeUtil.getDateTimeByPattern("yyyy-MM-dd HH:mm:ss"));
                        ch.setResult("错误");

                        AppContext.getInstance ().getDaoSession().getCodehistoryDao().insert(ch);

                    } catch (Exception ex) {
                           ToastUtil.showWarning(context, "异常:" + ex.getMessage());
                    }
                }
                else {
                    codelogs lg = matches.get(0);

                    codehistory ch = new codehistory();
                    ch.setOrder(TimeUtil.getDateTimeByPattern("yyyyMMdd"));
                    ch.setScanedcode(code);
                    ch.setIsok(1);
                    ch.setScantime(TimeUtil.getDateTimeByPattern("yyyy-MM-dd HH:mm:ss"));
                    ch.setResult("正确");

                    // isok 0 on the codelogs row means the row has not been scanned yet. The first
                    // hit sets it to 1 and stores the scanned code and time, so any later hit
                    // takes the repeat branch. Both branches write a history row with isok 1 and
                    // differ only in its marker text and the message shown.
                    if  (lg.getIsok()==0) {
                        ch.setOriginalcode("第一次扫描") ;

                        stvWai.setLeftBottomString(code);

                        lg.setIsok(1);
                        lg.setCode(code);
                        lg.setScantime(TimeUtil.getDateTimeByPattern("yyyy-MM-dd HH:mm:ss"));
                        AppContext.getInstance().getDaoSession().getCodelogsDao().update(lg);


                        try {
                            SoundUtil.getIntance(context).PlayVoice(SoundUtil.EVoiceType.right);

                            ivPic.setImageResource(SuccessResID);
                        } catch (Exception e) {
                        }

                    }
                    else
                    {
                        ch.setOriginalcode("重复扫描") ;
                         try {
                            SoundUtil.getIntance(context).PlayVoice(SoundUtil.EVoiceType.right);

                            ivPic.setImageResource(SuccessResID);
                        } catch (Exception e) {
                        }
                        stvWai.setLeftBottomString("数据已经扫描过.");
                    }

                    // Runs after either branch. If the update above throws, the catch shows the
                    // error and no history row is written.
                    AppContext.getInstance ().getDaoSession().getCodehistoryDao().insert(ch);
                }
            }
            catch (Exception e) {
                ivPic.setImageResource(ErrorResID);
                ToastUtil.showError(context, e.getMessage());
            } finally {
                // The field is cleared even on failure, so the next scan is not appended to this
                // one.
                etBarcode.setText("");
            }

            // These counts run after every non-empty lookup scan, including failed ones. Example:
            // 10 codelogs rows with 3 at isok 1, plus history with 5 at isok 1 and 2 at isok 0,
            // shows progress 3/10 and then total 7, 5 correct, 2 wrong.
            long allcount =  AppContext.getInstance().getDaoSession().getCodelogsDao().queryBuilder().buildCount().count();
            long queryscancount =  AppContext.getInstance().getDaoSession().getCodelogsDao().queryBuilder().where(codelogsDao.Properties. Isok.eq(1)).buildCount().count();

             long queryscancountOK = AppContext.getInstance().getDaoSession().getCodehistoryDao().queryBuilder().where(codehistoryDao.Properties. Isok.eq(1)).buildCount().count();
            long queryscancountErr =  AppContext.getInstance().getDaoSession().getCodehistoryDao().queryBuilder().where(codehistoryDao.Properties. Isok.eq(0)).buildCount().count();;
            String msg = String.format("进度:%d/%d  %d(正确:%d 错误:%d)",queryscancount,allcount, queryscancountOK + queryscancountErr, queryscancountOK,queryscancountErr);
            tvmsg.setText(msg);
            return;
        }

        // A locked mismatch sets this false, and pairing scans are then refused with the fail
        // sound until the lock screen returns with request 1001.
        if  (isScan == false){

            try {
                SoundUtil.getIntance(context).PlayVoice(SoundUtil.EVoiceType.fail);
            } catch (Exception e) {
            }
            return;
        }

        try {
                // First half of a pair: the code becomes the new main code and any previous second
                // code is cleared.
                if (isScanNeiMa == true) {


                        btnIDRead.setText(String.format("点击开始比对扫描", items.size()));

                        stvNei.setLeftBottomString(code);
                        stvWai.setLeftBottomString("");
                        neima = code;

                        waima = "";

                         // With isDouble on, the screen switches to second-scan mode at once, so
                         // scans alternate main, second, main. Without it the user presses
                         // btnIDRead, and every following scan is compared against the same main
                         // code.
                         if (SettingUtil.isDouble) {
                            etBarcode.setText("");
                            stvWai.setVisibility(View.VISIBLE);
                            stvWai.setLeftBottomString("");
                            isScanNeiMa = false;
                            btnIDRead.setVisibility(View.GONE);
                            tvmsg.setVisibility(View.VISIBLE);
                            tvmsg.setText("请扫描【副】条码");
                        }
                    }
                    else {
                        // Second half: one codelogs row holds the main code, the scanned code and
                        // the time. Its isok is decided below, and the row is then inserted
                        // whatever the result.
                        codelogs codelog = new codelogs();
                        codelog.setOrder(TimeUtil.getDateTimeByPattern("yyyyMMdd"));
                        codelog.setOriginalcode(neima);
                        codelog.setScantime(TimeUtil.getDateTimeByPattern("yyyy-MM-dd HH:mm:ss"));
                        codelog.setCode(code);
                        stvWai.setLeftBottomString(code);

                        // An exact match counts at once and skips both the case rule and the
                        // prefix rule.
                        if (neima.equals(code)) {
                            codelog.setIsok(1);
                            try {
                                SoundUtil.getIntance(context).PlayVoice(SoundUtil.EVoiceType.right);

                                ivPic.setImageResource(SuccessResID);
                            } catch (Exception e) {
                            }
                            TotalCount ++;
                            tvmsg.setText("本次比对数量:" + TotalCount );

                        }
                        else {
                            // Mismatch path: isok starts at 0, the case-insensitive check may
                            // raise it to 1, and the prefix check, when it is on, overrides both
                            // with its own result.
                            codelog.setIsok(0);

                            if (SettingUtil.isCaseSensitive == false){
                                if (neima.toLowerCase().equals(code.toLowerCase())){
                                    codelog.setIsok(1);
                                }
                                else
                                {
                                    codelog.setIsok(0);
                                }

                            }
                            // compare only the part before the split character
                            if (SettingUtil.isPrefixCheck) {
                                 // sp is split on as plain text, as contains finds it.
                                 // Example with sp "-": "AB-12" and "ab-99" give "AB" and "ab",
                                 // which match when case is ignored.
                                 String sp = SettingUtil.SPLIT_CHAR;

                                String mainPrefix = "";
                                // Without the split text the whole code is its own prefix. Example
                                // with sp "-" and case sensitivity on: "AB-12" and "ab-99" give
                                // "AB" and "ab", which do not match.
                                if  (neima.contains(sp)){
                                    String[] mainParts = neima.split(Pattern.quote(sp));
                                     mainPrefix = mainParts[0];
                                }
                                else
                                    mainPrefix =neima;

                                String scanPrefix = "";
                                if  (code.contains(sp)){
                                    scanPrefix = code.split(Pattern.quote(sp))[0];
                                }
                                else
                                    scanPrefix = code;

                                if (SettingUtil.isCaseSensitive == false){
                                    mainPrefix = mainPrefix.toLowerCase();
                                    scanPrefix = scanPrefix.toLowerCase();
                                }

                                if (mainPrefix.equals(scanPrefix)){
                                    codelog.setIsok(1);
                                }
                                else
                                {
                                    codelog.setIsok(0);
                                }
                             }
                            try{
                                // On a failed comparison with isLock on, scanning is blocked and
                                // the lock screen opens for request 1001. With isLock off, only
                                // the fail sound plays. The row is still inserted below in both
                                // cases.
                                if (codelog.getIsok() == 0) {
                                    ivPic.setImageResource(SameResID);
                                    if (SettingUtil.isLock){
                                         isScan = false;
                                        try {
                                            SoundUtil.getIntance(context).PlayVoice(SoundUtil.EVoiceType.wrong);
                                        } catch (Exception e) {
                                        }
                                        Intent intent = new Intent(this, LockScreenActivity.class);
                                        startActivityForResult(intent, 1001);
                                     }
                                    else{
                                        try {
                                            SoundUtil.getIntance(context).PlayVoice(SoundUtil.EVoiceType.fail);
                                        } catch (Exception e) {
                                        }
                                    }
                                 }
                                else{
                                    // If this sound throws, the catch below shows a warning and
                                    // the success image and count are skipped, but the row is
                                    // still inserted.
                                    SoundUtil.getIntance(context).PlayVoice(SoundUtil.EVoiceType.right);
                                    ivPic.setImageResource(SuccessResID);
                                    TotalCount ++;
                                    tvmsg.setText("本次比对数量:" + TotalCount );

                                }
                            }  catch (Exception ex) {
                                ToastUtil.showWarning(context, "异常:" + ex.getMessage());
                            }

                        }

                        AppContext.getInstance().getDaoSession().getCodelogsDao().insert(codelog);


                        // With isDouble on, the screen returns to main-code mode after each
                        // comparison, so the next scan starts a new pair.
                        if (SettingUtil.isDouble) {
                            isScanNeiMa = true;
                            tvmsg.setText("请扫描【主】条码");
                        }
                    }
            } catch (Exception e) {
                ivPic.setImageResource(ErrorResID);
                ToastUtil.showError(context, e.getMessage());
            } finally {
                etBarcode.setText("");
            }

    }


      public void onClick(View v) {
         switch (v.getId()) {

            // Switches to second-scan mode for a main code already scanned. The count shown is the
            // static total, which this does not reset.
            case R.id.btnidread:

                if (StringUtil.isNotEmpty(neima, true) == false) {
                    ToastUtil.showWarning(context, "请先扫描【原条码】");
                    return;
                }
                etBarcode.setText("");
                stvWai.setVisibility(View.VISIBLE);
                stvWai.setLeftBottomString("");
                isScanNeiMa = false;

                btnIDRead.setVisibility(View.GONE);
                tvmsg.setVisibility(View.VISIBLE);
                tvmsg.setText("比对数量:" + TotalCount);
                break;

            // Submits the field text as a scan, the same as addRecord.
            case R.id.ibtnSearchBarMenu:
                addRecord();
                break;

            // The reset waits for confirmation. Confirming returns to main-code mode, hides the
            // second-code view and sets the static count to 0, while neima keeps its value until a
            // new main code is scanned.
            case R.id.tvscan:
                new QMUIDialog.MessageDialogBuilder(getActivity())
                        .setMessage("确定重置,扫描原条码?")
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

                                isScanNeiMa = true;

                                stvWai.setVisibility(View.GONE);

                                btnIDRead.setVisibility(View.VISIBLE);
                                btnIDRead.setText("点击开始比对扫描");

                                ivPic.setImageResource(0);

                                tvmsg.setVisibility(View.GONE);
                                TotalCount = 0;
                            }
                        })
                        .show();
                break;

            case R.id.tvsetting:
                // Request 1002 makes onActivityResult reapply the mode layout when the settings
                // screen returns.
                Intent intent = new Intent(UserCheckActivity.this, com.calrotra.allinone.ui.Setting2BiDuiActivity.class);

                startActivityForResult(intent, 1002);
                break;
            default:
                break;
        }
    }


    /**
     * Turns the key returned by StringUtil.encrypt2 into one six-character code per full
     * 8-character chunk. A trailing partial chunk is ignored, so a 32-character key gives 4 codes.
     */
    public List<String> shortener(String impUrl) {
        char[] chars = new char[] {
                'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h',
                'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p',
                'q', 'r', 's', 't', 'u', 'v', 'w', 'x',
                'y', 'z', '0', '1', '2', '3', '4', '5'
        };

        String key = StringUtil.encrypt2(impUrl);
        System.out.println(key);

        int hexLen = key.length();
        int subHexLen = hexLen / 8;

        List<String> sm = new ArrayList<>();

        for(int i = 0; i < subHexLen; i++) {
            System.out.println(i);
            int s = i * 8;
            int e = (i+1) * 8;
            String sub = key.substring(s, e);
            System.out.println(sub);

            // Letters G to Z become 0 so the chunk parses as hexadecimal.
            String regex = "[G-Z]";
            String sTemp = sub.replaceAll(regex, "0");
            System.out.println(sTemp);

            System.out.println(Long.parseLong(sTemp, 16));
            // Keeping the low 30 bits leaves exactly six 5-bit groups, each an index into the
            // 32-entry chars table, taken lowest bits first. Example: chunk 0000001F gives 31, so
            // index 31 and then five 0 indexes produce 5aaaaa, which is stored as 5AAAAA.
            long lHexLong = 0x3FFFFFFF & Long.parseLong(sTemp, 16);
            String outChars = "";
            for (int j = 0; j < 6; j++) {
                long index = 0x0000001F & lHexLong;

                outChars += chars[(int) index];

                lHexLong = lHexLong >> 5;
            }

            sm.add(outChars.toUpperCase());
        }

        return sm;
    }

    @Override
    public void onReturnClick(View v) {
        back();
    }

    /**
     * Back is consumed on key release and sent to the confirm dialog, so the activity closes only
     * after the user confirms.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }


    private void back() {
        new QMUIDialog.MessageDialogBuilder(getActivity())
                .setMessage("确定要返回吗？")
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
     * Only requestCode is checked, not resultCode, so any return from the lock screen turns
     * scanning back on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch(requestCode) {
            case 1001:
                isScan = true;
                break;
            // In pairing mode, returning from settings drops the current pair and restarts at
            // main-code mode, keeping the static count. Lookup mode keeps its fields.
            case 1002:
                if (SettingUtil.isAutoKeyBoard) {
                    btnIDRead.setVisibility(View.GONE);
                    tvmsg.setVisibility(View.VISIBLE);
                    tvmsg.setText("基础数据比对");
                }
                else
                {
                    btnIDRead.setVisibility(View.VISIBLE);
                    tvmsg.setVisibility(View.GONE);
                    neima = "";
                    waima ="";

                    stvNei.setLeftBottomString("");
                    stvWai.setLeftBottomString("");
                    ivPic.setImageResource(0);
                    isScanNeiMa = true;
                }
                etBarcode.requestFocus();
                break;
        }
    }

}
