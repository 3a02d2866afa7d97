/*
 * Receives a chosen navigation target plus an optional device and an optional argument bundle.
 */
package com.galroto.wifi.lifebooster.nav;

import android.os.Bundle;

import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

import javax.annotation.Nullable;

public interface OnNavCaseSelected {
    void onNavCaseSelected(NavCase navCase, @Nullable DeviceEntity mDeviceEntity, @Nullable Bundle args);
}
