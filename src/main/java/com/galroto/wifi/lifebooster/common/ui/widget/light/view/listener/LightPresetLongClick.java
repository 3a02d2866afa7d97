/*
 * Callback receiving the preset whose button was long-pressed or whose delete icon was tapped.
 */
package com.galroto.wifi.lifebooster.common.ui.widget.light.view.listener;

import com.galroto.wifi.lifebooster.light.colors.data.db.entity.LightColorsEntity;

public interface LightPresetLongClick
{
    void onPresetLongClick(LightColorsEntity colorsEntity);
}
