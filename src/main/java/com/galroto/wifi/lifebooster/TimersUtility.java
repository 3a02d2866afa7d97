/*
 * Encodes lists of WorkTypeEntity schedules into byte frames for a device. Each public method
 * picks a layout, writes a count byte equal to the timer count plus one, then writes a fixed-size
 * block per timer. Every block opens with the same three bytes, which pack weekday flags into the
 * high bits beside the turn-on hour, minute and second. Most fields are sent as value plus one.
 * The ALARMS_SET and OKRESO_SET builders add a CR LF terminator, prepend an ASCII command and log
 * the payload; the light builders fill a zeroed buffer with no command prefix, and the methods
 * share no state, so they can be called in any order.
 */
package com.galroto.wifi.lifebooster;

import android.util.Log;

import com.galroto.wifi.lifebooster.db.entity.WorkTypeEntity;

import java.util.List;

/**
 * Holds no instance state beyond the logging tag, so one instance can build any number of frames.
 */
public class TimersUtility {
    private static final String TAG = TimersUtility.class.getCanonicalName();

    /**
     * Builds an ALARMS_SET frame with 6 bytes per timer: the turn-on time with weekday flags, then
     * the turn-off time with the enabled flag, every byte offset by one.
     */
    public byte[] setTimersFrame(List<WorkTypeEntity> timersList) {

        byte[] timersBytes;

        if (timersList != null) {
            // count byte, 6 bytes per timer, then 0D0A terminator
            timersBytes = new byte[3 + (timersList.size() * 6)];
            // The count is sent as size plus one, so an empty list yields count 1 and the payload
            // {1, 13, 10}, the same bytes as a null list.
            timersBytes[0] = (byte) (timersList.size() + 1);
            timersBytes[1 + (timersList.size() * 6)] = (byte) (13);
            timersBytes[2 + (timersList.size() * 6)] = (byte) (10);
            for (int i = 0; i < timersList.size(); i++) {
                // Monday, Tuesday and Wednesday take bits 7, 6 and 5, leaving bits 0 to 4 for the
                // hour, so the hour must stay below 32 to keep clear of the Wednesday bit.
                int days = (timersList.get(i).isActiveOnMonday() ? 1 : 0) << 7 | (timersList.get(i).isActiveOnTuesday() ? 1 : 0) << 6 | (timersList.get(i).isActiveOnWednesday() ? 1 : 0) << 5;
                // Example: a timer for Monday and Wednesday at hour 7 gives 128 | 32 | 7 = 167;
                // plus one gives 168, which is stored as the signed byte -88 (0xA8).
                timersBytes[1 + (i * 6)] = (byte) ((days | timersList.get(i).getTurnOnHour()) + 1);
                // Thursday and Friday take bits 7 and 6, and the minute uses bits 0 to 5, so
                // minutes 0 to 59 fit without touching the flags.
                days = (timersList.get(i).isActiveOnThursday() ? 1 : 0) << 7 | (timersList.get(i).isActiveOnFriday() ? 1 : 0) << 6 | timersList.get(i).getTurnOnMinute();
                timersBytes[2 + (i * 6)] = (byte) (days + 1);
                // Saturday and Sunday take bits 7 and 6 of the turn-on second byte, in the same
                // way as the Thursday and Friday pair.
                days = (timersList.get(i).isActiveOnSaturday() ? 1 : 0) << 7 | (timersList.get(i).isActiveOnSunday() ? 1 : 0) << 6 | timersList.get(i).getTurnOnSecond();
                timersBytes[3 + (i * 6)] = (byte) (days + 1);

                // The enabled flag rides in bit 7 of the off-hour byte, so 1 << 7 | 22 + 1 = 151
                // encodes an enabled timer ending at hour 22.
                days = (timersList.get(i).isEnabled() ? 1 : 0) << 7 | timersList.get(i).getTurnOffHour();
                timersBytes[4 + (i * 6)] = (byte) (days + 1);
                // Off minute and off second carry no flags, only the plus-one offset, so minute 0
                // is sent as 1.
                timersBytes[5 + (i * 6)] = (byte) (timersList.get(i).getTurnOffMinute() + 1);
                timersBytes[6 + (i * 6)] = (byte) (timersList.get(i).getTurnOffSecond() + 1);
            }
        } else {
            // no timers: encoded count 1, then 0D0A
            timersBytes = new byte[]{1, 13, 10};
        }

        byte setTimers[] = new byte[]{65, 76, 65, 82, 77, 83, 95, 83, 69, 84, 58}; // ALARMS_SET:
        byte[] finalBytes = new byte[setTimers.length + timersBytes.length];
        // The command prefix is copied first, and the payload follows it at offset
        // setTimers.length, so the payload's count byte comes straight after the colon.
        System.arraycopy(setTimers, 0, finalBytes, 0, setTimers.length);
        System.arraycopy(timersBytes, 0, finalBytes, setTimers.length, timersBytes.length);

        // Only the payload is logged in hex; the command prefix is left out of the log line.
        Log.i(TAG, "Timers " + Utils.bytesToHex(timersBytes));
        return finalBytes;
    }

