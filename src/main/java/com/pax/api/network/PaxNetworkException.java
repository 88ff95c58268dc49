package com.pax.api.network;

import com.pax.api.BaseException;

/**
 * Exception for network control calls: 1 no service, 100 not supported, -10 when "*" cannot be
 * forbidden, -21 in customer white list mode, or the service's own code.
 */
public class PaxNetworkException extends BaseException {
    private static final long serialVersionUID = 1L;

    private static final int SERVICE_NOT_AVAILABLE = 1;
    private static final int FORBID_ALL_NOT_ALLOWED = -10;
    private static final int CUSTOMER_WHITE_LIST_MODE = -21;

    /**
     * An int, so service codes are kept whole, including negatives such as -21.
     */
    public int exceptionCode = 100;

    public PaxNetworkException(int code) {
        super(searchMessage(code));
        exceptionCode = code;
    }

    /**
     * Builds the exception from another exception's text, e.g. a MiscException's "Service not
     * available" gives code 1.
     */
    static PaxNetworkException getNetworkException(String exceptionMsg) {
        // No byte cast here, so negative codes pass unchanged.
        return new PaxNetworkException(searchMessage(exceptionMsg));
    }

    private static String searchMessage(int code) {
        // A code without a case keeps its decimal text, e.g. -5 gives "-5".
        String message = "" + code;
        switch (code) {
        case SERVICE_NOT_AVAILABLE: message = "Service not available"; break;
        case FORBID_ALL_NOT_ALLOWED: message = "Forbidding all urls needs the allow list"; break;
        case CUSTOMER_WHITE_LIST_MODE: message = "In customer white list mode"; break;
        case 98: message = "Parameter invalid"; break;
        case 100: message = "Not Support for this device"; break;
        }
        return message;
    }
}
