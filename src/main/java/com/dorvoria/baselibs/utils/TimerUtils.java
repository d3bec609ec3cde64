/*
 * Converts between date strings, Date, Calendar and millisecond values, and builds display strings
 * from them. Parsing picks a SimpleDateFormat by matching the input against fixed shapes (full
 * date-time, date only, minutes only, plain number, containing T with or without a trailing Z),
 * tried in a fixed order in getCurrentFormat and parseToDateObj. Relative-day labels come from
 * getToday, which parses with getStringToLong and hands a day difference to showDateDetail,
 * falling back to getWeek. A group of Calendar helpers computes day switches and slot indexes for
 * a date-time picker whose slots are interval minutes wide. Every formatter is created per call,
 * and every parse call sits in a try that prints the error and yields an empty string, null or
 * zero.
 */
package com.dorvoria.baselibs.utils;

import android.text.Spannable;
import android.text.SpannableString;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimerUtils {

    /**
     * Fixed labels that showDateDetail returns for day differences of +1, +2, 0, -1 and -2
     * relative to today.
     */
    private static final String TOMORROW = "明天";
    private static final String AFTER_TOMORROW = "后天";
    private static final String TODAY = "今天";
    private static final String YESTERDAY = "昨天";
    private static final String BEFORE_YESTERDAY = "前天";

    /**
     * Moves the current default-zone time back one calendar day at the same clock time, so a call
     * at 10:15:00 returns yesterday's date at 10:15:00.
     */
    public static String getYesterday() {
        Calendar calendars = Calendar.getInstance();
        calendars.add(Calendar.DAY_OF_MONTH, -1);
        return formatTime(calendars.getTime(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 获取当前时间   后台规定格式
     */
    public static String getCurrentTime() {
        // Goes through formatTime(long), so the result has the yyyy-MM-dd HH:mm:ss shape in the
        // default locale and zone.
        return formatTime(System.currentTimeMillis());
    }

    /**
     * 时间差
     */
    public static long getTimeDiffer(String targetTime, String systemTime) {
        // Result is targetTime minus systemTime in milliseconds, positive when targetTime is
        // later; a target ten seconds after the system time gives 10000. If either string fails to
        // parse, 0 is returned, the same value as for equal times.
        long timeDiff = 0;
        SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d2 = simpleFormat.parse(systemTime);
            Date d1 = simpleFormat.parse(targetTime);
            timeDiff = d1.getTime() - d2.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeDiff;
    }

    /**
     * 将时间转化为字符串
     */
    public static String formatTime(Date date) {
        // Date only; the time of day is not in the output.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * 将时间转化为字符串
     */
    public static String formatTime(Date date, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /**
     * 将时间毫秒数转化为字符串---后台格式
     */
    public static String formatTime(long time) {
        // Unlike the Date overloads, this uses the default locale rather than Locale.CHINA.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    /**
     * 时间字符串格式1   适用一般应用场景
     */
    public static String formatTime(String time) {
        // Accepts any shape recognised by getCurrentFormat and drops seconds, so a full date-time
        // string keeps only hours and minutes.
        return formatTime(time, "yyyy-MM-dd HH:mm");
    }


    public static String formatTime(String time, String format) {
        // Input rejected by StringUtils.isEmpty returns an empty string without parsing; a parse
        // failure also ends with the empty initial value.
        if (StringUtils.isEmpty(time)
                || StringUtils.isEmpty(time)) {
            return "";
        }
        // The parser is chosen from the input's shape, so callers may pass date-only,
        // minute-precision, full or T...Z strings.
        SimpleDateFormat sdf = getCurrentFormat(time);
        String sTime = "";
        try {
            Date date = sdf.parse(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            sTime = new SimpleDateFormat(format).format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sTime;
    }

    /**
     * Checks run in order: full date-time, date only, minutes without seconds, T with trailing Z
     * (UTC, three fraction digits), and otherwise a pattern expecting a trailing numeric zone
     * offset. Plain numbers are not recognised here, unlike in parseToDateObj, so they reach the
     * last pattern.
     */
    private static SimpleDateFormat getCurrentFormat(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (isLongDateFormat(time)) {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        } else if (isShortDateFormat(time)) {
            sdf = new SimpleDateFormat("yyyy-MM-dd");
        } else if (isLongDateFormatNoSS(time)) {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        } else if (isUTCFormat(time)) {
            sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        } else {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.ENGLISH);
        }
        return sdf;
    }


    /**
     * 时间字符串格式2   RT接口数据中的时间
     * 2016-03-08T08:41:18.6Z
     */
    public static String formatTime2(String time) {
        // The Z is a literal and the zone is forced to UTC, while the output is formatted in the
        // device default zone.
        String sTime = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.S'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = sdf.parse(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            sTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sTime;
    }


    /**
     * 获取时间格式中的数字  （剔除掉时分秒之类）
     */
    public static String[] getNumInTimerStr(String mTimerStr) {
        // Splits on every non-digit, so "12:05:30" gives {"12", "05", "30"}; consecutive or
        // leading separators leave empty entries, while trailing empties are dropped by
        // String.split.
        return mTimerStr.split("[^\\d]");
    }

    /**
     * 获取时间格式中的非数字  （剔除掉 - ： 空格之类）
     */
    public static char[] getNonNumInTimerStr(String mTimerStr) {
        // Removes all digits and keeps the separators in order, e.g. "12:05:30" gives {':', ':'}.
        return mTimerStr.replaceAll("\\d", "").toCharArray();
    }

    /**
     * 设置SpannableString 的样式 颜色和字体大小之类
     */
    public static void setContentSpan(SpannableString mSpan, Object span, int start, int end) {
        //Spannable.SPAN_EXCLUSIVE_EXCLUSIVE 左右都不包括在内
        //Spannable.SPAN_INCLUSIVE_EXCLUSIVE 左闭右开
        //Spannable.SPAN_EXCLUSIVE_INCLUSIVE 左开右闭
        //Spannable.SPAN_INCLUSIVE_INCLUSIVE 左右都包括在内
        mSpan.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * string 类型转 date
     */
    public static Date stringToDate(String strTime, String formatType) {
        // Returns null when strTime does not match formatType; parsing uses the default locale and
        // zone.
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat(formatType);
        try {
            date = sdf.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 判断该时间是否在当前时间之后
     *
     * @param time 时间字符串 yyyy-mm-dd hh:mm:ss
     */
    public static boolean afterOfCurrentTime(String time) {
        // Empty input and unparseable input both count as not after now, and a time equal to the
        // current millisecond also returns false.
        if (StringUtils.isEmpty(time)) {
            return false;
        }
        Date date = parseToDateObj(time);
        if (date == null) {
            return false;
        }
        return date.getTime() > System.currentTimeMillis();
    }


    /**
     * Shapes are tested in order: full date-time, date only, optional minus followed by digits as
     * epoch milliseconds, minutes without seconds, T with trailing Z as UTC, T without Z in the
     * default zone, then a trailing numeric zone offset. For example "1500" becomes the Date 1500
     * ms after the epoch.
     */
    public static Date parseToDateObj(String date) {
        SimpleDateFormat sdf;
        if (isLongDateFormat(date)) {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        } else if (isShortDateFormat(date)) {
            sdf = new SimpleDateFormat("yyyy-MM-dd");
        } else if (isNumberFormat(date)) {
            // Long.parseLong runs outside the try, so a digit string too long for a long throws
            // NumberFormatException to the caller instead of returning null.
            return new Date(Long.parseLong(date));
        } else if (isLongDateFormatNoSS(date)) {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        } else if (isUTCFormat(date)) {
            sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        } else if (isUTCFormat2(date)) {
            sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        } else {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.ENGLISH);
        }
        try {
            return sdf.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isLongDateFormat(String date) {
        if (StringUtils.isEmpty(date)) {
            return false;
        }
        // Anchored to the whole string; digit counts are checked but not value ranges, so a month
        // of 13 passes and is left to SimpleDateFormat, which is lenient by default.
        Pattern p = Pattern.compile("^\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}$");
        Matcher m = p.matcher(date);

        return m.matches();
    }

    public static boolean isShortDateFormat(String date) {
        if (StringUtils.isEmpty(date)) {
            return false;
        }
        Pattern p = Pattern.compile("^\\d{4}-\\d{2}-\\d{2}$");
        Matcher m = p.matcher(date);

        return m.matches();
    }

    public static boolean isLongDateFormatNoSS(String date) {
        if (StringUtils.isEmpty(date)) {
            return false;
        }
        Pattern p = Pattern.compile("^\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}$");
        Matcher m = p.matcher(date);

        return m.matches();
    }

    private static boolean isNumberFormat(String date) {
        if (StringUtils.isEmpty(date)) {
            return false;
        }
        // With both anchors, find() succeeds only when the whole string is an optional minus
        // followed by at least one digit, e.g. "-42" but not "4.2".
        Pattern pattern = Pattern.compile("^(-)?[0-9]*[0-9]$");
        return pattern.matcher(date).find();
    }

    private static boolean isUTCFormat(String date) {
        if (StringUtils.isEmpty(date)) {
            return false;
        }
        // Only a T anywhere and a trailing Z are checked; the rest of the shape is left to the
        // parser.
        return (date.contains("T") && date.endsWith("Z"));
    }

    private static boolean isUTCFormat2(String date) {
        if (StringUtils.isEmpty(date)) {
            return false;
        }
        // Covers strings containing T that do not end in Z; parseToDateObj parses these without a
        // zone setting, so in the default zone.
        return (date.contains("T") && !date.endsWith("Z"));
    }

    /**
     * 现在的时间介于两个时间间为 true
     *
     * @return true 有效的时间
     */
    public static boolean isEffectiveDate(Date nowTime, Date startTime, Date endTime) {
        // Endpoints count as inside: an exact match on either bound returns true before the strict
        // after/before test, so the range is closed. If startTime is after endTime, only the
        // equality case can return true.
        if (nowTime.getTime() == startTime.getTime()
                || nowTime.getTime() == endTime.getTime()) {
            return true;
        }
        Calendar date = Calendar.getInstance();
        date.setTime(nowTime);

        Calendar begin = Calendar.getInstance();
        begin.setTime(startTime);

        Calendar end = Calendar.getInstance();
        end.setTime(endTime);

        return date.after(begin) && date.before(end);
    }

    /**
     * 现在的时间介于两个时间间为 true
     *
     * @return true 有效的时间
     */
    public static boolean isEffectiveDate(Date startTime, Date endTime) {
        return isEffectiveDate(new Date(System.currentTimeMillis()), startTime, endTime);
    }

    //---------------------- 日期时间选择器相关工具------------------------------

    /**
     * 公元1年1月1日
     */
    public static GregorianCalendar get0Day() {
        // Month is zero-based, so 0 is January.
        return new GregorianCalendar(1, 0, 1);
    }

    /**
     * 获取当前日期 Calendar
     */
    public static Calendar getCurrentCalendar() {
        return Calendar.getInstance();
    }

    /**
     * Calendar 比大小   time1 大为 1  等于为 0  小为 -1
     */
    public static int compare(Calendar time1, Calendar time2) {
        // Compares instants rather than fields, so two Calendars in different zones at the same
        // moment return 0.
        long t1 = time1.getTimeInMillis();
        long t2 = time2.getTimeInMillis();
        if (t1 == t2) {
            return 0;
        }
        return t1 > t2 ? 1 : -1;
    }

    /**
     * 判断Calendar代表的日期是否是今天
     */
    public static boolean isToday(Calendar calendar) {
        // Same year and day of year, with today taken from a fresh default-zone Calendar and the
        // argument read in its own zone.
        Calendar temp = Calendar.getInstance();
        return temp.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && temp.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR);
    }


    /**
     * 比较两个time之间差了多少天，不精确，只要没到第二天凌晨就仍算一天
     */
    public static int daySwitchesBetween(Calendar time1, Calendar time2) {
        // Whole 24-hour spans plus one when time1 is closer to its next midnight than time2 is to
        // its own. Example: time1 at 23:00 and time2 at 01:00 the next day give 0 full spans;
        // time1 is 1 hour from midnight and time2 is 23 hours from its next one, so the result is
        // 1.
        long millis1 = time1.getTimeInMillis();
        long millis2 = time2.getTimeInMillis();
        boolean fixE1 = tomorrowOClock(time1) - millis1 < tomorrowOClock(time2) - millis2;
        int e1 = fixE1 ? 1 : 0;
        // Integer division truncates toward zero, so spans under 24 hours contribute 0 and the
        // value is negative when time2 precedes time1.
        int es = (int) ((millis2 - millis1) / (1000 * 24 * 3600));
        return es + e1;
    }

    /**
     * 明天00:00
     */
    private static long tomorrowOClock(Calendar time) {
        // Works on a clone so the caller's Calendar is unchanged. Truncates to midnight of the
        // same day and adds a day only when that is earlier than time, so a time of exactly
        // 00:00:00.000 maps to itself.
        Calendar tomorrow = (Calendar) time.clone();
        tomorrow.set(Calendar.HOUR_OF_DAY, 0);
        tomorrow.set(Calendar.MINUTE, 0);
        tomorrow.set(Calendar.SECOND, 0);
        tomorrow.set(Calendar.MILLISECOND, 0);
        if (tomorrow.getTimeInMillis() < time.getTimeInMillis()) {
            tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        }
        return tomorrow.getTimeInMillis();
    }

    /**
     * 获取 日期
     */
    public static String date(Calendar calendar) {
        // Month short name, day of month and full weekday name, all in the default locale; only
        // the day suffix is fixed.
        return calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()) +
                calendar.get(Calendar.DAY_OF_MONTH) + "日 " +
                calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
    }

    /**
     * 获取 24 小时时间  9:00
     */
    public static String time(Calendar calendar) {
        // HH gives two-digit hours, so nine o'clock formats as 09:00.
        SimpleDateFormat df = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return df.format(calendar.getTime());
    }

    /**
     * 将 setCurrentDate 中的时间转化为
     * 在数据中的第几个位置  getStartTime 到 getEndTime 之间的最短时间为 TIME_INTERVAL
     */
    public static int calculateStep(Calendar date, int interval) {
        // Minutes since midnight divided by the slot length, e.g. 09:30 with interval 15 gives 570
        // / 15 = 38; an interval of 0 throws ArithmeticException.
        int hours = date.get(Calendar.HOUR_OF_DAY);
        int minutes = date.get(Calendar.MINUTE);
        return (hours * 60 + minutes) / interval;
    }

    public static int calculateStep(Calendar startDate, Calendar toDate, int interval) {
        int hour = 0;
        int minute = 0;
        // On the start day the count runs from startDate's hour; on any other day it runs from
        // toDate's midnight.
        if (isAtStartDay(startDate, toDate)) {
            hour = toDate.get(Calendar.HOUR_OF_DAY) - startDate.get(Calendar.HOUR_OF_DAY);
            // Minutes are subtracted only when the hours are equal. With interval 15: start 09:20
            // and toDate 10:05 give hour 1, minute 5, step 65 / 15 = 4; start 09:20 and toDate
            // 09:50 give hour 0, minute 30, step 2.
            minute = hour == 0 ? toDate.get(Calendar.MINUTE) - startDate.get(Calendar.MINUTE) : toDate.get(Calendar.MINUTE);
        } else {
            hour = toDate.get(Calendar.HOUR_OF_DAY);
            minute = toDate.get(Calendar.MINUTE);
        }
        return (hour * 60 + minute) / interval;
    }

    private static boolean isAtStartDay(Calendar startDate, Calendar selectedDate) {
        // Compares year and day of year as read from each Calendar's own fields.
        return selectedDate.get(Calendar.YEAR) == startDate.get(Calendar.YEAR)
                && selectedDate.get(Calendar.DAY_OF_YEAR) == startDate.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 计算偏移
     *
     * @return 选中的是startDate当天，则取其idx，向上取minutes的倍数，据此计算
     * 否则选中的是startDate+1，偏移量则是0
     */
    public static int calculateStepOffset(Calendar startDate, Calendar selectedDate, int interval) {
        // Any day other than the start day begins at step 0.
        if (!isAtStartDay(startDate, selectedDate)) {
            return 0;
        }
        int minStep = 0;
        int hours = startDate.get(Calendar.HOUR_OF_DAY);
        int minutes = startDate.get(Calendar.MINUTE);
        // Whole slots per hour by integer division, e.g. 60 / 15 = 4.
        minStep = minStep + hours * (60 / interval);
        // A partial slot rounds up: minutes 20 with interval 15 leave remainder 5 and give 20 / 15
        // + 1 = 2, so 09:20 yields 9 * 4 + 2 = 38; minutes 30 divide evenly and give 2.
        minStep = minStep + ((minutes % interval) > 0 ? (minutes / interval + 1) * interval / interval : minutes / interval);
        return minStep;
    }

    /**
     * 获取今天
     */
    public static String getToday(String timeStr, String timeFormat) {

        // A string that fails to parse yields 0, the epoch instant, which then goes through the
        // same year comparison.
        long nowTime = getStringToLong(timeStr, timeFormat);

        // Returned unchanged when the parsed time falls in a different year from now.
        String resultStr = timeStr;

        Calendar curCalendar = Calendar.getInstance();
        Date nowDate = new Date(System.currentTimeMillis());
        curCalendar.setTime(nowDate);

        Calendar otherCalendar = Calendar.getInstance();
        Date otherDate = null;
        try {
            otherDate = new Date(nowTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        otherCalendar.setTime(otherDate);
        if (otherCalendar.get(Calendar.YEAR) == curCalendar.get(Calendar.YEAR)) {
            // Day-of-year difference within one year only, so the last day of one year and the
            // first of the next are never labelled relative to each other and the original string
            // comes back.
            int diffDay = otherCalendar.get(Calendar.DAY_OF_YEAR) - curCalendar.get(Calendar.DAY_OF_YEAR);
            resultStr = showDateDetail(diffDay, nowTime, timeFormat);
        }
        return resultStr;
    }

    /**
     * 获取星期
     */
    public static String getToWeek(String timeStr, String timeFormat) {

        long nowTime = getStringToLong(timeStr, timeFormat);

        Calendar curCalendar = Calendar.getInstance();
        Date nowDate = new Date(System.currentTimeMillis());
        curCalendar.setTime(nowDate);

        Calendar otherCalendar = Calendar.getInstance();
        Date otherDate = null;
        try {
            otherDate = new Date(nowTime);

        } catch (Exception e) {
            e.printStackTrace();
        }
        otherCalendar.setTime(otherDate);
        // Weekday comes from the parsed millisecond value; a parse failure gives 0 and so the
        // epoch's weekday.
        return getWeek(nowTime, timeFormat);
    }


    private static String showDateDetail(int diffDay, long time, String timeFormat) {
        String resultStr = "";
        // Differences from -2 to +2 map to the fixed labels; any other value falls back to the
        // weekday name.
        switch (diffDay) {
            case -2:
                resultStr = BEFORE_YESTERDAY;
                break;
            case -1:
                resultStr = YESTERDAY;
                break;
            case 0:
                resultStr = TODAY;
                break;
            case 1:
                resultStr = TOMORROW;
                break;
            case 2:
                resultStr = AFTER_TOMORROW;
                break;
            default:
                resultStr = getWeek(time, timeFormat);
        }
        return resultStr;
    }

    /**
     * 根据long整型数字，获取星期几
     */
    public static String getWeek(long data, String timeFormat) {
        // Formats and reparses with timeFormat before reading DAY_OF_WEEK, both in the default
        // zone.
        SimpleDateFormat sdf = new SimpleDateFormat(timeFormat);
        String nowTime = sdf.format(new Date(data));
        int day = 0;
        try {
            Date hdate = sdf.parse(nowTime);
            Calendar c = Calendar.getInstance();
            c.setTime(hdate);
            day = c.get(Calendar.DAY_OF_WEEK);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String Week = "";
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; day stays 0 only when reparsing
        // failed, and then an empty string is returned.
        if (day == 1) {
            Week = "星期日";
        } else if (day == 2) {
            Week = "星期一";
        } else if (day == 3) {
            Week = "星期二";
        } else if (day == 4) {
            Week = "星期三";
        } else if (day == 5) {
            Week = "星期四";
        } else if (day == 6) {
            Week = "星期五";
        } else if (day == 7) {
            Week = "星期六";
        }
        return Week;

    }

    /**
     * 字符串变成毫秒数
     */
    private static long getStringToLong(String timeStr, String timeFormat) {
        long timeLong = 0;
        SimpleDateFormat sdf = new SimpleDateFormat(timeFormat);
        // A format ending in a quoted Z treats the literal Z as UTC; other formats parse in the
        // default zone.
        if (timeFormat.endsWith("'Z'")) {
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        try {
            Date date = sdf.parse(timeStr);
            timeLong = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeLong;
    }

    /** Seconds as "mm:ss", e.g. 75 gives "01:15". */
    public static String getTime(long seconds) {
        // Minutes are not capped at 59, so 3725 seconds gives "62:05".
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Seconds as minutes and seconds, e.g. 75 gives "01分15秒". */
    public static String getTime2(long seconds) {
        // Same split as getTime, so 3725 seconds shows 62 minutes and 5 seconds.
        return String.format(Locale.CHINA, "%02d分%02d秒", seconds / 60, seconds % 60);
    }
}
