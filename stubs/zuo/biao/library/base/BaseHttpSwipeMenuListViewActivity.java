// Stand-in for ZBLibrary's BaseHttpSwipeMenuListViewActivity (zuo.biao.library): only the members this app calls.
package zuo.biao.library.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.widget.ListAdapter;

import com.baoyz.swipemenulistview.SwipeMenuListView;

import java.util.List;

import zuo.biao.library.interfaces.AdapterCallBackEx;

/**
 * A screen with one paged list (layout id rvBaseRecycler) and, while {@link #IsScanOn}, barcode
 * input from the scanner broadcasts that BaseScanActivity also listens to.
 */
public abstract class BaseHttpSwipeMenuListViewActivity<T, BV extends BaseView<T>, A extends ListAdapter>
        extends BaseActivity {

    /** Scanner broadcasts: action, extra with the code, extra with the code type (or null). */
    private static final String[][] SCAN_ACTIONS = {
            {"com.android.decodewedge.decode_action", "com.android.decode.intentwedge.barcode_string",
                    "com.android.decode.intentwedge.barcode_type"},
            {"scan.rcv.message", "barcodeData", null},
            {"com.android.scanner.broadcast", "scandata", null},
            {"unitech.scanservice.data", "text", "type"},
            {"com.android.scanservice.scancontext", "Scan_context", "Scan_type"},
            {"com.barcode.sendBroadcast", "BARCODE", "CODE_FORMAT"},
            {"com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED", "data", null},
            {"com.scanner.broadcast", "data", null},
            {"com.android.server.scannerservice.broadcast", "scannerdata", null},
    };

    /** Starts a load of page 0, like a pull-to-refresh. */
    public class Refresher {
        public void autoRefresh() {
            getListAsync(0);
        }
    }

    protected SwipeMenuListView rvBaseRecycler;
    protected final Refresher srlBaseHttpRecycler = new Refresher();
    protected A adapter;
    /** While true, codes from the scanner broadcasts reach receiveCode. */
    protected boolean IsScanOn;

    private boolean scanRegistered;
    private final BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!IsScanOn) {
                return;
            }
            for (String[] a : SCAN_ACTIONS) {
                if (a[0].equals(intent.getAction())) {
                    String code = intent.getStringExtra(a[1]);
                    String type = a[2] == null ? null : intent.getStringExtra(a[2]);
                    if (code != null && !code.isEmpty()) {
                        receiveCode(code, type == null ? "" : type);
                    }
                    return;
                }
            }
        }
    };

    @Override
    public void initView() {
        int id = getResources().getIdentifier("rvBaseRecycler", "id", getPackageName());
        rvBaseRecycler = (SwipeMenuListView) findViewById(id);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
    }

    /** Creates the adapter once, sets it on the list, then lets the callback refresh it. */
    public void setList(AdapterCallBackEx<A> callBack) {
        if (adapter == null) {
            adapter = callBack.createAdapter();
            if (rvBaseRecycler != null) {
                rvBaseRecycler.setAdapter(adapter);
            }
        }
        callBack.refreshAdapter();
    }

    public abstract void setList(List<T> list);

    public abstract void getListAsync(int page);

    public abstract List<T> parseArray(String json);

    /** Hands a loaded page to setList on the UI thread. */
    public void onLoadSucceed(int page, final List<T> list) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setList(list);
            }
        });
    }

    /** Called with each scanned code while IsScanOn. */
    protected void receiveCode(String data, String codeType) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (IsScanOn && !scanRegistered) {
            IntentFilter filter = new IntentFilter();
            for (String[] a : SCAN_ACTIONS) {
                filter.addAction(a[0]);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(scanReceiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                registerReceiver(scanReceiver, filter);
            }
            scanRegistered = true;
        }
    }

    @Override
    protected void onPause() {
        if (scanRegistered) {
            unregisterReceiver(scanReceiver);
            scanRegistered = false;
        }
        super.onPause();
    }
}
