package com.dorvoria.baselibs.utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * The app's string helpers (isEmpty, toInt, phoneMask, isPwd, copy ...) plus the price formats.
 */
public class StringUtils extends com.dorvoria.solbenix.utils.StringUtils {

    public static boolean isEmpty(CharSequence content) {
        return content == null || isEmpty(content.toString());
    }

    /** Two decimals, e.g. 95 gives "95.00". */
    public static String formatTwo(double number) {
        return new DecimalFormat("0.00").format(number);
    }

    /** Two decimals after "¥", e.g. "¥95.00". */
    public static String formatTwoV2(double number) {
        return "¥" + formatTwo(number);
    }

    /** No trailing zeros, e.g. 95.0 gives "95" and 12.5 gives "12.5". */
    public static String formatTwoNoTag(double number) {
        return new DecimalFormat("0.##").format(number);
    }

    public static String formatTwoNoTag(int number) {
        return String.valueOf(number);
    }

    public static String formatTwoNoTagRmb(double number) {
        return "¥" + formatTwoNoTag(number);
    }

    /** Thousands separators, e.g. "1234567" gives "1,234,567"; text that is no number comes back as it is. */
    public static String addComma(String number) {
        try {
            return new DecimalFormat("#,##0.##").format(Double.parseDouble(number));
        } catch (Exception e) {
            return number;
        }
    }

    public static String addComma(int number) {
        return addComma(String.valueOf(number));
    }

    /** 10000 and above as "1.2w". */
    public static String formatBigNum(int number) {
        return number < 10000 ? String.valueOf(number) : new DecimalFormat("0.#").format(number / 10000d) + "w";
    }

    public static String getLevelString(String level) {
        if (level == null) return "";
        switch (level) {
            case "level_10":
                return "大区经销商";
            case "level_20":
                return "区域经销商";
            case "level_30":
                return "门店经销商";
            case "level_40":
                return "VVIP会员";
            case "level_50":
                return "VIP会员";
            case "level_60":
                return "普通会员";
            default:
                return "";
        }
    }

    public static String settingPhone(String phone) {
        return phoneMask(phone);
    }

    public static boolean isNetUrl(String url) {
        return !isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /** One line a list item. */
    public static List<String> splitList(String content) {
        return isEmpty(content) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(content.split("\\r?\\n")));
    }

    /** A random index from 0 to max. */
    public static int getRandomIndex(int max) {
        return new Random().nextInt(max + 1);
    }
}
