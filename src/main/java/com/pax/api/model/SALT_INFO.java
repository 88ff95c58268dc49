package com.pax.api.model;

/**
 * Salt stored in the PED and the date it was set, "MM/DD/YYYY".
 */
public class SALT_INFO {
    public final byte[] salt;
    public final String date;

    public SALT_INFO(byte[] salt, String date) {
        // Keeps the caller's array itself, so later changes to that array show here.
        this.salt = salt;
        this.date = date;
    }
}
