package com.pax.api.fingerprint;

import com.pax.api.BaseException;

/**
 * Exception for fingerprint calls: 1 no service, 98 bad argument, 100 not supported, and the
 * negative state codes from -99 to -104.
 */
public class PaxFingerprintException extends BaseException {
    private static final long serialVersionUID = 1L;

    /**
     * Bytes, so these constants and the byte switch can be compared without casts.
     */
    private static final byte SERVICE_NOT_AVAILABLE = 1;
    private static final byte OPERATION_FAILED = -99;
    private static final byte CLOSE_FAILED = -100;
    private static final byte ALREADY_OPENED = -101;
    private static final byte NOT_OPENED = -102;
    /**
     * There is no -103 constant, so code -103 gets only the text "-103".
     */
    private static final byte NOT_STARTED = -104;

    /**
     * Every constructor overwrites this, so 100 never survives construction.
     */
    public byte exceptionCode = 100;

    public PaxFingerprintException(byte code) {
        super(searchMessage(code));
        exceptionCode = code;
    }

    /**
     * Builds the exception from a remote failure's text: a leading code, or 100 for a
     * not-supported text.
     */
    static PaxFingerprintException getFingerprintException(String exceptionMsg) {
        // The parsed code is cast to byte, so a value outside -128 to 127 wraps, e.g. 200 becomes
        // -56.
        return new PaxFingerprintException((byte) searchMessage(exceptionMsg));
    }

    private static String searchMessage(byte code) {
        // A code without a case keeps its decimal text, e.g. -103 gives "-103".
        String message = "" + code;
        switch (code) {
        case SERVICE_NOT_AVAILABLE: message = "Service not available"; break;
        case OPERATION_FAILED: message = "Fingerprint operation failed"; break;
        case CLOSE_FAILED: message = "Fingerprint close failed"; break;
        case ALREADY_OPENED: message = "Fingerprint is already opened"; break;
        case NOT_OPENED: message = "Fingerprint is not opened"; break;
        case NOT_STARTED: message = "Fingerprint is not started"; break;
        case 98: message = "Parameter invalid"; break;
        case 100: message = "Not Support for this device"; break;
        }
        return message;
    }
}
