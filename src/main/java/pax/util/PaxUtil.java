/*
 * Static helpers for a PAX terminal. Device checks are built on system properties read by
 * reflection, while permission, APN and lock queries go to MiscSettings or native OsPaxApi. The
 * rest are installed-package checks through PackageManager, IPv4 validation and packing, and debug
 * logging switched on by a system property. Most helpers catch failures from these calls and
 * return false, -1 or null instead of throwing.
 */
package pax.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.pax.api.MiscException;
import com.pax.api.MiscSettings;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PaxUtil {
    /**
     * Log tag used by checkPackages.
     */
    private static String TAG = "PaxUtil";
    private static boolean multiLock;
    private static boolean isFirstCall = true;

    /**
     * Probes once and caches the result.
     */
    public synchronized static boolean isMultiLockSupport() {
        // isFirstCall is cleared before probing, so a failed probe is not retried and later calls
        // return the cached false. synchronized keeps two threads from probing at once. Only a
        // positive CheckApiLock(0) result counts as supported.
        if (isFirstCall) {
            isFirstCall = false;
            try {
                multiLock = OsPaxApi.CheckApiLock(0) > 0;
            } catch (IOException e) {
                e.printStackTrace();
                multiLock = false;
            } catch (UnsatisfiedLinkError e) {
                multiLock = false;
            }
        }
        return multiLock;
    }

    /**
     * Returns true only when MiscSettings reports exactly 1; any other value or a MiscException
     * gives false.
     */
    public static boolean checkPermission(String pkgName, String apiName) {
        try {
            return MiscSettings.checkPermission(pkgName.getBytes(), apiName.getBytes()) == 1;
        } catch (MiscException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Passes the result through. -1 also signals a MiscException, so a caller cannot tell that
     * case from a -1 returned by switchAPN itself.
     */
    public static int switchAPN(String apnName, String projectId, String apnPwd) {
        try {
            return MiscSettings.switchAPN(apnName, projectId, apnPwd);
        } catch (MiscException e) {
            e.printStackTrace();
        }

        return -1;
    }

    public static boolean isA920C() {
        // True when the platform model is exactly A920C, or when the upper-cased device name is
        // CB03 in any case.
        return "A920C".equals(getSystemProperty("ro.platform.model")) || getProduceDevice().equalsIgnoreCase("CB03");
    }

    public static boolean isD800() {
        // Device d800 matches in any case unless the platform model is D800W.
        return getProduceDevice().equalsIgnoreCase("d800") && !getPlatformModel().equalsIgnoreCase("D800W");
    }

    private static String getProduceDevice() {
        // Upper-cases the property and maps a null from getSystemProperty to an empty string, so
        // callers can use equalsIgnoreCase without a null check.
        String model = getSystemProperty("ro.product.device");
        return model != null ? model.toUpperCase() : "";
    }

    private static String getPlatformModel() {
        String model = getSystemProperty("ro.platform.model");
        return model != null ? model.toUpperCase() : "";
    }

    public static String getSystemProperty(String keyword) {
        // Calls android.os.SystemProperties.get(String, String) through reflection with a null
        // default. Any reflection failure prints the stack trace and returns null.
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Class[] paramType = new Class[]{String.class, String.class};
            Object[] parameter = new Object[]{keyword, null};
            Method method = c.getMethod("get", paramType);
            return (String) method.invoke(null, parameter);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns true only if every name in packages is among the installed applications, so an empty
     * list gives true. The first missing name is logged and ends the check.
     * GET_UNINSTALLED_PACKAGES also lists apps uninstalled with their data kept.
     */
    public static boolean checkPackages(Context ct, List<String> packages) {
        List<String> inst_pack = new ArrayList<>();
        PackageManager pm = ct.getPackageManager();
        List<ApplicationInfo> list = pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        for (ApplicationInfo app : list) {
            inst_pack.add(app.packageName);
        }
        for (String pck : packages) {
            if (!inst_pack.contains(pck)) {
                Log.e(TAG, "checkPackages " + pck + " Failed");
                return false;
            }
        }
        return true;
    }

    public static boolean checkAppInstalled(Context context, String packageName){
        // Null or empty names give false. A NameNotFoundException leaves info null, which also
        // gives false.
        if(TextUtils.isEmpty(packageName)){
            return false;
        }

        PackageInfo info = null;
        try{
            info = context.getPackageManager().getPackageInfo(packageName , 0);
        }catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }
        return info!=null;
    }

    public static boolean isValidIP(String ipAddr) {
        // Rejects anything outside 7..15 characters before the regex runs.
        if (TextUtils.isEmpty(ipAddr) || ipAddr.length() < 7 || ipAddr.length() > 15)
            return false;

        // The first octet must be 1..255 and the others 0..255, with no leading zeros: a first
        // octet of 0, or any octet written as 01, fails.
        Pattern pattern = Pattern
                .compile("^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|[1-9])\\."
                        + "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\."
                        + "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\."
                        + "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)$");
        Matcher matcher = pattern.matcher(ipAddr);
        return matcher.find();
    }

    // Packs the four octets little-endian: first octet in the lowest byte
    public static int ipstring2int(String ip){
        // Needs at least four dot-separated decimal parts. Octets 1, 2, 3, 4 give 0x04030201, and
        // a fourth octet of 128 or more makes the int negative. Too few parts or a non-number
        // throws.
        String[] arrip = ip.split("\\.");
        int iip =0;
        for(int i = 0;i<=3;i++){
            iip |= (Integer.parseInt(arrip[i]))<<(i*8);
        }
        return iip;
    }

    public static void log(String tag, String msg){
        try{
            // Reads pax.ctrl.log through reflection on every call and logs at debug level only
            // when it is exactly 1; any exception is caught and printed.
            if("1".equals(getSystemProperty("pax.ctrl.log"))){
                Log.d(tag,msg);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
