/*
 * Orders schedules first by frame type ordinal, then by start time within the same type, so a
 * start of 27000 comes before 64800. The start-time difference is cast to int.
 */
package com.galroto.wifi.lifebooster.socketduo.creator.list;

import com.galroto.wifi.lifebooster.socketduo.data.model.SocketDuoWorkTimeData;

import java.util.Comparator;

public class SocketDuoWorkTimesComparator implements Comparator<SocketDuoWorkTimeData> {


    @Override
    public int compare(SocketDuoWorkTimeData o1, SocketDuoWorkTimeData o2) {
        if(o1.getFrameType().equals(o2.getFrameType())) {
            return (int) (o1.getHourStart() - o2.getHourStart());
        } else {
            return o1.getFrameType().ordinal() - o2.getFrameType().ordinal();
        }
    }
}
