package com.pax.api;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base of the SDK's exceptions. The device and the services report a failure as text, an
 * "exception code + message" such as "-301 Key does not exist."; the helpers here read it back.
 */
public class BaseException extends Exception {
    private static final long serialVersionUID = 1L;
    /**
     * Allows leading spaces and a minus sign. At most 9 digits are taken so parseInt cannot
     * overflow: "-301 Key does not exist." gives -301, and "12345678901" gives 123456789.
     */
    private static final Pattern LEADING_CODE = Pattern.compile("^\\s*(-?\\d{1,9})");

    public BaseException(String message) {
        super(message);
    }

    /**
     * True when the text says the device or service does not support the call, which the
     * subclasses report as code 100.
     */
    protected static boolean isNoSupportMessage(String message) {
        // Locale.US keeps lowercasing independent of the device locale. "not supported" also
        // matches.
        return message != null && message.toLowerCase(Locale.US).contains("not support");
    }

    /**
     * The code at the head of the text. Without one: 100 for a not-supported text, 1 for
     * "Service not available", else 99 (RPC I/O error).
     */
    protected static int searchMessage(String message) {
        if (message == null) {
            return 99;
        }
        Matcher m = LEADING_CODE.matcher(message);
        // A leading code wins over any text. "100 not support" returns 100 through the code.
        if (m.find()) {
            return Integer.parseInt(m.group(1));
        }
        if (isNoSupportMessage(message)) {
            return 100;
        }
        return message.toLowerCase(Locale.US).contains("service not available") ? 1 : 99;
    }
}
