/*
 * Item selection listener for a device spinner that holds a view model and a device adapter; both
 * callback bodies are empty, so selection events reaching it change no state.
 */
package com.galroto.wifi.lifebooster.raporting.ui.listener;

import android.view.View;
import android.widget.AdapterView;

import com.galroto.wifi.lifebooster.common.device.ui.adapter.DeviceArrayAdapter;
import com.galroto.wifi.lifebooster.raporting.viewmodel.ErrorRaportingViewModel;

public class DeviceSelectListener implements AdapterView.OnItemSelectedListener {

    protected ErrorRaportingViewModel errorRaportingViewModel;

    protected DeviceArrayAdapter deviceArrayAdapter;

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
