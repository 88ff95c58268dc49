package com.pax.api;

/**
 * Raised on the POS side when the RPC channel to the secure processor cannot be obtained; the
 * managers turn it into their own code 99.
 */
public class PosSideException extends BaseException {
    private static final long serialVersionUID = 1L;

    /**
     * Carries only a message; unlike the card exceptions it has no code field.
     */
    public PosSideException(String message) {
        super(message);
    }
}
