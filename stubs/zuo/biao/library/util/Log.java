// Stand-in for ZBLibrary's Log (zuo.biao.library): only the members this app calls.
package zuo.biao.library.util;

public class Log {

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, msg);
    }
}
