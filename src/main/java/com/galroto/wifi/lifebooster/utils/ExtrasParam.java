/*
 * Seven constants, each naming one extra parameter by its enum name.
 */
package com.galroto.wifi.lifebooster.utils;

/**
 * Names of extra parameters.
 */
public enum ExtrasParam {

    DEVICE_MODEL,
    DEVICE_LIST,
    WORK_TYPE_TYPE,
    WORK_TYPE,
    LIGHT_MODE,

    DEVICE_SEARCH_STOP,

    DASHBOARD_SHOW_UPDATE,
}
