// Stand-in for ZBLibrary's DataKeeper (zuo.biao.library): only the members this app calls.
package zuo.biao.library.util;

import android.os.Environment;

public class DataKeeper {

    /** External-storage root, without a trailing slash. */
    public static String getSDPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
