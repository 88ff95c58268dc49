package com.pax.api;

/**
 * Exception for contact IC card calls. exceptionCode is the reader's return code, or 98 for a
 * missing argument, 99 for RPC failure and 100 when the native library is missing.
 */
public class IccException extends BaseException {
    /**
     * Kept fixed so that serialized instances stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Every constructor overwrites this, so 99 is never seen on a built object.
     */
    public byte exceptionCode = 99;

    public IccException(byte code) {
        super(searchMessage(code));
        exceptionCode = code;
    }

    public IccException(byte code, String message) {
        super(message);
        exceptionCode = code;
    }

    /**
     * Builds the exception from an "exception code + message" text, e.g. an IOException's.
     */
    static IccException getIccException(String exceptionMsg) {
        // The parsed code is cast to byte, so a value above 127 wraps, e.g. 200 becomes -56.
        return new IccException((byte) searchMessage(exceptionMsg));
    }

    private static String searchMessage(byte code) {
        // A code without a case keeps its decimal text, e.g. 5 gives "5".
        String message = "" + code;
        switch (code) {
        case 98: message = "Parameter invalid"; break;
        case 99: message = "RPC I/O error"; break;
        case 100: message = "Not Support for this device"; break;
        }
        return message;
    }
}
