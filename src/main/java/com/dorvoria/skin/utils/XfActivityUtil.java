/*
 * Static helpers that start an activity from a given activity, copying optional extras into the
 * Intent. The variants differ in the Intent's context, whether the caller is finished, and which
 * transition is applied. The transition is set right after startActivity or finish so that it
 * applies to that change.
 */
package com.dorvoria.skin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.skin.R;

public class XfActivityUtil {
    /**
     * activity 跳转
     */
    public static void jumpActivity(Activity activity, Class<?> clz) {
        jumpActivity(activity, clz, null);
    }

    /**
     * activity 跳转
     */
    public static void jumpActivity(Activity activity, Class<?> clz, Bundle extras) {
        // Built from Utils.getContext() rather than from the activity, while the NeedFinish
        // variants use the activity itself.
        Intent intent = new Intent(Utils.getContext(), clz);
        // A null bundle is skipped; otherwise its entries are copied into the Intent.
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }

    /**
     * activity 跳转
     */
    public static void jumpActivityForResult(Activity activity, Class<?> clz, Bundle extras,
                                             int requestCode) {
        Intent intent = new Intent(Utils.getContext(), clz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // If requestCode is zero or more, it comes back in the caller's onActivityResult; a
        // negative value starts the activity without expecting a result.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * activity 跳转
     */
    public static void jumpActivityBottomToTop(Activity activity, Class<?> clz) {
        jumpActivityBottomToTop(activity, clz, null);
    }

    /**
     * activity 跳转
     */
    public static void jumpActivityBottomToTop(Activity activity, Class<?> clz, Bundle extras) {
        Intent intent = new Intent(Utils.getContext(), clz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        // When this activity is embedded in a parent, the parent performs the window transition,
        // so the animation is set on it.
        if (null != activity.getParent()) {
            activity.getParent().overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
        } else {
            activity.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
        }
    }


    /**
     * 跳转至新页面，关闭旧页面，有进出动画
     */
    public static void jumpActivityNeedFinish(Activity activity, Class<?> clz) {
        jumpActivityNeedFinish(activity, clz, null);
    }

    /**
     * 跳转至新页面，关闭旧页面，有进出动画
     */
    public static void jumpActivityNeedFinish(Activity activity, Class<?> clz, Bundle extras) {
        Intent intent = new Intent(activity, clz);
        if (null != extras) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        // finish follows startActivity so the new page is launched before this one closes.
        activity.finish();
    }

    /**
     * 跳转至新页面，关闭旧页面，无动画
     */
    public static void jumpActivityNeedFinishNoAnimation(Activity activity, Class<?> clz) {
        jumpActivityNeedFinishNoAnimation(activity, clz, null);
    }

    /**
     * 跳转至新页面，关闭旧页面，无动画
     */
    public static void jumpActivityNeedFinishNoAnimation(Activity activity, Class<?> clz, Bundle extras) {
        Intent intent = new Intent(activity, clz);
        if (null != extras) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        activity.finish();
        // Passing 0 for both resources turns off the enter and exit animations for this switch.
        if (null != activity.getParent()) {
            activity.getParent().overridePendingTransition(0, 0);
        } else {
            activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * 判断activity是否有效
     */
    public static boolean isDialogContextExist(Context context) {
        // Only a live Activity passes; any other Context, or an Activity that is finishing or
        // destroyed, returns false.
        if (context instanceof Activity) {// 判断context是否是activity中的
            Activity activity = (Activity) context;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return true;// 所在Activity处于活动状态
            }
        }
        return false;
    }

}
