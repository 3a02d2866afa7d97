/*
 * Bundles an action type with the device entity it concerns, exposed through two getters.
 */
package com.galroto.wifi.lifebooster.common.ui.model;

import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.leddy.creator.list.ui.listener.ActionType;

/**
 * Base interface for DeviceEditor actions
 * */
public interface DeviceEditorActionPack {

    ActionType getActionType();

    DeviceEntity getDevice();

}
