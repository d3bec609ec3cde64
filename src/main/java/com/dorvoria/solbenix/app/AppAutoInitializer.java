/*
 * Sets up the app's libraries at startup through the androidx.startup Initializer contract. create
 * configures routing, activity tracking, the cached account token and logging, and then runs the
 * consent-gated SDK setup only once the cached disclaimer flag is set. initNeedPermissionsSDK is
 * public, so code outside create can also run the consent-gated steps. The lifecycle callbacks
 * keep AppManager's activity stack current, and the update failure listener reads that stack to
 * decide whether to show a toast.
 */
package com.dorvoria.solbenix.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocationClient;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.imageloader.GlideApp;
import com.dorvoria.baselibs.utils.AppManager;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.baselibs.utils.SystemUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.activity.account.SettingActivity;
import com.dorvoria.solbenix.core.AccountMgr;
import com.dorvoria.solbenix.core.http.OkHttpUpdateHttpService;
import com.dorvoria.solbenix.core.network.NetworkMonitorMgr;
import com.dorvoria.upgrade.XUpdate;
import com.dorvoria.upgrade.entity.UpdateError;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.interfaces.BetaPatchListener;
import com.tencent.smtt.sdk.QbSdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AppAutoInitializer implements Initializer<Void> {

    /**
     * Lazily created shared instance returned by getInstance; create never assigns it, so it is a
     * separate object from any instance the startup library builds.
     */
    private static AppAutoInitializer autoInitializer;

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two racing threads from each creating one.
     */
    public static AppAutoInitializer getInstance() {
        if (autoInitializer == null) {
            synchronized (AppAutoInitializer.class) {
                if (autoInitializer == null) {
                    autoInitializer = new AppAutoInitializer();
                }
            }
        }
        return autoInitializer;
    }

    @NonNull
    @Override
    public Void create(@NonNull Context context) {
        // Taking the application context and casting it lets the same Application reach the
        // helpers that need one, whatever kind of context the caller passed in.
        final Application application = (Application) context.getApplicationContext();
        Utils.init(context);
        initARouter(application);
        // Registered before any SDK setup, so onActivityCreated adds every activity created after
        // this to AppManager's stack.
        registerActivityLife(application);
        // Loads the persisted token into AccountMgr's memory and clears its expired flag, so
        // CacheHelper must be usable by this point.
        AccountMgr.getInstance().init();
        initLogger ();
        // Until the disclaimer has been seen, network monitoring, image loading, the web core,
        // update checks, crash and hotfix support, push and location stay uninitialized.
        if (CacheHelper.getInstance().isSeenDisclaimer()) {
            initNeedPermissionsSDK(context);
        }
        return null;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // The empty list means the startup library orders no other initializer ahead of this one.
        return new ArrayList<>();
    }

    /**
     * 用户同意免责声明后才初始化的 SDK
     * 包含： 网络，图片，TBS，升级，Bugly(热修复)，XG(推送)，高德定位
     */
    public void initNeedPermissionsSDK(Context context) {
        // All steps share one try block, so an exception in any step skips every later step. For
        // example, if initUpdate throws, Bugly, push and location are never set up, and the only
        // trace is a printed stack trace.
        try {
            NetworkMonitorMgr.init(context);
            initGlide(context);
            preInitX5Core(context);
            initUpdate((Application) context.getApplicationContext());
            initTCAgent(context);
            initBugLy(context);
            initTPush(context);
            initAMap(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initAMap(Context context) {
        // Tells the location SDK that its privacy notice was shown and accepted; it is reached
        // only through the disclaimer gate in create.
        AMapLocationClient.updatePrivacyShow(context, true, true);
        AMapLocationClient.updatePrivacyAgree(context, true);
    }

    private void initARouter(Application application) {
        // Debug and log modes are switched on before ARouter.init.
        ARouter.openDebug();
        ARouter.openLog();
        ARouter.init(application);
    }

    private void initLogger () {
        // With methodCount 0 no call-stack lines are printed, and every entry uses the fixed tag
        // "TAG".
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)  // （可选）是否显示线程信息。 默认值为true
                .methodCount(0)         // （可选）要显示的方法行数。 默认2
                .methodOffset(7)        // （可选）设置调用堆栈的函数偏移值，0的话则从打印该Log的函数开始输出堆栈信息，默认是0
                .tag("TAG")             // （可选）每个日志的全局标记。 默认PRETTY_LOGGER
                .build();
        // Each call adds another adapter, so running this twice would print every log line twice;
        // create calls it once.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
    }

    /**
     * 注册信鸽
     */
    private void initTPush(Context context) {
        // 关闭logcat输出
        XGPushConfig.enableDebug(context, false);

        // 设置厂商
        setManufacturerKey(context, Build.MANUFACTURER);

        // 打开第三方推送
        XGPushConfig.enableOtherPush(context, true);

        // Registration runs on a new background thread. On success a non-null token is stored as
        // the registration id in CacheHelper, and on failure only the code and message are logged.
        new Thread(()->{
            XGPushManager.registerPush(context, new XGIOperateCallback() {
                @Override
                public void onSuccess(Object data, int flag) {
                    KLog.i("TPush", "注册成功，设备token为：" + data);
                    //  储存token
                    if (null != data) {
                        CacheHelper.getInstance().setRegistrationId(data.toString());
                    }
                }
                @Override
                public void onFail(Object data, int errCode, String msg) {
                    KLog.i("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
                }
            });
        }).start();
    }

    private void initGlide(Context context) {
        // Builds the Glide singleton now instead of on the first image load.
        GlideApp.get(context);
    }

    private void initUpdate(Application application) {
        XUpdate.get()
                .debug(false) //关闭debug日志
                .isWifiOnly(false) //不限于wifi下检查版本更新
                .isGet(true) //使用get请求检查版本
                .isAutoMode(false) //非自动模式
                .setOnUpdateFailureListener(error -> {
                    // Failure handling: an ignored version is silent, and with an empty activity
                    // stack nothing happens. "No new version" shows a toast only while
                    // SettingActivity is on top; elsewhere it just prints a stack trace. Any other
                    // error shows a toast and prints a stack trace.
                    if (error.getCode() == UpdateError.CHECK_IGNORED_VERSION) {
                        return;
                    }
                    if (AppManager.getActivityStack().isEmpty()) {
                        return;
                    }
                    if (AppManager.getAppManager().currentActivity() instanceof SettingActivity && error.getCode() == UpdateError.CHECK_NO_NEW_VERSION) {
                        ToastUtils.showShortToast(error.toString());
                    } else {
                        if (error.getCode() != UpdateError.CHECK_NO_NEW_VERSION) {
                            ToastUtils.showShortToast(error.toString());
                        }
                        error.printStackTrace();
                    }
                })
                .supportSilentInstall(false)
                .setIUpdateHttpService(new OkHttpUpdateHttpService()).init(application);
    }

    private void preInitX5Core(Context context) {
        //x5内核初始化接口
        QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                KLog.i("TAG", "onCoreInitFinished()");
            }

            @Override
            public void onViewInitFinished(boolean b) {
                KLog.i("TAG", "加载内核是否成功:" + b);
            }
        });
    }

    private void initTCAgent(Context context) {
    }

    private void initBugLy(Context context) {
        KLog.init(false);
        // Hotfix patches are downloaded and applied automatically, without asking the user to
        // restart.
        Beta.enableHotfix = true;
        Beta.canAutoDownloadPatch = true;
        Beta.canNotifyUserRestart = false;
        /**
         * true代表自动处理补丁下载、合成、加载等
         * false不会自动处理，此时需要通过Beta.applyDownloadPatch、Beta.applyPatch接口使用
         * */
        Beta.canAutoPatch = true;
        // Every patch callback only writes a debug log.
        Beta.betaPatchListener = new BetaPatchListener() {
            @Override
            public void onPatchReceived(String patchFileUrl) {
                KLog.d("========onPatchReceived===========");
            }

            @Override
            public void onDownloadReceived(long savedLength, long totalLength) {
                // Progress uses long arithmetic before the int cast: savedLength 512 of
                // totalLength 2048 gives 51200 / 2048 = 25%. A totalLength of 0 yields 0 instead
                // of dividing by zero.
                KLog.d("========onDownloadReceived===========" + String.format(Locale.getDefault(),
                        "%s %d%%",
                        Beta.strNotificationDownloading,
                        (int) (totalLength == 0 ? 0 : savedLength * 100 / totalLength)));
            }

            @Override
            public void onDownloadSuccess(String patchFilePath) {
                KLog.d("========onDownloadSuccess===========" + patchFilePath);
            }

            @Override
            public void onDownloadFailure(String msg) {
                KLog.d("=========onDownloadFailure==========" + msg);
            }

            @Override
            public void onApplySuccess(String msg) {
                KLog.d("======onApplySuccess=============" + msg);
            }

            @Override
            public void onApplyFailure(String msg) {
                KLog.d("=======onApplyFailure============" + msg);
            }

            @Override
            public void onPatchRollback() {
                KLog.d("========onPatchRollback===========");
            }
        };
        /**
         * 设置开发设备
         */
        Bugly.setIsDevelopmentDevice(context, false);
        Bugly.init(context, "YOUR_BUGLY_APP_ID", false);
    }

    /**
     * 设置厂商参数
     */
    private void setManufacturerKey(Context context, String manufacturer) {
        // 小米厂商设置 appId和appKey
        if ("xiaomi".equalsIgnoreCase(manufacturer)) {
            // The manufacturer is matched ignoring case, so "Xiaomi" matches. The values come from
            // SystemUtils.getPlaceholders under the given key names, and manufacturers other than
            // the two checked get no vendor keys.
            XGPushConfig.setMiPushAppId(context, SystemUtils.getPlaceholders(context, "XIAOMI_APPID"));
            XGPushConfig.setMiPushAppKey(context, SystemUtils.getPlaceholders(context, "XIAOMI_APPKEY"));
        } else if ("oppo".equalsIgnoreCase(manufacturer)) {
            // The OPPO app id is read from the key OPPO_APPKEY and the app key from
            // OPPO_APPSECRET.
            XGPushConfig.setOppoPushAppId(context, SystemUtils.getPlaceholders(context, "OPPO_APPKEY"));
            XGPushConfig.setOppoPushAppKey(context, SystemUtils.getPlaceholders(context, "OPPO_APPSECRET"));
        }
    }

    /**
     * 注册activity回调监听
     */
    private void registerActivityLife(Application application) {
        // Only creation and destruction change AppManager's stack; the other callbacks are empty.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppManager.getAppManager().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.getAppManager().removeActivity(activity);
            }
        });
    }

}