    /**
     * Same layout as setTimersFrame, but each timer takes 10 bytes: the six schedule bytes plus
     * four bytes that encode the on and off periods, sent under the OKRESO_SET prefix.
     */
    public byte[] setTimersPeriodicFrame(List<WorkTypeEntity> timersList) {

        byte[] timersBytes;

        if (timersList != null) {
            // count byte, 10 bytes per timer, then 0D0A terminator
            timersBytes = new byte[3 + (timersList.size() * 10)];
            timersBytes[0] = (byte) (timersList.size() + 1);
            timersBytes[1 + (timersList.size() * 10)] = (byte) (13);
            timersBytes[2 + (timersList.size() * 10)] = (byte) (10);
            for (int i = 0; i < timersList.size(); i++) {
                int days = (timersList.get(i).isActiveOnMonday() ? 1 : 0) << 7 | (timersList.get(i).isActiveOnTuesday() ? 1 : 0) << 6 | (timersList.get(i).isActiveOnWednesday() ? 1 : 0) << 5;
                timersBytes[1 + (i * 10)] = (byte) ((days | timersList.get(i).getTurnOnHour()) + 1);
                days = (timersList.get(i).isActiveOnThursday() ? 1 : 0) << 7 | (timersList.get(i).isActiveOnFriday() ? 1 : 0) << 6 | timersList.get(i).getTurnOnMinute();
                timersBytes[2 + (i * 10)] = (byte) (days + 1);
                days = (timersList.get(i).isActiveOnSaturday() ? 1 : 0) << 7 | (timersList.get(i).isActiveOnSunday() ? 1 : 0) << 6 | timersList.get(i).getTurnOnSecond();
                timersBytes[3 + (i * 10)] = (byte) (days + 1);

                days = (timersList.get(i).isEnabled() ? 1 : 0) << 7 | timersList.get(i).getTurnOffHour();
                timersBytes[4 + (i * 10)] = (byte) (days + 1);
                timersBytes[5 + (i * 10)] = (byte) (timersList.get(i).getTurnOffMinute() + 1);
                timersBytes[6 + (i * 10)] = (byte) (timersList.get(i).getTurnOffSecond() + 1);
                // The period millisecond value is split across two bytes. Its bits above the
                // lowest two go to bit 6 and up here, beside the minute, and its lowest two bits
                // go to bits 6 and 7 of the next byte, beside the second. Example: ms 5, minute 2
                // and second 10 give (64 | 2) + 1 = 67 here and (64 | 10) + 1 = 75 next. Only ms
                // below 16 keeps the high part within bits 6 and 7.
                timersBytes[7 + (i * 10)] = (byte) (((timersList.get(i).getPeriodOnMilisecond() >> 2 << 6) | timersList.get(i).getPeriodOnMinute()) + 1);
                timersBytes[8 + (i * 10)] = (byte) ((((timersList.get(i).getPeriodOnMilisecond() & 3) << 6) | timersList.get(i).getPeriodOnSecond()) + 1);
                // The off period uses the same millisecond split, across bytes 9 and 10 of the
                // block.
                timersBytes[9 + (i * 10)] = (byte) (((timersList.get(i).getPeriodOffMilisecond() >> 2 << 6) | timersList.get(i).getPeriodOffMinute()) + 1);
                timersBytes[10 + (i * 10)] = (byte) ((((timersList.get(i).getPeriodOffMilisecond() & 3) << 6) | timersList.get(i).getPeriodOffSecond()) + 1);
            }
        } else {
            // no timers: encoded count 1, then 0D0A
            timersBytes = new byte[]{1, 13, 10};
        }

        byte setTimers[] = new byte[]{79, 75, 82, 69, 83, 79, 95, 83, 69, 84, 58}; // OKRESO_SET:
        byte[] finalBytes = new byte[setTimers.length + timersBytes.length];
        System.arraycopy(setTimers, 0, finalBytes, 0, setTimers.length);
        System.arraycopy(timersBytes, 0, finalBytes, setTimers.length, timersBytes.length);

        Log.i(TAG, "Timers " + Utils.bytesToHex(timersBytes));
        return finalBytes;
    }

