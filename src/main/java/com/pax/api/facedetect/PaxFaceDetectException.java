package com.pax.api.facedetect;

import com.pax.api.BaseException;

/**
 * Exception for face detection calls. exceptionCode is 1 when the service is missing, 98 for a
 * bad argument, 100 when not supported, -8 for an image over 1080x1920, or the service's code.
 */
public class PaxFaceDetectException extends BaseException {
    private static final long serialVersionUID = 1L;

    /**
     * An int, so codes are kept whole; the byte exceptions wrap codes above 127.
     */
    public int exceptionCode = 100;

    public PaxFaceDetectException(int code) {
        super(searchMessage(code));
        exceptionCode = code;
    }

    /**
     * Builds the exception from a remote failure's text: a leading code, or 100 for a
     * not-supported text.
     */
    static PaxFaceDetectException getPaxFaceDetectException(String exceptionMsg) {
        // No byte cast here, so a negative service code such as -8 is kept as it is.
        return new PaxFaceDetectException(searchMessage(exceptionMsg));
    }

    private static String searchMessage(int code) {
        // A code without a case keeps its decimal text, e.g. -5 gives "-5".
        String message = "" + code;
        switch (code) {
        case 1: message = "Service not available"; break;
        case -8: message = "Bitmap is larger than 1080x1920"; break;
        case 98: message = "Parameter invalid"; break;
        case 100: message = "Not Support for this device"; break;
        }
        return message;
    }
}
