/*
 * Bundles what a socket-duo list action needs into one Parcelable: the action type, the device,
 * the work-time entry being edited and whether that entry is active. The parcel constructor and
 * writeToParcel must agree field for field, and CREATOR rebuilds instances from a parcel through
 * that constructor.
 */
package com.galroto.wifi.lifebooster.socketduo.ui.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.leddy.creator.list.ui.listener.ActionType;
import com.galroto.wifi.lifebooster.socketduo.data.model.SocketDuoWorkTimeData;

public class SocketLinkDuoActionPack implements Parcelable {
    private ActionType actionType;
    private DeviceEntity device;
    private SocketDuoWorkTimeData editedEntry;
    /**
     * Whether the edited entry is switched on; it is stored in a parcel as a single byte.
     */
    private boolean isEntryActive;

    public SocketLinkDuoActionPack(ActionType type, DeviceEntity device, SocketDuoWorkTimeData editedEntry, boolean isEntryActive) {
        this.actionType = type;
        this.device = device;
        this.editedEntry = editedEntry;
        this.isEntryActive = isEntryActive;
    }

    /**
     * Reads fields in the same order writeToParcel writes them: action type, device, entry, then
     * the flag as one byte. Changing either side alone shifts every later read.
     */
    protected SocketLinkDuoActionPack(Parcel in) {
        // writeValue stores the value's type with the value, so readValue can rebuild the enum,
        // and a null action type survives the round trip.
        actionType = (ActionType) in.readValue(ActionType.class.getClassLoader());
        device = in.readParcelable(DeviceEntity.class.getClassLoader());
        editedEntry = in.readParcelable(SocketDuoWorkTimeData.class.getClassLoader());
        isEntryActive = in.readByte() != 0;
    }

    /**
     * Required by the Parcelable contract: the framework calls createFromParcel to rebuild a pack
     * and newArray to allocate typed arrays.
     */
    public static final Creator<SocketLinkDuoActionPack> CREATOR = new Creator<SocketLinkDuoActionPack>() {
        @Override
        public SocketLinkDuoActionPack createFromParcel(Parcel in) {
            return new SocketLinkDuoActionPack(in);
        }

        @Override
        public SocketLinkDuoActionPack[] newArray(int size) {
            return new SocketLinkDuoActionPack[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the pack holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(actionType);
        dest.writeParcelable(device, flags);
        dest.writeParcelable(editedEntry, flags);
        // true is written as 1 and false as 0; the reader treats any non-zero byte as true.
        dest.writeByte((byte) (isEntryActive ? 1 : 0));
    }

    public ActionType getActionType() {
        return actionType;
    }

    public void setActionType(ActionType actionType) {
        this.actionType = actionType;
    }

    public DeviceEntity getDevice() {
        return device;
    }

    public void setDevice(DeviceEntity device) {
        this.device = device;
    }

    public SocketDuoWorkTimeData getEditedEntry() {
        return editedEntry;
    }

    public void setEditedEntry(SocketDuoWorkTimeData editedEntry) {
        this.editedEntry = editedEntry;
    }

    public boolean isEntryActive() {
        return isEntryActive;
    }

    public void setEntryActive(boolean entryActive) {
        isEntryActive = entryActive;
    }

}
