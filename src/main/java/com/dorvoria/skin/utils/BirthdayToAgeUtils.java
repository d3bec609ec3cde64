package com.dorvoria.skin.utils;

import com.dorvoria.baselibs.utils.KLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BirthdayToAgeUtils {

    private static int age;
    private static String ageStr;
    private static String birthday;
    private static int year;
    private static int month;
    private static int day;


    /**
     * Expects "yyyy-MM-dd" and returns the number of whole years completed, as text. The result is
     * "0" when the birth year is this year or later, or when the text does not parse. For a
     * birthday of month 5, day 20, on month 5, day 19 of the year 24 later the result is "23".
     */
    public static String birthdayToAge(String date) {
        birthday = date;
        stringToInt(birthday, "yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        int yearNow = cal.get(Calendar.YEAR);
        // Calendar months start at 0, hence +1 to compare with the 1-based month parsed in
        // stringToInt.
        int monthNow = cal.get(Calendar.MONTH) + 1;
        int dayNow = cal.get(Calendar.DAY_OF_MONTH);

        KLog.d("yearNow：" + yearNow);
        KLog.d("monthNow：" + monthNow);
        KLog.d("dayNow：" + dayNow);

        int yearMinus = yearNow - year;
        int monthMinus = monthNow - month;
        int dayMinus = dayNow - day;
        age = yearMinus;

        if (yearMinus <= 0) {
            age = 0;
            ageStr = String.valueOf(age);
            return ageStr;
        }

        if (monthMinus < 0) {
            age = age - 1;
        } else if (monthMinus == 0) {
            if (dayMinus < 0) {
                age = age - 1;
            }
        }

        ageStr = String.valueOf(age);
        return ageStr;

    }


    /**
     * 将字符串转为Date
     *
     * @param strTime 传入参数的时间字符串
     */

    private static Date stringToDate(String strTime, String formatType) {
        // Returns null when parsing fails. SimpleDateFormat is lenient by default, so out-of-range
        // fields roll over instead of failing.
        KLog.d("进入stringToDate");
        try {
            SimpleDateFormat format = new SimpleDateFormat(formatType);
            return format.parse(strTime);
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * 将字符串解析为年、月、日
     *
     * @param strTime 传入参数的时间字符串
     */
    private static void stringToInt(String strTime, String formatType) {
        KLog.d("进入stringToLong");
        year = Calendar.getInstance().get(Calendar.YEAR);//解析不了时按今年计，年龄为0
        try {
            Calendar calendar = Calendar.getInstance();
            Date date = stringToDate(strTime, formatType);
            calendar.setTime(date);
            if (null != date) {
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH) + 1;
                day = calendar.get(Calendar.DAY_OF_MONTH);
            }
        } catch (Exception e) {
            KLog.d("Exception：" + e);
        }
    }
}
