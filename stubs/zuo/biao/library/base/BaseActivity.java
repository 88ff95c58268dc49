// Stand-in for ZBLibrary's BaseActivity (zuo.biao.library): only the members this app calls.
package zuo.biao.library.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Base of the app's screens. Subclasses call setContentView and initView/initData/initEvent
 * themselves, so onCreate only sets {@link #context}.
 */
public abstract class BaseActivity extends Activity {

    /** The current activity; also read from worker threads. */
    protected BaseActivity context;
    protected Intent intent;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    public abstract Activity getActivity();

    public abstract void initView();

    public abstract void initData();

    public abstract void initEvent();

    /** Puts the "INTENT_TITLE" extra into the layout's TextView with id tvBaseTitle, if both exist. */
    protected void autoSetTitle() {
        int id = getResources().getIdentifier("tvBaseTitle", "id", getPackageName());
        View view = id == 0 ? null : findViewById(id);
        String title = getIntent().getStringExtra("INTENT_TITLE");
        if (view instanceof TextView && title != null) {
            ((TextView) view).setText(title);
        }
    }

    /** Shows a modal progress dialog; may be called from any thread. */
    public void showProgressDialog(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(BaseActivity.this);
                    progressDialog.setCancelable(false);
                }
                progressDialog.setMessage(message);
                progressDialog.show();
            }
        });
    }

    public void showProgressDialog(int stringResId) {
        showProgressDialog(getString(stringResId));
    }

    /** Hides the progress dialog; may be called from any thread. */
    public void dismissProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /** Runs the task on a new background thread with the given name. */
    public void runThread(String name, Runnable runnable) {
        new Thread(runnable, name).start();
    }

    public void runUiThread(Runnable runnable) {
        runOnUiThread(runnable);
    }

    public void toActivity(Intent intent) {
        startActivity(intent);
    }

    /** Click target of the layout's back button. */
    public void onReturnClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