    /**
     * Builds a bare light payload in a fixed 100-byte buffer. It holds a count byte, then 9 bytes
     * per timer: the six schedule bytes followed by the white, blue and red levels. It adds no
     * prefix or terminator and writes no log line.
     */
    public byte[] setTimersFrameLightFirebase(List<WorkTypeEntity> timersList) {

        // 1 + 9 * 11 = 100, so up to 11 timers fit; any trailing bytes not covered by a block stay
        // 0.
        byte[] timersBytes = new byte[100];
        for(int i=0; i < timersBytes.length; i++){
            timersBytes[i] = 0;
        }

        if (timersList != null) {
            timersBytes[0] = (byte) (timersList.size() + 1);
            // Blocks start at index 1 and are 9 bytes apart, so timer i fills indexes 1 + 9i
            // through 9 + 9i; timer 0 uses 1 to 9 and timer 1 uses 10 to 18.
            for (int i = 0; i < timersList.size(); i++) {
                int days = (timersList.get(i).isActiveOnMonday() ? 1 : 0) << 7 | (timersList.get(i).isActiveOnTuesday() ? 1 : 0) << 6 | (timersList.get(i).isActiveOnWednesday() ? 1 : 0) << 5;
                timersBytes[1 + (i * 9)] = (byte) ((days | timersList.get(i).getTurnOnHour()) + 1);
                days = (timersList.get(i).isActiveOnThursday() ? 1 : 0) << 7 | (timersList.get(i).isActiveOnFriday() ? 1 : 0) << 6 | timersList.get(i).getTurnOnMinute();
                timersBytes[2 + (i * 9)] = (byte) (days + 1);
                days = (timersList.get(i).isActiveOnSaturday() ? 1 : 0) << 7 | (timersList.get(i).isActiveOnSunday() ? 1 : 0) << 6 | timersList.get(i).getTurnOnSecond();
                timersBytes[3 + (i * 9)] = (byte) (days + 1);

                days = (timersList.get(i).isEnabled() ? 1 : 0) << 7 | timersList.get(i).getTurnOffHour();
                timersBytes[4 + (i * 9)] = (byte) (days + 1);
                timersBytes[5 + (i * 9)] = (byte) (timersList.get(i).getTurnOffMinute() + 1);
                timersBytes[6 + (i * 9)] = (byte) (timersList.get(i).getTurnOffSecond() + 1);

                // Colour levels are sent as value plus one, so level 0 becomes 1 and level 100
                // becomes 101.
                timersBytes[7 + (i * 9)] = (byte) (timersList.get(i).getLightWhiteVal() + 1);
                timersBytes[8 + (i * 9)] = (byte) (timersList.get(i).getLightBlueVal() + 1);
                timersBytes[9 + (i * 9)] = (byte) (timersList.get(i).getLightRedVal() + 1);
            }
        } else {
            // A null list still yields the full 100-byte buffer, with count 1 and zeros after it.
            timersBytes[0] = 1;
        }

        return timersBytes;
    }

