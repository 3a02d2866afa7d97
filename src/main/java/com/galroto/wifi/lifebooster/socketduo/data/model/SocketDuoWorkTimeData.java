/*
 * Holds one work-time entry of a two-socket device and converts it between the device's 6- or
 * 10-byte binary form, an Android Parcel and plain setters. The byte-array constructor decodes a
 * frame bit by bit from a binary string. getByteCommand rebuilds the same layout through
 * getFrameBytes, and it appends four interval bytes from the nested CyclicTimesInfo whenever one
 * is present. Day flags, on/off, output socket and the three smart-light flags sit in the high
 * bits of the bytes, with start and finish time values in the low bits. The Parcel constructor
 * must read fields in exactly the order writeToParcel writes them.
 */
package com.galroto.wifi.lifebooster.socketduo.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.galroto.wifi.lifebooster.common.device.repository.creator.executor.ICreatorEntity;
import com.galroto.wifi.lifebooster.common.device.repository.model.BinaryQuery;
import com.galroto.wifi.lifebooster.common.device.repository.model.WorkTimeData;
import com.galroto.wifi.lifebooster.common.util.StringHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Date;

public class SocketDuoWorkTimeData extends WorkTimeData implements ICreatorEntity, Parcelable {

    private static String TAG = "SocketDuoWorkTimeData";

    /**
     * Equal only to another SocketDuoWorkTimeData with the same isOn, the same six cycle interval
     * values (or no cycle info on either side), the same day array contents and the same start and
     * finish values. outputType, the smart-light fields and frameType take no part, so entries for
     * different sockets can compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof SocketDuoWorkTimeData) {
            if (this.isOn != ((SocketDuoWorkTimeData) obj).isOn) {
                return false;
            }

            // When both sides' cyclicTimesInfo are null, the interval check is skipped.
            if (this.cyclicTimesInfo == null ? ((SocketDuoWorkTimeData) obj).cyclicTimesInfo != null : (((SocketDuoWorkTimeData) obj).cyclicTimesInfo == null
                    || this.cyclicTimesInfo.getIntervalMMon() != ((SocketDuoWorkTimeData) obj).cyclicTimesInfo.getIntervalMMon()
                    || this.cyclicTimesInfo.getIntervalSSon() != ((SocketDuoWorkTimeData) obj).cyclicTimesInfo.getIntervalSSon()
                    || this.cyclicTimesInfo.getIntervalSSSSon() != ((SocketDuoWorkTimeData) obj).cyclicTimesInfo.getIntervalSSSSon()
                    || this.cyclicTimesInfo.getIntervalMMoff() != ((SocketDuoWorkTimeData) obj).cyclicTimesInfo.getIntervalMMoff()
                    || this.cyclicTimesInfo.getIntervalSSoff() != ((SocketDuoWorkTimeData) obj).cyclicTimesInfo.getIntervalSSoff()
                    || this.cyclicTimesInfo.getIntervalSSSSoff() != ((SocketDuoWorkTimeData) obj).cyclicTimesInfo.getIntervalSSSSoff())
            ) {
                Log.d(TAG, "different cyclic times");
                return false;
            }

            Log.d(TAG, "rest: " + (Arrays.equals(days, ((SocketDuoWorkTimeData) obj).days)
                    && (this.hourStart == ((SocketDuoWorkTimeData) obj).hourStart
                    && (this.hourFinish == ((SocketDuoWorkTimeData) obj).hourFinish))));

            return Arrays.equals(days, ((SocketDuoWorkTimeData) obj).days)
                    && (this.hourStart == ((SocketDuoWorkTimeData) obj).hourStart
                    && (this.hourFinish == ((SocketDuoWorkTimeData) obj).hourFinish));
        }

        // Reached for null and for objects of any other class.
        Log.d(TAG, "different types");

        return false;
    }

    /**
     * Rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<SocketDuoWorkTimeData> CREATOR = new Creator<SocketDuoWorkTimeData>() {
        @Override
        public SocketDuoWorkTimeData createFromParcel(Parcel in) {
            return new SocketDuoWorkTimeData(in);
        }

        @Override
        public SocketDuoWorkTimeData[] newArray(int size) {
            return new SocketDuoWorkTimeData[size];
        }
    };

    /**
     * The field order here is the read order of the Parcel constructor. frameType is not written,
     * so an instance rebuilt from a Parcel has a null frameType.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(this.days);
        dest.writeLong(this.hourStart);
        dest.writeLong(this.hourFinish);
        dest.writeByte((byte) (isOn ? 1 : 0));
        dest.writeInt(this.outputType);
        dest.writeByte((byte) (smartLightEnable ? 1 : 0));
        dest.writeInt(this.smartLightWhite);
        dest.writeInt(this.smartLightBlueWhite);
        dest.writeInt(this.smartLightBlue);
        dest.writeParcelable(this.cyclicTimesInfo, flags);
    }

    protected SocketDuoWorkTimeData(Parcel in) {
        this.days = in.createIntArray();
        this.hourStart = in.readLong();
        this.hourFinish = in.readLong();
        isOn = in.readByte() != 0;
        this.outputType = in.readInt();
        this.smartLightEnable = in.readByte() != 0;
        this.smartLightWhite = in.readInt();
        this.smartLightBlueWhite = in.readInt();
        this.smartLightBlue = in.readInt();
        // The cycle info is written as a nullable Parcelable, so an entry without cycle info comes
        // back with null here.
        this.cyclicTimesInfo = in.readParcelable(CyclicTimesInfo.class.getClassLoader());
    }

    /**
     * A Cyclic type gets an all-zero CyclicTimesInfo at once, so getFrameBytes emits the four
     * interval bytes even before any interval is set. Time or null leaves it null, and the frame
     * stays six bytes.
     */
    public SocketDuoWorkTimeData(SocketDuoWorkTimeFrame.SocketDuoFrameType type) {
        frameType = type;
        if (type != null && type.equals(SocketDuoWorkTimeFrame.SocketDuoFrameType.Cyclic)) {
            cyclicTimesInfo = new CyclicTimesInfo();
        }
    }

