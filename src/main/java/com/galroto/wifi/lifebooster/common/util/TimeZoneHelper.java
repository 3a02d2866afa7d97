/*
 * Translates between numeric codes and whole-hour GMT offset names, and formats a TimeZone's
 * current offset in the same GMT±hh:mm form. Codes 10 to 24 stand for GMT+00:00 to GMT+14:00, and
 * codes 25 to 36 stand for GMT-01:00 to GMT-12:00. For any listed name,
 * getTimeZoneForCode(String.valueOf(getCodeForTimezone(name))) therefore returns that same name.
 * getGMTTimeZone computes the name from the zone itself, and getShortNameForTimezone simply
 * forwards to it.
 */
package com.galroto.wifi.lifebooster.common.util;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class TimeZoneHelper {

    /**
     * The constructor is private, so the class is used only through its static methods.
     */
    private TimeZoneHelper() {

    }

    /**
     * Maps a time zone code to its GMT offset name.
     * */
    public static final String getTimeZoneForCode(String code) {
        // Stays null for any code outside 10..36. The codes are distinct, so at most one branch
        // assigns, and a null code throws NullPointerException at the first equals.
        String result = null;
        if(code.equals("10")) {
            result = "GMT+00:00";
        }
        if(code.equals("11")) {
            result = "GMT+01:00";
        }
        if(code.equals("12")) {
            result = "GMT+02:00";
        }
        if(code.equals("13")) {
            result = "GMT+03:00";
        }
        if(code.equals("14")) {
            result = "GMT+04:00";
        }
        if(code.equals("15")) {
            result = "GMT+05:00";
        }
        if(code.equals("16")) {
            result = "GMT+06:00";
        }
        if(code.equals("17")) {
            result = "GMT+07:00";
        }
        if(code.equals("18")) {
            result = "GMT+08:00";
        }
        if(code.equals("19")) {
            result = "GMT+09:00";
        }
        if(code.equals("20")) {
            result = "GMT+10:00";
        }
        if(code.equals("21")) {
            result = "GMT+11:00";
        }
        if(code.equals("22")) {
            result =  "GMT+12:00";
        }
        if(code.equals("23")) {
            result = "GMT+13:00";
        }
        if(code.equals("24")) {
            result = "GMT+14:00";
        }
        if(code.equals("25")) {
            result = "GMT-01:00";
        }
        if(code.equals("26")) {
            result = "GMT-02:00";
        }
        if(code.equals("27")) {
            result = "GMT-03:00";
        }
        if(code.equals("28")) {
            result = "GMT-04:00";
        }
        if(code.equals("29")) {
            result = "GMT-05:00";
        }
        if(code.equals("30")) {
            result = "GMT-06:00";
        }
        if(code.equals("31")) {
            result = "GMT-07:00";
        }
        if(code.equals("32")) {
            result = "GMT-08:00";
        }
        if(code.equals("33")) {
            result = "GMT-09:00";
        }
        if(code.equals("34")) {
            result = "GMT-10:00";
        }
        if(code.equals("35")) {
            result = "GMT-11:00";
        }
        if(code.equals("36")) {
            result = "GMT-12:00";
        }
        return result;
    }

    public static final int getCodeForTimezone(String timezone) {
        // The 27 is always overwritten, because the default branch assigns 10.
        int result = 27;
        switch(timezone) {
            case "GMT+00:00":
            // Any unlisted name, such as GMT+05:30 or a region id, falls to code 10 like
            // GMT+00:00. A null name throws NullPointerException in the switch.
            default:
                result = 10;
                break;
            // CET is the only non-GMT name accepted, and it shares code 11 with GMT+01:00.
            case "CET":
            case "GMT+01:00":
                result = 11;
                break;
            case "GMT+02:00":
                result = 12;
                break;
            case "GMT+03:00":
                result = 13;
                break;
            case "GMT+04:00":
                result = 14;
                break;
            case "GMT+05:00":
                result = 15;
                break;
            case "GMT+06:00":
                result = 16;
                break;
            case "GMT+07:00":
                result = 17;
                break;
            case "GMT+08:00":
                result = 18;
                break;
            case "GMT+09:00":
                result = 19;
                break;
            case "GMT+10:00":
                result = 20;
                break;
            case "GMT+11:00":
                result = 21;
                break;
            case "GMT+12:00":
                result = 22;
                break;
            case "GMT+13:00":
                result = 23;
                break;
            case "GMT+14:00":
                result = 24;
                break;
            case "GMT-01:00":
                result = 25;
                break;
            case "GMT-02:00":
                result = 26;
                break;
            case "GMT-03:00":
                result = 27;
                break;
            case "GMT-04:00":
                result = 28;
                break;
            case "GMT-05:00":
                result = 29;
                break;
            case "GMT-06:00":
                result = 30;
                break;
            case "GMT-07:00":
                result = 31;
                break;
            case "GMT-08:00":
                result = 32;
                break;
            case "GMT-09:00":
                result = 33;
                break;
            case "GMT-10:00":
                result = 34;
                break;
            case "GMT-11:00":
                result = 35;
                break;
            case "GMT-12:00":
                result = 36;
                break;
        }
        return result;
    }

    /**
    *   Returns the zone's current offset in GMT format,
    *   e.g. CET becomes GMT+01:00.
    * */
    public static final String getShortNameForTimezone(TimeZone timeZone) {
        // Uses the offset at this moment, so a zone with daylight saving gives a different name
        // during it; CET then gives GMT+02:00.
        return getGMTTimeZone(timeZone);
    }

    public static String getGMTTimeZone(TimeZone timeZone) {
        Calendar mCalendar = GregorianCalendar.getInstance(timeZone);
        // The offset in milliseconds at the current instant, including any daylight saving in
        // effect.
        int mGMTOffset = timeZone.getOffset(mCalendar.getTimeInMillis());

        // Hours and minutes are split with truncating division and made positive, and the sign is
        // added separately. Example: -19,800,000 ms gives -5 hours, and -330 % 60 gives -30, both
        // shown positive, so the result is GMT-05:30.
        String mHoursAndMinutes = String.format("%02d:%02d",
                Math.abs(mGMTOffset / (60 * 60 * 1000)),
                Math.abs(mGMTOffset / (60 * 1000) % 60));

        // A zero offset yields GMT+00:00, which getCodeForTimezone maps to 10.
        return "GMT" + ((mGMTOffset >= 0) ? "+" : "-") + mHoursAndMinutes;
    }
}
