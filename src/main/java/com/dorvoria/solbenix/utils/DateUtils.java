/*
 * Static helpers that split a second count into day, hour, minute and second parts and convert
 * between formatted time strings and second-based timestamps. Each method builds its own
 * SimpleDateFormat, so no formatter state is shared.
 */
package com.dorvoria.solbenix.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    /*** 每分钟秒数 */
    public static final int MINUTE_OF_SECOND = 60;
    /*** 每小时秒数 */
    public static final int HOUR_OF_SECOND = 3600;
    /*** 每天秒数 */
    public static final int DAY_OF_SECOND = 86400;

    /**
     * 将秒数拆分为天、时、分、秒
     * @param timeSecond
     * @return {天,时,分,秒}
     */
    public static int[] formatBetweenTime(long timeSecond){
        // Example: 90061 leaves 3661 after 1 day (86400), then 61 after 1 hour, then 1 minute and
        // 1 second, giving {1,1,1,1}. Negative input yields non-positive parts.
        int[] times = new int[4];
        times[0] = (int) (timeSecond / DAY_OF_SECOND);
        timeSecond -= times[0] * DAY_OF_SECOND;
        times[1] = (int) (timeSecond / HOUR_OF_SECOND);
        timeSecond -= times[1] * HOUR_OF_SECOND;
        times[2] = (int) (timeSecond / MINUTE_OF_SECOND);
        timeSecond -= times[2] * MINUTE_OF_SECOND;
        times[3] = (int) timeSecond;
        return times;
    }


    //按 yyyy.MM.dd HH:mm 解析后重新格式化
    public static String strDataToStr(String strData) throws ParseException {
        if (StringUtils.isEmpty(strData)) {
            return "";
        }
        // Parsing and reformatting with the same pattern returns the input in that pattern's form;
        // non-matching text throws ParseException to the caller.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        Date date = simpleDateFormat.parse(strData);
        return simpleDateFormat.format(date);
    }

    /**
     * 将时间字符串形式转为秒级时间戳字符串
     *
     * @param date，格式为：2013年6月24日08时12分00秒
     */
    public static String getTime(String date) {
        if (StringUtils.isEmpty(date)) {
            return "";
        }
        String time = null;
        SimpleDateFormat format = new SimpleDateFormat(
                "yyyy年MM月dd日HH时mm分ss秒");
        try {
            // getTime() gives milliseconds; keeping the first 10 of 13 digits yields seconds. A
            // parse failure returns null, whereas empty input returns "".
            time = String.valueOf(format.parse(date).getTime()).substring(0,10);
        } catch (ParseException e) {
        }
        return time;
    }

    /**
     * 将时间戳转换为时间
     */
    public static String getStrTime(String time) {
        String re_StrTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd HH:mm");
        // The input is in seconds, hence the factor of 1000; non-numeric text throws
        // NumberFormatException.
        long lcc_time = Long.valueOf(time);
        re_StrTime = sdf.format(new Date(lcc_time * 1000L));

        return re_StrTime;
    }

    /**
     * 将时间戳转换为时间
     */
    public static String getStrTimeYear(String time) {
        if (StringUtils.isEmpty(time)) return "";
        String re_StrTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The same seconds-to-milliseconds conversion; empty input already returned "".
        long lcc_time = Long.valueOf(time);
        re_StrTime = sdf.format(new Date(lcc_time * 1000L));

        return re_StrTime;
    }

}
