package com.dorvoria.solbenix.utils;

/**
 * The older screens' name for {@link com.dorvoria.baselibs.utils.ToastUtils}.
 */
public class ToastUtil extends com.dorvoria.baselibs.utils.ToastUtils {
}
