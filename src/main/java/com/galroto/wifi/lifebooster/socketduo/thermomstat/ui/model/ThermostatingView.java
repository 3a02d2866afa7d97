/*
 * Callbacks ThermostatingViewModel uses to drive the thermostat screen: load state, the fetched
 * temperature unit, the thermometer list, validation errors and the saved result. It also lists
 * the outcomes validation can return.
 */
package com.galroto.wifi.lifebooster.socketduo.thermomstat.ui.model;

import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.socketduo.thermomstat.data.ThermostatingModel;

public interface ThermostatingView {
    enum ValidationResult{
        Ok,
        MissingDevice,
        InvalidTemperatureRange,
        MissingOutput,
        ErrorOther
    }
    void onTemperatureUnitFetched(Integer temperatureUnit);
    void onLoadStarted();
    void onLoadSuccess();
    void onLoadError(Throwable t);
    void addAvailableThermometer(DeviceEntity thermometer);
    void showValidationError(ValidationResult result);
    void onThermostatingDataSaved(ThermostatingModel model,boolean isAutoModeAfterSaving);
    int getAvailableThermometersCount();
    void clearThermometers();
}
