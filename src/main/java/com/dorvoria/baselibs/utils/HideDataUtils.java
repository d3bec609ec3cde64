/*
 * Masks the middle of phone, card and ID numbers, keeping a fixed head and tail. Null, empty or
 * too short text comes back unchanged.
 */
package com.dorvoria.baselibs.utils;

/**
 * Masks for numbers on screen.
 */
public class HideDataUtils {

    /** "13812345678" gives "138****5678". */
    public static String hidePhoneNo(String phone) {
        return hide(phone, 3, 4);
    }

    /** "6222021234567890123" gives "**** **** **** 0123". */
    public static String hideCardNo(String cardNo) {
        if (StringUtils.isEmpty(cardNo) || cardNo.length() <= 4) return cardNo;
        // Always four groups whatever the length: "12345" gives "**** **** **** 2345".
        return "**** **** **** " + cardNo.substring(cardNo.length() - 4);
    }

    /** Keeps the first and the last 4 characters. */
    public static String hideIdCardNo(String idCardNo) {
        return hide(idCardNo, 1, 4);
    }

    private static String hide(String text, int head, int tail) {
        // A 7-character phone has head plus tail of 7, so nothing is hidden.
        if (StringUtils.isEmpty(text) || text.length() <= head + tail) return text;
        StringBuilder builder = new StringBuilder(text.substring(0, head));
        // One '*' per hidden character: an 11-digit phone gets 4.
        for (int i = head; i < text.length() - tail; i++) builder.append('*');
        return builder.append(text.substring(text.length() - tail)).toString();
    }
}