    /**
     * Builds a 46-byte sunset payload with a count byte and 9 bytes per timer. A duration takes
     * the place of the turn-off time.
     */
    public byte[] setTimersFrameLightSunsetFirebase(List<WorkTypeEntity> timersList) {

        // 1 + 9 * 5 = 46, so up to 5 timers fit in the buffer.
        byte[] timersBytes = new byte[46];
        for(int i=0; i < timersBytes.length; i++){
            timersBytes[i] = 0;
        }

        if (timersList != null) {
            timersBytes[0] = (byte) (timersList.size() + 1);
            for (int i = 0; i < timersList.size(); i++) {
                int days = (timersList.get(i).isActiveOnMonday() ? 1 : 0) << 7 | (timersList.get(i).isActiveOnTuesday() ? 1 : 0) << 6 | (timersList.get(i).isActiveOnWednesday() ? 1 : 0) << 5;
                timersBytes[1 + (i * 9)] = (byte) ((days | timersList.get(i).getTurnOnHour()) + 1);
                days = (timersList.get(i).isActiveOnThursday() ? 1 : 0) << 7 | (timersList.get(i).isActiveOnFriday() ? 1 : 0) << 6 | timersList.get(i).getTurnOnMinute();
                timersBytes[2 + (i * 9)] = (byte) (days + 1);
                days = (timersList.get(i).isActiveOnSaturday() ? 1 : 0) << 7 | (timersList.get(i).isActiveOnSunday() ? 1 : 0) << 6 | timersList.get(i).getTurnOnSecond();
                timersBytes[3 + (i * 9)] = (byte) (days + 1);

                // Only the enabled flag is set in this byte and bits 0 to 6 stay clear, so the
                // encoded byte is 129 when enabled and 1 when not.
                days = (timersList.get(i).isEnabled() ? 1 : 0) << 7;
                timersBytes[4 + (i * 9)] = (byte) (days + 1);

                // The duration is cast as is, without the plus-one offset that the other fields
                // use.
                timersBytes[5 + (i * 9)] = (byte) timersList.get(i).getDuration();
                // This byte is always 1, which decodes to zero under the plus-one offset.
                timersBytes[6 + (i * 9)] = (byte) 1;

                timersBytes[7 + (i * 9)] = (byte) (timersList.get(i).getLightWhiteVal() + 1);
                timersBytes[8 + (i * 9)] = (byte) (timersList.get(i).getLightBlueVal() + 1);
                timersBytes[9 + (i * 9)] = (byte) (timersList.get(i).getLightRedVal() + 1);
            }
        } else {
            // no timers: encoded count 1, then 0D0A
            timersBytes = new byte[]{1, 13, 10};
        }

        // A non-null list returns 46 bytes, but a null list returns the 3-byte array, so callers
        // see two possible lengths.
        return timersBytes;
    }

