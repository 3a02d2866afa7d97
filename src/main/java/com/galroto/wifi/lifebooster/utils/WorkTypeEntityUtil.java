/*
 * Converts timer schedules in both directions between WorkTypeEntity objects and the compact byte
 * frames a device uses. Readers take either a hex string, turned into bytes by
 * Utils.hexStringToByteArray, or a raw byte array that starts with a seven-byte header. They loop
 * over a count byte and slice fixed entries of 6, 9 or 10 bytes into fields with bit masks, first
 * removing a +1 offset from every byte. The getRamka writers do the reverse for light timers,
 * building a count-prefixed array with the same layout the hex-string light readers parse.
 * saveInDb stores a decoded list in the app's database on a background thread.
 */
package com.galroto.wifi.lifebooster.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.Utils;
import com.galroto.wifi.lifebooster.db.AppDatabase;
import com.galroto.wifi.lifebooster.db.entity.WorkTypeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are static. Most entries share their first six bytes. Byte 1 holds the turn-on hour
 * in bits 0-4, with Wednesday, Tuesday and Monday in bits 5, 6 and 7. Byte 2 holds the turn-on
 * minute in bits 0-5, with Friday in bit 6 and Thursday in bit 7. Byte 3 holds the turn-on second,
 * with Sunday in bit 6 and Saturday in bit 7. Byte 4 holds the turn-off hour, with the enable flag
 * in bit 7. Bytes 5 and 6 hold the turn-off minute and second. Each byte is stored as its value
 * plus one.
 */
public class WorkTypeEntityUtil {
    private static final String TAG = WorkTypeEntityUtil.class.getSimpleName();


    /**
     * Decodes a hex-encoded light timer list. The first byte is the entry count plus one, followed
     * by 9-byte entries: the six schedule bytes, then the white, blue and red levels. Unlike the
     * storm variant, type and timeMode come from the caller. A count byte of 1 gives an empty
     * list, and a count byte of 0 or above 127 reads as 0 or negative, so the loop is skipped. A
     * string with fewer bytes than the count implies makes the indexing throw
     * ArrayIndexOutOfBoundsException.
     */
    public static ArrayList<WorkTypeEntity> getTimersLightFirebase(String deviceState, String deviceId, int type,int timeMode){
        ArrayList<WorkTypeEntity> resultList = new ArrayList<>();
        byte[] data = Utils.hexStringToByteArray(deviceState);

        // Entry i starts at 1+9*i, so entry 0 occupies bytes 1-9 and entry 1 bytes 10-18. The loop
        // runs data[0]-1 times because the count is stored with the +1 offset.
        for (int i = 0; i < (data[0]-1); i++) {
            // Subtracting 1 before masking undoes the writer's offset. Example: a stored byte of
            // (byte)168 reads as -88, and minus 1 gives -89, whose low byte is 0xA7. The hour is
            // 0xA7&0x1f = 7, bit 0x20 sets Wednesday, bit 0x40 is clear so Tuesday is off, and bit
            // 0x80 sets Monday.
            int turnOnHours =           (data[1+9*i]-1)&0x1f;
            Boolean wensdaySetup =      (((data[1+9*i]-1)&0x20)!=0);
            Boolean tuesdaySetup =      (((data[1+9*i]-1)&0x40)!=0);
            Boolean mondaySetup =       (((data[1+9*i]-1)&0x80)!=0);

            // Minutes and seconds use six bits (0-63), leaving bits 6 and 7 for two more weekdays.
            // Thursday is the high bit of this byte, and Saturday the high bit of the seconds
            // byte.
            int turnOnMinutes =         (data[2+9*i]-1)&0x3f;
            Boolean fridaySetup =       (((data[2+9*i]-1)&0x40)!=0);
            Boolean thursdaySetup =     (((data[2+9*i]-1)&0x80)!=0);

            int turnOnSeconds =         (data[3+9*i]-1)&0x3f;
            Boolean sundaySetup =       (((data[3+9*i]-1)&0x40)!=0);
            Boolean saturdaySetup =     (((data[3+9*i]-1)&0x80)!=0);

            // The turn-off hour uses the same five-bit mask. Bit 7 of this byte is the enable
            // flag, and bits 5 and 6 are not read here.
            int turnOffHours =          (data[4+9*i]-1)&0x1f;
            Boolean timerEnabled =      (((data[4+9*i]-1)&0x80)!=0);
            int turnOffMinutes =        (data[5+9*i]-1)&0x3f;

            int turnOffSeconds =        (data[6+9*i]-1)&0x3f;

            byte lightWhite =            (data[7+9*i]);
            byte lightBlue =            (data[8+9*i]);
            // Masking with 0xff after the subtraction turns the signed byte into a 0-255 level. A
            // stored (byte)201 reads as -55, which gives -56 & 0xff = 200; a stored 0 gives 255.
            int lightWhiteVal =         (lightWhite-1)&0xff;
            int lightBlueVal =          (lightBlue-1)&0xff;

            int lightRedVal =         (data[9+9*i]-1)&0xff;

            WorkTypeEntity entity =        new WorkTypeEntity();
            entity.setType(type);
            entity.setTimeMode(timeMode);
            entity.setIsEnabled(timerEnabled?1:0);
            entity.setTurnOffHour(turnOffHours);
            entity.setTurnOffMinute(turnOffMinutes);
            entity.setTurnOffSecond(turnOffSeconds);
            entity.setTurnOnHour(turnOnHours);
            entity.setTurnOnMinute(turnOnMinutes);
            entity.setTurnOnSecond(turnOnSeconds);
            entity.setDaysWithLogicValues(mondaySetup,tuesdaySetup,wensdaySetup,thursdaySetup,fridaySetup,saturdaySetup,sundaySetup);
            entity.setLightWhiteVal(lightWhiteVal);
            entity.setLightBlueVal(lightBlueVal);
            entity.setLightRedVal(lightRedVal);
            entity.setDeviceId(deviceId);
            resultList.add(entity);
        }
        return resultList;
    }

    /**
     * Encodes light timers into the count-prefixed 9-bytes-per-entry layout that
     * getTimersLightFirebase parses. A null list and an empty list both yield the three bytes {1,
     * 0, 0}, which read back as zero entries. Each field is ORed with its day or enable bits,
     * offset by one, and the sum is cast to byte.
     */
    public static byte[] getRamkaTimersLightFirebase(List<WorkTypeEntity> listWorkType, String name, int type, int timeMode){

        // The length is 9 bytes per entry plus three: one count byte and two trailing bytes that
        // stay zero. For two entries this is 21 bytes, with entries at 1-9 and 10-18 and bytes
        // 19-20 left at zero.
        byte ramka[] = new byte[(listWorkType != null ? listWorkType.size() : 0)*9+3];

        for (int i = 0; i < ramka.length; i++){
            ramka[i]=0x00| 0x00;
        }

        if(listWorkType != null){
            // The count is stored plus one, so a byte value of 1 means no entries. The readers
            // treat this byte as signed, so the count round-trips only for up to 126 entries; 127
            // entries would store 128, which reads back as -128.
            ramka[0] =(byte) (listWorkType.size()+1);

            // every field is sent with a +1 offset
            for (int i = 0; i < listWorkType.size(); i++){
                // DaysSetup packs the three weekdays that share the hour byte into bits 7, 6 and
                // 5. Example: hour 7 with Monday and Wednesday gives 0x80|0x20 = 0xA0, then 7|0xA0
                // = 0xA7 = 167, and plus one is 168, stored as (byte)-88.
                int DaysSetup = 0;
                DaysSetup = DaysSetup | ((listWorkType.get(i).isActiveOnMonday()? 0x01 :0x00)<<7);
                DaysSetup = DaysSetup | ((listWorkType.get(i).isActiveOnTuesday()? 0x01 :0x00)<<6);
                DaysSetup = DaysSetup | ((listWorkType.get(i).isActiveOnWednesday()? 0x01 :0x00)<<5);

                // Nothing masks the hour before the OR, so an hour above 31 would spill into the
                // weekday bits.
                ramka[1+9*i] = (byte) ((listWorkType.get(i).getTurnOnHour()| DaysSetup)+1);
                // Thursday goes to bit 7 and Friday to bit 6 of the minute byte, matching the
                // reader's 0x80 and 0x40 tests. Shifts bind tighter than |, so each flag is
                // shifted before it is ORed in.
                ramka[2+9*i] = (byte) ((listWorkType.get(i).getTurnOnMinute() | (listWorkType.get(i).isActiveOnThursday()?0x01:0x00)<<7 | (listWorkType.get(i).isActiveOnFriday()?0x01:0x00)<<6 )+1);
                ramka[3+9*i] = (byte) ((listWorkType.get(i).getTurnOnSecond() | (listWorkType.get(i).isActiveOnSaturday()?0x01:0x00)<<7 |(listWorkType.get(i).isActiveOnSunday()?0x01:0x00)<<6)+1);

                // The enable flag shares this byte with the turn-off hour in bit 7. The turn-off
                // minute and second bytes that follow carry no flags.
                ramka[4+9*i] = (byte) ((listWorkType.get(i).getTurnOffHour()|((listWorkType.get(i).isEnabled()?0x01:0x00)<<7))+1);
                ramka[5+9*i] = (byte) (listWorkType.get(i).getTurnOffMinute()+1);
                ramka[6+9*i] = (byte) (listWorkType.get(i).getTurnOffSecond()+1);

                // The +1 and the cast wrap cleanly at the top of the range. A level of 255 becomes
                // 256 and is stored as byte 0, and the reader's (0-1)&0xff turns it back into 255.
                ramka[7+9*i] = (byte) (listWorkType.get(i).getLightWhiteVal()+1);
                ramka[8+9*i] = (byte) (listWorkType.get(i).getLightBlueVal()+1);
                ramka[9+9*i] = (byte) (listWorkType.get(i).getLightRedVal()+1);
            }
        }else{
            ramka[0] =(byte) (0x01);
        }

        return ramka;
    }

