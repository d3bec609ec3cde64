/*
 * Static helpers that convert between date strings in several patterns, epoch seconds or
 * milliseconds, and durations split into days, hours, minutes and seconds. parseToDateObj is the
 * central parser: it picks a SimpleDateFormat by testing the string against the regex checks
 * below, and parseFormatDate, isGreaterThanCurrent and afterOfCurrentTime build on it.
 * daojishiDaifukuan chains parseFormatDate and getDistanceTimes to produce a countdown string.
 * Every method builds its own formatter, so no state is shared between calls, and all parsing uses
 * the JVM default time zone except the UTC branch of parseToDateObj.
 */
package com.dorvoria.solbenix.utils;

import com.dorvoria.baselibs.utils.StringUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>Description  : 时间相关工具类.</p>
 */
public class TimeUtils {
    /**
     * Seconds per minute, hour and day; formatBetweenTime uses them to split a duration.
     */
    public static final int MINUTE_OF_SECOND = 60;
    public static final int HOUR_OF_SECOND = 60 * 60;
    public static final int DAY_OF_SECOND = 60 * 60 * 24;

    /**
     * 《时、分、秒换算公式：
     * 天：int d1 = time / 86400;            —— 24 * 60 * 60;
     * 时：int h1 = time % 86400 / 3600;     —— 24 * 60 * 60;
     * 分：int m1 = time % 86400 % 3600 / 60;    —— 60 * 60
     * 秒：int s1 = time % 86400 % 3600 % 60;  —— 60;
     */
    public static int[] formatBetweenTime(long second) {
        int home, hour, minute, sec;

        // Each unit is divided out and its share is subtracted before the next one, so 90061 s
        // gives 1 day, then 3661 s remain for 1 hour, then 61 s for 1 minute, leaving 1 second:
        // {1, 1, 1, 1}.
        home = (int) (second / DAY_OF_SECOND);
        long rest = second - DAY_OF_SECOND * home;
        hour = (int) (rest / HOUR_OF_SECOND);
        rest = rest - HOUR_OF_SECOND * hour;
        minute = (int) (rest / MINUTE_OF_SECOND);
        sec = (int) (rest - MINUTE_OF_SECOND * minute);

        return new int[]{home, hour, minute, sec};
    }


