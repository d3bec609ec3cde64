/*
 * Formats second-based timestamps and tests whether two of them are more than five minutes apart.
 */
package com.dorvoria.solbenix.tframework.utils;

import android.annotation.SuppressLint;

import java.sql.Date;
import java.text.SimpleDateFormat;

@SuppressLint("SimpleDateFormat")
public class DateHelper {
    public static final long DIS_INTERVAL = 300L; // 5分钟时间间隔

    public static String GetStringFormat(long time)
    {
        // 参数time为秒值
        SimpleDateFormat df= new SimpleDateFormat("MM月dd HH:mm");
        // Seconds are scaled to the milliseconds that Date expects, so 60 becomes 60000.
        Date date = new Date(time*1000L);
        return df.format(date);
    }

    public static boolean LongInterval(long time, long otherTime)
    {
        // The comparison is strict: 1000 and 700 differ by exactly 300, which gives false.
        return time - otherTime > DIS_INTERVAL;
    }
}