    /**
     * The slices below read up to index 47, or 79 for Cyclic, so the binary string must cover 6 or
     * 10 bytes, else substring throws.
     */
    public SocketDuoWorkTimeData(SocketDuoWorkTimeFrame.SocketDuoFrameType type, byte[] byteArray) throws IOException {
        frameType = type;
        // The indices below count eight characters per byte, matching getFrameBytes: the 128 bit
        // of the fourth byte, its on flag, is read at index 24.
        String binary = BinaryQuery.toBinary(byteArray);

        days = parseDays(binary);
        // The start time comes from the low five bits of byte 0 and the low six bits of bytes 1
        // and 2, weighted 3600, 60 and 1. The high bits of those bytes hold the day flags written
        // by getFrameBytes.
        hourStart = getTimeForBinaryString(binary.substring(3, 8), 60 * 60)
                + getTimeForBinaryString(binary.substring(10, 16), 60)
                + getTimeForBinaryString(binary.substring(18, 24), 1);

        // Byte 3 carries the on flag in its 128 bit and the socket in its 64 bit. A clear bit maps
        // to socket 1, so a decoded entry never has outputType -1.
        isOn = binary.charAt(24) == '1';
        outputType = binary.charAt(25) == '1' ? 2 : 1;

        // The finish time uses the same 5/6/6-bit split over bytes 3 to 5, below their flag bits.
        hourFinish = getTimeForBinaryString(binary.substring(27, 32), 60 * 60)
                + getTimeForBinaryString(binary.substring(34, 40), 60)
                + getTimeForBinaryString(binary.substring(42, 48), 1);

        // The two high bits of bytes 4 and 5 carry the smart-light enable flag and the three
        // colour flags, each decoded as 0 or 1.
        smartLightEnable = binary.charAt(32) == '1';
        smartLightWhite = binary.charAt(33) == '1' ? 1 : 0;
        smartLightBlueWhite = binary.charAt(40) == '1' ? 1 : 0;
        smartLightBlue = binary.charAt(41) == '1' ? 1 : 0;

        // Cyclic frames carry four more bytes: bytes 6 and 7 for the on interval, and bytes 8 and
        // 9 for the off interval.
        if (type != null && type.equals(SocketDuoWorkTimeFrame.SocketDuoFrameType.Cyclic)) {
            cyclicTimesInfo = new CyclicTimesInfo();

            //on interval
            cyclicTimesInfo.setIntervalMMon(getCorrectValue((int) getTimeForBinaryString(binary.substring(50, 56), 1)));
            // The MM and SS values are the low six bits of bytes 6 and 7. getCorrectValue maps any
            // negative result to 0.
            cyclicTimesInfo.setIntervalSSon(getCorrectValue((int) getTimeForBinaryString(binary.substring(58, 64), 1)));
            // The SSSS value is four bits: the two high bits of byte 6 followed by the two high
            // bits of byte 7. This reverses the split made by CyclicTimesInfo.getBytes; for
            // example, bits 01 and 01 join to the string 0101.
            cyclicTimesInfo.setIntervalSSSSon(getCorrectValue((int) getTimeForBinaryString(binary.substring(48, 50).concat(binary.substring(56, 58)), 1)));

            //off interval
            cyclicTimesInfo.setIntervalMMoff(getCorrectValue((int) getTimeForBinaryString(binary.substring(66, 72), 1)));
            cyclicTimesInfo.setIntervalSSoff(getCorrectValue((int) getTimeForBinaryString(binary.substring(74, 80), 1)));
            // The off interval uses the same layout in bytes 8 and 9.
            cyclicTimesInfo.setIntervalSSSSoff(getCorrectValue((int) getTimeForBinaryString(binary.substring(64, 66).concat(binary.substring(72, 74)), 1)));
        }
    }

