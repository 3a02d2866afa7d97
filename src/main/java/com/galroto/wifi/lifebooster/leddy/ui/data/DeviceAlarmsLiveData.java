/*
 * View model for a device's alarm screen, whose fields are LiveData streams for device updates,
 * the work type, refresh signals and the thermostat model.
 */
package com.galroto.wifi.lifebooster.leddy.ui.data;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.galroto.wifi.lifebooster.common.device.ui.model.DeviceUpdateData;
import com.galroto.wifi.lifebooster.socketduo.thermomstat.data.ThermostatingModel;

public class DeviceAlarmsLiveData extends ViewModel {
    public static final String REFRESH_CLEAN_FLAG = "CLEAR_DATA";
    public static final String SHOW_LOADER = "SHOW_LOADER";
    public static final String HIDE_LOADER = "HIDE_LOADER";

    public MutableLiveData<DeviceUpdateData> deviceDataMld = new MutableLiveData<>();
    public MutableLiveData<String> workTypeMld = new MutableLiveData<>();
    public MutableLiveData<String> refreshScanMld = new MutableLiveData<>();
    public MutableLiveData<ThermostatingModel> thermostatingModelLiveData = new MutableLiveData<>();

    /**
     * True for null and for the show or hide loader signals, false for anything else, including
     * the clear-data flag.
     */
    public static boolean isNonClearingRequest(String sender) {
        if(sender == null)
            return true;

        return sender.equals(SHOW_LOADER) || sender.equals(HIDE_LOADER);
    }
}
