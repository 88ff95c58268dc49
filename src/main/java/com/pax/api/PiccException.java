package com.pax.api;

/**
 * Exception for contactless card calls. Codes 1 to 6 and 21 come from the reader, 98 is a
 * missing argument, 99 an RPC failure and 100 a missing native library.
 */
public class PiccException extends BaseException {
    private static final long serialVersionUID = 1L;

    /**
     * Every constructor overwrites this, so the 99 default is never seen.
     */
    public byte exceptionCode = 99;

    public PiccException(byte code) {
        super(searchMessage(code));
        exceptionCode = code;
    }

    public PiccException(byte code, String message) {
        super(message);
        exceptionCode = code;
    }

    /**
     * Builds the exception from an "exception code + message" text, e.g. an IOException's.
     */
    static PiccException getPiccException(String exceptionMsg) {
        // The parsed code is cast to byte, so a value above 127 wraps, e.g. 200 becomes -56.
        return new PiccException((byte) searchMessage(exceptionMsg));
    }

    private static String searchMessage(byte code) {
        // A code without a case keeps its decimal text, e.g. 7 gives "7".
        String message = "" + code;
        switch (code) {
        case 1: message = "Parameter error."; break;
        case 2: message = "Module not opened."; break;
        case 3: message = "Card is not activated."; break;
        case 4: message = "Transmission error."; break;
        case 5: message = "Protocol error."; break;
        case 6: message = "Card is still in inductive area"; break;
        // 21 is the only reader code outside the run 1 to 6.
        case 21: message = "Command timeout."; break;
        case 98: message = "Parameter invalid"; break;
        case 99: message = "RPC I/O error"; break;
        case 100: message = "Not Support for this device"; break;
        }
        return message;
    }
}
