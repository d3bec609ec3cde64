/*
 * Hashes a string with MD5 by delegating to XfStringUtils, which returns uppercase hex, or an
 * empty string when hashing fails.
 */
package com.dorvoria.skin.utils;

/**
 * 加密工具: MD5 (大写十六进制)
 */
public class XfEncryptUtil {
    public static String encryptMD5ToString(String data) {
        return XfStringUtils.encryptMD5ToString(data);
    }
}
