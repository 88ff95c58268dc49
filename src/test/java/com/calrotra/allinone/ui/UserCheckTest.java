package com.calrotra.allinone.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrotra.allinone.R;
import com.calrotra.allinone.application.AppContext;
import com.calrotra.allinone.localdb.gen.codehistoryDao;
import com.calrotra.allinone.localdb.gen.codelogsDao;
import com.calrotra.allinone.localdb.model.codehistory;
import com.calrotra.allinone.localdb.model.codelogs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.util.SettingUtil;
import zuo.biao.library.widget.CommonItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Menu 3.核对采集: lookup mode against code.txt, compare mode with its rules and the lock screen. */
@RunWith(RobolectricTestRunner.class)
public class UserCheckTest {

    @Test
    public void lookupModeChecksScansAgainstImportedCodeTxt() throws Exception {
        // Written as GBK by writeCodeTxt. The second line is Chinese, and later asserts expect it
        // back as the exact string "货号B", so the file's encoding and the import's reading of it
        // must agree.
        writeCodeTxt("A001\r\n货号B\r\n");
        // Set before the activity is built, so the screen opens in lookup mode, whose title is
        // asserted next.
        SettingUtil.putBoolean("KEY_KEYBOARD_CHECK", true);
        UserCheckActivity check = Robolectric.buildActivity(UserCheckActivity.class).setup().get();
        assertEquals("基础数据比对", text(check, R.id.tverrmsg));

        // 导入 on the settings screen that tvsetting opens.
        Setting2BiDuiActivity settings = openSettings(check);
        importCodeTxt(settings);
        // One codelogs row per line of code.txt, so two lines give a count of 2.
        assertEquals(2, logs().count());
        settings.finish();
        // Hands the check screen the settings result by hand; a cancel still brings it back with
        // the imported rows in place.
        shadowOf(check).receiveResult(settings.getIntent(), Activity.RESULT_CANCELED, null);

        // A first scan, a repeat of it, then a code that is not in code.txt.
        scan(check, "A001");
        scan(check, "A001");
        scan(check, "Z999");
        assertEquals(R.mipmap.warning, image(check));
        // A family that goes through addRecord() (the mended slip).
        check.sendBroadcast(new Intent("com.scanner.broadcast").putExtra("data", "货号B"));
        // Runs the receiver before the history query below.
        shadowOf(Looper.getMainLooper()).idle();

        // Id order is scan order.
        List<codehistory> h = history().orderAsc(codehistoryDao.Properties.Id).list();
        assertEquals(4, h.size());
        assertHistory(h.get(0), "A001", 1, "正确", "第一次扫描");
        assertHistory(h.get(1), "A001", 1, "正确", "重复扫描");
        assertHistory(h.get(2), "Z999", 0, "错误", "未找到对比数据");
        assertHistory(h.get(3), "货号B", 1, "正确", "第一次扫描");

        codelogs a = logs().where(codelogsDao.Properties.Originalcode.eq("A001")).unique();
        assertEquals(1, a.getIsok());
        assertEquals("A001", a.getCode());
        assertEquals(1, logs().where(codelogsDao.Properties.Originalcode.eq("货号B")).unique().getIsok());
        // Worked numbers: 2 of the 2 imported codes are found, from 4 scans, of which 3 are
        // correct and 1 (Z999) is an error.
        assertEquals("进度:2/2  4(正确:3 错误:1)", text(check, R.id.tverrmsg));
        assertEquals(R.mipmap.ic_submitted1, image(check));
        // The search bar is emptied after each scan.
        assertEquals("", ((TextView) check.findViewById(R.id.etSearchBar)).getText().toString());
    }

