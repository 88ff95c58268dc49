/*
 * Launches an external ID card reader app and passes its results back to a caller-supplied
 * listener through a receiver registered at runtime. startIDReader resets the completion flag,
 * replaces any existing receiver and starts the reader activity. The inner receiver turns each
 * broadcast that has no "action" extra into an IDReadResult for IDReaderOnRead. A "destroy" action
 * unregisters the receiver and calls IDReaderOnComplete. The shared instance keeps the context and
 * listener from the most recent getInstance call.
 */
package com.pax.api.idreader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import java.io.File;
import java.util.List;

public class IDreaderManager {
    private BroadcastReceiver idReaderReciver = null;
    private Context mContext = null;
    private IDReaderListener mIDReaderListener;
    private IDReadResult mIDReadResult = null;
    private static final String IDREADER_RECEIVE_ACTION = "com.pax.idreader.receiver";
    private static final String TAG = "IDReaderTest";

    /**
     * Set false by startIDReader and true when the reader reports destroy. It is public, so
     * callers can read it directly.
     */
    public boolean isReadComplete = false;
    static IDreaderManager instance;
    private IDreaderManager() {

    }

    /**
     * Each call replaces the listener and context on the shared instance, so a receiver registered
     * earlier reports to the newest listener.
     */
    public static IDreaderManager getInstance(Context context, IDReaderListener listener) {
        if (instance == null) {
            instance = new IDreaderManager();
        }
        instance.mIDReaderListener = listener;
        instance.mContext = context;
        return instance;
    }

    /***
     * 启动IDReader应用，必须调用
     ****/
    public void startIDReader() {
        isReadComplete = false;
        // Unregistering first keeps at most one receiver registered across repeated starts.
        unRegisterIDReaderReciver();
        idReaderReciver = new IDReaderReciver();
        registerIDReaderReceiver(idReaderReciver);
        startIDReaderActivity();
    };

    class IDReaderReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getStringExtra("action");
                if (action != null) {
                    // Destroy ends the session: the receiver removes itself before the completion
                    // callback runs. The resume and cancel actions are accepted and ignored.
                    if (action.equals("destroy")) {
                        unRegisterIDReaderReciver();
                        isReadComplete = true;
                        mIDReaderListener.IDReaderOnComplete();
                    } else if (action.equals("resume")) {
                    } else if (action.equals("cancel")) {
                    }
                } else {
                    // Any broadcast without an action extra is treated as a card read.
                    setIDReadResult(intent);
                    mIDReaderListener.IDReaderOnRead(mIDReadResult);
                }
            }
        }
    }

    private void setIDReadResult(Intent data) {
        mIDReadResult = new IDReadResult();
        mIDReadResult.setName(data.getStringExtra("name"));
        mIDReadResult.setSex(data.getStringExtra("sex"));
        mIDReadResult.setEthnicity(data.getStringExtra("ethnicity"));
        mIDReadResult.setBirth(data.getStringExtra("birth"));
        mIDReadResult.setAddress(data.getStringExtra("address"));
        mIDReadResult.setCardNo(data.getStringExtra("cardNo"));
        mIDReadResult.setAuthority(data.getStringExtra("authority"));
        mIDReadResult.setPeriod(data.getStringExtra("period"));
        mIDReadResult.setDn(data.getStringExtra("dn"));
        // The avatar bitmap is looked up under a key equal to the card number value, not under a
        // fixed extra name.
        mIDReadResult.setAvatar((Bitmap) data.getParcelableExtra(data.getStringExtra("cardNo")));
        // Both images come from fixed files that getOnAndOffImage deletes after decoding, so each
        // file is read once.
        mIDReadResult.setOnImage(getOnAndOffImage("/tmp/on.jpg"));
        mIDReadResult.setOffImage(getOnAndOffImage("/tmp/off.jpg"));
    }

    private Bitmap getOnAndOffImage(String path) {
        File imageFile = new File(path);
        Bitmap bm=null;
        if (imageFile.exists()) {
            // The file is deleted whether or not decoding succeeds; a missing file yields null.
            bm = BitmapFactory.decodeFile(path);
            imageFile.delete();
        }
        return bm;
    }

    /***启动身份证读取界面*/
    private void startIDReaderActivity() {
        // If the reader package is not installed, the receiver just registered by startIDReader is
        // removed and a short toast is shown instead of the activity.
        if (checkIDReaderExit()) {
            Intent intent = new Intent();
            intent.setAction("com.pax.idreader");// 设置界面
            intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS // 不显示在最近列表中
                    | Intent.FLAG_ACTIVITY_NEW_TASK // 添加到新Task
                    | Intent.FLAG_ACTIVITY_NO_ANIMATION); // 无切换动画
            mContext.startActivity(intent);
        } else {
            unRegisterIDReaderReciver();
            Toast toast = Toast.makeText(mContext, "身份证应用不存在", Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    private boolean checkIDReaderExit() {
        List<PackageInfo> packageInfos = mContext.getPackageManager().getInstalledPackages(0);
        // Scans every installed package and compares names without regard to case.
        for (int i = 0; i < packageInfos.size(); i++) {
            if (packageInfos.get(i).packageName.equalsIgnoreCase("com.pax.idreader")) {
                return true;
            }
        }
        return false;
    }

    /***
     * 注册接收器
     *
     * @param receiver
     *            广播接收器实例
     */
    private void registerIDReaderReceiver(BroadcastReceiver receiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(IDREADER_RECEIVE_ACTION);
        mContext.registerReceiver(receiver, intentFilter);
    }

    /**
     * 取消接收器
     */
    private void unRegisterIDReaderReciver() {
        // Does nothing when no receiver is held. The field is cleared even if unregistering
        // throws, so later calls do not retry.
        if (mContext != null && idReaderReciver != null) {
            try {
                mContext.unregisterReceiver(idReaderReciver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            idReaderReciver = null;
        }
    }
}
