/*
 * Runs the ID card reader in background mode. It registers a receiver for the service's result
 * broadcasts, then starts a no-display activity and a service in the reader package. Each result
 * reaches the listener as onReadCardSucc with an IDReadResult, or as onReadCardErr with a nonzero
 * error code. stopIDReaderService asks the reader to stop by broadcasting a stop action, and the
 * receiver removes itself when a destroy action arrives. The shared instance keeps the context and
 * listener from the latest getInstance call.
 */
package com.pax.api.idreader;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.util.List;

public class IDreaderManagerEx {
    private BroadcastReceiver cardReaderReciver = null;
    private Context mContext = null;
    private IDReaderListenerEx mIDReaderListener;
    private IDReadResult mIDReadResult = null;
    private static final String CARDREADER_RECEIVE_ACTION = "com.pax.idreader.receiver.service";
    // IDReader stop background services
    private static final String CARDREADER_STOP_ACTION = "com.pax.idreader.receiver.stop";
    private static final String TAG = "IDreaderManagerEx";
    public boolean isReadComplete = false;

    private static IDreaderManagerEx instance;

    private IDreaderManagerEx() {
    }

    public static IDreaderManagerEx getInstance(Context context, IDReaderListenerEx listener) {
        if(instance == null){
        	instance = new IDreaderManagerEx();
        }
        // Completion is reset on every getInstance call, not when the service is started as in
        // IDreaderManager.
        instance.isReadComplete = false;
        instance.mIDReaderListener = listener;
        instance.mContext = context;
        return instance;
    }

    /*** Start service */
    public void startIDReaderService() {
        // Reuses the receiver left from an earlier start. The field is null again only after a
        // destroy broadcast or when the reader package is missing.
        if (cardReaderReciver == null)
            cardReaderReciver = new CardReaderReciver();
        registerCardReaderReceiver(cardReaderReciver);
        // The activity is started before the service, and each one checks on its own that the
        // reader package is installed.
        startNoDisplayActivity();
        startIDService();
    }

    /*** Stop service */
    public void stopIDReaderService() {
        Intent stopIntent = new Intent(CARDREADER_STOP_ACTION);
        // Stopping is only a broadcast. The local receiver stays registered until the reader sends
        // destroy.
        mContext.sendBroadcast(stopIntent);
    }

    private void startNoDisplayActivity() {
        if (checkIDReaderExit()) {
            Intent intent = new Intent();
            intent.setAction("com.pax.idreader.nodisplayactivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // A missing activity is logged rather than thrown, so startIDReaderService still goes
            // on to start the service.
            try {
				mContext.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Log.e(TAG, "Activity Not Found!");
			}
        }
    }

    class CardReaderReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getStringExtra("action");
                // errMsg defaults to 0 when absent, and 0 counts as success.
                int errMsg = intent.getIntExtra("errMsg", 0);

                if (action != null) {
                    // Destroy unregisters and marks completion without notifying the listener; any
                    // other action is ignored.
                    if (action.equals("destroy")) {
                        unRegisterCardReaderReciver();
                        isReadComplete = true;
                    }
                } else {
                    // For example, a broadcast with no action and errMsg 3 goes to
                    // onReadCardErr(3). With errMsg absent, it is parsed as a card.
                    if (errMsg != 0) {
                        mIDReaderListener.onReadCardErr(errMsg);
                    } else {
                        setIDReadResult(intent);
                        mIDReaderListener.onReadCardSucc(mIDReadResult);
                    }
                }
            }
        }
    }

    private void startIDService() {
        if (checkIDReaderExit()) {
            Intent service = new Intent();
            service.setAction("com.pax.idreader.idreaderservice");
            // Setting the package limits resolution of the service intent to the reader package.
            service.setPackage("com.pax.idreader");
            mContext.startService(service);
        } else {
            // Without the reader package, the receiver registered in startIDReaderService is
            // removed and no error reaches the listener.
            unRegisterCardReaderReciver();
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
        // The avatar bitmap is looked up under a key equal to the card number value.
        mIDReadResult.setAvatar((Bitmap) data.getParcelableExtra(data.getStringExtra("cardNo")));
        // Reading these images deletes the fixed files, so a second result gets null images unless
        // the reader writes them again.
        mIDReadResult.setOnImage(getOnAndOffImage("/tmp/on.jpg"));
        mIDReadResult.setOffImage(getOnAndOffImage("/tmp/off.jpg"));
    }

    private Bitmap getOnAndOffImage(String path) {
        File imageFile = new File(path);
        // Decodes and then deletes the file; returns null when the file does not exist.
        if (imageFile.exists()) {
            Bitmap bm = BitmapFactory.decodeFile(path);
            imageFile.delete();

            return bm;
        }

        return null;
    }

    private boolean checkIDReaderExit() {
        // Scans every installed package and compares names without regard to case.
        List<PackageInfo> packageInfos = mContext.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packageInfos.size(); i++) {
            if (packageInfos.get(i).packageName.equalsIgnoreCase("com.pax.idreader")) {
                return true;
            }
        }
        return false;
    }

    /***
     * Register receiver
     *
     * @param receiver
     *            broadcast receiver
     */
    private void registerCardReaderReceiver(BroadcastReceiver receiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(CARDREADER_RECEIVE_ACTION);
        mContext.registerReceiver(receiver, intentFilter);
    }

    /**
     * Cancel receiver
     */
    private void unRegisterCardReaderReciver() {
        // Does nothing when no receiver is held. The field is cleared even if unregistering
        // throws, which lets the next start create a new receiver.
        if (mContext != null && cardReaderReciver != null) {
            try {
                mContext.unregisterReceiver(cardReaderReciver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            cardReaderReciver = null;
        }
    }
}
