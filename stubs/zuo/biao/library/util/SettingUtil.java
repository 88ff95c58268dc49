// Stand-in for ZBLibrary's SettingUtil (zuo.biao.library): only the members this app calls.
package zuo.biao.library.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Field;

/**
 * App settings: public static fields, kept in SharedPreferences under KEY_... names. init loads
 * every field; putString/putBoolean persist and update the matching field at once.
 */
public class SettingUtil {

    public static String AUCODE = "";
    public static String REGISTCODE = "";
    public static String LOGIN_USER_NO = "";
    public static String SERVER_IP_ADDRESS = "";
    /** Also used as the TCP port and as a comma list of shop ids. */
    public static String SHOP_ID = "";
    public static String WAREHOUSE_ID = "";
    public static String UPDATE_SERVER_ADDRESS = "";
    public static String ALIAS_ID = "";
    public static String SPLIT_CHAR = "@";
    public static String JINHUO_COLUMNS = "";
    public static String CHUHUO_COLUMNS = "";
    public static String DB_SERVER_PORT = "";
    public static String DB_SERVER_USER = "";
    public static String DB_SERVER_DATABASE = "";
    public static String DB_SERVER_PASSWORD = "";
    public static String DB_INSTANCE = "";

    public static boolean isHeBing = false;
    public static boolean isAutoIncrease = false;
    public static boolean isSupplierCheck = false;
    public static boolean isSerialRecord = false;
    public static boolean isAutoKeyBoard = false;
    public static boolean isCaseSensitive = false;
    public static boolean isDouble = false;
    public static boolean isLock = false;
    public static boolean isPrefixCheck = false;
    public static boolean isALLBidui = false;

    /** Preference key -> field name (-> default when not stored, else "" / false). */
    private static final String[][] KEYS = {
            {"KEY_AUCODE", "AUCODE"},
            {"KEY_REGISTCODE", "REGISTCODE"},
            {"KEY_LOGIN_USER_NO", "LOGIN_USER_NO"},
            {"KEY_SERVER_IP_ADDRESS", "SERVER_IP_ADDRESS"},
            {"KEY_SHOP_ID", "SHOP_ID"},
            {"KEY_WAREHOUSE_ID", "WAREHOUSE_ID"},
            {"KEY_UPDATE_SERVER_ADDRESS", "UPDATE_SERVER_ADDRESS"},
            {"KEY_ALIAS_ID", "ALIAS_ID"},
            {"KEY_SPLIT_CHAR", "SPLIT_CHAR", "@"},
            {"KEY_JINHUO_COLUMNS", "JINHUO_COLUMNS"},
            {"KEY_CHUHUO_COLUMNS", "CHUHUO_COLUMNS"},
            {"KEY_DB_SERVER_PORT", "DB_SERVER_PORT"},
            {"KEY_DB_SERVER_USER", "DB_SERVER_USER"},
            {"KEY_DB_SERVER_DATABASE", "DB_SERVER_DATABASE"},
            {"KEY_DB_SERVER_PASSWORD", "DB_SERVER_PASSWORD"},
            {"KEY_DB_INSTANCE", "DB_INSTANCE"},
            {"KEY_IS_HEBING", "isHeBing"},
            {"KEY_ISAUTO_INCREASE", "isAutoIncrease"},
            {"KEY_ISSUPPLIER_CHECK", "isSupplierCheck"},
            {"KEY_ISSERIAL_RECORD", "isSerialRecord"},
            {"KEY_KEYBOARD_CHECK", "isAutoKeyBoard"},
            {"KEY_CASESENSITIVE", "isCaseSensitive"},
            {"KEY_DOUBLE", "isDouble"},
            {"KEY_LOCK", "isLock"},
            {"KEY_PREFIXCHECK", "isPrefixCheck"},
            {"KEY_ISALLBIDUI", "isALLBidui"},
    };

    private static SharedPreferences sp;

    /** Opens the store and loads every field from it; called once when the app starts. */
    public static void init(Context context) {
        sp = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        for (String[] k : KEYS) {
            Field f = field(k[0]);
            try {
                if (f.getType() == boolean.class) {
                    f.setBoolean(null, sp.getBoolean(k[0], false));
                } else {
                    f.set(null, sp.getString(k[0], k.length > 2 ? k[2] : ""));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static void putString(String key, String value) {
        if (value == null) {
            value = "";
        }
        if (sp != null) {
            sp.edit().putString(key, value).apply();
        }
        Field f = field(key);
        if (f != null && f.getType() == String.class) {
            set(f, value);
        }
    }

    public static void putBoolean(String key, boolean value) {
        if (sp != null) {
            sp.edit().putBoolean(key, value).apply();
        }
        Field f = field(key);
        if (f != null && f.getType() == boolean.class) {
            set(f, value);
        }
    }

    /** The stored value of key, or defaultValue when it is not stored. */
    public static String getConfig(String key, String defaultValue) {
        return sp == null ? defaultValue : sp.getString(key, defaultValue);
    }

    private static Field field(String key) {
        for (String[] k : KEYS) {
            if (k[0].equals(key)) {
                try {
                    return SettingUtil.class.getField(k[1]);
                } catch (NoSuchFieldException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }

    private static void set(Field f, Object value) {
        try {
            f.set(null, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
