package com.calrotra.allinone.ui;

import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.GridView;

import com.calrotra.allinone.R;
import com.calrotra.allinone.application.AppContext;
import com.calrotra.allinone.util.SystemInitUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import zuo.biao.library.util.SettingUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsMenuAndRegistrationCheckHolds() {
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        // Start-up opens the database, stored as allinone.db.
        assertTrue(AppContext.getInstance().getDb().isOpen());
        assertTrue(app.getDatabasePath("allinone.db").exists());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = (GridView) main.findViewById(R.id.lineGridView);
        // The menu order is fixed, and each adapter item is a map whose "text" key holds the
        // label.
        String[] entries = {"1.无线扫码", "2.条码采集", "3.核对采集", "4.盘点采集", "5.资产盘点", "6.导入盘点"};
        assertEquals(entries.length, grid.getAdapter().getCount());
        for (int i = 0; i < entries.length; i++) {
            assertEquals(entries[i], ((Map<?, ?>) grid.getAdapter().getItem(i)).get("text"));
        }

        // The emulated device has no device id: the check refuses ("注册码异常") and opens nothing.
        tap(grid, 0);
        assertNull(shadowOf(main).getNextStartedActivity());

        // A real device has an ANDROID_ID: start-up then stores it as AUCODE.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        new SystemInitUtil(app).loadSysItemInit();
        assertFalse(SettingUtil.AUCODE.isEmpty());

        // Fresh install: no registration code, so a tap opens the registration screen.
        tap(grid, 1);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RegisteActivity.class.getName(), next.getComponent().getClassName());

        // A wrong code is stored as typed; the menu still refuses.
        RegisteActivity registe = Robolectric.buildActivity(RegisteActivity.class, next).setup().get();
        ((EditText) registe.findViewById(R.id.etregistcode)).setText("0000000000");
        registe.findViewById(R.id.btnok).performClick();
        // The code is stored as typed, even though the menu still rejects it below.
        assertEquals("0000000000", SettingUtil.REGISTCODE);
        assertTrue(registe.isFinishing());
        tap(grid, 1);
        assertEquals(RegisteActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static void tap(GridView grid, int position) {
        // getView builds the row to pass, and position is used as the item id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }
}
