package com.pax.api.model;

/**
 * Card public key for an enciphered offline PIN: modulus length in bytes, modulus, exponent and
 * the card's 8-byte challenge.
 */
public class RSA_PINKEY {
    public int modlen;
    /**
     * 256 bytes hold a modulus of up to 2048 bits; modlen says how many are used.
     */
    public byte[] mod = new byte[256];
    public byte[] exp = new byte[4];
    public int iccRandomLen;
    public byte[] iccRandom = new byte[8];
}
