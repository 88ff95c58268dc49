package com.pax.api.scanner;

import java.util.Map;

/**
 * Scanner parameters by name, e.g. "preferences_use_front_ccd" → Boolean; a name left out of
 * paramMap is left unchanged by setBarcodeParam.
 */
public class BarcodeParam {
    /**
     * Public and null at first; the caller has to create the map.
     */
    public Map<String, Object> paramMap;
}
