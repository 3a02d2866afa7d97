package com.galroto.wifi.lifebooster.common.ui.widget.light.view.model;

/**
 * Represents interface of preset color selection callback
 */
public interface OnPresetColorSelected {

    /**
     * Channel order is white, blue, red.
     */
    void onPresetColorSelected(int white, int blue, int red);
}
