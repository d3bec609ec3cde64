// Stand-in for UMeng Share (com.umeng.socialize.Config).
package com.umeng.socialize;

public class Config {
    public static boolean isJumptoAppStore;
}
