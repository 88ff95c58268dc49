/*
 * Shows the logged-in operator's account number, name and role, and lets the operator change their
 * password in a dialog. onCreate binds the views, initView fills the row labels with empty
 * details, and initData looks up the operator row matching SettingUtil.LOGIN_USER_NO, fills the
 * details and keeps the row in currentUser. A click on the reset-password text builds the dialog.
 * Its confirm handler checks the two new entries, verifies the old password against the stored
 * value, then writes a salted PBKDF2 hash back through the DAO. checkPwd accepts both that
 * "pbkdf2:" form and a plain stored value, so rows not yet changed here still verify.
 */
package com.calrotra.allinone.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calrotra.allinone.R;
import com.calrotra.allinone.application.AppContext;
import com.calrotra.allinone.localdb.gen.sysoperatorDao;
import com.calrotra.allinone.localdb.model.sysoperator;
import com.calrotra.allinone.util.APKVersionCodeUtils;
import com.calrotra.allinone.util.ToastUtil;
import com.zhl.cbdialog.CBDialogBuilder;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.List;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.ui.TextClearSuit;
import zuo.biao.library.util.SettingUtil;
import zuo.biao.library.util.StringUtil;
import zuo.biao.library.widget.CommonItem;

public class LoginUserInfoActivity extends BaseActivity {