    /**
     * Parses the same 9-byte light entry layout as getTimersLightFirebase, with identical offsets,
     * masks and loop bound.
     */
    public static ArrayList<WorkTypeEntity> getTimersLightStormFirebase(String deviceState, String deviceId){
        ArrayList<WorkTypeEntity> resultList = new ArrayList<>();
        byte[] data = Utils.hexStringToByteArray(deviceState);

        for (int i = 0; i < (data[0]-1); i++) {
            int turnOnHours =           (data[1+9*i]-1)&0x1f;
            Boolean wensdaySetup =      (((data[1+9*i]-1)&0x20)!=0);
            Boolean tuesdaySetup =      (((data[1+9*i]-1)&0x40)!=0);
            Boolean mondaySetup =       (((data[1+9*i]-1)&0x80)!=0);

            int turnOnMinutes =         (data[2+9*i]-1)&0x3f;
            Boolean fridaySetup =       (((data[2+9*i]-1)&0x40)!=0);
            Boolean thursdaySetup =     (((data[2+9*i]-1)&0x80)!=0);

            int turnOnSeconds =         (data[3+9*i]-1)&0x3f;
            Boolean sundaySetup =       (((data[3+9*i]-1)&0x40)!=0);
            Boolean saturdaySetup =     (((data[3+9*i]-1)&0x80)!=0);

            int turnOffHours =          (data[4+9*i]-1)&0x1f;
            Boolean timerEnabled =      (((data[4+9*i]-1)&0x80)!=0);
            int turnOffMinutes =        (data[5+9*i]-1)&0x3f;

            int turnOffSeconds =        (data[6+9*i]-1)&0x3f;

            byte lightWhite =            (data[7+9*i]);
            byte lightBlue =            (data[8+9*i]);
            int lightWhiteVal =         (lightWhite-1)&0xff;
            int lightBlueVal =          (lightBlue-1)&0xff;

            int lightRedVal =         (data[9+9*i]-1)&0xff;

            WorkTypeEntity entity =        new WorkTypeEntity();
            // Constants replace the parameters that getTimersLightFirebase uses, so every entry
            // read here gets type 1 and timeMode 2 whatever the caller is.
            entity.setType(1);
            entity.setTimeMode(2);
            entity.setIsEnabled(timerEnabled?1:0);
            entity.setTurnOffHour(turnOffHours);
            entity.setTurnOffMinute(turnOffMinutes);
            entity.setTurnOffSecond(turnOffSeconds);
            entity.setTurnOnHour(turnOnHours);
            entity.setTurnOnMinute(turnOnMinutes);
            entity.setTurnOnSecond(turnOnSeconds);
            entity.setDaysWithLogicValues(mondaySetup,tuesdaySetup,wensdaySetup,thursdaySetup,fridaySetup,saturdaySetup,sundaySetup);
            entity.setLightWhiteVal(lightWhiteVal);
            entity.setLightBlueVal(lightBlueVal);
            entity.setLightRedVal(lightRedVal);
            entity.setDeviceId(deviceId);
            resultList.add(entity);
        }
        return resultList;
    }

    /**
     * Builds the same bytes as getRamkaTimersLightFirebase, field for field, so frames from either
     * writer share one layout.
     */
    public static byte[] getRamkaTimersLightStormFirebase(List<WorkTypeEntity> listWorkType, String name, int type, int timeMode){

        // Sized as in the other writers: 9 bytes per entry plus three, so a null or empty list
        // produces three bytes.
        byte ramka[] = new byte[(listWorkType != null ? listWorkType.size() : 0)*9+3];

        for (int i = 0; i < ramka.length; i++){
            ramka[i]=0x00| 0x00;
        }

        if(listWorkType != null){
            ramka[0] =(byte) (listWorkType.size()+1);

            // every field is sent with a +1 offset
            for (int i = 0; i < listWorkType.size(); i++){
                int DaysSetup = 0;
                DaysSetup = DaysSetup | ((listWorkType.get(i).isActiveOnMonday()? 0x01 :0x00)<<7);
                DaysSetup = DaysSetup | ((listWorkType.get(i).isActiveOnTuesday()? 0x01 :0x00)<<6);
                DaysSetup = DaysSetup | ((listWorkType.get(i).isActiveOnWednesday()? 0x01 :0x00)<<5);

                ramka[1+9*i] = (byte) ((listWorkType.get(i).getTurnOnHour()| DaysSetup)+1);
                ramka[2+9*i] = (byte) ((listWorkType.get(i).getTurnOnMinute() | (listWorkType.get(i).isActiveOnThursday()?0x01:0x00)<<7 | (listWorkType.get(i).isActiveOnFriday()?0x01:0x00)<<6 )+1);
                ramka[3+9*i] = (byte) ((listWorkType.get(i).getTurnOnSecond() | (listWorkType.get(i).isActiveOnSaturday()?0x01:0x00)<<7 |(listWorkType.get(i).isActiveOnSunday()?0x01:0x00)<<6)+1);

                ramka[4+9*i] = (byte) ((listWorkType.get(i).getTurnOffHour()|((listWorkType.get(i).isEnabled()?0x01:0x00)<<7))+1);
                ramka[5+9*i] = (byte) (listWorkType.get(i).getTurnOffMinute()+1);
                ramka[6+9*i] = (byte) (listWorkType.get(i).getTurnOffSecond()+1);

                ramka[7+9*i] = (byte) (listWorkType.get(i).getLightWhiteVal()+1);
                ramka[8+9*i] = (byte) (listWorkType.get(i).getLightBlueVal()+1);
                ramka[9+9*i] = (byte) (listWorkType.get(i).getLightRedVal()+1);
            }
        }else{
            ramka[0] =(byte) (0x01);
        }

        return ramka;
    }

    /**
     * Reads 9-byte light entries in which the turn-off slot holds a duration. From byte 4 only bit
     * 7, the enable flag, is read. Byte 5 supplies the duration, while byte 6 and the turn-off
     * hour are skipped. Every entity gets type 1 and timeMode 3.
     */
    public static ArrayList<WorkTypeEntity> getTimersLightSunriseFirebase(String deviceState, String deviceId){
        ArrayList<WorkTypeEntity> resultList = new ArrayList<>();
        byte[] data = Utils.hexStringToByteArray(deviceState);

        for (int i = 0; i < (data[0]-1); i++) {
            int turnOnHours =           (data[1+9*i]-1)&0x1f;
            Boolean wensdaySetup =      (((data[1+9*i]-1)&0x20)!=0);
            Boolean tuesdaySetup =      (((data[1+9*i]-1)&0x40)!=0);
            Boolean mondaySetup =       (((data[1+9*i]-1)&0x80)!=0);

            int turnOnMinutes =         (data[2+9*i]-1)&0x3f;
            Boolean fridaySetup =       (((data[2+9*i]-1)&0x40)!=0);
            Boolean thursdaySetup =     (((data[2+9*i]-1)&0x80)!=0);

            int turnOnSeconds =         (data[3+9*i]-1)&0x3f;
            Boolean sundaySetup =       (((data[3+9*i]-1)&0x40)!=0);
            Boolean saturdaySetup =     (((data[3+9*i]-1)&0x80)!=0);

            Boolean timerEnabled =      (((data[4+9*i]-1)&0x80)!=0);
            int turnOffMinutes =        (data[5+9*i]-1)&0x3f;

            int lightWhiteVal =         (data[7+9*i]-1)&0xff;
            int lightBlueVal =          (data[8+9*i]-1)&0xff;
            int lightRedVal =         (data[9+9*i]-1)&0xff;

            WorkTypeEntity entity =        new WorkTypeEntity();
            entity.setType(1);
            entity.setTimeMode(3);
            entity.setIsEnabled(timerEnabled?1:0);
            // turnOffMinutes holds (stored-1)&0x3f, and setDuration adds one back, so a stored
            // byte of 10 yields duration 10. Stored bytes 1 to 64 map to durations 1 to 64, and a
            // stored 0 gives 64 because -1 & 0x3f is 63.
            entity.setDuration(turnOffMinutes+1);
            entity.setTurnOnHour(turnOnHours);
            entity.setTurnOnMinute(turnOnMinutes);
            entity.setTurnOnSecond(turnOnSeconds);
            entity.setDaysWithLogicValues(mondaySetup,tuesdaySetup,wensdaySetup,thursdaySetup,fridaySetup,saturdaySetup,sundaySetup);
            entity.setLightWhiteVal(lightWhiteVal);
            entity.setLightBlueVal(lightBlueVal);
            entity.setLightRedVal(lightRedVal);
            entity.setDeviceId(deviceId);
            resultList.add(entity);
        }
        return resultList;
    }