    @Test
    public void compareModeAppliesExactCaseAndPrefixRules() {
        UserCheckActivity check = Robolectric.buildActivity(UserCheckActivity.class).setup().get();
        // Start needs a main code first.
        check.findViewById(R.id.btnidread).performClick();
        assertEquals("请先扫描【原条码】", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, check.findViewById(R.id.btnidread).getVisibility());

        scan(check, "AB/12");
        check.findViewById(R.id.btnidread).performClick();
        assertEquals(View.GONE, check.findViewById(R.id.btnidread).getVisibility());
        // The count already shown when start is pressed. The parse relies on the label being
        // exactly "比对数量:".
        int before = Integer.parseInt(text(check, R.id.tverrmsg).replace("比对数量:", ""));

        scan(check, "AB/12");                 // equal
        scan(check, "ab/12");                 // case ignored by default
        SettingUtil.putBoolean("KEY_CASESENSITIVE", true);
        scan(check, "ab/12");                 // now a mismatch
        assertEquals(R.mipmap.warning, image(check));
        SettingUtil.putBoolean("KEY_PREFIXCHECK", true);
        SettingUtil.putString("KEY_SPLIT_CHAR", "/");
        scan(check, "AB/99");                 // same part before "/"
        scan(check, "AC/12");                 // other part before "/"
        SettingUtil.putBoolean("KEY_CASESENSITIVE", false);
        scan(check, "ab/77");                 // prefix, case ignored

        // Every compare scan writes one row against main code AB/12; the main scan itself writes
        // none.
        List<codelogs> rows = logs().orderAsc(codelogsDao.Properties.Id).list();
        String[] codes = {"AB/12", "ab/12", "ab/12", "AB/99", "AC/12", "ab/77"};
        int[] ok = {1, 1, 0, 1, 0, 1};
        assertEquals(codes.length, rows.size());
        for (int i = 0; i < codes.length; i++) {
            assertEquals("AB/12", rows.get(i).getOriginalcode());
            assertEquals(codes[i], rows.get(i).getCode());
            assertEquals(codes[i], ok[i], rows.get(i).getIsok());
        }
        // The label switches to "本次比对数量:" and grows only by the 4 matching rows (isok 1, 1, 0, 1,
        // 0, 1), not by all 6 scans.
        assertEquals("本次比对数量:" + (before + 4), text(check, R.id.tverrmsg));
        // Compare mode writes codelogs only, never codehistory.
        assertEquals(0, history().count());
        // No lock set: nothing else opens.
        assertNull(shadowOf(check).getNextStartedActivity());
    }

    @Test
    public void prefixRuleSplitsOnAtUntilASeparatorIsStored() {
        // The prefix rule is on but no KEY_SPLIT_CHAR is set here, so the code is split on "@".
        SettingUtil.putBoolean("KEY_PREFIXCHECK", true);
        UserCheckActivity check = Robolectric.buildActivity(UserCheckActivity.class).setup().get();
        scan(check, "M7@LOT1");
        check.findViewById(R.id.btnidread).performClick();
        scan(check, "MX@LOT2");               // other part before "@"
        scan(check, "M7@LOT9");               // same part before "@"
        List<codelogs> rows = logs().orderAsc(codelogsDao.Properties.Id).list();
        // Only the two compares leave rows; the main scan M7@LOT1 does not.
        assertEquals(2, rows.size());
        assertEquals(0, rows.get(0).getIsok());
        assertEquals(1, rows.get(1).getIsok());
    }

