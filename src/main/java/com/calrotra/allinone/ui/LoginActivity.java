package com.calrotra.allinone.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.calrotra.allinone.R;
import com.calrotra.allinone.application.AppContext;
import com.calrotra.allinone.localdb.gen.sysoperatorDao;
import com.calrotra.allinone.localdb.model.sysoperator;
import com.calrotra.allinone.util.ToastUtil;

import java.util.List;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.util.SettingUtil;
import zuo.biao.library.util.StringUtil;

/**
 * Operator login against the sysoperator table; on success the number is stored as
 * LOGIN_USER_NO (read by LoginUserInfoActivity) and the main menu opens.
 */
public class LoginActivity extends BaseActivity {
    private EditText etuserno, etpwd;
    private Button btnlogin;

    public static Intent createIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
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
        etuserno = (EditText) findViewById(R.id.etuserno);
        etpwd = (EditText) findViewById(R.id.etpwd);
        btnlogin = (Button) findViewById(R.id.btnlogin);
    }

    @Override
    public void initData() {
        // Prefills the last operator number that logged in, so usually only the password needs
        // typing.
        if (SettingUtil.LOGIN_USER_NO != null) {
            etuserno.setText(SettingUtil.LOGIN_USER_NO);
        }
    }

    @Override
    public void initEvent() {
        btnlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        String no = etuserno.getText().toString().trim();
        // Not trimmed, so spaces count as part of the password.
        String pwd = etpwd.getText().toString();
        if (!StringUtil.isNotEmpty(no, true)) {
            ToastUtil.showWarning(context, "请输入工号");
            return;
        }

        List<sysoperator> list = AppContext.getInstance().getDaoSession().getSysoperatorDao().queryBuilder()
                .where(sysoperatorDao.Properties.Oper_no.eq(no)).list();
        // If several rows share the number, only the first is checked.
        sysoperator user = list.size() > 0 ? list.get(0) : null;
        // An operator with no stored password is compared against an empty string.
        String userPwd = (user == null || user.getPwd() == null) ? "" : user.getPwd();
        // An unknown number and a wrong password give the same message.
        if (user == null || !LoginUserInfoActivity.checkPwd(pwd, userPwd)) {
            ToastUtil.showWarning(context, "工号或密码错误");
            return;
        }

        // Saved only after the check passes. finish() keeps login off the back stack.
        SettingUtil.putString("KEY_LOGIN_USER_NO", no);
        startActivity(new Intent(context, MainActivity.class));
        finish();
    }
}
