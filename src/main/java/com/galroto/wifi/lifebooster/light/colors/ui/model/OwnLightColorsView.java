/*
 * Callbacks the view model uses to report back to the screen: loading state, invalid input, saved,
 * loaded and removed presets, and long presses on a preset.
 */
package com.galroto.wifi.lifebooster.light.colors.ui.model;

import com.galroto.wifi.lifebooster.common.ui.model.DataLoader;
import com.galroto.wifi.lifebooster.light.colors.data.db.entity.LightColorsEntity;
import com.galroto.wifi.lifebooster.light.colors.data.observer.UserOwnColorsObserver;

import java.util.List;

public interface OwnLightColorsView extends UserOwnColorsObserver.OnColorsLoaded {

    DataLoader getDataLoader();

    void showInvalidDataError();

    void onColorSaved(LightColorsEntity colors);

    @Override
    void onColorsLoaded(List<LightColorsEntity> colors);

    void onPresetLongClick(final LightColorsEntity colorsEntity);

    void removeColor(final LightColorsEntity colorsEntity);

}