    /**
     * Writes sunrise timers in the 9-byte layout. The first three schedule bytes and the light
     * levels are encoded as in the other writers. Entry bytes 4 to 6 hold the enable flag, the
     * duration and a zero.
     */
    public static byte[] getRamkaTimersLightSunriseFirebase(List<WorkTypeEntity> listWorkType, String name, int type, int timeMode){

        byte ramka[] = new byte[(listWorkType != null ? listWorkType.size() : 0)*9+3];

        for (int i = 0; i < ramka.length; i++){
            ramka[i]=0x00| 0x00;
        }

        if(listWorkType != null){
            ramka[0] =(byte) (listWorkType.size()+1);

            for (int i = 0; i < listWorkType.size(); i++){
                int DaysSetup = 0;
                DaysSetup = DaysSetup | ((listWorkType.get(i).isActiveOnMonday()? 0x01 :0x00)<<7);
                DaysSetup = DaysSetup | ((listWorkType.get(i).isActiveOnTuesday()? 0x01 :0x00)<<6);
                DaysSetup = DaysSetup | ((listWorkType.get(i).isActiveOnWednesday()? 0x01 :0x00)<<5);

                ramka[1+9*i] = (byte) ((listWorkType.get(i).getTurnOnHour()| DaysSetup)+1);
                ramka[2+9*i] = (byte) ((listWorkType.get(i).getTurnOnMinute() | (listWorkType.get(i).isActiveOnThursday()?0x01:0x00)<<7 | (listWorkType.get(i).isActiveOnFriday()?0x01:0x00)<<6 )+1);
                ramka[3+9*i] = (byte) ((listWorkType.get(i).getTurnOnSecond() | (listWorkType.get(i).isActiveOnSaturday()?0x01:0x00)<<7 |(listWorkType.get(i).isActiveOnSunday()?0x01:0x00)<<6)+1);

                ramka[4+9*i] = (byte) ((listWorkType.get(i).isEnabled()?0x01:0x00)+1<<7);
                // The duration is stored as is, without the +1 added to the other fields. The
                // reader's subtract-then-add-one restores it, so 10 goes out as byte 10 and comes
                // back as 10.
                ramka[5+9*i] = (byte) (listWorkType.get(i).getDuration());
                // The slot that other layouts use for the turn-off second is cleared, and the
                // sunrise and sunset readers never read it.
                ramka[6+9*i] = (byte) 0x00;

                ramka[7+9*i] = (byte) (listWorkType.get(i).getLightWhiteVal()+1);
                ramka[8+9*i] = (byte) (listWorkType.get(i).getLightBlueVal()+1);
                ramka[9+9*i] = (byte) (listWorkType.get(i).getLightRedVal()+1);
            }
        }else{
            ramka[0] =(byte) (0x01);
        }

        return ramka;
    }

    /**
     * Parses exactly as getTimersLightSunriseFirebase does; entities differ only in getting
     * timeMode 4 instead of 3.
     */
    public static ArrayList<WorkTypeEntity> getTimersLightSunsetFirebase(String deviceState, String deviceId){
        ArrayList<WorkTypeEntity> resultList = new ArrayList<>();
        byte[] data = Utils.hexStringToByteArray(deviceState);

        for (int i = 0; i < (data[0]-1); i++) {
            int turnOnHours =           (data[1+9*i]-1)&0x1f;
            Boolean wensdaySetup =      (((data[1+9*i]-1)&0x20)!=0);
            Boolean tuesdaySetup =      (((data[1+9*i]-1)&0x40)!=0);
            Boolean mondaySetup =       (((data[1+9*i]-1)&0x80)!=0);

            int turnOnMinutes =         (data[2+9*i]-1)&0x3f;
            Boolean fridaySetup =       (((data[2+9*i]-1)&0x40)!=0);
            Boolean thursdaySetup =     (((data[2+9*i]-1)&0x80)!=0);

            int turnOnSeconds =         (data[3+9*i]-1)&0x3f;
            Boolean sundaySetup =       (((data[3+9*i]-1)&0x40)!=0);
            Boolean saturdaySetup =     (((data[3+9*i]-1)&0x80)!=0);

            Boolean timerEnabled =      (((data[4+9*i]-1)&0x80)!=0);
            int turnOffMinutes =        (data[5+9*i]-1)&0x3f;

            int lightWhiteVal =         (data[7+9*i]-1)&0xff;
            int lightBlueVal =          (data[8+9*i]-1)&0xff;
            int lightRedVal =         (data[9+9*i]-1)&0xff;

            WorkTypeEntity entity =        new WorkTypeEntity();
            entity.setType(1);
            entity.setTimeMode(4);
            entity.setIsEnabled(timerEnabled?1:0);
            // As in the sunrise reader, the one removed by the subtract-and-mask step is added
            // back, so the stored byte and the duration match for 1 to 64.
            entity.setDuration(turnOffMinutes+1);
            entity.setTurnOnHour(turnOnHours);
            entity.setTurnOnMinute(turnOnMinutes);
            entity.setTurnOnSecond(turnOnSeconds);
            entity.setDaysWithLogicValues(mondaySetup,tuesdaySetup,wensdaySetup,thursdaySetup,fridaySetup,saturdaySetup,sundaySetup);
            entity.setLightWhiteVal(lightWhiteVal);
            entity.setLightBlueVal(lightBlueVal);
            entity.setLightRedVal(lightRedVal);
            entity.setDeviceId(deviceId);
            resultList.add(entity);
        }
        return resultList;
    }

    /**
     * Encodes sunset timers with the same bytes as the sunrise writer, including the raw duration
     * byte and the zeroed sixth slot. Nothing in the output marks a frame as sunset rather than
     * sunrise.
     */
    public static byte[] getRamkaTimersLightSunsetFirebase(List<WorkTypeEntity> listWorkType, String name, int type, int timeMode){

        byte ramka[] = new byte[(listWorkType != null ? listWorkType.size() : 0)*9+3];

        for (int i = 0; i < ramka.length; i++){
            ramka[i]=0x00| 0x00;
        }

        if(listWorkType != null){
            ramka[0] =(byte) (listWorkType.size()+1);

            for (int i = 0; i < listWorkType.size(); i++){
                int DaysSetup = 0;
                DaysSetup = DaysSetup | ((listWorkType.get(i).isActiveOnMonday()? 0x01 :0x00)<<7);
                DaysSetup = DaysSetup | ((listWorkType.get(i).isActiveOnTuesday()? 0x01 :0x00)<<6);
                DaysSetup = DaysSetup | ((listWorkType.get(i).isActiveOnWednesday()? 0x01 :0x00)<<5);

                ramka[1+9*i] = (byte) ((listWorkType.get(i).getTurnOnHour()| DaysSetup)+1);
                ramka[2+9*i] = (byte) ((listWorkType.get(i).getTurnOnMinute() | (listWorkType.get(i).isActiveOnThursday()?0x01:0x00)<<7 | (listWorkType.get(i).isActiveOnFriday()?0x01:0x00)<<6 )+1);
                ramka[3+9*i] = (byte) ((listWorkType.get(i).getTurnOnSecond() | (listWorkType.get(i).isActiveOnSaturday()?0x01:0x00)<<7 |(listWorkType.get(i).isActiveOnSunday()?0x01:0x00)<<6)+1);

                ramka[4+9*i] = (byte) ((listWorkType.get(i).isEnabled()?0x01:0x00)+1<<7);
                ramka[5+9*i] = (byte) (listWorkType.get(i).getDuration());
                ramka[6+9*i] = (byte) 0x00;

                ramka[7+9*i] = (byte) (listWorkType.get(i).getLightWhiteVal()+1);
                ramka[8+9*i] = (byte) (listWorkType.get(i).getLightBlueVal()+1);
                ramka[9+9*i] = (byte) (listWorkType.get(i).getLightRedVal()+1);
            }
        }else{
            ramka[0] =(byte) (0x01);
        }

        return ramka;
    }

