/*
 * Lets Room store Date values as epoch-millisecond Long columns and read them back, with null
 * passed through unchanged both ways.
 */
package com.galroto.wifi.lifebooster.db.converter;

import androidx.room.TypeConverter;

import java.util.Date;

/**
 * Converter do zapisywania
 */
public class DateConverter {
    @TypeConverter
    public static Date toDate(Long timestamp)
    {
        return timestamp == null ? null : new Date(timestamp);
    }

    @TypeConverter
    public static Long toTimestamp(Date date)
    {
        return date == null ? null : date.getTime();
    }
}
