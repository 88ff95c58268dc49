package com.pax.api.model;

/**
 * AES DUKPT working key algorithm; the ordinal is what the PED receives, so the order is fixed.
 */
public enum KeyType {
    /**
     * Inserting or reordering constants changes the ordinals sent to the PED.
     */
    _2TDEA,
    _3TDEA,
    _AES128,
    _AES192,
    _AES256
}
