/*
 * Holds one schedule entry for a device: on/off clock times, cyclic on and off periods, light
 * levels and thermostat settings. It turns those fields into display text and chart positions.
 * Weekdays are kept as a string of digit characters that setDaysWithLogicValues writes and the
 * isActiveOn methods search, so days must be set before any isActiveOn call. Temperatures and
 * hysteresis are stored as whole tenths of a degree. The formatters fill Android string resources
 * through a Context and parse the result with Html.fromHtml, and compareDiff checks two entries
 * field by field.
 */
package com.galroto.wifi.lifebooster.db.entity;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.Spanned;

import com.galroto.wifi.lifebooster.R;

import java.io.Serializable;

public class WorkTypeEntity implements Serializable {

    /**
     * Values for the type field. The periodic formatters treat TYPE_TIME as having no period and
     * every other value as cyclic.
     */
    public static final int TYPE_TIME = 1;
    public static final int TYPE_CYCLIC = 2;
    public static final int TYPE_THERMOSTAT_TIME = 3;
    public static final int TYPE_THERMOSTAT_CYCLIC = 4;
    public static final int TYPE_THERMOSTAT_FIRST_MODE = 5;
    public static final int TYPE_THERMOSTAT_SECOND_MODE = 6;

    /**
     * These values are compared against timeMode, not against type, even though they reuse the
     * numbers 2 to 4 of the type constants. A stored number must be read against the field it came
     * from.
     */
    public static final int TYPE_TIME_STORM = 2;
    public static final int TYPE_TIME_SUNRISE = 3;
    public static final int TYPE_TIME_SUNSET = 4;

    /**
     * Flag values shared by isEnabled and smartLightChecked. isEnabled() and isSmartLightEnabled()
     * test only for ENABLED, so any other number counts as off.
     */
    public static final int ENABLED = 1;
    public static final int DISABLED = 0;

    public static final int TYPE_TIME_TIME = 0;

    public static final int MAX_LIGHT_TIME = 10;
    public static final int MAX_SOCKET_TIME = 14;
    public static final int MAX_SOCKET_CYCLIC = 8;
    public static final int MAX_THERMOSTAT_TIME = 13;
    public static final int MAX_THERMOSTAT_CYCLIC = 7;
    public static final int MAX_LIGHT_OTHER = 4;

    /**
     * Values of smartLightColor. The three-flag setSmartLightColor stores NONE when no flag is
     * set.
     */
    public static final int SMART_LIGHT_COLOR_NONE = 0;
    public static final int SMART_LIGHT_COLOR_WHITE = 1;
    public static final int SMART_LIGHT_COLOR_WHITE_BLUE = 2;
    public static final int SMART_LIGHT_COLOR_BLUE = 3;

    /**
     * Values of the output field, which getOutputName turns into resource text.
     */
    public static final int OUTPUT_SLOW = 1;
    public static final int OUTPUT_FAST = 2;

    public static final int STORM_WHITE_VALUE = 0;
    public static final int STORM_BLUE_VALUE = 0;
    public static final int STORM_RED_VALUE = 0;

    private static final String TAG = WorkTypeEntity.class.getCanonicalName();
    /**
     * Characters stored in days, one per active weekday, from "1" for Monday to "7" for Sunday.
     * Each is a single distinct digit, so a contains check on the string finds a day without false
     * matches.
     */
    private static final String SUNDAY = "7";
    private static final String SATURDAY = "6";
    private static final String FRIDAY = "5";
    private static final String THURSDAY = "4";
    private static final String WEDNESDAY = "3";
    private static final String TUESDAY = "2";
    private static final String MONDAY = "1";

    /**
     * Compared first in compareDiff, so entries with different ids are never reported as equal.
     */
    private int workTypeId;
    private String deviceId;
    private int type;
    private String name;
    private int turnOnHour;
    private int turnOnMinute;
    private int turnOnSecond;
    private int turnOffHour;
    private int turnOffMinute;
    private int turnOffSecond;