    /**
     * Writes the same bytes as setTimersFrameLightSunsetFirebase for the same input: the same
     * 46-byte buffer, duration byte, constant byte and colour levels.
     */
    public byte[] setTimersFrameLightSunriseFirebase(List<WorkTypeEntity> timersList) {

        byte[] timersBytes = new byte[46];
        for(int i=0; i < timersBytes.length; i++){
            timersBytes[i] = 0;
        }

        if (timersList != null) {
            timersBytes[0] = (byte) (timersList.size() + 1);
            for (int i = 0; i < timersList.size(); i++) {
                int days = (timersList.get(i).isActiveOnMonday() ? 1 : 0) << 7 | (timersList.get(i).isActiveOnTuesday() ? 1 : 0) << 6 | (timersList.get(i).isActiveOnWednesday() ? 1 : 0) << 5;
                timersBytes[1 + (i * 9)] = (byte) ((days | timersList.get(i).getTurnOnHour()) + 1);
                days = (timersList.get(i).isActiveOnThursday() ? 1 : 0) << 7 | (timersList.get(i).isActiveOnFriday() ? 1 : 0) << 6 | timersList.get(i).getTurnOnMinute();
                timersBytes[2 + (i * 9)] = (byte) (days + 1);
                days = (timersList.get(i).isActiveOnSaturday() ? 1 : 0) << 7 | (timersList.get(i).isActiveOnSunday() ? 1 : 0) << 6 | timersList.get(i).getTurnOnSecond();
                timersBytes[3 + (i * 9)] = (byte) (days + 1);

                days = (timersList.get(i).isEnabled() ? 1 : 0) << 7;
                timersBytes[4 + (i * 9)] = (byte) (days + 1);

                // As in the sunset frame, the duration is written raw, with no plus-one offset.
                timersBytes[5 + (i * 9)] = (byte) timersList.get(i).getDuration();
                timersBytes[6 + (i * 9)] = (byte) 1;

                timersBytes[7 + (i * 9)] = (byte) (timersList.get(i).getLightWhiteVal() + 1);
                timersBytes[8 + (i * 9)] = (byte) (timersList.get(i).getLightBlueVal() + 1);
                timersBytes[9 + (i * 9)] = (byte) (timersList.get(i).getLightRedVal() + 1);
            }
        } else {
            // no timers: encoded count 1, then 0D0A
            timersBytes = new byte[]{1, 13, 10};
        }

        return timersBytes;
    }

    /**
     * Builds a 46-byte payload in 9-byte blocks with the full schedule of setTimersFrame,
     * including the turn-off time and enabled flag.
     */
    public byte[] setTimersFrameLightStormFirebase(List<WorkTypeEntity> timersList) {

        byte[] timersBytes = new byte[46];
        for(int i=0; i < timersBytes.length; i++){
            timersBytes[i] = 0;
        }

        if (timersList != null) {
            timersBytes[0] = (byte) (timersList.size() + 1);
            for (int i = 0; i < timersList.size(); i++) {
                int days = (timersList.get(i).isActiveOnMonday() ? 1 : 0) << 7 | (timersList.get(i).isActiveOnTuesday() ? 1 : 0) << 6 | (timersList.get(i).isActiveOnWednesday() ? 1 : 0) << 5;
                timersBytes[1 + (i * 9)] = (byte) ((days | timersList.get(i).getTurnOnHour()) + 1);
                days = (timersList.get(i).isActiveOnThursday() ? 1 : 0) << 7 | (timersList.get(i).isActiveOnFriday() ? 1 : 0) << 6 | timersList.get(i).getTurnOnMinute();
                timersBytes[2 + (i * 9)] = (byte) (days + 1);
                days = (timersList.get(i).isActiveOnSaturday() ? 1 : 0) << 7 | (timersList.get(i).isActiveOnSunday() ? 1 : 0) << 6 | timersList.get(i).getTurnOnSecond();
                timersBytes[3 + (i * 9)] = (byte) (days + 1);

                days = (timersList.get(i).isEnabled() ? 1 : 0) << 7 | timersList.get(i).getTurnOffHour();
                timersBytes[4 + (i * 9)] = (byte) (days + 1);
                timersBytes[5 + (i * 9)] = (byte) (timersList.get(i).getTurnOffMinute() + 1);
                timersBytes[6 + (i * 9)] = (byte) (timersList.get(i).getTurnOffSecond() + 1);

                // The three colour bytes are fixed at 1, which is level zero after the offset,
                // whatever the entity holds.
                timersBytes[7 + (i * 9)] = (byte) 1;
                timersBytes[8 + (i * 9)] = (byte) 1;
                timersBytes[9 + (i * 9)] = (byte) 1;
            }
        } else {
            // no timers: encoded count 1, then 0D0A
            timersBytes = new byte[]{1, 13, 10};
        }

        return timersBytes;
    }