    /**
     * Parses a raw device reply instead of a hex string. Seven header bytes are matched first,
     * byte 7 holds the entry count plus one, and 9-byte light entries start at index 8. A header
     * that does not match gives an empty list. The header and count are read by index with no
     * length check, so a short array can throw ArrayIndexOutOfBoundsException.
     */
    public static ArrayList<WorkTypeEntity> getTimersLight(byte[] ramka, String name, int type, int timeMode){
        ArrayList<WorkTypeEntity> resultList = new ArrayList<>();
        // frame header "ALARMS:"
        if((byte)ramka[0] == (byte)0x41 && ramka[1] == (byte)0x4C && ramka[2] == (byte) 0x41 && ramka[3] == (byte) 0x52 && ramka[4] == (byte) 0x4D && ramka[5] == (byte) 0x53 && ramka[6] == (byte) 0x3A){

            // Offsets are shifted by seven from the hex-string variant, so entry i spans 8+9*i to
            // 16+9*i. With a count byte of 3, the frame needs at least 26 bytes.
            for (int i = 0; i < (ramka[7]-1); i++) {
                System.out.println(ramka[7]);
                int turnOnHours =           (ramka[8+9*i]-1)&0x1f;
                Boolean wensdaySetup =      (((ramka[8+9*i]-1)&0x20)!=0);
                Boolean tuesdaySetup =      (((ramka[8+9*i]-1)&0x40)!=0);
                Boolean mondaySetup =       (((ramka[8+9*i]-1)&0x80)!=0);

                int turnOnMinutes =         (ramka[9+9*i]-1)&0x3f;
                Boolean fridaySetup =       (((ramka[9+9*i]-1)&0x40)!=0);
                Boolean thursdaySetup =     (((ramka[9+9*i]-1)&0x80)!=0);

                int turnOnSeconds =         (ramka[10+9*i]-1)&0x3f;
                Boolean sundaySetup =       (((ramka[10+9*i]-1)&0x40)!=0);
                Boolean saturdaySetup =     (((ramka[10+9*i]-1)&0x80)!=0);

                int turnOffHours =          (ramka[11+9*i]-1)&0x1f;
                Boolean timerEnabled =      (((ramka[11+9*i]-1)&0x80)!=0);
                int turnOffMinutes =        (ramka[12+9*i]-1)&0x3f;

                int turnOffSeconds =        (ramka[13+9*i]-1)&0x3f;

                byte lightWhite =            (ramka[14+9*i]);
                byte lightBlue =            (ramka[15+9*i]);
                int lightWhiteVal =         (lightWhite-1)&0xff;
                int lightBlueVal =          (lightBlue-1)&0xff;

                int lightRedVal =         (ramka[16+9*i]-1)&0xff;

                WorkTypeEntity entity =        new WorkTypeEntity();
                // As in getTimersLightFirebase, type and timeMode come from the caller rather than
                // from the frame.
                entity.setType(type);
                entity.setTimeMode(timeMode);
                entity.setIsEnabled(timerEnabled?1:0);
                entity.setTurnOffHour(turnOffHours);
                entity.setTurnOffMinute(turnOffMinutes);
                entity.setTurnOffSecond(turnOffSeconds);
                entity.setTurnOnHour(turnOnHours);
                entity.setTurnOnMinute(turnOnMinutes);
                entity.setTurnOnSecond(turnOnSeconds);
                entity.setDaysWithLogicValues(mondaySetup,tuesdaySetup,wensdaySetup,thursdaySetup,fridaySetup,saturdaySetup,sundaySetup);
                entity.setLightWhiteVal(lightWhiteVal);
                entity.setLightBlueVal(lightBlueVal);
                entity.setLightRedVal(lightRedVal);
                entity.setDeviceId(name);

                System.out.println(entity.toString());
                resultList.add(entity);
            }
            System.out.println("git red");
        }else{
            System.out.println("pucha red");
        }
        return resultList;
    }

