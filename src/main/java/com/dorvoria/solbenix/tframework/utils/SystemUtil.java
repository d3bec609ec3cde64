/*
 * Static helpers over Android system services: they find the current process name by matching its
 * pid, set one activity window's brightness, list packages that can open market detail links, and
 * copy, read and clear clipboard text. Each method is independent and holds no state. The
 * clipboard helpers fetch ClipboardManager from the supplied Context on every call.
 */
package com.dorvoria.solbenix.tframework.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

public class SystemUtil {

    /**
     * Scans the running app processes for an entry whose pid equals this process's pid. If none is
     * found with a non-empty name, it sleeps 100 ms and scans again, so the caller stays blocked
     * until a match appears. An interrupt during the sleep is printed and polling continues.
     */
    public static final String getProcessName(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String processName = null;
        while (true) {
            for (ActivityManager.RunningAppProcessInfo info : activityManager.getRunningAppProcesses()) {
                if (info.pid == android.os.Process.myPid()) {
                    processName = info.processName;
                    break;
                }
            }
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }

            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置当前Activity的亮度
     */
    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        if (brightness <= 0) {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            // The 1.0f factor forces float division; without it, any value below 255 would become
            // 0. For example, 128 maps to 128/255 ≈ 0.50. Values of 0 or less restore the system
            // default.
            lp.screenBrightness = 1.0f * brightness / 255;
        }
        activity.getWindow().setAttributes(lp);
    }

    public static ArrayList<String> getInstalledMarketPkgs(Context context) {
        ArrayList<String> pkgs = new ArrayList<>();
        if (context == null) {
            return pkgs;
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        Uri uri = Uri.parse("market://details?id=");
        intent.setData(uri);

        PackageManager pManager = context.getPackageManager();
        List<ResolveInfo> infos = pManager.queryIntentActivities(intent, 0);
        if (infos == null || infos.size() == 0) {
            return pkgs;
        }
        int size = infos.size();
        for (int i = 0; i < size; i++) {
            String pkgName = "";
            try {
                pkgName = infos.get(i).activityInfo.packageName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(pkgName)) {
                pkgs.add(pkgName);
            }
        }
        return pkgs;
    }

    public static void copy(Context mContext, String content) {
        if (!TextUtils.isEmpty(content)) {
            //剪切板
            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(content.trim());
            // Runs after setText, so the clip left on the clipboard is the untrimmed content with
            // a null label. Empty or null content leaves the clipboard unchanged.
            cmb.setPrimaryClip(ClipData.newPlainText(null, content));
        }
    }
    /**
     * 获取剪切板内容
     */
    public static String getClipContent(Context mContext) {
        //获取文字
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns "" unless a clipboard exists and has a primary clip whose first item holds
        // non-empty text.
        if (clipboard != null && clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemCount() > 0) {
            CharSequence text = clipboard.getPrimaryClip().getItemAt(0).getText();
            String content = text == null ? null : text.toString();
            if (!TextUtils.isEmpty(content)) {
                return content;
            }
        }
        return "";
    }
    
    public static void clearClipboard(Context mContext) {
        ClipboardManager clip = (ClipboardManager) mContext
                .getSystemService(Context.CLIPBOARD_SERVICE); //CLIPBOARD_SERVICE : 剪贴板
        if (clip != null) {
            try {
                // Re-sets the current clip and then sets empty text, leaving the clipboard holding
                // "". Any exception is logged, not thrown.
                clip.setPrimaryClip(clip.getPrimaryClip());
                clip.setText("");
            } catch (Exception e) {
                Log.e("===>exception",e.getMessage());
            }
        }
    }

}
