/*
 * Small static helpers: null-or-empty and blank checks, MD5 hashing to uppercase hex, two-decimal
 * price text, and path-to-File checks. The file helpers build on isSpace, so a null or blank path
 * behaves like a file that does not exist.
 */
package com.dorvoria.skin.utils;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.text.DecimalFormat;

/**
 * 字符串、MD5、价格格式与文件路径小工具
 */
public class XfStringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isSpace(String s) {
        // Trims first, so "   " counts as blank, while isEmpty would report it as non-empty.
        return s == null || s.trim().length() == 0;
    }

    public static String encryptMD5ToString(String data) {
        try {
            // Hashes the UTF-8 bytes; MD5 always yields 16 bytes, so the result is 32 hex
            // characters.
            byte[] bytes = MessageDigest.getInstance("MD5").digest(data.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // The mask turns the signed byte into 0–255, so %02X prints two digits: byte -1
                // gives "FF", byte 10 gives "0A".
                sb.append(String.format("%02X", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, including the NullPointerException thrown for null input, gives an
            // empty string instead of an exception.
            return "";
        }
    }

    public static String getPrice(double price) {
        // Always two decimals: 3 gives "3.00" and 12.5 gives "12.50". DecimalFormat rounds
        // HALF_EVEN by default. The separator comes from the default locale.
        return new DecimalFormat("0.00").format(price);
    }

    public static File getFileByPath(String filePath) {
        // Null for a null or blank path, which isFileExists then reports as absent.
        return isSpace(filePath) ? null : new File(filePath);
    }

    public static boolean isFileExists(String filePath) {
        return isFileExists(getFileByPath(filePath));
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    public static boolean createOrExistsFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            // An existing path counts only if it is a regular file, so an existing directory gives
            // false.
            return file.isFile();
        }
        File parent = file.getParentFile();
        // Missing parent directories are created first, because createNewFile cannot create them.
        // If mkdirs fails, this returns false.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            // Returns false if the file appeared between the exists check and this call.
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }
}