    /**
     * Inserts the list on an AsyncTask background thread and returns at once, without waiting or
     * reporting the outcome. The list is handed over without a copy, so later changes by the
     * caller before the task runs are what gets inserted.
     */
    public static void saveInDb(final ArrayList<WorkTypeEntity> resultList, final Context ctx){
        // The anonymous task captures resultList and ctx, which is why both parameters are
        // declared final.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // The application object is cast to App to reach its database. A context whose
                // application is not an App throws ClassCastException inside the background task,
                // not in the caller.
                AppDatabase db = ((App) ctx.getApplicationContext()).getDatabase();
                // runInTransaction groups the whole insertAll call into one database transaction.
                db.runInTransaction(()->{
                    db.workTypeDao().insertAll(resultList);
                });
                return null;
            }
        }.execute();
    }

    /**
     * Parses a raw frame with the same header as getTimersLight but with 6-byte entries that hold
     * only the schedule fields. No light levels are read and no timeMode is set; type comes from
     * the caller.
     */
    public static ArrayList<WorkTypeEntity> getSocketSteadyTimers(byte[] ramka, String name, int type){
        ArrayList<WorkTypeEntity> resultList = new ArrayList<>();
        if((byte)ramka[0] == (byte)0x41 && ramka[1] == (byte)0x4C && ramka[2] == (byte) 0x41 && ramka[3] == (byte) 0x52 && ramka[4] == (byte) 0x4D && ramka[5] == (byte) 0x53 && ramka[6] == (byte) 0x3A) {

            for (int i = 0; i < (ramka[7] - 1); i++) {
                System.out.println(ramka[7]);
                // Entry i spans 8+6*i to 13+6*i, so with a count byte of 3 the two entries sit at
                // 8-13 and 14-19.
                int turnOnHours =           (ramka[8+6*i]-1)&0x1f;
                Boolean wensdaySetup =      (((ramka[8+6*i]-1)&0x20)!=0);
                Boolean tuesdaySetup =      (((ramka[8+6*i]-1)&0x40)!=0);
                Boolean mondaySetup =       (((ramka[8+6*i]-1)&0x80)!=0);

                int turnOnMinutes =         (ramka[9+6*i]-1)&0x3f;
                Boolean fridaySetup =       (((ramka[9+6*i]-1)&0x40)!=0);
                Boolean thursdaySetup =     (((ramka[9+6*i]-1)&0x80)!=0);

                int turnOnSeconds =         (ramka[10+6*i]-1)&0x3f;
                Boolean sundaySetup =       (((ramka[10+6*i]-1)&0x40)!=0);
                Boolean saturdaySetup =     (((ramka[10+6*i]-1)&0x80)!=0);

                int turnOffHours =          (ramka[11+6*i]-1)&0x1f;
                Boolean timerEnabled =      (((ramka[11+6*i]-1)&0x80)!=0);
                int turnOffMinutes =        (ramka[12+6*i]-1)&0x3f;

                int turnOffSeconds =        (ramka[13+6*i]-1)&0x3f;

                WorkTypeEntity entity =        new WorkTypeEntity();
                entity.setType(type);
                entity.setIsEnabled(timerEnabled?1:0);
                entity.setTurnOffHour(turnOffHours);
                entity.setTurnOffMinute(turnOffMinutes);
                entity.setTurnOffSecond(turnOffSeconds);
                entity.setTurnOnHour(turnOnHours);
                entity.setTurnOnMinute(turnOnMinutes);
                entity.setTurnOnSecond(turnOnSeconds);
                entity.setDaysWithLogicValues(mondaySetup,tuesdaySetup,wensdaySetup,thursdaySetup,fridaySetup,saturdaySetup,sundaySetup);
                entity.setDeviceId(name);

                resultList.add(entity);
            }
        }
        return resultList;
    }

    /**
     * Parses a raw frame whose header byte at index 6 is 0x32 instead of 0x3A. Entries are 10
     * bytes: six schedule bytes followed by four bytes of on and off periods. Type comes from the
     * caller and timeMode is left unset.
     */
    public static ArrayList<WorkTypeEntity> getTimersPeriodic(byte[] ramka, String name, int type){
        ArrayList<WorkTypeEntity> resultList = new ArrayList<>();
        if((byte)ramka[0] == (byte)0x41 && ramka[1] == (byte)0x4C && ramka[2] == (byte) 0x41 && ramka[3] == (byte) 0x52 && ramka[4] == (byte) 0x4D && ramka[5] == (byte) 0x53 && ramka[6] == (byte) 0x32){

            for (int i = 0; i < (ramka[7]-1); i++) {
                int turnOnHours =               (ramka[8+10*i]-1)&0x1f;
                Boolean wensdaySetup =          (((ramka[8+10*i]-1)&0x20)!=0);
                Boolean tuesdaySetup =          (((ramka[8+10*i]-1)&0x40)!=0);
                Boolean mondaySetup =           (((ramka[8+10*i]-1)&0x80)!=0);

                int turnOnMinutes =             (ramka[9+10*i]-1)&0x3f;
                Boolean fridaySetup =           (((ramka[9+10*i]-1)&0x40)!=0);
                Boolean thursdaySetup =         (((ramka[9+10*i]-1)&0x80)!=0);

                int turnOnSeconds =             (ramka[10+10*i]-1)&0x3f;
                Boolean sundaySetup =           (((ramka[10+10*i]-1)&0x40)!=0);
                Boolean saturdaySetup =         (((ramka[10+10*i]-1)&0x80)!=0);

                int turnOffHours =              (ramka[11+10*i]-1)&0x1f;
                Boolean timerEnabled =          (((ramka[11+10*i]-1)&0x80)!=0);
                int turnOffMinutes =            (ramka[12+10*i]-1)&0x3f;

                int turnOffSeconds =            (ramka[13+10*i]-1)&0x3f;

                WorkTypeEntity entity =         new WorkTypeEntity();
                entity.setType(type);
                entity.setIsEnabled(timerEnabled?1:0);
                entity.setTurnOffHour(turnOffHours);
                entity.setTurnOffMinute(turnOffMinutes);
                entity.setTurnOffSecond(turnOffSeconds);
                entity.setTurnOnHour(turnOnHours);
                entity.setTurnOnMinute(turnOnMinutes);
                entity.setTurnOnSecond(turnOnSeconds);
                entity.setDaysWithLogicValues(mondaySetup,tuesdaySetup,wensdaySetup,thursdaySetup,fridaySetup,saturdaySetup,sundaySetup);
                entity.setDeviceId(name);

                // milliseconds are split over the top two bits of the minute and second bytes
                int periodOnMinute =            (ramka[14+10*i]-1)&0x3f;
                // The millisecond count takes its high two bits from the minute byte and its low
                // two from the second byte. Example: after the -1, a minute byte of 0x85 gives
                // minute 5, and a second byte of 0x4A gives second 10. The count is
                // (0x80>>4)|(0x40>>6) = 8|1 = 9, within a range of 0-15.
                int periodOnMilisecond =        (((ramka[14+10*i]-1)&0xc0)>>4) | (((ramka[15+10*i]-1)&0xc0)>>6);
                int periodOnSecond =            (ramka[15+10*i]-1)&0x3f;

                int periodOffMinute =           (ramka[16+10*i]-1)&0x3f;
                // The off period repeats the same split on the next two bytes of the entry.
                int periodOffMilisecond =       (((ramka[16+10*i]-1)&0xc0)>>4) | (((ramka[17+10*i]-1)&0xc0)>>6);
                int periodOffSecond =           (ramka[17+10*i]-1)&0x3f;

                entity.setPeriodOnMinute(periodOnMinute);
                entity.setPeriodOnSecond(periodOnSecond);
                entity.setPeriodOnMilisecond(periodOnMilisecond);

                entity.setPeriodOffMinute(periodOffMinute);
                entity.setPeriodOffSecond(periodOffSecond);
                entity.setPeriodOffMilisecond(periodOffMilisecond);

                resultList.add(entity);
            }
        }
        return resultList;
    }

    /**
     * Decodes a hex string of 6-byte schedule entries into type-1 entities with no light, duration
     * or period data. Entry i spans 1+6*i to 6+6*i.
     */
    public static ArrayList<WorkTypeEntity> getTimers(String deviceState, String deviceId){
        ArrayList<WorkTypeEntity> resultList = new ArrayList<>();
        byte[] data = Utils.hexStringToByteArray(deviceState);

        for (int i = 0; i < (data[0]-1); i++) {
            int turnOnHours =           (data[1+6*i]-1)&0x1f;
            Boolean wensdaySetup =      (((data[1+6*i]-1)&0x20)!=0);
            Boolean tuesdaySetup =      (((data[1+6*i]-1)&0x40)!=0);
            Boolean mondaySetup =       (((data[1+6*i]-1)&0x80)!=0);

            int turnOnMinutes =         (data[2+6*i]-1)&0x3f;
            Boolean fridaySetup =       (((data[2+6*i]-1)&0x40)!=0);
            Boolean thursdaySetup =     (((data[2+6*i]-1)&0x80)!=0);

            int turnOnSeconds =         (data[3+6*i]-1)&0x3f;
            Boolean sundaySetup =       (((data[3+6*i]-1)&0x40)!=0);
            Boolean saturdaySetup =     (((data[3+6*i]-1)&0x80)!=0);

            int turnOffHours =          (data[4+6*i]-1)&0x1f;
            Boolean timerEnabled =      (((data[4+6*i]-1)&0x80)!=0);
            int turnOffMinutes =        (data[5+6*i]-1)&0x3f;

            int turnOffSeconds =        (data[6+6*i]-1)&0x3f;

            WorkTypeEntity entity =        new WorkTypeEntity();
            entity.setDeviceId(deviceId);
            entity.setType(1);
            entity.setIsEnabled(timerEnabled?1:0);
            entity.setTurnOffHour(turnOffHours);
            entity.setTurnOffMinute(turnOffMinutes);
            entity.setTurnOffSecond(turnOffSeconds);
            entity.setTurnOnHour(turnOnHours);
            entity.setTurnOnMinute(turnOnMinutes);
            entity.setTurnOnSecond(turnOnSeconds);
            entity.setDaysWithLogicValues(mondaySetup,tuesdaySetup,wensdaySetup,thursdaySetup,fridaySetup,saturdaySetup,sundaySetup);
            resultList.add(entity);
        }
        return resultList;
    }

    /**
     * Hex-string counterpart of the byte-array periodic reader. It uses the same 10-byte entries,
     * starting at index 1 instead of 8, and fixes type at 2.
     */
    public static ArrayList<WorkTypeEntity> getTimersPeriodic(String deviceState, String deviceId){
        ArrayList<WorkTypeEntity> resultList = new ArrayList<>();
        byte[] data = Utils.hexStringToByteArray(deviceState);

        for (int i = 0; i < (data[0]-1); i++) {
            System.out.println(data[0]-1);
            int turnOnHours =               (data[1+10*i]-1)&0x1f;
            Boolean wensdaySetup =          (((data[1+10*i]-1)&0x20)!=0);
            Boolean tuesdaySetup =          (((data[1+10*i]-1)&0x40)!=0);
            Boolean mondaySetup =           (((data[1+10*i]-1)&0x80)!=0);

            int turnOnMinutes =             (data[2+10*i]-1)&0x3f;
            Boolean fridaySetup =           (((data[2+10*i]-1)&0x40)!=0);
            Boolean thursdaySetup =         (((data[2+10*i]-1)&0x80)!=0);

            int turnOnSeconds =             (data[3+10*i]-1)&0x3f;
            Boolean sundaySetup =           (((data[3+10*i]-1)&0x40)!=0);
            Boolean saturdaySetup =         (((data[3+10*i]-1)&0x80)!=0);

            int turnOffHours =              (data[4+10*i]-1)&0x1f;
            Boolean timerEnabled =          (((data[4+10*i]-1)&0x80)!=0);
            int turnOffMinutes =            (data[5+10*i]-1)&0x3f;

            int turnOffSeconds =            (data[6+10*i]-1)&0x3f;

            WorkTypeEntity entity =         new WorkTypeEntity();
            entity.setDeviceId(deviceId);
            entity.setType(2);
            entity.setIsEnabled(timerEnabled?1:0);
            entity.setTurnOffHour(turnOffHours);
            entity.setTurnOffMinute(turnOffMinutes);
            entity.setTurnOffSecond(turnOffSeconds);
            entity.setTurnOnHour(turnOnHours);
            entity.setTurnOnMinute(turnOnMinutes);
            entity.setTurnOnSecond(turnOnSeconds);
            entity.setDaysWithLogicValues(mondaySetup,tuesdaySetup,wensdaySetup,thursdaySetup,fridaySetup,saturdaySetup,sundaySetup);

            // Period bytes are entry bytes 7 to 10. Each four-bit millisecond count draws its high
            // bits from the minute byte and its low bits from the second byte.
            int periodOnMinute =            (data[7+10*i]-1)&0x3f;
            int periodOnMilisecond =        (((data[7+10*i]-1)&0xc0)>>4) | (((data[8+10*i]-1)&0xc0)>>6);
            int periodOnSecond =            (data[8+10*i]-1)&0x3f;

            int periodOffMinute =           (data[9+10*i]-1)&0x3f;
            int periodOffMilisecond =       (((data[9+10*i]-1)&0xc0)>>4) | (((data[10+10*i]-1)&0xc0)>>6);
            int periodOffSecond =           (data[10+10*i]-1)&0x3f;

            entity.setPeriodOnMinute(periodOnMinute);
            entity.setPeriodOnSecond(periodOnSecond);
            entity.setPeriodOnMilisecond(periodOnMilisecond);

            entity.setPeriodOffMinute(periodOffMinute);
            entity.setPeriodOffSecond(periodOffSecond);
            entity.setPeriodOffMilisecond(periodOffMilisecond);

            resultList.add(entity);
        }
        return resultList;
    }

    /**
     * Parses a raw frame whose header byte at index 6 is 0x32, the same value the periodic readers
     * expect, but treats the payload as 9-byte light entries with type 1 and timeMode 2. The
     * header alone does not separate the two layouts, so the caller decides which reader applies.
     */
    public static ArrayList<WorkTypeEntity> getTimersLightStorm(byte[] ramka, String name){
        ArrayList<WorkTypeEntity> resultList = new ArrayList<>();
        if((byte)ramka[0] == (byte)0x41 && ramka[1] == (byte)0x4C && ramka[2] == (byte) 0x41 && ramka[3] == (byte) 0x52 && ramka[4] == (byte) 0x4D && ramka[5] == (byte) 0x53 && ramka[6] == (byte) 0x32) {

            for (int i = 0; i < (ramka[7] - 1); i++) {
                System.out.println(ramka[7]);
                int turnOnHours =               (ramka[8+9*i]-1)&0x1f;
                Boolean wensdaySetup =          (((ramka[8+9*i]-1)&0x20)!=0);
                Boolean tuesdaySetup =          (((ramka[8+9*i]-1)&0x40)!=0);
                Boolean mondaySetup =           (((ramka[8+9*i]-1)&0x80)!=0);

                int turnOnMinutes =             (ramka[9+9*i]-1)&0x3f;
                Boolean fridaySetup =           (((ramka[9+9*i]-1)&0x40)!=0);
                Boolean thursdaySetup =         (((ramka[9+9*i]-1)&0x80)!=0);

                int turnOnSeconds =             (ramka[10+9*i]-1)&0x3f;
                Boolean sundaySetup =           (((ramka[10+9*i]-1)&0x40)!=0);
                Boolean saturdaySetup =         (((ramka[10+9*i]-1)&0x80)!=0);

                int turnOffHours =              (ramka[11+9*i]-1)&0x1f;
                Boolean timerEnabled =          (((ramka[11+9*i]-1)&0x80)!=0);
                int turnOffMinutes =            (ramka[12+9*i]-1)&0x3f;

                int turnOffSeconds =            (ramka[13+9*i]-1)&0x3f;

                // The three level bytes are kept raw here and offset-corrected as they are passed
                // to the setters, giving the same 0-255 values as the other light readers.
                byte lightWhite =               (ramka[14+9*i]);
                byte lightBlue =                (ramka[15+9*i]);
                byte lightRed =                 (ramka[16+9*i]);

                WorkTypeEntity entity =         new WorkTypeEntity();
                entity.setType(1);
                entity.setTimeMode(2);
                entity.setLightWhiteVal((lightWhite-1)&0xff);
                entity.setLightBlueVal((lightBlue-1)&0xff);
                entity.setLightRedVal((lightRed-1)&0xff);
                entity.setIsEnabled(timerEnabled?1:0);
                entity.setTurnOffHour(turnOffHours);
                entity.setTurnOffMinute(turnOffMinutes);
                entity.setTurnOffSecond(turnOffSeconds);
                entity.setTurnOnHour(turnOnHours);
                entity.setTurnOnMinute(turnOnMinutes);
                entity.setTurnOnSecond(turnOnSeconds);
                entity.setDaysWithLogicValues(mondaySetup,tuesdaySetup,wensdaySetup,thursdaySetup,fridaySetup,saturdaySetup,sundaySetup);
                entity.setDeviceId(name);

                System.out.println(entity.toString());
                resultList.add(entity);
            }
            System.out.println("git red2222");
        }else{
            System.out.println("pucha red222");
        }
        return resultList;
    }

    /**
     * Raw-frame sunrise reader, expecting header byte 0x34 minus one, 0x33, at index 6. It reads
     * 9-byte entries with type 1 and timeMode 3. From entry byte 4 only the enable bit is read,
     * byte 5 gives the duration, and byte 6 is skipped: the layout of
     * getTimersLightSunriseFirebase shifted by seven.
     */
    public static ArrayList<WorkTypeEntity> getTimersLightSunrise(byte[] ramka, String name){
        ArrayList<WorkTypeEntity> resultList = new ArrayList<>();
        if((byte)ramka[0] == (byte)0x41 && ramka[1] == (byte)0x4C && ramka[2] == (byte) 0x41 && ramka[3] == (byte) 0x52 && ramka[4] == (byte) 0x4D && ramka[5] == (byte) 0x53 && ramka[6] == (byte) 0x33) {

            for (int i = 0; i < (ramka[7] - 1); i++) {
                System.out.println(ramka[7]);
                int turnOnHours =           (ramka[8+9*i]-1)&0x1f;
                Boolean wensdaySetup =      (((ramka[8+9*i]-1)&0x20)!=0);
                Boolean tuesdaySetup =      (((ramka[8+9*i]-1)&0x40)!=0);
                Boolean mondaySetup =       (((ramka[8+9*i]-1)&0x80)!=0);

                int turnOnMinutes =         (ramka[9+9*i]-1)&0x3f;
                Boolean fridaySetup =       (((ramka[9+9*i]-1)&0x40)!=0);
                Boolean thursdaySetup =     (((ramka[9+9*i]-1)&0x80)!=0);

                int turnOnSeconds =         (ramka[10+9*i]-1)&0x3f;
                Boolean sundaySetup =       (((ramka[10+9*i]-1)&0x40)!=0);
                Boolean saturdaySetup =     (((ramka[10+9*i]-1)&0x80)!=0);

                Boolean timerEnabled =      (((ramka[11+9*i]-1)&0x80)!=0);
                int duration =      (ramka[12+9*i]-1)&0x3f;

                int lightWhiteVal =         (ramka[14+9*i]-1)&0xff;
                int lightBlueVal =          (ramka[15+9*i]-1)&0xff;
                int lightRedVal =           (ramka[16+9*i]-1)&0xff;

                WorkTypeEntity entity =        new WorkTypeEntity();
                entity.setType(1);
                entity.setTimeMode(3);
                entity.setIsEnabled(timerEnabled?1:0);
                // A stored duration byte of 30 becomes (30-1)&0x3f = 29, and 30 again after the
                // +1.
                entity.setDuration(duration+1);
                entity.setTurnOnHour(turnOnHours);
                entity.setTurnOnMinute(turnOnMinutes);
                entity.setTurnOnSecond(turnOnSeconds);
                entity.setDaysWithLogicValues(mondaySetup,tuesdaySetup,wensdaySetup,thursdaySetup,fridaySetup,saturdaySetup,sundaySetup);
                entity.setLightWhiteVal(lightWhiteVal);
                entity.setLightBlueVal(lightBlueVal);
                entity.setLightRedVal(lightRedVal);
                entity.setDeviceId(name);

                System.out.println(entity.toString());
                resultList.add(entity);
            }
        }
        return resultList;
    }

    /**
     * Same as getTimersLightSunrise except that it expects header byte 0x34 and sets timeMode 4.
     */
    public static ArrayList<WorkTypeEntity> getTimersLightSunset(byte[] ramka, String name){
        ArrayList<WorkTypeEntity> resultList = new ArrayList<>();
        if((byte)ramka[0] == (byte)0x41 && ramka[1] == (byte)0x4C && ramka[2] == (byte) 0x41 && ramka[3] == (byte) 0x52 && ramka[4] == (byte) 0x4D && ramka[5] == (byte) 0x53 && ramka[6] == (byte) 0x34) {

            for (int i = 0; i < (ramka[7] - 1); i++) {
                int turnOnHours =           (ramka[8+9*i]-1)&0x1f;
                Boolean wensdaySetup =      (((ramka[8+9*i]-1)&0x20)!=0);
                Boolean tuesdaySetup =      (((ramka[8+9*i]-1)&0x40)!=0);
                Boolean mondaySetup =       (((ramka[8+9*i]-1)&0x80)!=0);

                int turnOnMinutes =         (ramka[9+9*i]-1)&0x3f;
                Boolean fridaySetup =       (((ramka[9+9*i]-1)&0x40)!=0);
                Boolean thursdaySetup =     (((ramka[9+9*i]-1)&0x80)!=0);

                int turnOnSeconds =         (ramka[10+9*i]-1)&0x3f;
                Boolean sundaySetup =       (((ramka[10+9*i]-1)&0x40)!=0);
                Boolean saturdaySetup =     (((ramka[10+9*i]-1)&0x80)!=0);

                Boolean timerEnabled =      (((ramka[11+9*i]-1)&0x80)!=0);
                int duration =      (ramka[12+9*i]-1)&0x3f;

                int lightWhiteVal =         (ramka[14+9*i]-1)&0xff;
                int lightBlueVal =          (ramka[15+9*i]-1)&0xff;
                int lightRedVal =           (ramka[16+9*i]-1)&0xff;

                WorkTypeEntity entity =        new WorkTypeEntity();
                entity.setType(1);
                entity.setTimeMode(4);
                entity.setIsEnabled(timerEnabled?1:0);
                entity.setDuration(duration+1);
                entity.setTurnOnHour(turnOnHours);
                entity.setTurnOnMinute(turnOnMinutes);
                entity.setTurnOnSecond(turnOnSeconds);
                entity.setDaysWithLogicValues(mondaySetup,tuesdaySetup,wensdaySetup,thursdaySetup,fridaySetup,saturdaySetup,sundaySetup);
                entity.setLightWhiteVal(lightWhiteVal);
                entity.setLightBlueVal(lightBlueVal);
                entity.setLightRedVal(lightRedVal);
                entity.setDeviceId(name);

                System.out.println(entity.toString());
                resultList.add(entity);
            }
            System.out.println("git red2222");
        }
        return resultList;
    }

    /**
     * Reads the 0x3A-header frame as 6-byte entries like getSocketSteadyTimers, and also pulls
     * flags from the spare high bits of the turn-off bytes. Bit 6 of the turn-off hour byte
     * selects the output. Bit 7 of the turn-off minute byte feeds setSmartLightChecked, and the
     * remaining high bits feed setSmartLightColor.
     */
    public static ArrayList<WorkTypeEntity> getThermostatSteadyTimers(byte[] ramka, String name,  int type){
        ArrayList<WorkTypeEntity> resultList = new ArrayList<>();
        if((byte)ramka[0] == (byte)0x41 && ramka[1] == (byte)0x4C && ramka[2] == (byte) 0x41 && ramka[3] == (byte) 0x52 && ramka[4] == (byte) 0x4D && ramka[5] == (byte) 0x53 && ramka[6] == (byte) 0x3A) {

            for (int i = 0; i < (ramka[7]-1); i++) {
                System.out.println(ramka[7]);
                int turnOnHours =           (ramka[8+6*i]-1)&0x1f;
                Boolean wensdaySetup =      (((ramka[8+6*i]-1)&0x20)!=0);
                Boolean tuesdaySetup =      (((ramka[8+6*i]-1)&0x40)!=0);
                Boolean mondaySetup =       (((ramka[8+6*i]-1)&0x80)!=0);

                int turnOnMinutes =         (ramka[9+6*i]-1)&0x3f;
                Boolean fridaySetup =       (((ramka[9+6*i]-1)&0x40)!=0);
                Boolean thursdaySetup =     (((ramka[9+6*i]-1)&0x80)!=0);

                int turnOnSeconds =         (ramka[10+6*i]-1)&0x3f;
                Boolean sundaySetup =       (((ramka[10+6*i]-1)&0x40)!=0);
                Boolean saturdaySetup =     (((ramka[10+6*i]-1)&0x80)!=0);

                int turnOffHours =          (ramka[11+6*i]-1)&0x1f;
                Boolean outputSetup =       (((ramka[11+6*i]-1)&0x40)!=0);
                Boolean timerEnabled =      (((ramka[11+6*i]-1)&0x80)!=0);

                int turnOffMinutes =        (ramka[12+6*i]-1)&0x3f;
                // RedSetup is bit 6 of the minute byte, and BlueSetup and White are bits 6 and 7
                // of the seconds byte. They reach setSmartLightColor in the order RedSetup, White,
                // BlueSetup. blueSetup, which differs only in case, is bit 7 of the minute byte
                // and goes to setSmartLightChecked.
                Boolean RedSetup =          (((ramka[12+6*i]-1)&0x40)!=0);
                Boolean blueSetup =         (((ramka[12+6*i]-1)&0x80)!=0);

                int turnOffSeconds =        (ramka[13+6*i]-1)&0x3f;
                Boolean BlueSetup =         (((ramka[13+6*i]-1)&0x40)!=0);
                Boolean White =             (((ramka[13+6*i]-1)&0x80)!=0);

                WorkTypeEntity entity =        new WorkTypeEntity();
                entity.setType(type);
                entity.setIsEnabled(timerEnabled?1:0);
                entity.setTurnOffHour(turnOffHours);
                entity.setTurnOffMinute(turnOffMinutes);
                entity.setTurnOffSecond(turnOffSeconds);
                entity.setTurnOnHour(turnOnHours);
                entity.setTurnOnMinute(turnOnMinutes);
                entity.setTurnOnSecond(turnOnSeconds);
                entity.setDaysWithLogicValues(mondaySetup,tuesdaySetup,wensdaySetup,thursdaySetup,fridaySetup,saturdaySetup,sundaySetup);
                entity.setDeviceId(name);
                entity.setSmartLightChecked(blueSetup?1:0);
                entity.setSmartLightColor(RedSetup,White,BlueSetup);
                // A set output bit maps to 1 and a clear one to 2, so setOutput always receives 1
                // or 2, never 0.
                entity.setOutput(outputSetup? 1:2 );

                resultList.add(entity);
            }
        }
        return resultList;
    }

    /**
     * Reads the 0x32-header frame as 10-byte periodic entries like getTimersPeriodic, adding the
     * output flag from bit 6 of the turn-off hour byte. The smart-light bits that the steady
     * thermostat reader uses are not read here.
     */
    public static ArrayList<WorkTypeEntity> getThermostatPeriodicTimers(byte[] ramka, String name, int type){
        ArrayList<WorkTypeEntity> resultList = new ArrayList<>();
        if((byte)ramka[0] == (byte)0x41 && ramka[1] == (byte)0x4C && ramka[2] == (byte) 0x41 && ramka[3] == (byte) 0x52 && ramka[4] == (byte) 0x4D && ramka[5] == (byte) 0x53 && ramka[6] == (byte) 0x32) {

            for (int i = 0; i < (ramka[7] - 1); i++) {
                int turnOnHours =               (ramka[8+10*i]-1)&0x1f;
                Boolean wensdaySetup =          (((ramka[8+10*i]-1)&0x20)!=0);
                Boolean tuesdaySetup =          (((ramka[8+10*i]-1)&0x40)!=0);
                Boolean mondaySetup =           (((ramka[8+10*i]-1)&0x80)!=0);

                int turnOnMinutes =             (ramka[9+10*i]-1)&0x3f;
                Boolean fridaySetup =           (((ramka[9+10*i]-1)&0x40)!=0);
                Boolean thursdaySetup =         (((ramka[9+10*i]-1)&0x80)!=0);

                int turnOnSeconds =             (ramka[10+10*i]-1)&0x3f;
                Boolean sundaySetup =           (((ramka[10+10*i]-1)&0x40)!=0);
                Boolean saturdaySetup =         (((ramka[10+10*i]-1)&0x80)!=0);

                int turnOffHours =              (ramka[11+10*i]-1)&0x1f;
                Boolean outputSetup =           (((ramka[11+10*i]-1)&0x40)!=0);
                Boolean timerEnabled =          (((ramka[11+10*i]-1)&0x80)!=0);

                int turnOffMinutes =            (ramka[12+10*i]-1)&0x3f;

                int turnOffSeconds =            (ramka[13+10*i]-1)&0x3f;

                WorkTypeEntity entity =         new WorkTypeEntity();
                entity.setType(type);
                entity.setIsEnabled(timerEnabled?1:0);
                entity.setTurnOffHour(turnOffHours);
                entity.setTurnOffMinute(turnOffMinutes);
                entity.setTurnOffSecond(turnOffSeconds);
                entity.setTurnOnHour(turnOnHours);
                entity.setTurnOnMinute(turnOnMinutes);
                entity.setTurnOnSecond(turnOnSeconds);
                entity.setDaysWithLogicValues(mondaySetup,tuesdaySetup,wensdaySetup,thursdaySetup,fridaySetup,saturdaySetup,sundaySetup);
                entity.setDeviceId(name);

                int periodOnMinute =            (ramka[14+10*i]-1)&0x3f;
                // Millisecond counts combine the high bits of the minute and second bytes as in
                // getTimersPeriodic, giving values 0-15.
                int periodOnMilisecond =        (((ramka[14+10*i]-1)&0xc0)>>4) | (((ramka[15+10*i]-1)&0xc0)>>6);
                int periodOnSecond =            (ramka[15+10*i]-1)&0x3f;

                int periodOffMinute =           (ramka[16+10*i]-1)&0x3f;
                int periodOffMilisecond =       (((ramka[16+10*i]-1)&0xc0)>>4) | (((ramka[17+10*i]-1)&0xc0)>>6);
                int periodOffSecond =           (ramka[17+10*i]-1)&0x3f;

                entity.setPeriodOnMinute(periodOnMinute);
                entity.setPeriodOnSecond(periodOnSecond);
                entity.setPeriodOnMilisecond(periodOnMilisecond);

                entity.setPeriodOffMinute(periodOffMinute);
                entity.setPeriodOffSecond(periodOffSecond);
                entity.setPeriodOffMilisecond(periodOffMilisecond);
                entity.setOutput(outputSetup? 1:2 );

                resultList.add(entity);
            }
        }
        return resultList;
    }

    /**
     * Hex-string form of getThermostatSteadyTimers. It reads 6-byte entries from index 1, uses the
     * same output and smart-light bits, and fixes type at 3.
     */
    public static ArrayList<WorkTypeEntity> getTimersThermostat(String deviceState, String deviceId){
        ArrayList<WorkTypeEntity> resultList = new ArrayList<>();
        byte[] data = Utils.hexStringToByteArray(deviceState);

        for (int i = 0; i < (data[0]-1); i++) {
            int turnOnHours =           (data[1+6*i]-1)&0x1f;
            Boolean wensdaySetup =      (((data[1+6*i]-1)&0x20)!=0);
            Boolean tuesdaySetup =      (((data[1+6*i]-1)&0x40)!=0);
            Boolean mondaySetup =       (((data[1+6*i]-1)&0x80)!=0);

            int turnOnMinutes =         (data[2+6*i]-1)&0x3f;
            Boolean fridaySetup =       (((data[2+6*i]-1)&0x40)!=0);
            Boolean thursdaySetup =     (((data[2+6*i]-1)&0x80)!=0);

            int turnOnSeconds =         (data[3+6*i]-1)&0x3f;
            Boolean sundaySetup =       (((data[3+6*i]-1)&0x40)!=0);
            Boolean saturdaySetup =     (((data[3+6*i]-1)&0x80)!=0);

            int turnOffHours =          (data[4+6*i]-1)&0x1f;
            // Bit 6 of the turn-off hour byte carries the output choice. The hour mask 0x1f leaves
            // this bit and the enable bit out of the hour value.
            Boolean outputSetup =       (((data[4+6*i]-1)&0x40)!=0);
            Boolean timerEnabled =      (((data[4+6*i]-1)&0x80)!=0);

            int turnOffMinutes =        (data[5+6*i]-1)&0x3f;
            Boolean RedSetup =          (((data[5+6*i]-1)&0x40)!=0);
            Boolean blueSetup =         (((data[5+6*i]-1)&0x80)!=0);

            int turnOffSeconds =        (data[6+6*i]-1)&0x3f;
            Boolean BlueSetup =         (((data[6+6*i]-1)&0x40)!=0);
            Boolean White =             (((data[6+6*i]-1)&0x80)!=0);

            WorkTypeEntity entity =        new WorkTypeEntity();
            entity.setDeviceId(deviceId);
            entity.setType(3);
            entity.setIsEnabled(timerEnabled?1:0);
            entity.setTurnOffHour(turnOffHours);
            entity.setTurnOffMinute(turnOffMinutes);
            entity.setTurnOffSecond(turnOffSeconds);
            entity.setTurnOnHour(turnOnHours);
            entity.setTurnOnMinute(turnOnMinutes);
            entity.setTurnOnSecond(turnOnSeconds);
            entity.setDaysWithLogicValues(mondaySetup,tuesdaySetup,wensdaySetup,thursdaySetup,fridaySetup,saturdaySetup,sundaySetup);
            entity.setSmartLightChecked(blueSetup?1:0);
            entity.setSmartLightColor(RedSetup,White,BlueSetup);
            entity.setOutput(outputSetup? 1:2 );

            resultList.add(entity);
        }
        return resultList;
    }

    /**
     * Hex-string form of getThermostatPeriodicTimers. Entries are 10 bytes from index 1, with
     * period bytes at 7-10 of each entry, the output flag in bit 6 of byte 4, and type fixed at 4.
     */
    public static ArrayList<WorkTypeEntity> getPeriodicThermostat(String deviceState, String deviceId){
        ArrayList<WorkTypeEntity> resultList = new ArrayList<>();
        byte[] data = Utils.hexStringToByteArray(deviceState);

        for (int i = 0; i < (data[0]-1); i++) {
            int turnOnHours =           (data[1+10*i]-1)&0x1f;
            Boolean wensdaySetup =      (((data[1+10*i]-1)&0x20)!=0);
            Boolean tuesdaySetup =      (((data[1+10*i]-1)&0x40)!=0);
            Boolean mondaySetup =       (((data[1+10*i]-1)&0x80)!=0);

            int turnOnMinutes =         (data[2+10*i]-1)&0x3f;
            Boolean fridaySetup =       (((data[2+10*i]-1)&0x40)!=0);
            Boolean thursdaySetup =     (((data[2+10*i]-1)&0x80)!=0);

            int turnOnSeconds =         (data[3+10*i]-1)&0x3f;
            Boolean sundaySetup =       (((data[3+10*i]-1)&0x40)!=0);
            Boolean saturdaySetup =     (((data[3+10*i]-1)&0x80)!=0);

            int turnOffHours =          (data[4+10*i]-1)&0x1f;
            Boolean outputSetup =       (((data[4+10*i]-1)&0x40)!=0);
            Boolean timerEnabled =      (((data[4+10*i]-1)&0x80)!=0);

            int turnOffMinutes =        (data[5+10*i]-1)&0x3f;

            int turnOffSeconds =        (data[6+10*i]-1)&0x3f;

            WorkTypeEntity entity =        new WorkTypeEntity();
            entity.setType(4);
            entity.setIsEnabled(timerEnabled?1:0);
            entity.setTurnOffHour(turnOffHours);
            entity.setTurnOffMinute(turnOffMinutes);
            entity.setTurnOffSecond(turnOffSeconds);
            entity.setTurnOnHour(turnOnHours);
            entity.setTurnOnMinute(turnOnMinutes);
            entity.setTurnOnSecond(turnOnSeconds);
            entity.setDaysWithLogicValues(mondaySetup,tuesdaySetup,wensdaySetup,thursdaySetup,fridaySetup,saturdaySetup,sundaySetup);
            entity.setDeviceId(deviceId);

            int periodOnMinute =            (data[7+10*i]-1)&0x3f;
            int periodOnMilisecond =        (((data[7+10*i]-1)&0xc0)>>4) | (((data[8+10*i]-1)&0xc0)>>6);
            int periodOnSecond =            (data[8+10*i]-1)&0x3f;

            int periodOffMinute =           (data[9+10*i]-1)&0x3f;
            int periodOffMilisecond =       (((data[9+10*i]-1)&0xc0)>>4) | (((data[10+10*i]-1)&0xc0)>>6);
            int periodOffSecond =           (data[10+10*i]-1)&0x3f;

            entity.setPeriodOnMinute(periodOnMinute);
            entity.setPeriodOnSecond(periodOnSecond);
            entity.setPeriodOnMilisecond(periodOnMilisecond);

            entity.setPeriodOffMinute(periodOffMinute);
            entity.setPeriodOffSecond(periodOffSecond);
            entity.setPeriodOffMilisecond(periodOffMilisecond);
            // As in the other thermostat readers, a clear output bit maps to 2, not 0.
            entity.setOutput(outputSetup? 1:2 );

            resultList.add(entity);
        }
        return resultList;
    }
}