    /**
     * Builds an ALARMS_SET frame like setTimersFrame, but the two high bits of each turn-off byte
     * carry output and smart-light settings.
     */
    public byte[] setTimersFrameThermostat(List<WorkTypeEntity> timersList) {

        byte[] timersBytes;

        if (timersList != null) {
            // count byte, 6 bytes per timer, then 0D0A terminator
            timersBytes = new byte[3 + (timersList.size() * 6)];
            timersBytes[0] = (byte) (timersList.size() + 1);
            timersBytes[1 + (timersList.size() * 6)] = (byte) (13);
            timersBytes[2 + (timersList.size() * 6)] = (byte) (10);
            for (int i = 0; i < timersList.size(); i++) {
                int days = (timersList.get(i).isActiveOnMonday() ? 1 : 0) << 7 | (timersList.get(i).isActiveOnTuesday() ? 1 : 0) << 6 | (timersList.get(i).isActiveOnWednesday() ? 1 : 0) << 5;
                timersBytes[1 + (i * 6)] = (byte) ((days | timersList.get(i).getTurnOnHour()) + 1);
                days = (timersList.get(i).isActiveOnThursday() ? 1 : 0) << 7 | (timersList.get(i).isActiveOnFriday() ? 1 : 0) << 6 | timersList.get(i).getTurnOnMinute();
                timersBytes[2 + (i * 6)] = (byte) (days + 1);
                days = (timersList.get(i).isActiveOnSaturday() ? 1 : 0) << 7 | (timersList.get(i).isActiveOnSunday() ? 1 : 0) << 6 | timersList.get(i).getTurnOnSecond();
                timersBytes[3 + (i * 6)] = (byte) (days + 1);

                // Bit 7 holds the enabled flag, bit 6 the output-slow flag, and bits 0 to 5 the
                // off hour.
                days = (timersList.get(i).isEnabled() ? 1 : 0) << 7 | (timersList.get(i).isOutputSlow() ? 1 : 0) << 6 | timersList.get(i).getTurnOffHour();
                timersBytes[4 + (i * 6)] = (byte) (days + 1);
                // Bit 7 holds the smart-light flag, bit 6 the white colour flag, and the low six
                // bits the off minute.
                days = (timersList.get(i).isSmartLightEnabled() ? 1 : 0) << 7 | (timersList.get(i).isSmartLightColorWhite() ? 1 : 0) << 6 | timersList.get(i).getTurnOffMinute();
                timersBytes[5 + (i * 6)] = (byte) (days + 1);
                // Bit 7 holds the white-blue flag, bit 6 the blue flag, and the low bits the off
                // second. Example: white-blue only at second 0 gives 128 + 1 = 129.
                days = (timersList.get(i).isSmartLightColorWhiteBlue() ? 1 : 0) << 7 | (timersList.get(i).isSmartLightColorBlue() ? 1 : 0) << 6 | timersList.get(i).getTurnOffSecond();
                timersBytes[6 + (i * 6)] = (byte) (days + 1);
            }
        } else {
            // no timers: encoded count 1, then 0D0A
            timersBytes = new byte[]{1, 13, 10};
        }

        byte setTimers[] = new byte[]{65, 76, 65, 82, 77, 83, 95, 83, 69, 84, 58}; // ALARMS_SET:
        byte[] finalBytes = new byte[setTimers.length + timersBytes.length];
        System.arraycopy(setTimers, 0, finalBytes, 0, setTimers.length);
        System.arraycopy(timersBytes, 0, finalBytes, setTimers.length, timersBytes.length);

        Log.i(TAG, "Timers " + Utils.bytesToHex(timersBytes));
        return finalBytes;
    }

