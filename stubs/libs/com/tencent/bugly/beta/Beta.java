// Stand-in for Tencent Bugly Beta (upgrade / hot-fix settings of crashreport_upgrade): settings only, inert.
package com.tencent.bugly.beta;

import com.tencent.bugly.beta.interfaces.BetaPatchListener;

public class Beta {
    public static boolean enableHotfix;
    public static boolean canAutoDownloadPatch;
    public static boolean canNotifyUserRestart;
    public static boolean canAutoPatch;
    public static BetaPatchListener betaPatchListener;
    public static String strNotificationDownloading = "正在下载";
}
