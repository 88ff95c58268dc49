package com.pax.api.model;

/**
 * Entries of the system menus that MiscSettings.disablePosMenu can hide; the service receives
 * the constant's name.
 */
public enum PosMenu {
    /**
     * The service gets the constant's name, so renaming a constant changes what is sent.
     */
    WIFI,
    BLUETOOTH,
    MOBILE_NETWORK,
    DATA_USAGE,
    DISPLAY,
    SOUND,
    APPS,
    STORAGE,
    LOCATION,
    SECURITY,
    LANGUAGE,
    DATE_TIME,
    DEVELOPER_OPTIONS,
    ABOUT
}
