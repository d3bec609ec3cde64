/*
 * Holds the app key and platform credentials that UMengLoginHelper and UMengShareHelper pass to
 * the SDK at construction.
 */
package com.gallefen.umengshare;

public class AppConfig {
    public static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";

}