    /**
     * Lengths of the on and off phases of a cyclic schedule, split into minutes, seconds and a
     * fraction. The periodic formatters show the fraction after a comma.
     */
    private int periodOnMinute;
    private int periodOnSecond;
    private int periodOnMilisecond;
    private int periodOffMinute;
    private int periodOffSecond;
    private int periodOffMilisecond;

    /**
     * Null until set by the long constructor, setDays or setDaysWithLogicValues. isActiveOnDay and
     * compareDiff call methods on it, so they throw NullPointerException while it is null.
     */
    private String days;
    /**
     * New entries start enabled, including those made by either constructor.
     */
    private int isEnabled = ENABLED;

    /**
     * Light channel levels. compareDiff and toString include them, but no formatter here reads
     * them.
     */
    private int lightWhiteVal;
    private int lightBlueVal;
    private int lightRedVal;
    /**
     * Zero, which equals TYPE_TIME_TIME, unless set. Only the sunrise and sunset values change how
     * getChartToPosition measures the bar.
     */
    private int timeMode;
    private int duration;
    private int smartLightChecked;
    private int smartLightColor;
    private int output;
    /**
     * These three hold tenths of a degree Celsius, since the formatters divide them by 10.0. For
     * example, 215 is shown as 21.5°C.
     */
    private int currentTemperature;
    private int thermostaticTemperature;
    private int hysteresis;

    public WorkTypeEntity() {
    }

    /**
     * Fills only the id, device, name, on/off clock times and days. Type, periods, light levels,
     * time mode, duration and thermostat fields stay zero, and isEnabled stays ENABLED.
     */
    public WorkTypeEntity(int workTypeId, String deviceId, String name, int turnOnHour, int turnOnMinute,
                          int turnOnSecond, int turnOffHour, int turnOffMinute, int turnOffSecond, String days) {
        this.workTypeId = workTypeId;
        this.deviceId = deviceId;
        this.name = name;
        this.turnOnHour = turnOnHour;
        this.turnOnMinute = turnOnMinute;
        this.turnOnSecond = turnOnSecond;
        this.turnOffHour = turnOffHour;
        this.turnOffMinute = turnOffMinute;
        this.turnOffSecond = turnOffSecond;
        this.days = days;
    }

    public int getWorkTypeId() {
        return workTypeId;
    }