    @Test
    public void mismatchWithLockOpensLockScreenAndBlocksUntilItReturns() {
        // Lock on mismatch plus double scan, so every compare is a main code followed by a second
        // code.
        SettingUtil.putBoolean("KEY_LOCK", true);
        SettingUtil.putBoolean("KEY_DOUBLE", true);
        UserCheckActivity check = Robolectric.buildActivity(UserCheckActivity.class).setup().get();

        scan(check, "M1");
        assertEquals("请扫描【副】条码", text(check, R.id.tverrmsg));
        scan(check, "X1");
        ShadowActivity.IntentForResult lock = shadowOf(check).getNextStartedActivityForResult();
        assertEquals(LockScreenActivity.class.getName(), lock.intent.getComponent().getClassName());
        // The returned result is matched on this request code.
        assertEquals(1001, lock.requestCode);

        // Blocked: scans leave no row.
        scan(check, "M2");
        scan(check, "M2");
        assertEquals(1, logs().count());

        LockScreenActivity screen = Robolectric.buildActivity(LockScreenActivity.class, lock.intent).setup().get();
        // Back does not close the lock screen; only the unlock button does, and it returns
        // RESULT_OK.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.btnunlock).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Delivering RESULT_OK to the check screen lifts the block.
        shadowOf(check).receiveResult(lock.intent, shadowOf(screen).getResultCode(), null);

        // Double scan: after the mismatch a new main code is expected, then its compare.
        scan(check, "M2");
        scan(check, "M2");
        List<codelogs> rows = logs().orderAsc(codelogsDao.Properties.Id).list();
        assertEquals(2, rows.size());
        assertEquals("X1", rows.get(0).getCode());
        assertEquals(0, rows.get(0).getIsok());
        assertEquals("M2", rows.get(1).getOriginalcode());
        assertEquals(1, rows.get(1).getIsok());
        assertEquals("请扫描【主】条码", text(check, R.id.tverrmsg));
        // The lock opened once, for the one mismatch.
        assertEquals(LockScreenActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
        // Nothing more queued: no second lock opened after unlocking.
        assertNull(shadowOf(check).getNextStartedActivity());
    }

    /** A SoundPool that cannot play, as on a device whose audio fails. */
    @Implements(SoundPool.class)
    public static class ShadowFailingSoundPool extends ShadowSoundPool {
        @Implementation
        protected int play(int soundID, float leftVolume, float rightVolume, int priority, int loop, float rate) {
            // Every play fails, so the mismatch path runs with sound throwing; the test below
            // expects the lock screen to open anyway.
            throw new IllegalStateException("no audio");
        }
    }

    @Test
    @Config(shadows = ShadowFailingSoundPool.class)
    public void mismatchWithLockOpensLockScreenWhenSoundFails() {
        SettingUtil.putBoolean("KEY_LOCK", true);
        SettingUtil.putBoolean("KEY_DOUBLE", true);
        UserCheckActivity check = Robolectric.buildActivity(UserCheckActivity.class).setup().get();
        scan(check, "M1");
        scan(check, "X1");
        ShadowActivity.IntentForResult lock = shadowOf(check).getNextStartedActivityForResult();
        assertEquals(LockScreenActivity.class.getName(), lock.intent.getComponent().getClassName());
    }

    @Test
    public void resetAndBackAskFirst() {
        UserCheckActivity check = Robolectric.buildActivity(UserCheckActivity.class).setup().get();
        scan(check, "N1");
        check.findViewById(R.id.btnidread).performClick();
        scan(check, "N1");

        // tvscan asks before resetting. Confirming brings back main-code entry with the start
        // button shown.
        check.findViewById(R.id.tvscan).performClick();
        clickText(ShadowDialog.getLatestDialog(), "确定");
        assertEquals(View.VISIBLE, check.findViewById(R.id.btnidread).getVisibility());
        scan(check, "N2");                    // the new main code
        check.findViewById(R.id.btnidread).performClick();
        // The count restarts at 0 for the new main code.
        assertEquals("比对数量:0", text(check, R.id.tverrmsg));
        scan(check, "N2");
        // The newest row belongs to N2, so the reset replaced the main code.
        assertEquals("N2", logs().orderDesc(codelogsDao.Properties.Id).limit(1).unique().getOriginalcode());

        // Back asks first: cancel keeps the screen and confirm finishes it.
        check.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        clickText(ShadowDialog.getLatestDialog(), "取消");
        assertFalse(check.isFinishing());
        check.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        clickText(ShadowDialog.getLatestDialog(), "确定");
        assertTrue(check.isFinishing());
    }

    // ---- helpers ----

    static void writeCodeTxt(String text) throws Exception {
        // code.txt sits at the root of external storage.
        FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "code.txt"));
        out.write(text.getBytes("GBK"));
        out.close();
    }

    static Setting2BiDuiActivity openSettings(UserCheckActivity check) {
        check.findViewById(R.id.tvsetting).performClick();
        ShadowActivity.IntentForResult next = shadowOf(check).getNextStartedActivityForResult();
        // Request code of the settings screen.
        assertEquals(1002, next.requestCode);
        return Robolectric.buildActivity(Setting2BiDuiActivity.class, next.intent).setup().get();
    }

    /** 导入 → 确定, then waits for the worker thread to hand back to the screen. */
    static void importCodeTxt(Setting2BiDuiActivity settings) throws Exception {
        CommonItem item = (CommonItem) settings.findViewById(R.id.ciimport);
        item.performClick();
        clickText(ShadowDialog.getLatestDialog(), "确定");
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        // Waits at most 100 × 50 ms = 5 s for the import thread. Each round idles the main looper
        // so the thread's posted hand-back can run and close the dialog.
        for (int i = 0; i < 100 && progress.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(progress.isShowing());
        // After the import, the detail text is left as a run of spaces.
        assertEquals("            ", item.getDetailTextView().getText().toString());
    }

    static void scan(Activity activity, String code) {
        activity.sendBroadcast(new Intent("com.android.scanner.broadcast").putExtra("scandata", code));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void clickText(Dialog dialog, String label) {
        List<View> all = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), all);
        for (View v : all) {
            // Only clickable TextViews match, so a title or message with the same text is never
            // clicked.
            if (v instanceof TextView && v.isClickable() && label.equals(((TextView) v).getText().toString())) {
                v.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no " + label + " in dialog");
    }

    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static int image(Activity a) {
        // The resource id the drawable was created from, compared against R.mipmap ids.
        return shadowOf(((ImageView) a.findViewById(R.id.ivmsg)).getDrawable()).getCreatedFromResId();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static org.greenrobot.greendao.query.QueryBuilder<codelogs> logs() {
        // A new builder on every call, so each query sees the rows as they are now.
        return AppContext.getInstance().getDaoSession().getCodelogsDao().queryBuilder();
    }

    static org.greenrobot.greendao.query.QueryBuilder<codehistory> history() {
        return AppContext.getInstance().getDaoSession().getCodehistoryDao().queryBuilder();
    }

    private static void assertHistory(codehistory h, String code, int isok, String result, String remark) {
        assertEquals(code, h.getScanedcode());
        assertEquals(isok, h.getIsok());
        assertEquals(result, h.getResult());
        // codehistory keeps the remark in its originalcode field.
        assertEquals(remark, h.getOriginalcode());
    }
}
