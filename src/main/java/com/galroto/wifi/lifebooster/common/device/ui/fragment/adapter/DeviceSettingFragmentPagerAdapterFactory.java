/*
 * Picks the settings pager adapter for a device by its type: a lamp gets a
 * LeddySettingsPagerAdapter and a socket duo gets a SocketDuoSettingsPagerAdapter. Both are built
 * from the same context, fragment manager and work-type fragment. Any other type throws
 * IllegalArgumentException, so callers may only pass these two kinds of device.
 */
package com.galroto.wifi.lifebooster.common.device.ui.fragment.adapter;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.leddy.ui.fragment.LeddySettingsPagerAdapter;
import com.galroto.wifi.lifebooster.socketduo.ui.fragment.adapter.SocketDuoSettingsPagerAdapter;
import com.galroto.wifi.lifebooster.work.WorkTypeShowEditFragment;

import javax.annotation.Nonnull;

public class DeviceSettingFragmentPagerAdapterFactory {

    private static final String TAG = "DeviceSettingFragmentPa";

    /**
     * The private constructor means the class is only used through its static getAdapter method.
     */
    private DeviceSettingFragmentPagerAdapterFactory() {
    }

    public static FragmentPagerAdapter getAdapter(@Nonnull Context context, @Nonnull DeviceEntity device,
                                                  @Nonnull FragmentManager fragmentManager, @Nonnull WorkTypeShowEditFragment fragment) {

        Log.d(TAG, "Device type: " + device.getType());
        switch (device.getType()) {
            case DeviceEntity.DEVICE_TYPE_LAMP:
                // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen reaches the
                // resumed state, and the other pages stop at started.
                return new LeddySettingsPagerAdapter(context, device, fragmentManager,
                        FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragment);
            case DeviceEntity.DEVICE_TYPE_SOCKET_DUO:
                return new SocketDuoSettingsPagerAdapter(context, device, fragmentManager,
                        FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragment);
            default:
              // The device name goes into the message so the failing device can be found in logs.
              throw new IllegalArgumentException("Unknown device type: " + device.getType() + " name: " + device.getName());
        }
    }
}
