/*
 * Reads the device identifier, stores it in settings and in the GlobalParmeters singleton, and
 * sets up the vibrator. It then takes the current shop id from the configured shop list and builds
 * a DBInfo from six config keys. All results go into the shared global parameters, not return
 * values.
 */
package com.calrotra.allinone.util;

import android.content.Context;
import android.os.Build;

import com.calrotra.allinone.application.GlobalParmeters;
import com.calrotra.allinone.model.DBInfo;
import com.calrotra.allinone.util.device.Imei;

import zuo.biao.library.util.SettingUtil;
import zuo.biao.library.util.StringUtil;

public class SystemInitUtil {

    Context context;

    public SystemInitUtil(Context context) {
        this.context = context;
    }


    public void loadSysItemInit(){
        String imei = Imei.getImei(context);
        // Whatever Imei.getImei returns, including null or an empty string, is stored unchanged
        // and also becomes the global device ID.
        SettingUtil.putString("KEY_AUCODE", imei);
        GlobalParmeters.getGlobalParas().setDeviceID(imei);
        VibratorUtil.getIntance(context);  //初始化震动器

        boolean isAndroidSimulator = Build.MODEL.equalsIgnoreCase("Android TD");


        // Whitespace is stripped before parsing. The first id of the list is the current shop, so
        // "12" and "12,15" both select 12.
        String shop_ids = StringUtil.getNoBlankString(SettingUtil.getConfig("KEY_SHOP_ID", SettingUtil.SHOP_ID));
        // When the setting is blank the current shop id is left untouched.
        if (StringUtil.isNotEmpty(shop_ids,true)){
            // A non-numeric first entry makes parseInt throw NumberFormatException, which escapes
            // this method before the DB info is built or published.
            GlobalParmeters.getGlobalParas().setCurrentShopid(Integer.parseInt(shop_ids.split(",")[0].trim()));
        }

        // Each field is read from its own config key, with a SettingUtil constant passed as the
        // second argument.
        DBInfo info = new DBInfo();
        info.setIp(SettingUtil.getConfig("KEY_SERVER_IP_ADDRESS", SettingUtil.SERVER_IP_ADDRESS));
        info.setPort(SettingUtil.getConfig("KEY_DB_SERVER_PORT", SettingUtil.DB_SERVER_PORT));
        info.setUser(SettingUtil.getConfig("KEY_DB_SERVER_USER", SettingUtil.DB_SERVER_USER));
        info.setDbname(SettingUtil.getConfig("KEY_DB_SERVER_DATABASE", SettingUtil.DB_SERVER_DATABASE));
        info.setPwd(SettingUtil.getConfig("KEY_DB_SERVER_PASSWORD", SettingUtil.DB_SERVER_PASSWORD));
        info.setInstance(SettingUtil.getConfig("KEY_DB_INSTANCE", SettingUtil.DB_INSTANCE));

        GlobalParmeters.getGlobalParas().setCurrentDBInfo(info);
    }

}
