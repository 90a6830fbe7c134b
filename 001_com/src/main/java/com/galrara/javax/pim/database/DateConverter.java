package com.galrara.javax.pim.database;

import java.util.TimeZone;

/**
 * Converts between Java time (milliseconds since 1970 UTC) and the phone's time, the
 * milliseconds of the same instant on the local wall clock. Whole-day values (such as a
 * birthday) are taken to the start of their day.
 */
public class DateConverter
    {
    private static final long KDay = 24L * 60 * 60 * 1000;
    private final TimeZone iZone = TimeZone.getDefault();

    public long toEpocTime(long aJavaTime, boolean aWholeDay)
        {
        long t = aJavaTime + iZone.getOffset(aJavaTime);
        return aWholeDay ? t - Math.floorMod(t, KDay) : t;
        }

    public long toJavaTime(long aEpocTime, boolean aWholeDay)
        {
        long t = aWholeDay ? aEpocTime - Math.floorMod(aEpocTime, KDay) : aEpocTime;
        return t - iZone.getOffset(t - iZone.getRawOffset());
        }
    }
