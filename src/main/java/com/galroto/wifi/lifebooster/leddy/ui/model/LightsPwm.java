/*
 * Holds one set of white, blue and red light channel values. It moves between Android components
 * through a Parcel, or is built from a device reply by fromCommandStringResponse. Parcel writing
 * and reading use the same fixed order: white, then blue, then red. lightsAreSet reports whether
 * any channel is nonzero.
 */
package com.galroto.wifi.lifebooster.leddy.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LightsPwm implements Parcelable {
    private int white;
    private int blue;
    private int red;

    public LightsPwm() {
    }

    public LightsPwm(int white, int blue, int red) {
        this.white = white;
        this.blue = blue;
        this.red = red;
    }

    /**
     * Must read in the order writeToParcel writes (white, blue, red); reordering either side
     * silently swaps channels.
     */
    protected LightsPwm(Parcel in) {
        white = in.readInt();
        blue = in.readInt();
        red = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(white);
        dest.writeInt(blue);
        dest.writeInt(red);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LightsPwm> CREATOR = new Creator<LightsPwm>() {
        @Override
        public LightsPwm createFromParcel(Parcel in) {
            return new LightsPwm(in);
        }

        @Override
        public LightsPwm[] newArray(int size) {
            return new LightsPwm[size];
        }
    };

    /**
     * The whole string must match three three-digit groups joined by colons; otherwise, including
     * null, it throws IllegalArgumentException. Example: "101:000:256" gives white 100, blue -1,
     * red 255.
     */
    public static LightsPwm fromCommandStringResponse(String commandString) {
        if (commandString == null || !commandString.matches("\\d{3}:\\d{3}:\\d{3}")) {
            throw new IllegalArgumentException("Invalid command format: " + commandString);
        }
        String[] spitted = commandString.split(":");
        // each channel is reported as a three-digit value offset by one
        return new LightsPwm(
                Integer.valueOf(spitted[0]) - 1,
                Integer.valueOf(spitted[1]) - 1,
                Integer.valueOf(spitted[2]) - 1);
    }

    /**
     * A channel of -1, which comes from a "000" field, also counts as set.
     */
    public boolean lightsAreSet() {
        return white != 0 || blue != 0 || red != 0;
    }

    public int getWhite() {
        return white;
    }

    public void setWhite(int white) {
        this.white = white;
    }

    public int getBlue() {
        return blue;
    }

    public void setBlue(int blue) {
        this.blue = blue;
    }

    public int getRed() {
        return red;
    }

    public void setRed(int red) {
        this.red = red;
    }
}