    /**
     * Any IOException while building the frame is logged and yields an empty array, so callers
     * never see the exception.
     */
    @Override
    public byte[] getByteCommand() {
        try {
            return getFrameBytes();
        } catch (IOException e) {
            Log.e(TAG, "Error creating frame.", e);
        }
        return new byte[]{};
    }

    /**
     * Interval values are printed only when hasValidCycleInfo holds. Otherwise the text shows
     * null, even when an all-zero CyclicTimesInfo exists.
     */
    public void debugFrame() {
        Log.d(TAG, "frame debug: "
                + " type: " + frameType
                + " " + new Date(hourStart)
                + " hour finish: " + hourFinish
                + " days: " + Arrays.toString(days)
                + " cycle info: "
                +
                (!hasValidCycleInfo() ?
                        "null " :
                        "cmon: " + cyclicTimesInfo.getIntervalMMon() + " cson: " + cyclicTimesInfo.getIntervalSSon() + " cssson: " + cyclicTimesInfo.getIntervalSSSSon()
                                + " cmoff: " + cyclicTimesInfo.getIntervalMMoff() + " csoff: " + cyclicTimesInfo.getIntervalSSoff() + " csssoff: " + cyclicTimesInfo.getIntervalSSSSoff()
                )
        );
    }

    /**
     * Writes six base bytes, each holding flag bits at 128 and 64 (and 32 in the first) plus a
     * time value offset by one. For example, days[0]=1, days[1]=0, days[2]=1 and getHours
     * returning 8 give 128+32+8+1 = 169.
     */
    private byte[] getFrameBytes() throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // days must hold at least seven entries, each 0 or 1, since each is multiplied into a
        // single bit; a larger value would spill into neighbouring bits.
        outputStream.write(
                days[0] * 128 + days[1] * 64 + days[2] * 32 + getHours(hourStart) + 1
        );
        outputStream.write(
                days[3] * 128 + days[4] * 64 + getMinutes(hourStart) + 1
        );
        outputStream.write(
                days[5] * 128 + days[6] * 64 + getSeconds(hourStart) + 1
        );
        // Only outputType 2 sets the 64 bit; both 1 and the unset -1 encode as the first socket.
        outputStream.write(
                (isOn ? 128 : 0) + (outputType == 2 ? 1 : 0) * 64 + getHours(hourFinish) + 1
        );
        outputStream.write(
                (smartLightEnable ? 128 : 0) + smartLightWhite * 64 + getMinutes(hourFinish) + 1
        );
        outputStream.write(
                smartLightBlueWhite * 128 + smartLightBlue * 64 + getSeconds(hourFinish) + 1
        );

        // A non-null cycle info appends its four bytes, giving the 10-byte Cyclic entry length
        // that SocketDuoWorkTimeFrame slices by. Otherwise the frame is six bytes.
        if (cyclicTimesInfo != null) {
            outputStream.write(cyclicTimesInfo.getBytes());
        }
        byte[] bytes = outputStream.toByteArray();
        outputStream.close();

        return bytes;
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

    public void setDays(int[] dayArray) {
        days = dayArray;
    }

