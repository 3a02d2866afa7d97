package com.galroto.wifi.lifebooster.common.device.comparator;

import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

import java.util.Comparator;

/**
 * Compares devices based on their types and ids. All devices are displayed in group by type order.
 * If they are of the same type, displayed are sorted by id.
 * */

public class DeviceComparator implements Comparator<DeviceEntity> {

    @Override
    public int compare(DeviceEntity device1, DeviceEntity device2) {
        if(device1.getType() == device2.getType()){
            return device1.getDeviceId().compareTo(device2.getDeviceId());
        }else{
            return device1.getType() - device2.getType();
        }
    }
}
