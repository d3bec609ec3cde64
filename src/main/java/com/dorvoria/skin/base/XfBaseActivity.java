/*
 * Base activity that can block all touch and key input through one public flag, hands memory
 * callbacks to Glide, and unregisters itself from AOAUvcCameraUtil's camera state listeners on
 * destroy. Back presses always finish the activity, and helpers give a slide-out exit or no exit
 * animation. Protected helpers let subclasses lay content under a transparent status bar and
 * switch its icons to dark, using the platform flag on API 23 and later and two reflection-based
 * routines below that.
 */
package com.dorvoria.skin.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.imageloader.GlideApp;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.skin.R;
import com.raltebex.aoalibrary.AOAUvcCameraUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Activity基类
 */

public abstract class XfBaseActivity extends XActivity {

    /**
     * When true, dispatchTouchEvent and dispatchKeyEvent consume every event and pass none on. It
     * is public so other code can toggle it, and onCreate resets it to false.
     */
    public boolean isLockedTouch = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isLockedTouch = false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Passes the system's trim level to Glide so its memory caches shrink to match the
        // request.
        GlideApp.get(Utils.getContext()).trimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        GlideApp.get(Utils.getContext()).clearMemory();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (isLockedTouch) {
            return true;
        } else {
            // An exception thrown anywhere during dispatch is caught and the event reported as
            // unhandled instead of propagating out of the activity.
            try {
                return super.dispatchTouchEvent(motionEvent);
            } catch (Exception e) {
                return false;
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        if (isLockedTouch) {
            return true;
        }
        try {
            return super.dispatchKeyEvent(keyEvent);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Empty body, so subclasses get no immersion bar setup unless they override this again.
     */
    @Override
    public void initImmersionBar() {
    }

    /**
     * Calls finish() directly instead of the superclass, so a back press always closes this
     * activity.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * 从上向下滑出
     */
    protected void onBackPressedTopToBottom() {
        finish();
        // overridePendingTransition must come right after finish() to apply to this exit.
        overridePendingTransition(R.anim.slide_back_bottom_in, R.anim.slide_back_bottom_out);
    }

    /**
     * 取消动画
     */
    protected void onBackPressedNoAnimation() {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the superclass teardown for every subclass.
        AOAUvcCameraUtil.removeUvcCameraStateListener(this);
    }

    protected void setTranslucentStatus() {
        Window window = getWindow();
        // Below Lollipop only this translucent flag takes effect; on Lollipop and later it is
        // cleared again below and a transparent bar color is used instead.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            // LAYOUT_FULLSCREEN lets content draw behind the status bar and LAYOUT_STABLE keeps
            // insets fixed; setSystemUiVisibility replaces any earlier system UI flags.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            // Without this flag setStatusBarColor has no effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * 修改全局深色样色
     *
     * @param isDarkMode
     */
    protected void setStatusBarDarkMode(boolean isDarkMode) {
        boolean isSuccess = false;
        // On API 23 and later the platform flag is used; below that the first reflection routine
        // is tried, and the second only if it fails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isSuccess = setCommonStatusBarDarkMode(isDarkMode);
        } else {
            isSuccess = setXiaoMiStatusBarDarkMode(isDarkMode);
            if (!isSuccess) {
                isSuccess = setMeizuStatusBarDarkIcon(isDarkMode);
            }
        }
        // Example: on API 22 with dark requested and neither routine succeeding, isSuccess is
        // false and the bar turns transparent; a successful dark switch paints the bar white
        // behind the dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (isSuccess && isDarkMode) {
                getWindow().setStatusBarColor(Color.WHITE);
            } else {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * 修改原生 darkmode
     *
     * @param darkmode
     * @return
     */
    private boolean setCommonStatusBarDarkMode(boolean darkmode) {
        boolean result = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View view = getWindow().getDecorView();
            int vis = view.getSystemUiVisibility();
            // Dark mode means dark status bar icons, which SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            // requests; the other bits of vis are kept.
            if (darkmode) {
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            view.setSystemUiVisibility(vis);
            result = true;
        }
        return result;
    }

    /**
     * 设置小米 darkmode
     *
     * @param darkmode
     * @return
     */
    private boolean setXiaoMiStatusBarDarkMode(boolean darkmode) {
        // Starts true and becomes false on any exception, such as the class, field or method not
        // existing on this device.
        boolean result = true;
        try {
            Class<? extends Window> clazz = getWindow().getClass();
            @SuppressLint("PrivateApi") Class<?> layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParamsClass);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // The flag is passed as the mask and either itself or 0 as the value, so only that one
            // bit is set or cleared.
            extraFlagField.invoke(getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (darkmode)
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                else
                    getWindow().getDecorView().setSystemUiVisibility(0);
            }
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    // 设置魅族 darkmode
    private boolean setMeizuStatusBarDarkIcon(boolean dark) {
        boolean result = false;
        try {
            // First route: a public Activity method taking a boolean; if the call succeeds the
            // method returns at once and the field route is skipped.
            @SuppressLint("PrivateApi") Method setDarkFlagMethod = Activity.class.getMethod("setStatusBarDarkIcon", boolean.class);
            setDarkFlagMethod.invoke(this, dark);
            return true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        try {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            @SuppressLint("PrivateApi") Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            @SuppressLint("PrivateApi") Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (dark) {
                // Example: with meizuFlags 0b0100 and bit 0b0001, dark gives 0b0101 and not dark
                // leaves 0b0100.
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            // Writing back through setAttributes is what applies the changed flags to the window.
            getWindow().setAttributes(lp);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The argument goes to getDimensionPixelSize, so it must be a dimension resource id, not a raw
     * dp or sp number; the result is rounded to whole pixels.
     */
    public int dpSp2px(int dpSpValue) {
        return getResources().getDimensionPixelSize(dpSpValue);
    }

}
