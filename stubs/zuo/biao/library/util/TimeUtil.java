// Stand-in for ZBLibrary's TimeUtil (zuo.biao.library): only the members this app calls.
package zuo.biao.library.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /** The current time in the given SimpleDateFormat pattern, e.g. "yyyyMMdd". */
    public static String getDateTimeByPattern(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
