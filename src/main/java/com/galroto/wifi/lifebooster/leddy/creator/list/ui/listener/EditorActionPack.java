/*
 * Bundles one list-item action into a Parcelable: the action kind, the mode, the device, the
 * work-time entry and that entry's on/off flag. This lets it be pushed to subscribers and passed
 * between Android components. A pack is either built from the five values directly or rebuilt from
 * a Parcel that writeToParcel filled. Both enum fields are stored as ordinals, with -1 standing
 * for null.
 */
package com.galroto.wifi.lifebooster.leddy.creator.list.ui.listener;

import android.os.Parcel;
import android.os.Parcelable;

import com.galroto.wifi.lifebooster.common.device.repository.model.WorkTimeData;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.leddy.creator.time.model.LeddyWorkTimeData;

public class EditorActionPack implements Parcelable {
    /**
     * Android rebuilds packs through this creator. createFromParcel delegates to the Parcel
     * constructor, and newArray only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<EditorActionPack> CREATOR = new Parcelable.Creator<EditorActionPack>() {
        @Override
        public EditorActionPack createFromParcel(Parcel source) {
            return new EditorActionPack(source);
        }

        @Override
        public EditorActionPack[] newArray(int size) {
            return new EditorActionPack[size];
        }
    };
    protected final String TAG = "EditorActionPack";
    private ActionType actionType;
    private ModeType modeType;
    private DeviceEntity device;
    private WorkTimeData editedEntry;
    private boolean isEntryActive;

    /**
     * Reads device, entry, active flag, action and mode types in the same order writeToParcel
     * writes them; changing
     * one side requires the same change on the other.
     */
    protected EditorActionPack(Parcel in) {
        device = in.readParcelable(DeviceEntity.class.getClassLoader());
        editedEntry = in.readParcelable(LeddyWorkTimeData.class.getClassLoader());
        isEntryActive = in.readByte() != 0;
        int tmpActionType = in.readInt();
        // An int of -1 means the action type was null when written; any other value indexes
        // values(). Reordering or removing ActionType constants therefore changes how existing
        // parcels decode: today, for example, 2 reads back as Toggle.
        actionType = tmpActionType == -1 ? null : ActionType.values()[tmpActionType];
        int tmpModeType = in.readInt();
        // Mode type uses the same scheme: -1 is null, and any other value is an index into
        // ModeType.values().
        modeType = tmpModeType == -1 ? null : ModeType.values()[tmpModeType];
    }

    public EditorActionPack(ActionType actionType, ModeType modeType, DeviceEntity device, WorkTimeData editedEntry, boolean isEntryActive) {
        this.actionType = actionType;
        this.modeType = modeType;
        this.device = device;
        this.editedEntry = editedEntry;
        this.isEntryActive = isEntryActive;
    }

    @Override
    public int describeContents() {
        // Returning 0 reports no special contents, such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Device, entry, active flag, action type and mode type go into the parcel, in this order.
        dest.writeParcelable(this.device, flags);
        dest.writeParcelable(this.editedEntry, flags);
        dest.writeByte((byte) (isEntryActive ? 1 : 0));
        // -1 can safely mark null because a real ordinal is never negative.
        dest.writeInt(this.actionType == null ? -1 : this.actionType.ordinal());
        dest.writeInt(this.modeType == null ? -1 : this.modeType.ordinal());
    }

    public ActionType getActionType() {
        return actionType;
    }

    public ModeType getItemType() {
        return modeType;
    }

    public DeviceEntity getDevice() {
        return device;
    }

    public void setDevice(DeviceEntity device) {
        this.device = device;
    }

    public WorkTimeData getEditedEntry() {
        return editedEntry;
    }

    public boolean isEntryActive() {
        return isEntryActive;
    }

    public void setEntryActive(boolean entryActive) {
        isEntryActive = entryActive;
    }
}