    /**
     * Builds an OKRESO_SET frame that matches setTimersPeriodicFrame, with the output-slow flag
     * added in bit 6 of the off-hour byte; the off minute and second carry no smart-light flags
     * here.
     */
    public byte[] setTimersFrameThermostatPeriodic(List<WorkTypeEntity> timersList) {

        byte[] timersBytes;

        if (timersList != null) {
            // count byte, 10 bytes per timer, then 0D0A terminator
            timersBytes = new byte[3 + (timersList.size() * 10)];
            timersBytes[0] = (byte) (timersList.size() + 1);
            timersBytes[1 + (timersList.size() * 10)] = (byte) (13);
            timersBytes[2 + (timersList.size() * 10)] = (byte) (10);
            for (int i = 0; i < timersList.size(); i++) {
                int days = (timersList.get(i).isActiveOnMonday() ? 1 : 0) << 7 | (timersList.get(i).isActiveOnTuesday() ? 1 : 0) << 6 | (timersList.get(i).isActiveOnWednesday() ? 1 : 0) << 5;
                timersBytes[1 + (i * 10)] = (byte) ((days | timersList.get(i).getTurnOnHour()) + 1);
                days = (timersList.get(i).isActiveOnThursday() ? 1 : 0) << 7 | (timersList.get(i).isActiveOnFriday() ? 1 : 0) << 6 | timersList.get(i).getTurnOnMinute();
                timersBytes[2 + (i * 10)] = (byte) (days + 1);
                days = (timersList.get(i).isActiveOnSaturday() ? 1 : 0) << 7 | (timersList.get(i).isActiveOnSunday() ? 1 : 0) << 6 | timersList.get(i).getTurnOnSecond();
                timersBytes[3 + (i * 10)] = (byte) (days + 1);

                days = (timersList.get(i).isEnabled() ? 1 : 0) << 7 | (timersList.get(i).isOutputSlow() ? 1 : 0) << 6 | timersList.get(i).getTurnOffHour();
                timersBytes[4 + (i * 10)] = (byte) (days + 1);
                timersBytes[5 + (i * 10)] = (byte) (timersList.get(i).getTurnOffMinute() + 1);
                timersBytes[6 + (i * 10)] = (byte) (timersList.get(i).getTurnOffSecond() + 1);
                // The period bytes use the same millisecond split as setTimersPeriodicFrame, with
                // the high bits beside the minute and the low two bits beside the second.
                timersBytes[7 + (i * 10)] = (byte) (((timersList.get(i).getPeriodOnMilisecond() >> 2 << 6) | timersList.get(i).getPeriodOnMinute()) + 1);
                timersBytes[8 + (i * 10)] = (byte) ((((timersList.get(i).getPeriodOnMilisecond() & 3) << 6) | timersList.get(i).getPeriodOnSecond()) + 1);
                timersBytes[9 + (i * 10)] = (byte) (((timersList.get(i).getPeriodOffMilisecond() >> 2 << 6) | timersList.get(i).getPeriodOffMinute()) + 1);
                timersBytes[10 + (i * 10)] = (byte) ((((timersList.get(i).getPeriodOffMilisecond() & 3) << 6) | timersList.get(i).getPeriodOffSecond()) + 1);
            }
        } else {
            // no timers: encoded count 1, then 0D0A
            timersBytes = new byte[]{1, 13, 10};
        }

        byte setTimers[] = new byte[]{79, 75, 82, 69, 83, 79, 95, 83, 69, 84, 58}; // OKRESO_SET:
        byte[] finalBytes = new byte[setTimers.length + timersBytes.length];
        System.arraycopy(setTimers, 0, finalBytes, 0, setTimers.length);
        System.arraycopy(timersBytes, 0, finalBytes, setTimers.length, timersBytes.length);

        Log.i(TAG, "Timers " + Utils.bytesToHex(timersBytes));
        return finalBytes;
    }
}