    TextView tvAboutAppInfo;
    CommonItem cicode;
    CommonItem ciname;
    CommonItem cijuese;
    /**
     * Set only when initData finds a row for the login number. The dialog's confirm handler reads
     * and updates this same object.
     */
    private sysoperator currentUser=null;
    /**
     * These are reassigned each time ModifyPwd builds a new dialog. The confirm handler reads the
     * three EditText fields when it is clicked, so it always sees the current dialog's inputs.
     */
    private Dialog dlg = null;
    private EditText etoldpwd =null ;
    private EditText etnewpwd =null ;
    private EditText etrenewpwd =null ;
    private ImageView ivClear1=null;
    private ImageView ivClear2=null;
    private ImageView ivClear3=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_user_info);
        // Binding must come before initView, which writes straight into the bound fields.
        ButterKnife.bind(this);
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
        String strVersion= APKVersionCodeUtils.getVerName(context);
        String strProductName=getResources().getString(R.string.app_name);
        // Produces the product name followed by the fixed client suffix, then a newline, "Ver "
        // and the installed version name.
        tvAboutAppInfo.setText( String.format("%s移动客户端\nVer %s",strProductName,strVersion));


        cicode.setType(CommonItem.Type.All);
        cicode.setSummaryImg(R.mipmap.login_input_user);
        cicode.setSummaryText("登录账号");
        // The detail texts start empty and stay empty if initData finds no matching operator.
        cicode.setDetailText("");

        ciname.setType(CommonItem.Type.All);
        ciname.setSummaryImg(R.mipmap.infomation);
        ciname.setSummaryText("员工姓名");
        ciname.setDetailText("");

        cijuese.setType(CommonItem.Type.All);
        cijuese.setSummaryImg(R.mipmap.menu_light);
        cijuese.setSummaryText("角色");
        cijuese.setDetailText("");
    }

    @Override
    public void initData() {
        // Queries sysoperator rows whose oper_no equals the login number. When several rows match,
        // only the first is used.
        List<sysoperator> list= AppContext.getInstance().getDaoSession().getSysoperatorDao().queryBuilder().where(sysoperatorDao.Properties.Oper_no.eq(SettingUtil.LOGIN_USER_NO)).build().list();
        if (list!=null&&list.size()>0){
            sysoperator operator=list.get(0);
            cicode.setDetailText(operator.getOper_no());
            ciname.setDetailText(operator.getOper_name());
            // An isadmin of 1 gives the merchant super-admin label, and any other value gives the
            // ordinary-operator label.
            cijuese.setDetailText(operator.getIsadmin()==1?"商家超级管理员":"一般操作员");
            currentUser=operator;
        }
    }

    @Override
    public void initEvent() {

    }

    /**
     * Reached through the binder's debounced listener. Only the reset-password id is handled.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_resetpwd:
               ModifyPwd();
                break;
        }
    }

    /**
     * A new dialog and new input fields are created on every call rather than reused.
     */
    private void ModifyPwd() {
            dlg = new CBDialogBuilder(LoginUserInfoActivity.this, CBDialogBuilder.DIALOG_STYLE_NORMAL, 1.0f)
                    .showIcon(false)
                    .setTouchOutSideCancelable(true)
                    .showCancelButton(true)
                    .setDialoglocation(12)
                    .setTitle("修改用户密码")
                    .setTouchOutSideCancelable(false)
                    .setView(R.layout.dlg_reset_pwd)
                    .setConfirmButtonText("确定")
                    .setConfirmBackgroundResouce(R.drawable.btn_blue_selector)
                    .setConfirmButtonTextColor(0xffffffff)
                    .setCancelButtonText("返回")
                    .setDialogAnimation(12)
                    .setButtonClickListener(true, new CBDialogBuilder.onDialogbtnClickListener() {
                        @Override
                        public void onDialogbtnClick(Context context, Dialog dialog, int
                                which) {
                            // Only which == 0 is handled, so any other button value leaves the
                            // dialog's state untouched here.
                            switch (which) {
                                // confirm button
                                case 0:
                                    String strOldPwd = etoldpwd.getText().toString();
                                    String strNewPwd = etnewpwd.getText().toString();
                                    String strReNewPwd = etrenewpwd.getText().toString();
                                    // The checks run in order: both new entries non-empty, then
                                    // equal, then the old password. The old-password entry itself
                                    // is not checked for emptiness and goes straight to checkPwd.
                                    if (StringUtil.isNotEmpty(strNewPwd,true) && StringUtil.isNotEmpty(strReNewPwd,true)){
                                         if (strNewPwd.equals(strReNewPwd)){
                                            if (checkPwd(strOldPwd, currentUser.getPwd())){
                                               // The new password is always stored hashed with a
                                               // fresh salt, replacing either a plain or an earlier
                                               // hashed value. update then writes the changed row
                                               // to the local database.
                                               currentUser.setPwd(hashPwd(strNewPwd));
                                               AppContext.getInstance().getDaoSession().getSysoperatorDao().update(currentUser);
                                                ToastUtil.showSuccess(context,"密码修改成功");
                                            }else{
                                                ToastUtil.showWarning(context,"原密码不正确,请重新输入.");
                                            }
                                         }  else{
                                             ToastUtil.showWarning(context,"两次密码不一致.");
                                         }
                                    }else{
                                        ToastUtil.showWarning(context,"密码不能为空.");
                                    }
                                  break;
                            }

                        }
                    }).create();
            // The views are looked up only after create(), because the dialog's content view comes
            // from dlg_reset_pwd.
            ivClear1 = (ImageView) dlg.findViewById(R.id.ivoldpwdclear);
            ivClear2 = (ImageView)dlg. findViewById(R.id.ivnewpwdclear);
            ivClear3 = (ImageView) dlg.findViewById(R.id.ivrenewpwdclear);
            etoldpwd = (EditText) dlg.findViewById(R.id.etoldpwd);
            etnewpwd= (EditText) dlg.findViewById(R.id.etnewpwd);
            etrenewpwd= (EditText) dlg.findViewById(R.id.etrenewpwd);
            // Each TextClearSuit links one input with its clear icon.
            new TextClearSuit().addClearListener(etoldpwd,ivClear1);
            new TextClearSuit().addClearListener(etnewpwd,ivClear2);
            new TextClearSuit().addClearListener(etrenewpwd,ivClear3);
            // Asks for the soft keyboard to be visible when the dialog opens.
            dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

            dlg.show();
    }

    /** Stored form of a password: "pbkdf2:" salt ":" PBKDF2 hash, both Base64. */
    static String hashPwd(String pwd) {
        // Sixteen random salt bytes are drawn on every call, so hashing the same password twice
        // gives different strings. The result has the form "pbkdf2:" plus 24 Base64 characters of
        // salt, then ":" plus 44 Base64 characters of the 32-byte hash. NO_WRAP keeps line breaks
        // out, and ':' is not in the Base64 alphabet, so checkPwd can split on it.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        return "pbkdf2:" + Base64.encodeToString(salt, Base64.NO_WRAP) + ":"
                + Base64.encodeToString(pbkdf2(pwd, salt), Base64.NO_WRAP);
    }

    /** A row never changed here still holds the password as it was given. */
    static boolean checkPwd(String pwd, String stored) {
        // A null or unprefixed stored value is compared as plain text. A null stored value never
        // matches, because equals(null) is false.
        if (stored == null || !stored.startsWith("pbkdf2:")) {
            return pwd.equals(stored);
        }
        // The split yields ["pbkdf2", salt, hash]. The hash is recomputed with the stored salt and
        // compared with MessageDigest.isEqual.
        String[] parts = stored.split(":");
        return MessageDigest.isEqual(Base64.decode(parts[2], Base64.NO_WRAP),
                pbkdf2(pwd, Base64.decode(parts[1], Base64.NO_WRAP)));
    }

    private static byte[] pbkdf2(String pwd, byte[] salt) {
        try {
            // 10000 iterations with a 256-bit key length give 32 bytes, the length that hashPwd
            // stores. A provider failure is rethrown unchecked.
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(pwd.toCharArray(), salt, 10000, 256)).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
