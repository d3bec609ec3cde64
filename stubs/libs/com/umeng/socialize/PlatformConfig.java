// Stand-in for UMeng Share (com.umeng.socialize.PlatformConfig): platform keys are not used (no share SDK here).
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {}

    public static void setQQZone(String appId, String appKey) {}
}
