package com.dorvoria.baselibs.utils;

/**
 * The text measures of com.dorvoria.solbenix.utils.PaintUtils under the library's name.
 */
public class PaintUtils extends com.dorvoria.solbenix.utils.PaintUtils {
}
