/*
 * Hashes the UTF-8 bytes of a string with MD5 and returns the digest as 32 lowercase hex digits.
 */
package com.dorvoria.solbenix.tframework.utils;

import java.security.MessageDigest;

/**
 * 32位小写MD5。
 */
public class MD5 {
    public static String getMD5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                // The & 0xff turns a signed byte such as -1 into 255, so each byte gives exactly
                // two digits, here "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Checked exceptions from the digest or the encoding lookup are rethrown unchecked.
            throw new RuntimeException(e);
        }
    }
}
