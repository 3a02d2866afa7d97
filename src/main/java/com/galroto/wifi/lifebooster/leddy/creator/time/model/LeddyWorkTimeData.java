/*
 * Converts one schedule entry between the device's 9-byte frame and fields for the active days,
 * start and finish times in seconds, an on flag and optional white, blue and red levels. The byte
 * constructor decodes a frame by bit position, getFrameBytes packs the same fields back with every
 * byte raised by one, and the Parcel constructor and writeToParcel carry the state between Android
 * components. Sunrise and Sunset entries get one minute added to the finish time on decode and
 * removed on encode.
 */
package com.galroto.wifi.lifebooster.leddy.creator.time.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.galroto.wifi.lifebooster.common.device.repository.creator.executor.ICreatorEntity;
import com.galroto.wifi.lifebooster.common.device.repository.model.BinaryQuery;
import com.galroto.wifi.lifebooster.common.device.repository.model.WorkTimeData;
import com.galroto.wifi.lifebooster.leddy.ui.model.LightsPwm;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class LeddyWorkTimeData extends WorkTimeData implements ICreatorEntity, Parcelable {

    /**
     * Kind of schedule an entry belongs to; only Sunrise and Sunset change how the finish time is
     * decoded and encoded.
     */
    public enum WorkTimeDataType {
        Time,
        Storm,
        Sunrise,
        Sunset,
        Simple,
        SocketLinkDuoPeriodic
    }
    private final String TAG = "LeddyWorkTimeData";

    public static final Parcelable.Creator<LeddyWorkTimeData> CREATOR =
            new Parcelable.Creator<LeddyWorkTimeData>() {

                @Override
                public LeddyWorkTimeData createFromParcel(Parcel source) {
                    return new LeddyWorkTimeData(source);
                }

                @Override
                public LeddyWorkTimeData[] newArray(int size) {
                    return new LeddyWorkTimeData[size];
                }
            };

    /**
     * Seven day flags packed into the top bits of frame bytes 0 to 2; the encoder multiplies each
     * by a bit weight, so entries are expected to be 0 or 1.
     */
    private int[] days = new int[7];
    /**
     * Start and finish are totals of hour*3600 + minute*60 + second, as the frame constructor
     * builds them; both stay -1 until set or decoded.
     */
    private long hourStart = -1;
    private long hourFinish = -1;
    private boolean isOn = false;
    private LightsPwm lightsPwm = null;

    /**
     * Fixed at construction; besides equality it decides the one-minute finish adjustment.
     */
    private final WorkTimeDataType dataType;

    /**
     * Reads fields in exactly the order writeToParcel writes them; valueOf throws if the stored
     * name is not a constant of the enum.
     */
    protected LeddyWorkTimeData(Parcel source) {
        this.days = source.createIntArray();
        this.hourStart = source.readLong();
        this.hourFinish = source.readLong();
        this.isOn = source.readByte() != 0;
        this.lightsPwm = source.readParcelable(LightsPwm.class.getClassLoader());
        this.dataType = WorkTimeDataType.valueOf(source.readString());
    }

    public LeddyWorkTimeData(WorkTimeDataType dataType) {
        this.dataType = dataType;
    }

    /**
     * Decodes a frame through its bit string; the bit positions read here line up with the layout
     * getFrameBytes writes.
     */
    public LeddyWorkTimeData(WorkTimeDataType dataType, byte[] frame) throws IOException {
        this.dataType = dataType;

        String binaryString = BinaryQuery.toBinary(frame);

        if(dataType.equals(WorkTimeDataType.Storm))
            Log.d(TAG, "binary string: " + binaryString);

        this.days = parseDays(binaryString);


        // Bits 3-7 hold the start hour, 10-15 the minute and 18-23 the second; bits 0-2, 8-9 and
        // 16-17 are the day flags read by parseDays.
        this.hourStart = getTimeForBinaryString(binaryString.substring(3, 8), 3600);
        this.hourStart += getTimeForBinaryString(binaryString.substring(10, 16), 60);
        this.hourStart += getTimeForBinaryString(binaryString.substring(18, 24), 1);


        // Bit 24, the top bit of byte 3, is the on flag; bits 25-26 are not read.
        this.isOn = binaryString.charAt(24) == '1';

        // Finish time uses the same split as start, shifted by 24 bits into bytes 3 to 5.
        this.hourFinish = getTimeForBinaryString(binaryString.substring(27, 32), 3600);
        this.hourFinish += getTimeForBinaryString(binaryString.substring(34, 40), 60);
        this.hourFinish += getTimeForBinaryString(binaryString.substring(42, 48), 1);

        //extra minute for correct sunset and sunrise times
        if(dataType.equals(WorkTimeDataType.Sunrise) || dataType.equals(WorkTimeDataType.Sunset))
                this.hourFinish += 60;


        // Light levels are read only when the bit string reaches 72 characters; bytes 6 to 8 are
        // the positions getFrameBytes fills with white, blue and red.
        if(binaryString.length() >= 72) {
            this.lightsPwm = new LightsPwm(frame[6], frame[7], frame[8]);
        }


    }

    /**
     * Negative values get a leading 1 before the binary of their magnitude, so -5 gives "1101" and
     * 5 gives "101".
     */
    protected String getBinaryForm(int value) {

        if(value < 0) {
            return "1" + Integer.toBinaryString(value * -1);

        }
        else
            return Integer.toBinaryString(value);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(this.days);
        dest.writeLong(this.hourStart);
        dest.writeLong(this.hourFinish);
        dest.writeByte((byte) (this.isOn ? 1 : 0));
        dest.writeParcelable(this.lightsPwm, flags);
        dest.writeString(this.dataType.name());
    }

    /**
     * If packing fails, a 9-byte array of zeros is returned so callers still get a full-length
     * entry.
     */
    @Override
    public byte[] getByteCommand() {
        try {
            return getFrameBytes();
        } catch (IOException e) {
            Log.e(TAG, "Exception creating byte command.", e);
            return new byte[9];
        }

    }

    private byte[] getFrameBytes() throws IOException {

        for(int i=0; i < days.length; i ++) {
            Log.d(TAG, "d[" + i + "] :" + days[i]);
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        // Sunrise and Sunset remove the minute the decoder added, so a finish of 06:30:00 is sent
        // with minute 29; when the finish minute is already 0 nothing is removed.
        int minutes = 0;

        if(dataType.equals(WorkTimeDataType.Sunrise) || dataType.equals(WorkTimeDataType.Sunset)) {
            minutes = 1;
        }

        if(minutes > 0 && getMinutes(hourFinish) -1 >= 0)
            minutes = getMinutes(hourFinish) - 1;
        else
            minutes = getMinutes(hourFinish);

        // Each byte is raised by one; with days[0] set and a start of 08:15:30, bytes 0 to 2 are
        // 137, 16 and 31. Hours must stay below 31 and minutes and seconds below 63, so the raised
        // value stays clear of the flag bits.
        bos.write((days[0] * 128 + days[1] * 64 + days[2] * 32 + getHours(hourStart) + 1));
        bos.write((days[3] * 128 + days[4] * 64 + getMinutes(hourStart) + 1));
        bos.write((days[5] * 128 + days[6] * 64 + getSeconds(hourStart) + 1));
        // The on flag takes bit 7 of byte 3, the place the decoder reads it from.
        bos.write((0 + (isOn?128 : 0) + getHours(hourFinish) + 1));
        bos.write((minutes + 1));
        bos.write((getSeconds(hourFinish) + 1));

        // Without light levels, the three bytes are sent as 1, i.e. level zero after the offset.
        if(lightsPwm != null) {
            Log.d(TAG, "lights white: " + lightsPwm.getWhite() + " blue: " + lightsPwm.getBlue() + " red: " + lightsPwm.getRed());

            bos.write(lightsPwm.getWhite() + 1);
            bos.write(lightsPwm.getBlue() + 1);
            bos.write(lightsPwm.getRed() + 1);
        } else
        {
            Log.d(TAG, "Null lights pwm");
            bos.write(1);
            bos.write(1);
            bos.write(1);
        }

        byte[] retArr = bos.toByteArray();
        bos.close();

        Log.d(TAG, "Bytes: " + retArr.length);

        return retArr;
    }

    public String debug() {
        return "" +
                "h start: " + getStartHour() + " m start: " + getStartMinute() + " s start: " + getStartSecond() + " " +
                "h end: " + getFinishHour() + " m end: " + getFinishMinute() + " s end: " + getFinishSecond();
    }

    public int getStartHour() {
        return getHours(hourStart);
    }

    public int getStartMinute() {
        return getMinutes(hourStart);
    }

    public int getStartSecond(){
        return getSeconds(hourStart);
    }

    public int getFinishHour() {
        return getHours(hourFinish);
    }

    public int getFinishMinute() {
        return getMinutes(hourFinish);
    }

    public int getFinishSecond() {
        return getSeconds(hourFinish);
    }

    public int[] getDays() {
        return days;
    }

    public long getHourStart() {
        return hourStart;
    }

    public long getHourFinish() {
        return hourFinish;
    }

    public boolean isOn() {
        return isOn;
    }

    public LightsPwm getLightsPwm() {
        return lightsPwm;
    }

    public void setLightsPwm(LightsPwm lightsPwm) {
        this.lightsPwm = lightsPwm;
    }

    public void setDays(int[] days) {
        this.days = days;
    }

    /**
     * True as soon as any day flag is positive; an all-zero array gives false.
     */
    public boolean daysSelected() {
        boolean isAnyDaySelected = false;
                for(int i =0; i < days.length; i ++) {
                    if(days[i] > 0) {
                        isAnyDaySelected = true;
                        break;
                    }
                }
        return isAnyDaySelected;
    }

    public void setHourStart(long hourStart) {
        Log.d(TAG , "Hours start: " + hourStart);
        this.hourStart = hourStart;
    }

    public void setHourFinish(long hourFinish) {
        Log.d(TAG, "Hour finish: " + hourFinish);
        this.hourFinish = hourFinish;
    }

    public void setOn(boolean on) {
        isOn = on;
    }

    /**
     * Entries match on days, start, finish and data type; the on flag and light levels are not
     * compared.
     */
    @Override
    public boolean equals(Object obj) {

        if(obj == null || !(obj instanceof LeddyWorkTimeData)) {
            return false;
        }

        LeddyWorkTimeData lwtd = (LeddyWorkTimeData) obj;
        return Arrays.equals(this.days, lwtd.days) && this.hourStart == lwtd.hourStart && this.hourFinish == lwtd.hourFinish && lwtd.dataType != null && lwtd.dataType.equals(this.dataType);
    }

    public WorkTimeDataType getDataType() {
        return dataType;
    }
}
