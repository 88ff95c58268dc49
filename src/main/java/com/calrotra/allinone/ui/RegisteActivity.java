package com.calrotra.allinone.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calrotra.allinone.R;
import com.calrotra.allinone.util.ToastUtil;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.util.SettingUtil;

/**
 * Registration screen: shows the device code and stores the registration code as typed.
 * It checks nothing itself; MainActivity's check decides on the next grid tap.
 */
public class RegisteActivity extends BaseActivity {
    private TextView tvaucode;
    private EditText etregistcode;
    private Button btnok;

    public static Intent createIntent(Context context) {
        return new Intent(context, RegisteActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registe);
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
        tvaucode = (TextView) findViewById(R.id.tvaucode);
        etregistcode = (EditText) findViewById(R.id.etregistcode);
        btnok = (Button) findViewById(R.id.btnok);
    }

    @Override
    public void initData() {
        // A missing device code shows as empty rather than as the text null.
        tvaucode.setText("设备码: " + (SettingUtil.AUCODE == null ? "" : SettingUtil.AUCODE));
    }

    @Override
    public void initEvent() {
        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = etregistcode.getText().toString();
                // Only empty input is refused. Whitespace-only codes are stored exactly as typed,
                // with no trimming.
                if (code.length() == 0) {
                    ToastUtil.showWarning(context, "请输入注册码");
                    return;
                }
                // Saved without validation; MainActivity's check decides on the next grid tap.
                SettingUtil.putString("KEY_REGISTCODE", code);
                // RESULT_OK means a code was saved, not that it is valid.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