    public void setWorkTypeId(int workTypeId) {
        this.workTypeId = workTypeId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTurnOnHour() {
        return turnOnHour;
    }

    public void setTurnOnHour(int turnOnHour) {
        this.turnOnHour = turnOnHour;
    }

    public int getTurnOnMinute() {
        return turnOnMinute;
    }

    public void setTurnOnMinute(int turnOnMinute) {
        this.turnOnMinute = turnOnMinute;
    }

    public int getTurnOnSecond() {
        return turnOnSecond;
    }

    public void setTurnOnSecond(int turnOnSecond) {
        this.turnOnSecond = turnOnSecond;
    }

    public int getTurnOffHour() {
        return turnOffHour;
    }

    public void setTurnOffHour(int turnOffHour) {
        this.turnOffHour = turnOffHour;
    }

    public int getTurnOffMinute() {
        return turnOffMinute;
    }

    public void setTurnOffMinute(int turnOffMinute) {
        this.turnOffMinute = turnOffMinute;
    }

    public int getTurnOffSecond() {
        return turnOffSecond;
    }

    public void setTurnOffSecond(int turnOffSecond) {
        this.turnOffSecond = turnOffSecond;
    }

    public int getPeriodOnMinute() {
        return periodOnMinute;
    }

    public void setPeriodOnMinute(int periodOnMinute) {
        this.periodOnMinute = periodOnMinute;
    }

    public int getPeriodOnSecond() {
        return periodOnSecond;
    }

    public void setPeriodOnSecond(int periodOnSecond) {
        this.periodOnSecond = periodOnSecond;
    }

    public int getPeriodOnMilisecond() {
        return periodOnMilisecond;
    }

    public void setPeriodOnMilisecond(int periodOnMilisecond) {
        this.periodOnMilisecond = periodOnMilisecond;
    }

    public int getPeriodOffMinute() {
        return periodOffMinute;
    }

    public void setPeriodOffMinute(int periodOffMinute) {
        this.periodOffMinute = periodOffMinute;
    }

    public int getPeriodOffSecond() {
        return periodOffSecond;
    }

    public void setPeriodOffSecond(int periodOffSecond) {
        this.periodOffSecond = periodOffSecond;
    }

    public int getPeriodOffMilisecond() {
        return periodOffMilisecond;
    }

    public void setPeriodOffMilisecond(int periodOffMilisecond) {
        this.periodOffMilisecond = periodOffMilisecond;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public int getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(int isEnabled) {
        this.isEnabled = isEnabled;
    }

    public boolean isEnabled() {
        return getIsEnabled() == ENABLED;
    }

    /**
     * Anything other than ENABLED becomes ENABLED, so an unexpected stored value such as 5 flips
     * to 1 rather than to DISABLED.
     */
    public void toggleState() {
        setIsEnabled(getIsEnabled() == ENABLED ? DISABLED : ENABLED);
    }

    public int getTimeMode() {
        return timeMode;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    public void setTimeMode(int timeMode) {
        this.timeMode = timeMode;
    }

    public int getSmartLightChecked() {
        return this.smartLightChecked;
    }

    public void setSmartLightChecked(int smartLightChecked) {
        this.smartLightChecked = smartLightChecked;
    }

    public int getSmartLightColor() {
        return smartLightColor;
    }

    public void setSmartLightColor(int smartLightColor) {
        this.smartLightColor = smartLightColor;
    }

    public int getOutput() {
        return output;
    }

    public void setOutput(int output) {
        this.output = output;
    }

    public int getCurrentTemperature() {
        return currentTemperature;
    }

    public void setCurrentTemperature(int currentTemperature) {
        this.currentTemperature = currentTemperature;
    }

    public int getThermostaticTemperature() {
        return thermostaticTemperature;
    }

    public void setThermostaticTemperature(int thermostaticTemperature) {
        this.thermostaticTemperature = thermostaticTemperature;
    }

    public int getHysteresis() {
        return hysteresis;
    }

    public void setHysteresis(int hysteresis) {
        this.hysteresis = hysteresis;
    }

    /**
     * Rebuilds days from scratch in Monday-to-Sunday order. Monday, Wednesday and Sunday give
     * "137", and all false gives an empty string, which makes every isActiveOn method return
     * false.
     */
    public void setDaysWithLogicValues(
            boolean isMonday,
            boolean isTuesday,
            boolean isWednesday,
            boolean isThursday,
            boolean isFriday,
            boolean isSaturday,
            boolean isSunday
    ) {
        days = "";
        if (isMonday)
            days += MONDAY;
        if (isTuesday)
            days += TUESDAY;
        if (isWednesday)
            days += WEDNESDAY;
        if (isThursday)
            days += THURSDAY;
        if (isFriday)
            days += FRIDAY;
        if (isSaturday)
            days += SATURDAY;
        if (isSunday)
            days += SUNDAY;
    }

    public boolean isActiveOnMonday() {
        return isActiveOnDay(MONDAY);
    }

    public boolean isActiveOnTuesday() {
        return isActiveOnDay(TUESDAY);
    }

    public boolean isActiveOnWednesday() {
        return isActiveOnDay(WEDNESDAY);
    }

    public boolean isActiveOnThursday() {
        return isActiveOnDay(THURSDAY);
    }

    public boolean isActiveOnFriday() {
        return isActiveOnDay(FRIDAY);
    }

    public boolean isActiveOnSaturday() {
        return isActiveOnDay(SATURDAY);
    }

    public boolean isActiveOnSunday() {
        return isActiveOnDay(SUNDAY);
    }

    /**
     * Matches the single digit anywhere in days, so the order of characters in days does not
     * affect the result.
     */
    private boolean isActiveOnDay(String day) {
        return days.contains(day);
    }

    public int getLightWhiteVal() {
        return lightWhiteVal;
    }

    public void setLightWhiteVal(int lightWhiteVal) {
        this.lightWhiteVal = lightWhiteVal;
    }

    public int getLightBlueVal() {
        return lightBlueVal;
    }

    public void setLightBlueVal(int lightBlueVal) {
        this.lightBlueVal = lightBlueVal;
    }

    public int getLightRedVal() {
        return lightRedVal;
    }

    public void setLightRedVal(int lightRedVal) {
        this.lightRedVal = lightRedVal;
    }

    /**
     * For TYPE_TIME the resource gets a single space instead of a period. Otherwise minutes and
     * seconds are padded to two digits and the fraction to at least one, so 1 minute, 5 seconds
     * and 3 gives "01:05,3". String.format uses the default locale.
     */
    public Spanned getFormatedPeriodicTimeOn(Context context) {
        String periodicTimeStr = getType() == TYPE_TIME ? " " : String.format("%02d:%02d,%01d", getPeriodOnMinute(), getPeriodOnSecond(), getPeriodOnMilisecond());
        return Html.fromHtml(context.getResources().getString(R.string.periodic_on, periodicTimeStr));
    }

    /**
     * Works like the on-period formatter, but uses the off-period fields and
     * R.string.periodic_off.
     */
    public Spanned getFormatedPeriodicTimeOff(Context context) {
        String periodicTimeStr = getType() == TYPE_TIME ? " " : String.format("%02d:%02d,%01d", getPeriodOffMinute(), getPeriodOffSecond(), getPeriodOffMilisecond());
        return Html.fromHtml(context.getResources().getString(R.string.periodic_off, periodicTimeStr));
    }


    /**
     * Converts the turn-on clock time to fractional hours for the chart. For example, 6:30:00
     * gives 6.5 and 6:30:36 gives 6.51.
     */
    public float getChartFromPosition() {
        return getTurnOnHour() + getTurnOnMinute() / 60.0f + getTurnOnSecond() / 3600f;
    }

    /**
     * Returns the length of the bar from the start position, not an end time. In sunrise and
     * sunset modes it is duration divided by 60, so 90 gives 1.5. Otherwise it is turn-off minus
     * turn-on in fractional hours: 6:30 to 8:15 gives 1.75, while an off time before the on time,
     * such as 22:00 to 02:00, gives 0.
     */
    public float getChartToPosition() {
        if ((getTimeMode() == WorkTypeEntity.TYPE_TIME_SUNSET) || (getTimeMode() == WorkTypeEntity.TYPE_TIME_SUNRISE)) {
            return getDuration() / 60f;
        } else {
            float to = getTurnOffHour() + getTurnOffMinute() / 60.0f + getTurnOffSecond() / 3600f;
            return to >= getChartFromPosition() ? to - getChartFromPosition() : 0;
        }
    }

    /**
     * Returns true only when every compared field matches, and stops at the first mismatch; name
     * is not compared. deviceId and days are compared by calling equals on this entry's values, so
     * those must be non-null here, while a null on the other entry just counts as a difference.
     */
    public boolean compareDiff(WorkTypeEntity workTypeEntity) {
        boolean equal = true;
        if (this.workTypeId != workTypeEntity.workTypeId) {
            equal = false;
        } else if (!this.deviceId.equals(workTypeEntity.deviceId)) {
            equal = false;
        } else if (this.type != workTypeEntity.type) {
            equal = false;
        } else if (this.turnOnHour != workTypeEntity.turnOnHour) {
            equal = false;
        } else if (this.turnOnMinute != workTypeEntity.turnOnMinute) {
            equal = false;
        } else if (this.turnOnSecond != workTypeEntity.turnOnSecond) {
            equal = false;
        } else if (this.turnOffHour != workTypeEntity.turnOffHour) {
            equal = false;
        } else if (this.turnOffMinute != workTypeEntity.turnOffMinute) {
            equal = false;
        } else if (this.turnOffSecond != workTypeEntity.turnOffSecond) {
            equal = false;
        } else if (this.periodOnMinute != workTypeEntity.periodOnMinute) {
            equal = false;
        } else if (this.periodOnSecond != workTypeEntity.periodOnSecond) {
            equal = false;
        } else if (this.periodOnMilisecond != workTypeEntity.periodOnMilisecond) {
            equal = false;
        } else if (this.periodOffMinute != workTypeEntity.periodOffMinute) {
            equal = false;
        } else if (this.periodOffSecond != workTypeEntity.periodOffSecond) {
            equal = false;
        } else if (this.periodOffMilisecond != workTypeEntity.periodOffMilisecond) {
            equal = false;
        } else if (this.duration != workTypeEntity.duration) {
            equal = false;
        } else if (!this.days.equals(workTypeEntity.days)) {
            equal = false;
        } else if (this.isEnabled != workTypeEntity.isEnabled) {
            equal = false;
        } else if (this.timeMode != workTypeEntity.timeMode) {
            equal = false;
        } else if (this.lightBlueVal != workTypeEntity.lightBlueVal) {
            equal = false;
        } else if (this.lightRedVal != workTypeEntity.lightRedVal) {
            equal = false;
        } else if (this.lightWhiteVal != workTypeEntity.lightWhiteVal) {
            equal = false;
        } else if (this.smartLightChecked != workTypeEntity.smartLightChecked) {
            equal = false;
        } else if (this.smartLightColor != workTypeEntity.smartLightColor) {
            equal = false;
        } else if (this.output != workTypeEntity.output) {
            equal = false;
        } else if (this.currentTemperature != workTypeEntity.currentTemperature) {
            equal = false;
        } else if (this.thermostaticTemperature != workTypeEntity.thermostaticTemperature) {
            equal = false;
        } else if (this.hysteresis != workTypeEntity.hysteresis) {
            equal = false;
        }
        return equal;
    }

    public boolean isSmartLightEnabled() {
        return smartLightChecked == ENABLED;
    }

    public boolean isSmartLightColorWhite() {
        return smartLightColor == SMART_LIGHT_COLOR_WHITE;
    }

    public boolean isSmartLightColorWhiteBlue() {
        return smartLightColor == SMART_LIGHT_COLOR_WHITE_BLUE;
    }

    public boolean isSmartLightColorBlue() {
        return smartLightColor == SMART_LIGHT_COLOR_BLUE;
    }

    public boolean isOutputSlow() {
        return output == OUTPUT_SLOW;
    }

    public boolean isOutputFast() {
        return output == OUTPUT_FAST;
    }

    /**
     * Checks the flags in priority order white, white-and-blue, blue, so white and blue both true
     * stores WHITE, and all false stores NONE. The Boolean arguments are unboxed as the chain
     * reaches them, so a null flag that gets checked throws NullPointerException.
     */
    public void setSmartLightColor(Boolean isWhite, Boolean isWhiteAndBlue, Boolean isBlue) {
        if (isWhite) {
            setSmartLightColor(SMART_LIGHT_COLOR_WHITE);
        } else if (isWhiteAndBlue) {
            setSmartLightColor(SMART_LIGHT_COLOR_WHITE_BLUE);
        } else if (isBlue) {
            setSmartLightColor(SMART_LIGHT_COLOR_BLUE);
        } else {
            setSmartLightColor(SMART_LIGHT_COLOR_NONE);
        }
    }

    /**
     * Puts the getOutputName text into R.string.output_display and parses the result as HTML.
     */
    public Spanned getFormattedOutput(Context context) {
        String color = getOutputName(context);
        return Html.fromHtml(context.getResources().getString(R.string.output_display, String.format("%s", color)));
    }

    /**
     * Starts from "-" and replaces it only for the two known values. OUTPUT_SLOW reads
     * R.string.output_2 and OUTPUT_FAST reads R.string.output_1, while zero, the default, stays
     * "-".
     */
    public String getOutputName(Context context) {
        String color = "-";
        switch (output) {
            case OUTPUT_SLOW:
                color = context.getResources().getString(R.string.output_2);
                break;
            case OUTPUT_FAST:
                color = context.getResources().getString(R.string.output_1);
                break;
        }
        return color;
    }

    /**
     * Shows "-" when smart light is off or smartLightColor is NONE or unknown. Otherwise the
     * localized colour name is placed into R.string.smart_light_display.
     */
    public Spanned getFormattedSmartLight(Context context) {
        String color = "-";
        if (isSmartLightEnabled()) {
            switch (smartLightColor) {
                case SMART_LIGHT_COLOR_WHITE:
                    color = context.getResources().getString(R.string.white);
                    break;
                case SMART_LIGHT_COLOR_WHITE_BLUE:
                    color = context.getResources().getString(R.string.white_and_blue);
                    break;
                case SMART_LIGHT_COLOR_BLUE:
                    color = context.getResources().getString(R.string.blue);
                    break;
            }
        }
        return Html.fromHtml(context.getResources().getString(R.string.smart_light_display, String.format("%s", color)));
    }

    /**
     * Converts tenths to degrees with one decimal place. The separator follows the default locale,
     * so 215 may appear as 21,5°C.
     */
    public Spanned getFormattedCurrentTemperature(Context context) {
        return Html.fromHtml(context.getResources().getString(R.string.current_temperature_display, String.format("%.1f°C", currentTemperature / 10.0)));
    }

    public Spanned getFormattedThermostaticTemperature(Context context) {
        return Html.fromHtml(context.getResources().getString(R.string.thermostatic_temperature_display, String.format("%.1f°C", getThermostaticTemperature() / 10.0)));
    }

    public Spanned getFormattedHysteresis(Context context) {
        return Html.fromHtml(context.getResources().getString(R.string.hysteresis_display, String.format("%.1f°C", getHysteresis() / 10.0)));
    }

    /**
     * Prints the raw stored numbers, so temperatures appear in tenths and days as its digit
     * string.
     */
    @Override
    public String toString() {
        return "WorkTypeEntity{" +
                "workTypeId=" + workTypeId +
                ", deviceId='" + deviceId + '\'' +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", turnOnHour=" + turnOnHour +
                ", turnOnMinute=" + turnOnMinute +
                ", turnOnSecond=" + turnOnSecond +
                ", turnOffHour=" + turnOffHour +
                ", turnOffMinute=" + turnOffMinute +
                ", turnOffSecond=" + turnOffSecond +
                ", periodOnMinute=" + periodOnMinute +
                ", periodOnSecond=" + periodOnSecond +
                ", periodOnMillisecond=" + periodOnMilisecond +
                ", periodOffMinute=" + periodOffMinute +
                ", periodOffSecond=" + periodOffSecond +
                ", periodOffMilisecond=" + periodOffMilisecond +
                ", days='" + days + '\'' +
                ", isEnabled=" + isEnabled +
                ", lightWhiteVal=" + lightWhiteVal +
                ", lightBlueVal=" + lightBlueVal +
                ", lightRedVal=" + lightRedVal +
                ", timeMode=" + timeMode +
                ", duration=" + duration +
                ", smartLightChecked=" + smartLightChecked +
                ", smartLightColor=" + smartLightColor +
                ", output=" + output +
                ", currentTemperature=" + currentTemperature +
                ", thermostaticTemperature=" + thermostaticTemperature +
                ", hysteresis=" + hysteresis +
                '}';
    }
}
