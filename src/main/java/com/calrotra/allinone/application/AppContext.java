package com.calrotra.allinone.application;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.calrotra.allinone.localdb.gen.DaoMaster;
import com.calrotra.allinone.localdb.gen.DaoSession;
import com.calrotra.allinone.util.SystemInitUtil;
import com.hjq.toast.ToastUtils;

import zuo.biao.library.util.SettingUtil;

/**
 * 应用入口: 加载设置, 初始化提示, 打开本地数据库, 读取设备信息
 */
public class AppContext extends Application {

    private static AppContext instance;

    private SQLiteDatabase db;
    private DaoSession daoSession;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the init calls below so they can already reach getInstance(); before onCreate
        // it returns null.
        instance = this;

        SettingUtil.init(this);
        ToastUtils.init(this);

        // One database file: the DaoSession and the raw queries of getDb() see the same rows.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "allinone.db");
        // DevOpenHelper drops and recreates every table when the schema version changes, so local
        // rows do not survive an upgrade.
        db = helper.getWritableDatabase();
        daoSession = new DaoMaster(db).newSession();

        // Runs last, once the session and db fields are set.
        new SystemInitUtil(this).loadSysItemInit();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    public String getAppName() {
        return getApplicationInfo().loadLabel(getPackageManager()).toString();
    }
}