    /**
     * 字符串转换日期为精确小时制
     *
     * @param date 时间日期
     * @return 返回时间日期 yyyy.MM.dd HH:mm
     * @throws ParseException
     */
    public static String strDataToStr(String date) throws ParseException {
        if (StringUtils.isEmpty(date)) {
            return "";
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");

        // The input is parsed with the same pattern it is formatted with, so it must already be
        // "yyyy.MM.dd HH:mm". Lenient parsing rolls fields over, so "2020.01.32 10:00" comes back
        // as "2020.02.01 10:00", and a parse failure is thrown to the caller.
        return sdf.format(sdf.parse(date));

    }


    /**
     * 转换为时间戳
     *
     * @param listModel 时间
     * @return 秒级时间戳（毫秒时间戳的前10位）
     */
    public static String getTime(String listModel) {
        if (StringUtils.isEmpty(listModel)) {
            return "";
        }

        String a1 = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
        try {
            Date da1 = sdf.parse(listModel);
            // The first ten characters of the millisecond value are whole seconds while that value
            // has 13 digits; for example, 1600000000123 gives "1600000000". A parse failure leaves
            // a1 null, so null is returned.
            a1 = String.valueOf("" + da1.getTime()).substring(0, 10);
        } catch (ParseException e) {

        }
        return a1;

    }


    /**
     * 秒级时间戳转换为 yyyy:MM:dd HH:mm
     */
    public static String getStrTime(String cc_time) {
        String re_StrTime;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd HH:mm");
        // Long.valueOf throws NumberFormatException for text that is not an integer, and the value
        // is multiplied by 1000 because Date takes milliseconds.
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time * 1000L));
        //参数为long类型的毫秒数,要精确到毫秒运算
        return re_StrTime;
    }

    public static String getStrTimeYear(String cc_time) {
        // Unlike getStrTime, an empty input returns "" here before any number is parsed.
        if (StringUtils.isEmpty(cc_time)) {
            return "";
        }
        String re_StrTime;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time * 1000L));
        //参数为long类型的毫秒数,要精确到毫秒运算
        return re_StrTime;
    }

    /**
     * 字符串-->long
     *
     * @param strDateTime
     */
    public static long strTimetoLong(String strDateTime) throws ParseException {
        if (StringUtils.isEmpty(strDateTime)) {
            // An empty input returns 0. Otherwise the result is milliseconds since the epoch in
            // the default zone, and a parse failure is thrown to the caller.
            return 0l;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = strDateTime;//将字符串转为时间日期
        Date d;
        d = sdf.parse(date);
        //毫秒毫秒数,要精确到毫秒运算
        return d.getTime();
    }

    /**
     * 返回指定的膜式格式的当前系统时间
     *
     * @param pattern 指定格式
     */
    public static String formatCurrentTime(String pattern) {
        Date date = new Date();
        // An invalid pattern makes the SimpleDateFormat constructor throw
        // IllegalArgumentException.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    /**
     * 获取系统时间
     *
     * @return
     */
    public static String getCurrentTime() {
        // Milliseconds since the epoch, as a decimal string.
        return System.currentTimeMillis() + "";
    }


    public static String parseFormatDate(String date) {
        return parseFormatDate(date, "yyyy-MM-dd HH:mm:ss");
    }

    public static String parseFormatDate2(String date) {
        // Keeps only the year and month, so "2021-03-05" becomes "2021-03"; input that cannot be
        // parsed gives null.
        return parseFormatDate(date, "yyyy-MM");
    }


    /**
     * 判断时间是否晚于当前时间
     */
    public static boolean isGreaterThanCurrent(String date) {
        if (StringUtils.isEmpty(date)) {
            return false;
        }
        Date d2 = parseToDateObj(date);
        if (d2 == null) {
            return false;
        }
        long d3 = d2.getTime() - System.currentTimeMillis();
        // Whole seconds are compared, so a date only 500 ms ahead gives 0 and returns false.
        // afterOfCurrentTime instead compares milliseconds.
        return (d3 / 1000 > 0);
    }


    /**
     * 解析时间并转换格式
     */
    public static String parseFormatDate(String date, String endFormat) {
        // Any input that parseToDateObj cannot handle makes this return null rather than throw.
        Date d = parseToDateObj(date);
        if (d == null) {
            return null;
        }
        DateFormat d3 = new SimpleDateFormat(endFormat);
        String dateString = null;

        try {
            dateString = d3.format(d);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dateString;
    }


    /**
     * Uses the same format dispatch as parseToDateObj but handles the 'T'…'Z' case by rewriting
     * the string and parsing a time zone field.
     */
    public static Date parseToDateObjLimit(String date) {

        SimpleDateFormat d1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (isLongDateFormat(date)) {
            d1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        } else if (isShortDateFormat(date)) {
            d1 = new SimpleDateFormat("yyyy-MM-dd");
        } else if (isNumberFormat(date)) {
            return new Date(Long.parseLong(date));
        } else if (isLongDateFormatNoSS(date)) {
            d1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        } else if (isUTCFormat(date)) {
            date = (date.substring(0, date.length() - 1)) + " Z";
            // The trailing character is dropped, " Z" is appended, and then every "Z" is replaced,
            // so "2020-01-01T10:00:00.000Z" becomes "2020-01-01T10:00:00.000 UTC" before it is
            // parsed.
            date = date.replace("Z", "UTC");
            d1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z", Locale.ENGLISH);
        } else {
            d1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.ENGLISH);
        }
        Date dt = null;
        try {
            dt = d1.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dt;
    }

    /**
     * 将时间字符串解析成Date对象
     */
    public static Date parseToDateObj(String date) {
        // Every branch replaces this initial formatter. Checks run in a fixed order: full
        // date-time, date only, digits, date-time without seconds, 'T'…'Z', and last an explicit
        // offset such as "2015-01-01 12:00:00 +0800". A digit string is taken as epoch
        // milliseconds, so "0" is 1970-01-01T00:00Z. Parse failures are printed and give null.
        SimpleDateFormat d1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (isLongDateFormat(date)) {
            d1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        } else if (isShortDateFormat(date)) {
            d1 = new SimpleDateFormat("yyyy-MM-dd");
        } else if (isNumberFormat(date)) {
            return new Date(Long.parseLong(date));
        } else if (isLongDateFormatNoSS(date)) {
            d1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        } else if (isUTCFormat(date)) {
            // Here 'Z' is a literal, so the time zone is set to UTC explicitly. Exactly
            // three fraction digits are required. Without them the parse fails and null is
            // returned.
            d1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
            d1.setTimeZone(TimeZone.getTimeZone("UTC"));
        } else {
            d1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.ENGLISH);
        }
        Date dt = null;
        try {
            dt = d1.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dt;
    }


    /**
     * 判断是否为长格式的时间字符串
     * string 如：2015-01-01 12:00:00
     */
    public static boolean isLongDateFormat(String date) {
        if (StringUtils.isEmpty(date)) {
            return false;
        }

        // The pattern checks only digit counts and separators, not ranges, so "2015-13-45
        // 99:00:00" matches and is left to lenient parsing.
        String rexp = "^\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}$";
        Pattern pat = Pattern.compile(rexp);
        Matcher mat = pat.matcher(date);
        return mat.matches();
    }

    /**
     * 判断是否为短格式的时间字符串
     * string 如：2015-01-01
     */
    public static boolean isShortDateFormat(String date) {

        if (StringUtils.isEmpty(date)) {
            return false;
        }

        String rexp = "^\\d{4}-\\d{2}-\\d{2}$";
        Pattern pat = Pattern.compile(rexp);
        Matcher mat = pat.matcher(date);
        return mat.matches();
    }

    /**
     * 判断是否为无秒的长格式时间字符串
     * string 如：2015-01-01 12:00
     */
    public static boolean isLongDateFormatNoSS(String date) {

        if (StringUtils.isEmpty(date)) {
            return false;
        }

        String rexp = "^\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}$";
        Pattern pat = Pattern.compile(rexp);
        Matcher mat = pat.matcher(date);
        return mat.matches();
    }

    /**
     * 判断字符串是否是数字
     */
    private static boolean isNumberFormat(String str) {
        if (StringUtils.isEmpty(str)) {
            return false;
        }

        Pattern pattern = Pattern.compile("^(-)?[0-9]*[0-9]$");
        Matcher match = pattern.matcher(str);
        // The pattern is anchored at both ends, so find works like matches: an optional minus and
        // then one or more digits, so "-12" passes and "1.5" fails.
        return match.find();
    }

    private static boolean isUTCFormat(String date) {
        if (StringUtils.isEmpty(date)) {
            return false;
        }

        boolean isUTCFormat = false;
        // Any string that contains a 'T' anywhere and ends in 'Z' counts.
        if (date.contains("T") && date.endsWith("Z")) {
            isUTCFormat = true;
        }
        return isUTCFormat;
    }

    /**
     * 将Date对象转成指定格式的字符串
     */
    public static String dateToStr(Date d, String endFormat) {
        // A new formatter is built on each call; the date is formatted in the default zone.
        DateFormat d3 = new SimpleDateFormat(endFormat);
        return d3.format(d);
    }


    public static boolean afterOfCurrentTime(String date) {
        if (StringUtils.isEmpty(date)) {
            return false;
        }
        Date d = parseToDateObj(date);

        // Compares exact milliseconds; empty or unparseable input returns false.
        return d != null && d.getTime() > System.currentTimeMillis();
    }


    public static String daojishiDaifukuan(String vsTime) {
        // An unparseable vsTime leaves date null, which returns "".
        String date = parseFormatDate(vsTime);
        if (date == null) {
            return "";
        }
        // Reparsing the normalised "yyyy-MM-dd HH:mm:ss" string drops any milliseconds, so the
        // deadline is counted in whole seconds.
        DateFormat d1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        java.util.Date date1 = null;
        try {
            date1 = d1.parse(date);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date1);
            String deadline = d1.format(cal.getTime());
            // Now is also formatted to whole seconds, so the difference has no millisecond part.
            long[] remainTimes = getDistanceTimes(d1.format(new java.util.Date()), deadline);
            // All parts are non-negative, so the OR is zero only when the times are equal, which
            // returns "". A past deadline also returns "".
            if (date1.after(new java.util.Date())
                    && (remainTimes[0] | remainTimes[1] | remainTimes[2] | remainTimes[3]) != 0) {
                // Uses hours, minutes and seconds, each padded to two digits. Days are folded
                // into hours, so 1 day 2 h 3 min 4 s gives "26:03:04".
                long totalHours = remainTimes[0] * 24 + remainTimes[1];
                String day = totalHours < 10 ? "0" + totalHours : "" + totalHours;
                String hour = remainTimes[2] < 10 ? "0" + remainTimes[2] : "" + remainTimes[2];
                String minute = remainTimes[3] < 10 ? "0" + remainTimes[3] : "" + remainTimes[3];
                return (day + ":" + hour + ":" + minute);
            }
            return "";
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }


    // 计算2个时间差，返回的是天,小时,分钟,秒数
    public static long[] getDistanceTimes(String firstTime, String lastTime) {
        DateFormat d1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date first, last;
        long diff;
        long day = 0;
        long hour = 0;
        long min = 0;
        long sec = 0;
        try {
            first = d1.parse(firstTime);
            last = d1.parse(lastTime);
            // 获得两个时间的毫秒时间差异
            long time1 = first.getTime();
            long time2 = last.getTime();
            // The absolute difference is taken, so the order of the two arguments does not change
            // the result.
            if (time1 < time2) {
                diff = time2 - time1;
            } else {
                diff = time1 - time2;
            }
            // Each unit removes what the larger units already counted; 93784000 ms gives day 1,
            // hour 26 - 24 = 2, min 1563 - 1440 - 120 = 3 and sec 93784 - 86400 - 7200 - 180 = 4.
            day = diff / (24 * 60 * 60 * 1000);
            hour = (diff / (60 * 60 * 1000) - day * 24);
            min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
            sec = diff / 1000 - day * 60 * 60 * 24 - hour * 60 * 60 - min * 60;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If either string fails to parse, all four parts stay 0.
        long[] times = {day, hour, min, sec};
        return times;
    }
}
