package com.calrotra.allinone.application;

import com.calrotra.allinone.localdb.model.sysoperator;
import com.calrotra.allinone.model.DBInfo;

/**
 * 全局参数 (进程内共享)
 */
public class GlobalParmeters {

    private static final GlobalParmeters globalParas = new GlobalParmeters();

    private String deviceID;
    private int currentShopid;
    private DBInfo currentDBInfo;
    private sysoperator currentoperator;

    public static GlobalParmeters getGlobalParas() {
        return globalParas;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public int getCurrentShopid() {
        return currentShopid;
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
     * Null until an operator is set.
     */
    public sysoperator getCurrentoperator() {
        return currentoperator;
    }

    public void setCurrentoperator(sysoperator currentoperator) {
        this.currentoperator = currentoperator;
    }
}
