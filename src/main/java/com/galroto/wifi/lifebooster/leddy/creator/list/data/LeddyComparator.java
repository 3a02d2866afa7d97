/*
 * Orders work-time entries so that entries with the same data type sort by start hour and
 * different types sort by the enum order of their type. Entries that are null or have no type go
 * to the end, and two such entries count as equal.
 */
package com.galroto.wifi.lifebooster.leddy.creator.list.data;

import com.galroto.wifi.lifebooster.leddy.creator.time.model.LeddyWorkTimeData;

import java.util.Comparator;

public class LeddyComparator implements Comparator<LeddyWorkTimeData> {
    @Override
    public int compare(LeddyWorkTimeData o1, LeddyWorkTimeData o2) {
        if (o1 == null || o1.getDataType() == null) {
            return (o2 == null || o2.getDataType() == null) ? 0 : 1;
        }

        if (o2 == null || o2.getDataType() == null) {
            return -1;
        }

        if (o1.getDataType().equals(o2.getDataType())) {
            return compareSameType(o1, o2);
        }

        return compareTypes(o1, o2);
    }

    protected int compareSameType(LeddyWorkTimeData o1, LeddyWorkTimeData o2) {
        // The start-hour difference is cast to int, so its sign alone decides the order, and a
        // difference that truncates to 0 counts as equal.
        return (int)(o1.getHourStart() - o2.getHourStart());
    }

    protected int compareTypes(LeddyWorkTimeData o1, LeddyWorkTimeData o2) {
        return  o1.getDataType().ordinal() - o2.getDataType().ordinal();
    }
}
