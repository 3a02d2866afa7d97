/*
 * Callback through which pages ask their host to open an editor for a device entry.
 */
package com.galroto.wifi.lifebooster.work;

import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.leddy.creator.list.ui.listener.EditorActionPack;

public interface WorkTypeShowEditFragment {
    void dispalayEditFragment(DeviceEntity device, EditorActionPack actionPack);
}
