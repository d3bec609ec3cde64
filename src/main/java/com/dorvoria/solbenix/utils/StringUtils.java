/*
 * Static string helpers shared across the app, none of which keep state. They cover lenient number
 * parsing with defaults, fixed and trimmed decimal formatting with a ¥ prefix, and regex checks
 * for phone numbers, passwords and digits. They also mask phone and 18-character ID strings, copy
 * text to the clipboard, look up query parameters and compare membership levels. isEmpty also
 * treats the text "null" as empty, and it underlies the masks, the password check and the level
 * checks.
 */
package com.dorvoria.solbenix.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import java.text.DecimalFormat;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class StringUtils {
    public static final String GOUMAI_URL = com.dorvoria.baselibs.utils.constant.Constant.GOUMAI_URL;

    /**
     * Falls back to 0 for null, blank or non-numeric input.
     */
    public static int toInt(String value) {
        return toInt(value, 0);
    }

    public static int toInt(String value, int defaultValue) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public static float toFloat(String value, float defaultValue) {
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public static double toDouble(String value, double defaultValue) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    //保留两位小数
    public static String doubleToString(double num) {
        return doubleToString(num, 2);
    }

    public static String doubleToString(double num, int param) {
        // Zero returns "0.00" whatever param is. Other values use a pattern of "0." followed by
        // param zeros, so 3.14159 with param 2 becomes "3.14" and 0.5 with param 3 becomes
        // "0.500".
        if (num == 0) {
            return "0.00";
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append("0");
        buffer.append(".");
        for (int i = 0; i < param; i++) {
            buffer.append("0");
        }
        DecimalFormat decimalFormat = new DecimalFormat(buffer.toString());
        return decimalFormat.format(num);
    }


    /**
     * 验证手机号
     *
     * @param mobiles
     * @return
     * @throws PatternSyntaxException
     */
    public static boolean isPhoneLegal(String mobiles) throws PatternSyntaxException {

        // True if either the mainland pattern or the Hong Kong pattern matches.
        return isChinaPhoneLegal(mobiles) || isHKPhoneLegal(mobiles);
    }

    public static boolean isChinaPhoneLegal(String mobiles) throws PatternSyntaxException {

        // Exactly 11 digits: one of the listed three-digit prefixes followed by eight more digits.
        String str1 = "^((13[0-9])|(14[579])|(15[0-35-9])|(166)|(17[035678])|(18[0-9])|(19[89]))\\d{8}$";

        return Pattern.compile(str1).matcher(mobiles).matches();

    }

    public static boolean isHKPhoneLegal(String mobiles) throws PatternSyntaxException {

        //弹性验证（只要是以(5，6,8,9)开头，后面任意和长度为7位即可）
        String str1 = "^(5|6|8|9)\\d{7}$";

        return Pattern.compile(str1).matcher(mobiles).matches();

    }

    public static String phoneMask(String str) {
        if (isEmpty(str)) {
            return "";
        }
        // Only 11-character values are masked, with characters 3 to 6 replaced by "****", so
        // "13812345678" gives "138****5678". Any other length comes back unchanged.
        if (str.length() >= 1 && str.length() == 11) {
            StringBuilder strBuilder = new StringBuilder(str);
            return strBuilder.replace(3, 7, "****").toString();
        }
        return str;
    }

    public static String sfzMask(String str) {
        if (isEmpty(str)) {
            return "";
        }
        StringBuilder strBuilder = new StringBuilder(str);
        // Keeps the first 3 and the last 4 characters of an 18-character value and stars the 11 in
        // between; other lengths come back as they are.
        if (str.length() == 18) {
            return strBuilder.replace(3, 14, "***********").toString();
        }
        return str;
    }

    public static String houLiangwei(double number) {
        // "#.##" keeps at most two decimals and drops trailing zeros, so 12.50 gives "¥12.5" and 3
        // gives "¥3". Negatives format the absolute value and put the sign before ¥, so −3.456
        // gives "-¥3.46".
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        if (number < 0) {
            double doubleNumber = Math.abs(number);
            return "-¥" + decimalFormat.format(doubleNumber);
        } else {
            return "¥" + decimalFormat.format(number);
        }
    }

    public static String houLiangweNoyang(double number) {
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        return decimalFormat.format(number);
    }

    public static boolean isEmpty(String content) {
        if (TextUtils.isEmpty(content)) {
            return true;
        }
        // The literal text "null", in any case, also counts as empty.
        if ("null".equalsIgnoreCase(content)) {
            return true;
        }
        return false;
    }

    public static boolean isPwd(String content) {
        if (isEmpty(content)) {
            return false;
        }

        // 6 to 16 characters, each a letter, a digit or an underscore.
        String pwdRegex = "^[0-9a-zA-Z_]{6,16}$";
        return content.matches(pwdRegex);
    }

    /**
     * 复制到粘切板上
     *
     * @param context
     * @param copy
     */
    public static void copy(Context context, String copy) {
        // 获取系统剪贴板
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
        ClipData clipData = ClipData.newPlainText("Label", copy);
        // 把数据集设置（复制）到剪贴板
        clipboard.setPrimaryClip(clipData);
    }

    /**
     * 从url字符串中根据参数名读取对应的参数值
     *
     * @param url  带查询参数的url字符串
     * @param name 参数名
     * @return 如果url无效或无对应name值，返回空字符串，否则返回name的值
     */
    public static String readValueFromUrlStrByParamName(String url, String name) {

        if (url != null && url.length() > 0) {
            // Everything up to and including the first "?" is dropped; without one, the whole
            // string is treated as the query. A part matches only when it starts with name=, so
            // url "a?x=1&y=2" with name "y" returns "2". Values come back raw, not URL-decoded.
            int index = url.indexOf("?");

            if (index >= 0) {
                url = url.substring(index + 1);
            }

            String[] parts = url.split("&");
            String find = name + "=";
            for (String item : parts) {
                if (item.indexOf(find) == 0) {
                    return item.substring(find.length());
                }
            }
        }

        return "";
    }


    public static boolean isNumeric(String str) {
        // "*" allows zero digits, so "" also returns true.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /**
     * levelCode is the required level. Empty or level_60 accepts anyone, and each lower code
     * accepts only user levels numbered at or below it, so level_30 accepts level_10, level_20 and
     * level_30. An unknown levelCode, or a userLevelCode outside the list, gives false, and
     * comparisons ignore case.
     */
    public static boolean lessThanOrEqualToLevel(String userLevelCode, String levelCode) {

        if (isEmpty(levelCode)) {
            return true;
        } else if ("level_60".equalsIgnoreCase(levelCode)) {
            return true;
        } else if ("level_50".equalsIgnoreCase(levelCode)) {
            if ("level_10".equalsIgnoreCase(userLevelCode) ||
                    "level_20".equalsIgnoreCase(userLevelCode) ||
                    "level_30".equalsIgnoreCase(userLevelCode) ||
                    "level_40".equalsIgnoreCase(userLevelCode) ||
                    "level_50".equalsIgnoreCase(userLevelCode)) {
                return true;
            }
        } else if ("level_40".equalsIgnoreCase(levelCode)) {
            if ("level_10".equalsIgnoreCase(userLevelCode) ||
                    "level_20".equalsIgnoreCase(userLevelCode) ||
                    "level_30".equalsIgnoreCase(userLevelCode) ||
                    "level_40".equalsIgnoreCase(userLevelCode)) {
                return true;
            }
        } else if ("level_30".equalsIgnoreCase(levelCode)) {
            if ("level_10".equalsIgnoreCase(userLevelCode) ||
                    "level_20".equalsIgnoreCase(userLevelCode) ||
                    "level_30".equalsIgnoreCase(userLevelCode)) {
                return true;
            }
        } else if ("level_20".equalsIgnoreCase(levelCode)) {
            if ("level_10".equalsIgnoreCase(userLevelCode) || "level_20".equalsIgnoreCase(userLevelCode)) {
                return true;
            }
        } else if ("level_10".equalsIgnoreCase(levelCode)) {
            if ("level_10".equalsIgnoreCase(userLevelCode)) {
                return true;
            }
        } else {
            return false;
        }

        return false;
    }

    /**
     * A substring test that is true when userLevelCode occurs anywhere in pLevel, so
     * "level_10,level_20" contains "level_20". If either value is empty, no restriction applies
     * and the method returns true.
     */
    public static boolean isContansCurLevel(String pLevel, String userLevelCode) {

        if (!isEmpty(pLevel) && !isEmpty(userLevelCode)) {
            return pLevel.contains(userLevelCode);
        } else {
            return true;
        }

    }
}