    /**
     * True as soon as any entry equals 1; the default all-zero array gives false.
     */
    public boolean daysSelected() {
        for (int d : days) {
            if (d == 1) return true;
        }
        return false;
    }

    public void setHourStart(long hStart) {
        hourStart = hStart;
    }

    public void setHourFinish(long hFinish) {
        hourFinish = hFinish;
    }

    public boolean isOn() {
        return isOn;
    }

    public void setOn(boolean FrameOn) {
        isOn = FrameOn;
    }

    public int getOutputType() {
        return outputType;
    }

    public void setOutputType(int output) {
        outputType = output;
    }

    /**
     * Rejects the default -1 and any value other than the two sockets.
     */
    public boolean isValidOutputSelected() {
        return outputType == 1 || outputType == 2;
    }

    public boolean isSmartLightEnable() {
        return smartLightEnable;
    }

    /**
     * A disabled smart light is always valid; an enabled one needs at least one of the three
     * colour flags non-zero.
     */
    public boolean isValidSmartLight() {
        if (!smartLightEnable) {
            return true;
        }

        return (smartLightBlue != 0 || smartLightBlueWhite != 0 || smartLightWhite != 0);
    }

    public void setSmartLightEnable(boolean smartLightEnable) {
        this.smartLightEnable = smartLightEnable;
    }

    public int getSmartLightWhite() {
        return smartLightWhite;
    }

    public void setSmartLightWhite(int smartLightWhite) {
        this.smartLightWhite = smartLightWhite;
    }

    public int getSmartLightBlueWhite() {
        return smartLightBlueWhite;
    }

    public void setSmartLightBlueWhite(int smartLightBlueWhite) {
        this.smartLightBlueWhite = smartLightBlueWhite;
    }

    public int getSmartLightBlue() {
        return smartLightBlue;
    }

    public void setSmartLightBlue(int smartLightBlue) {
        this.smartLightBlue = smartLightBlue;
    }

    public SocketDuoWorkTimeFrame.SocketDuoFrameType getFrameType() {
        return frameType;
    }

    public void setFrameType(SocketDuoWorkTimeFrame.SocketDuoFrameType frameType) {
        this.frameType = frameType;
    }

    public CyclicTimesInfo getCyclicTimesInfo() {
        return cyclicTimesInfo;
    }

    public void setCyclicTimesInfo(CyclicTimesInfo cyclicTimesInfo) {
        this.cyclicTimesInfo = cyclicTimesInfo;
    }

