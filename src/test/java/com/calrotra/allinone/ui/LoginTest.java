package com.calrotra.allinone.ui;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calrotra.allinone.R;
import com.calrotra.allinone.application.AppContext;
import com.calrotra.allinone.localdb.gen.sysoperatorDao;
import com.calrotra.allinone.localdb.model.sysoperator;
import com.calrotra.allinone.util.MyNotificationManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import zuo.biao.library.util.SettingUtil;
import zuo.biao.library.widget.CommonItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private sysoperatorDao dao;
    private long id;

    @Before
    public void setUp() {
        dao = AppContext.getInstance().getDaoSession().getSysoperatorDao();
        // Operator 1001 starts with the plain password "123", which login has to accept; storedPwd
        // confirms it before any change.
        id = dao.insert(new sysoperator(null, "1001", "张三", 1, 1, "123", "", 1));
    }

    @Test
    public void loginFromBackgroundNotification() {
        // The "running in the background" notification opens the login screen.
        AppContext app = AppContext.getInstance();
        // Posts the notification under tag "LoginActivity.TAG" with id 0, which is what the lookup
        // below uses.
        new MyNotificationManager(app).notify(app);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification("LoginActivity.TAG", 0);
        assertEquals("正在后台运行", shadowOf(n).getContentText().toString());
        // Starts login from the notification's saved intent, the same way tapping the notification
        // would.
        Intent start = shadowOf(n.contentIntent).getSavedIntent();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, start).setup().get();

        type(login, R.id.etuserno, "1001");
        // A wrong password shows a toast, sets no user, starts nothing and keeps the screen open.
        type(login, R.id.etpwd, "12");
        login.findViewById(R.id.btnlogin).performClick();
        assertEquals("工号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", SettingUtil.LOGIN_USER_NO);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());

        type(login, R.id.etpwd, "123");
        login.findViewById(R.id.btnlogin).performClick();
        assertEquals("1001", SettingUtil.LOGIN_USER_NO);
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void passwordChangeAndRefusals() {
        SettingUtil.putString("KEY_LOGIN_USER_NO", "1001");
        LoginUserInfoActivity a = Robolectric.buildActivity(LoginUserInfoActivity.class).setup().get();
        assertEquals("1001", detail(a, R.id.cicode));
        assertEquals("张三", detail(a, R.id.ciname));
        assertEquals("商家超级管理员", detail(a, R.id.cijuese));

        assertEquals("密码不能为空.", change(a, "123", "", ""));
        assertEquals("两次密码不一致.", change(a, "123", "456", "457"));
        assertEquals("原密码不正确,请重新输入.", change(a, "12", "456", "456"));
        // Refused changes leave the stored password untouched.
        assertEquals("123", storedPwd());
        assertEquals("密码修改成功", change(a, "123", "456", "456"));
        // Kept salted and hashed, not as typed; the new password logs in.
        assertFalse(storedPwd().contains("456"));
        // After the change, the old password 123 is rejected as the original password.
        assertEquals("原密码不正确,请重新输入.", change(a, "123", "789", "789"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etuserno, "1001");
        type(login, R.id.etpwd, "456");
        login.findViewById(R.id.btnlogin).performClick();
        assertTrue(login.isFinishing());
    }

    /** Opens dlg_reset_pwd, fills it, presses 确定; returns the toast. */
    private static String change(LoginUserInfoActivity a, String old, String pwd, String again) {
        // Reset so that a missing toast reads as null instead of the previous message.
        ShadowToast.reset();
        a.findViewById(R.id.tv_resetpwd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The reset dialog is the newest one shown after the tap.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        ((EditText) d.findViewById(R.id.etoldpwd)).setText(old);
        ((EditText) d.findViewById(R.id.etnewpwd)).setText(pwd);
        ((EditText) d.findViewById(R.id.etrenewpwd)).setText(again);
        button(d.getWindow().getDecorView(), "确定").performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private String storedPwd() {
        dao.detachAll();
        // Detaches first so load() reads the database, not greenDAO's cached row.
        return dao.load(id).getPwd();
    }

    private static View button(View v, String text) {
        // Matches on text only, so the first Button in tree order with that label is returned.
        if (v instanceof Button && text.equals(((Button) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = button(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String detail(LoginUserInfoActivity a, int id) {
        return ((CommonItem) a.findViewById(id)).getDetailTextView().getText().toString();
    }

    private static void type(LoginActivity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }
}
