package com.calrotra.allinone.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.calrotra.allinone.R;
import com.calrotra.allinone.util.ToastUtil;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.util.SettingUtil;

/**
 * Database connection settings (opened with INTENT_TYPE "0" from the hidden settings item or F3).
 * Saves the KEY_DB_* values that SystemInitUtil reads.
 */
public class GestureLoginActivity extends BaseActivity {
    private EditText etport, etuser, etdatabase, etpassword, etinstance;
    private Button btnsave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_login);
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
        etport = (EditText) findViewById(R.id.etdbport);
        etuser = (EditText) findViewById(R.id.etdbuser);
        etdatabase = (EditText) findViewById(R.id.etdbdatabase);
        etpassword = (EditText) findViewById(R.id.etdbpassword);
        etinstance = (EditText) findViewById(R.id.etdbinstance);
        btnsave = (Button) findViewById(R.id.btnsave);
    }

    @Override
    public void initData() {
        // Fields start from SettingUtil's current values, so the screen shows what is already
        // configured.
        etport.setText(SettingUtil.DB_SERVER_PORT);
        etuser.setText(SettingUtil.DB_SERVER_USER);
        etdatabase.setText(SettingUtil.DB_SERVER_DATABASE);
        etpassword.setText(SettingUtil.DB_SERVER_PASSWORD);
        etinstance.setText(SettingUtil.DB_INSTANCE);
    }

    @Override
    public void initEvent() {
        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These keys are the ones SystemInitUtil reads. All values except the password are
                // trimmed before saving.
                SettingUtil.putString("KEY_DB_SERVER_PORT", etport.getText().toString().trim());
                SettingUtil.putString("KEY_DB_SERVER_USER", etuser.getText().toString().trim());
                SettingUtil.putString("KEY_DB_SERVER_DATABASE", etdatabase.getText().toString().trim());
                // Left untrimmed, so leading or trailing spaces remain part of the password.
                SettingUtil.putString("KEY_DB_SERVER_PASSWORD", etpassword.getText().toString());
                SettingUtil.putString("KEY_DB_INSTANCE", etinstance.getText().toString().trim());
                ToastUtil.showSuccess(context, "保存成功");
                // Closes straight after saving. Empty fields are stored as empty strings without
                // any check.
                finish();
            }
        });
    }
}
