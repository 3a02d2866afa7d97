/*
 * Holds one thermostat setting for a socket output and converts it between three forms: an Android
 * Parcel, a pipe-separated text reply parsed by fromDataString, and a seven-field command built by
 * getCommand or getAsciiCommand. Parsed text carries temperatures in tenths and outputs numbered
 * from zero, while the command side truncates temperatures to whole numbers and maps output 2 to
 * flag 1. getByteCommand is the ICreatorEntity entry point and wraps getCommand so callers get an
 * empty array instead of an exception. A device with a non-null id must be set before any command
 * is built.
 */
package com.galroto.wifi.lifebooster.socketduo.thermomstat.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.galroto.wifi.lifebooster.common.device.repository.creator.executor.ICreatorEntity;
import com.galroto.wifi.lifebooster.common.util.StringHelper;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.socketduo.thermomstat.viemodel.ThermostatingViewModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ThermostatingModel implements Parcelable, ICreatorEntity {

    private static final String TAG = "ThermostatingModel";

    protected DeviceEntity device;
    /**
     * Integer.MIN_VALUE marks that no output was chosen; the encoders only test for 2, so this and
     * every other value except 2 encode as the first output.
     */
    protected int output = Integer.MIN_VALUE;
    /**
     * Both limits are cast with (int) when a command is built, so 21.9 is sent as 21.
     */
    protected double minTemperature;
    protected double maxTemperature;
    protected ThermostatingViewModel.ThermostatingTemperatureUnit temperatureUnit = ThermostatingViewModel.ThermostatingTemperatureUnit.Celsius;
    protected FilterType filterType = FilterType.Barrier;
    protected boolean isActive = true;

    public ThermostatingModel() {
        // empty ctor
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later value. Enum names are restored with valueOf, which throws if a
     * stored name does not match a constant.
     */
    protected ThermostatingModel(Parcel in) {
        device = in.readParcelable(DeviceEntity.class.getClassLoader());
        output = in.readInt();
        minTemperature = in.readDouble();
        maxTemperature = in.readDouble();
        isActive = in.readByte() != 0;
        filterType = FilterType.valueOf(in.readString());
        temperatureUnit = ThermostatingViewModel.ThermostatingTemperatureUnit.valueOf(in.readString());
    }

    /**
     * Write order is the contract with the Parcel constructor; the device travels through its own
     * Parcelable form and the boolean as a single byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(device, flags);
        dest.writeInt(output);
        dest.writeDouble(minTemperature);
        dest.writeDouble(maxTemperature);
        dest.writeByte((byte) (isActive ? 1 : 0));
        dest.writeString(filterType.name());
        dest.writeString(temperatureUnit.name());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable factory that Android locates through the static field named CREATOR.
     */
    public static final Creator<ThermostatingModel> CREATOR = new Creator<ThermostatingModel>() {
        @Override
        public ThermostatingModel createFromParcel(Parcel in) {
            return new ThermostatingModel(in);
        }

        @Override
        public ThermostatingModel[] newArray(int size) {
            return new ThermostatingModel[size];
        }
    };

    /**
     * Parses NAME|MAX|MIN|OUTPUT|FILTER|UNIT|ACTIVE, e.g. "Plug|250|180|0|1|0|1" gives max 25.0,
     * min 18.0, output 1, Pass, Celsius, active. Null or blank input returns null; a wrong field
     * count or a non-numeric field throws IllegalArgumentException (NumberFormatException is a
     * subclass). Only the device name is filled, so the result has no device id and cannot build a
     * command until one is set.
     */
    public static ThermostatingModel fromDataString(String commandString) {
        if(commandString == null || commandString.trim().length() == 0) return null;

        // String.split drops trailing empty strings, so a reply ending in empty fields fails the
        // length check.
        String[] data = commandString.split("\\|");
        if(data.length != 7) {
            throw new IllegalArgumentException("Invalid data length: " + data.length);
        }

        for(int i = 0; i < data.length; i++)  {
            Log.d(TAG, i + ": " + data[i]);
        }

        ThermostatingModel model = new ThermostatingModel();
        DeviceEntity device = new DeviceEntity();
        device.setName(data[0]);
        model.setDevice(device);
        Log.d(TAG, "entry: " + commandString + " temp unit: " + Integer.valueOf(data[5]) + " output: " + Integer.valueOf(data[4]));
        try {
            // Fields hold tenths of a degree, so 250 becomes 25.0.
            model.setMaxTemperature(Double.valueOf(data[1]) * 0.1);
            model.setMinTemperature(Double.valueOf(data[2]) * 0.1);
            // The text form numbers outputs from zero while the model numbers them from one, so 0
            // becomes 1 and 1 becomes 2.
            model.setOutput(Integer.valueOf(data[3]) + 1);
            // Only the exact value 1 selects Pass or Fahrenheit; any other number falls back to
            // Barrier or Celsius.
            model.setFilterType(Integer.valueOf(data[4]) == 1 ? ThermostatingModel.FilterType.Pass : ThermostatingModel.FilterType.Barrier);
            model.setTemperatureUnit(Integer.valueOf(data[5]) == 1 ? ThermostatingViewModel.ThermostatingTemperatureUnit.Fahrenheit : ThermostatingViewModel.ThermostatingTemperatureUnit.Celsius);
            // Only the last field is trimmed, which strips a trailing newline or space; any
            // non-zero value means active.
            model.setActive(Integer.valueOf(data[6].trim()) != 0);
        } catch (NumberFormatException nfe) {
            Log.e(TAG, "Invalid data format.", nfe);
            throw new IllegalArgumentException("Invalid data format. " + nfe.getMessage());
        }

        Log.d(TAG, "filter type marked: " + model.getFilterType());
        return model;
    }

    /**
     * Produces one byte per decimal digit after padding to three digits, e.g. 25 gives {0, 2, 5}:
     * digit values, not ASCII characters.
     */
    protected byte[] intToByteArray(int i) {
        String currentTemperature = StringHelper.padLeftZeros(String.valueOf(i), 3);
        int len = currentTemperature.length();
        byte[] array = new byte[len];
        for(int j = 0; j < len; j++) {
            array[j] = byteForStringDigit(currentTemperature.charAt(j));
        }

        Log.d(TAG, "int to byte res: " + new String(array));

        return array;
    }

    /**
     * Maps an ASCII digit to its numeric value 0 to 9; any other character, such as the minus sign
     * of a negative temperature, is logged and yields -1.
     */
    protected byte byteForStringDigit(char c) {
        Log.d(TAG, "konwersja: " + c);

        if(c < 48 || c > 57) {
            Log.e(TAG, "błędna konwersja: " + c);
            return -1;
        }

        switch (c) {
            case '0': return 0;
            case '1': return 1;
            case '2': return 2;
            case '3': return 3;
            case '4': return 4;
            case '5': return 5;
            case '6': return 6;
            case '7': return 7;
            case '8': return 8;
            case '9': return 9;
            default: throw new IllegalArgumentException("Illegal digit exception");
        }
    }

    /**
     * Builds ID|MAX|MIN|OUTPUT|FILTER|UNIT|ACTIVE with ASCII '|' separators but raw values in
     * every field after the id. Example: id "sock_7", max 25.9, min 18, output 2, Pass, Celsius,
     * active gives '7','|',0,2,5,'|',0,1,8,'|',1,'|',1,'|',0,'|',1. Throws
     * IllegalArgumentException when the device or its id is null.
     */
    public byte[] getCommand() throws IOException {
        if(device == null || device.getDeviceId() == null) throw new IllegalArgumentException("Invalid device data.");

        Log.d(TAG, "max temp: " + maxTemperature + " min temp: " + minTemperature);

        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // Keeps only the part after the last underscore; with no underscore lastIndexOf returns -1
        // and the whole id is used. getBytes encodes with the platform default charset.
        os.write(device.getDeviceId().substring(device.getDeviceId().lastIndexOf("_") + 1).getBytes());
        os.write('|');
        // max temperature
        os.write(intToByteArray((int) maxTemperature));
        os.write('|');
        // min temperature
        os.write(intToByteArray((int) minTemperature));
        os.write('|');
        os.write((byte) (output == 2 ? 1 : 0)); // 0 - first output / 1 - second output
        os.write('|');
        os.write((byte) (!filterType.equals(FilterType.Barrier) ? 1 : 0)); // 0 - barrier / 1 - passing
        os.write('|');
        os.write((byte) (!temperatureUnit.equals(ThermostatingViewModel.ThermostatingTemperatureUnit.Celsius) ? 1 : 0)); // 0 - C / 1 - F;
        os.write('|');
        os.write(isActive ? 1 : 0); // 0 - switched off / 1 - switched on

        byte[] commandArr = os.toByteArray();
        Log.d(TAG, "extra: " + new String(commandArr));
        os.close();

        return commandArr;
    }

    /**
     * Same field order and flag rules as getCommand but every field as decimal text, e.g.
     * "7|025|018|1|1|0|1"; temperatures here are whole degrees. With no device set this throws
     * NullPointerException rather than IllegalArgumentException.
     */
    public String getAsciiCommand() {
        // Format: ID|MAX|MIN|OUTPUT|FILTER|UNIT|ACTIVE, temperatures zero-padded to three digits
        return device.getDeviceId().substring(device.getDeviceId().lastIndexOf("_") + 1) + "|" +
                StringHelper.padLeftZeros(String.valueOf((int) maxTemperature), 3) + "|" +
                StringHelper.padLeftZeros(String.valueOf((int) minTemperature), 3) + "|" +
                (output == 2 ? 1 : 0) + "|" +
                (!filterType.equals(FilterType.Barrier) ? 1 : 0) + "|" +
                (!temperatureUnit.equals(ThermostatingViewModel.ThermostatingTemperatureUnit.Celsius) ? 1 : 0) + "|" +
                (isActive ? 1 : 0);
    }

    @Override
    public byte[] getByteCommand() {
        try {
            return getCommand();
        } catch (IOException ex) {
            Log.e(TAG, "Error creating thermostating command", ex);
            return new byte[]{};
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Error creating thermostating command", e);
            return new byte[]{};
        }
    }

    public DeviceEntity getDevice() {
        return device;
    }

    public void setDevice(DeviceEntity device) {
        this.device = device;
    }

    public int getOutput() {
        return output;
    }

    public void setOutput(int output) {
        this.output = output;
    }

    public double getMinTemperature() {
        return minTemperature;
    }

    public void setMinTemperature(double minTemperature) {
        this.minTemperature = minTemperature;
    }

    public double getMaxTemperature() {
        return maxTemperature;
    }

    public void setMaxTemperature(double maxTemperature) {
        this.maxTemperature = maxTemperature;
    }

    public ThermostatingViewModel.ThermostatingTemperatureUnit getTemperatureUnit() {
        return temperatureUnit;
    }

    public void setTemperatureUnit(ThermostatingViewModel.ThermostatingTemperatureUnit temperatureUnit) {
        this.temperatureUnit = temperatureUnit;
    }

    public FilterType getFilterType() {
        return filterType;
    }

    public void setFilterType(FilterType filterType) {
        this.filterType = filterType;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    /**
     * Barrier encodes as 0 and Pass as 1, both when parsing and when building commands.
     */
    public enum FilterType {
        Barrier, Pass;
    }
}
