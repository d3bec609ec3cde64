/*
 * Builds storage paths under a folder named after the app package on external storage, for photos,
 * shared photos and WebView cache.
 */
package com.dorvoria.solbenix.tframework.utils;

import android.os.Environment;

import com.dorvoria.solbenix.btc.BtcApp;

/**
 * Paths are fixed when the class loads, so BtcApp.getInstance() must return an instance before
 * this class is first used.
 */
public class APPFilePath {

    /**
     * 应用在SDCard的根目录
     */
    public static final String APP_CACHE_PATH =
            Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/" + BtcApp.getInstance().getPackageName();

    /**
     * 存放拍照相关的目录
     */
    public static final String PHOTO_PATH = APP_CACHE_PATH + "/photo";

    /**
     * 图片分享
     */
    public static final  String PHOTO_SHARE_PATH = APP_CACHE_PATH + "/share_photo";

    /**
     * webview缓存的媒体文件
     */
    public static String WEBVIEW_CACHE_DIR = APP_CACHE_PATH + "/webviewCache";
}