    /**
     * Requires both an on and an off duration with some positive part, so a freshly created
     * all-zero CyclicTimesInfo does not count.
     */
    public boolean hasValidCycleInfo() {
        return cyclicTimesInfo != null && cyclicTimesInfo.isTimeOnSet() && cyclicTimesInfo.isTimeOffSet();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Seven day flags, 0 or 1, which getFrameBytes places in index order into the high bits of the
     * three start-time bytes.
     */
    private int[] days = new int[7];
    /**
     * -1 marks a time not yet set.
     */
    private long hourStart = -1;
    private long hourFinish = -1;
    /**
     * New entries default to on, which getFrameBytes encodes as the 128 bit of byte 3.
     */
    private boolean isOn = true;

    // 1 - first socket, 2 - second socket, -1 - none
    private int outputType = -1;

    private boolean smartLightEnable;

    // 1 - on, 0 - off
    private int smartLightWhite;
    /**
     * Like smartLightWhite, these hold 0 or 1, since each is multiplied into a single bit of the
     * frame.
     */
    private int smartLightBlueWhite;
    private int smartLightBlue;

    /**
     * Null for Time entries unless set; its presence alone decides whether getFrameBytes appends
     * interval bytes.
     */
    private CyclicTimesInfo cyclicTimesInfo;
    /**
     * Only decides whether constructors create cycle info; it is not encoded, parceled or
     * compared.
     */
    private SocketDuoWorkTimeFrame.SocketDuoFrameType frameType;

    /**
     * Clamps negative decoded values to 0; for example, -3 becomes 0 and 12 stays 12.
     */
    protected int getCorrectValue(int value) {
        return value >= 0 ? value : 0;
    }

    /**
     * On and off durations of a cyclic entry, each split into MM, SS and SSSS parts. getBytes
     * packs them into four frame bytes, and the outer class's byte constructor reads them back.
     */
    public static class CyclicTimesInfo implements Parcelable {

        public CyclicTimesInfo() {
        }

        /**
         * Reads the six ints in the order writeToParcel writes them.
         */
        protected CyclicTimesInfo(Parcel in) {
            intervalMMon = in.readInt();
            intervalSSon = in.readInt();
            intervalSSSSon = in.readInt();
            intervalMMoff = in.readInt();
            intervalSSoff = in.readInt();
            intervalSSSSoff = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.intervalMMon);
            dest.writeInt(this.intervalSSon);
            dest.writeInt(this.intervalSSSSon);
            dest.writeInt(this.intervalMMoff);
            dest.writeInt(this.intervalSSoff);
            dest.writeInt(this.intervalSSSSoff);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<CyclicTimesInfo> CREATOR = new Creator<CyclicTimesInfo>() {
            @Override
            public CyclicTimesInfo createFromParcel(Parcel in) {
                return new CyclicTimesInfo(in);
            }

            @Override
            public CyclicTimesInfo[] newArray(int size) {
                return new CyclicTimesInfo[size];
            }
        };

        /**
         * Each byte holds an MM or SS value plus one in its low bits, and two bits of the matching
         * SSSS value in its 128 and 64 bits. For example, MMon = 3 and SSSSon = 5, padded to 0101,
         * give a first byte of 3+1+0+64 = 68.
         */
        public byte[] getBytes() throws IOException {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

            // The SSSS values become binary strings left-padded with zeros, and their first four
            // characters supply the flag bits.
            String second_digit_represent = StringHelper.padLeftZeros(Integer.toBinaryString(intervalSSSSon), 4);
            String third_digit_represent = StringHelper.padLeftZeros(Integer.toBinaryString(intervalSSSSoff), 4);

            outputStream.write(intervalMMon + 1 + (second_digit_represent.charAt(0) == '1' ? 128 : 0) + (second_digit_represent.charAt(1) == '1' ? 64 : 0));
            outputStream.write(intervalSSon + 1 + (second_digit_represent.charAt(2) == '1' ? 128 : 0) + (second_digit_represent.charAt(3) == '1' ? 64 : 0));

            // The off bytes follow the on bytes, matching the order in which the outer byte
            // constructor reads bytes 8 and 9.
            outputStream.write(intervalMMoff + 1 + (third_digit_represent.charAt(0) == '1' ? 128 : 0) + (third_digit_represent.charAt(1) == '1' ? 64 : 0));
            outputStream.write(intervalSSoff + 1 + (third_digit_represent.charAt(2) == '1' ? 128 : 0) + (third_digit_represent.charAt(3) == '1' ? 64 : 0));

            byte[] bytes = outputStream.toByteArray();
            outputStream.close();

            return bytes;
        }

        public int getIntervalSSon() {
            return intervalSSon;
        }

        private int intervalMMon;
        private int intervalSSon;
        private int intervalSSSSon;

        public int getIntervalSSSSon() {
            return intervalSSSSon;
        }

        public void setIntervalSSSSon(int intervalSSSSon) {
            this.intervalSSSSon = intervalSSSSon;
        }

        public void setIntervalSSon(int intervalSSon) {
            this.intervalSSon = intervalSSon;
        }

        public int getIntervalSSoff() {
            return intervalSSoff;
        }

        public void setIntervalSSoff(int intervalSSoff) {
            this.intervalSSoff = intervalSSoff;
        }

        public int getIntervalSSSSoff() {
            return intervalSSSSoff;
        }

        public void setIntervalSSSSoff(int intervalSSSSoff) {
            this.intervalSSSSoff = intervalSSSSoff;
        }

        private int intervalMMoff;
        private int intervalSSoff;
        private int intervalSSSSoff;

        public int getIntervalMMon() {
            return intervalMMon;
        }

        public void setIntervalMMon(int intervalMMon) {
            this.intervalMMon = intervalMMon;
        }

        public int getIntervalMMoff() {
            return intervalMMoff;
        }

        public void setIntervalMMoff(int intervalMMoff) {
            this.intervalMMoff = intervalMMoff;
        }

        /**
         * True when any part of the on duration is positive.
         */
        public boolean isTimeOnSet() {
            return intervalMMon > 0 || intervalSSon > 0 || intervalSSSSon > 0;
        }

        public boolean isTimeOffSet() {
            return intervalMMoff > 0 || intervalSSoff > 0 || intervalSSSSoff > 0;
        }
    }
}
