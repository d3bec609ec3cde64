/*
 * Three distinct codes let onActivityResult tell camera, gallery and preview results apart.
 */
package com.dorvoria.solbenix.btc;

/**
 * 选图相关的 startActivityForResult 请求码。
 */
public class AppConst {
    public static final int ACTIVITY_RESULT_CHOSE_CAMERA = 7001;
    public static final int ACTIVITY_RESULT_CHOSE_IMAGE = 7002;
    public static final int ACTIVITY_RESULT_CHOSE_PREVIEW = 7003;
}
