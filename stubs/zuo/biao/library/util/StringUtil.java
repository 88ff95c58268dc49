// Stand-in for ZBLibrary's StringUtil (zuo.biao.library): only the members this app calls.
package zuo.biao.library.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringUtil {

    /** True if s is non-null and not empty (after trimming when trim is true). */
    public static boolean isNotEmpty(String s, boolean trim) {
        return s != null && (trim ? s.trim() : s).length() > 0;
    }

    /** s without any whitespace; "" for null. */
    public static String getNoBlankString(String s) {
        return s == null ? "" : s.replaceAll("\\s+", "");
    }

    /** s trimmed; "" for null. */
    public static String getTrimedString(String s) {
        return s == null ? "" : s.trim();
    }

    /** A signed integer or decimal number, e.g. "12", "-3", "2.5". */
    public static boolean isNumeric(String s) {
        return s != null && s.matches("[-+]?(\\d+(\\.\\d*)?|\\.\\d+)");
    }

    /** Only digits, at least one. */
    public static boolean isNumer(String s) {
        return s != null && s.matches("\\d+");
    }

    /** One-way digest (MD5) as upper-case hex; "" for null or empty input. */
    public static String encrypt(String s) {
        return md5Hex(s, "%02X");
    }

    /** One-way digest (MD5) as lower-case hex, 32 characters; "" for null or empty input. */
    public static String encrypt2(String s) {
        return md5Hex(s, "%02x");
    }

    private static String md5Hex(String s, String byteFormat) {
        if (s == null || s.isEmpty()) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format(byteFormat, b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
