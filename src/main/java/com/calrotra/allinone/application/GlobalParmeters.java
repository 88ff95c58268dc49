package com.calrotra.allinone.application;

import com.calrotra.allinone.localdb.model.sysoperator;
import com.calrotra.allinone.model.DBInfo;

/**
 * 全局参数 (进程内共享)
 */
public class GlobalParmeters {

    /**
     * Created eagerly, one per process. Its fields are neither volatile nor synchronized, so
     * threads sharing them need their own ordering.
     */
    private static final GlobalParmeters globalParas = new GlobalParmeters();

    private String deviceID;
    /**
     * deviceID stays null and currentShopid stays 0 until their setters are called.
     */
    private int currentShopid;
    private DBInfo currentDBInfo;
    private sysoperator currentoperator;

    public static GlobalParmeters getGlobalParas() {
        return globalParas;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setCurrentShopid(int currentShopid) {
        this.currentShopid = currentShopid;
    }

    public DBInfo getCurrentDBInfo() {
        return currentDBInfo;
    }

    public void setCurrentDBInfo(DBInfo currentDBInfo) {
        this.currentDBInfo = currentDBInfo;
    }

    /**
     * Nothing sets an operator yet, so this is null.
     */
    public sysoperator getCurrentoperator() {
        return currentoperator;
    }
}
