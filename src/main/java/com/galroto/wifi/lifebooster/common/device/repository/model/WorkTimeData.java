/*
 * Base for device work-time models. Subclasses use it to parse binary digit strings into days and
 * times, and to split seconds-since-midnight values into hours, minutes and seconds in UTC.
 */
package com.galroto.wifi.lifebooster.common.device.repository.model;

import android.os.Parcelable;

import java.io.IOException;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public abstract class WorkTimeData implements Parcelable {
    //Note: always use UTC timezone - times are handled as seconds since midnight
    protected TimeZone timeZone = SimpleTimeZone.getTimeZone("UTC");

    /**
     * The string must hold only 0s and 1s and be at least 18 characters long, otherwise charAt
     * throws. Only positions 0, 1, 2, 8, 9, 16 and 17 are read, each giving 0 or 1 for one of the
     * seven days.
     */
    protected int[] parseDays(String dataValue) throws IOException {
        if (dataValue == null || !dataValue.matches("^[0-1]+$")) {
            throw new IOException("Invalid device work time data: " + dataValue);
        }
        int[] days = new int[7];
        days[0] = Character.getNumericValue(dataValue.charAt(0));
        days[1] = Character.getNumericValue(dataValue.charAt(1));
        days[2] = Character.getNumericValue(dataValue.charAt(2));
        days[3] = Character.getNumericValue(dataValue.charAt(8));
        days[4] = Character.getNumericValue(dataValue.charAt(9));
        days[5] = Character.getNumericValue(dataValue.charAt(16));
        days[6] = Character.getNumericValue(dataValue.charAt(17));

        return days;
    }

    protected long getTimeForBinaryString(String binaryString, int quantifier) throws IOException {
        if (binaryString == null || !binaryString.matches("^[0-1]+$")) {
            throw new IOException("Invalid device work time data: " + binaryString);
        }
        if (quantifier < 1) {
            throw new IOException("Quantifier cannot be lesser than 0");
        }
        // Example: "101" with quantifier 60 gives 5 × 60 = 300. A binary value above
        // Long.MAX_VALUE makes Long.valueOf throw NumberFormatException.
        return Long.valueOf(binaryString, 2) * quantifier;
    }

    /**
     * Reads the UTC hour at that many seconds past the epoch, so 3661 gives hour 1, and the two
     * methods below give minute 1 and second 1. Values of 86400 or more wrap, so 90000 gives hour
     * 1.
     */
    protected int getHours(long seconds) {
        Calendar cal = Calendar.getInstance(timeZone);
        cal.setTimeInMillis(seconds * 1000);
        return cal.get(Calendar.HOUR_OF_DAY);
    }

    protected int getMinutes(long seconds) {
        Calendar cal = Calendar.getInstance(timeZone);
        cal.setTimeInMillis(seconds * 1000);
        return cal.get(Calendar.MINUTE);
    }

    protected int getSeconds(long seconds) {
        Calendar cal = Calendar.getInstance(timeZone);
        cal.setTimeInMillis(seconds * 1000);
        return cal.get(Calendar.SECOND);
    }

}
