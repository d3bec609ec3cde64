/*
 * Thin static wrappers over java.io.File. createPath returns false when the folder already exists,
 * not only when it cannot be created.
 */
package com.dorvoria.solbenix.tframework.utils;

import java.io.File;

public class FileUtil {
    public static boolean exists(String path) {
        return new File(path).exists();
    }

    public static boolean createPath(String path) {
        return new File(path).mkdirs();
    }
}
