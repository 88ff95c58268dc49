package com.pax.api;

/**
 * Exception for magnetic stripe calls. exceptionCode is 99 when the RPC client is missing, 100
 * when the native library is, or the raw read result when no track was read.
 */
public class MagException extends BaseException {
    private static final long serialVersionUID = 1L;

    /**
     * Every constructor overwrites this; 99 never survives construction.
     */
    public byte exceptionCode = 99;

    public MagException(byte code) {
        super(searchMessage(code));
        exceptionCode = code;
    }

    public MagException(byte code, String message) {
        super(message);
        exceptionCode = code;
    }

    /**
     * Builds the exception from an "exception code + message" text, e.g. an IOException's.
     */
    static MagException getMagException(String exceptionMsg) {
        // The parsed code is cast to byte, so a value above 127 wraps, e.g. 200 becomes -56.
        return new MagException((byte) searchMessage(exceptionMsg));
    }

    private static String searchMessage(byte code) {
        // An unlisted code, e.g. a read result of 3, gives its decimal text "3".
        String message = "" + code;
        switch (code) {
        case 99: message = "RPC I/O error"; break;
        case 100: message = "Not Support for this device"; break;
        }
        return message;
    }
}
