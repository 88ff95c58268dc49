package com.calrotra.allinone.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.calrotra.allinone.R;

import zuo.biao.library.base.BaseActivity;

/**
 * Shown by UserCheckActivity (request 1001) after a mismatch while the lock setting is on.
 * Back does nothing; only 解锁 closes it, and the caller resumes scanning on return.
 */
public class LockScreenActivity extends BaseActivity {
    private Button btnunlock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_screen);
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
        btnunlock = (Button) findViewById(R.id.btnunlock);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
        btnunlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RESULT_OK lets the caller know the screen was unlocked, so it can resume
                // scanning.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * The empty body keeps Back from dismissing the lock; only 解锁 closes it.
     */
    @Override
    public void onBackPressed() {
        //锁定时返回键无效
    }
}
