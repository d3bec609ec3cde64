/*
 * Runs an in-app APK upgrade from prompt to install. A caller passes upgrade info and an Activity
 * to work, or to fromSetWork to skip the "already shown" preference once. After a
 * storage-permission check, it shows a prompt dialog. Accepting opens a progress dialog and posts
 * MSG_DOWNLOAD to a background HandlerThread, where an ApkUpgradeLoader runs. The loader's
 * callbacks become messages on a main-looper handler, which sends progress, success or failure to
 * the download dialog, or to the bound ApkUpgradeService notification once the user chooses to run
 * in the background. The host Activity must forward its permission result to
 * onRequestPermissionsResult.
 */
package com.dorvoria.solbenix.core.upgrade;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dorvoria.solbenix.core.AppActivityManager;
import com.dorvoria.solbenix.utils.LogUtils;
import com.dorvoria.solbenix.utils.PreferenceUtils;
import com.dorvoria.solbenix.utils.StringUtils;
import com.dorvoria.solbenix.utils.ToastUtil;

public class ApkUpgradeManager
{
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private volatile static ApkUpgradeManager instance = null;

    /**
     * Only MSG_DOWNLOAD is handled by the worker handler; UPDATE, SUCCESS and FAIL are handled by
     * uiHandler on the main thread.
     */
    private static final int MSG_DOWNLOAD = 1000;//下载线程的启动通知
    private static final int MSG_DOWNLOAD_BEGIN = 1002;//开始下载了
    private static final int MSG_DOWNLOAD_UPDATE = 1003;//下载更新线程发来的进度信息
    private static final int MSG_DOWNLOAD_SUCCESS = 1004;//下载成功了
    private static final int MSG_DOWNLOAD_FAIL = 1005;//下载失败了

    private ApkUpgradeInfo upgradeInfo = null;
    private ApkUpgradeDownloadDialog downloadDialog;
    private ApkUpgradeLoader loader;
    /**
     * Set true only by runBackground and back to false by onCancel; fail, success and
     * updateProgress use it to choose between the dialog and the service notification.
     */
    private boolean background = false;

    private Handler handler = null;
    private Handler uiHandler = null;

    /**
     * Last reported percentage, written on the main thread in updateProgress and read when the
     * service connects, so the notification starts at the current value rather than zero.
     */
    private volatile int progress;
    /**
     * Must match the code checked in onRequestPermissionsResult; sharing the value 1000 with
     * MSG_DOWNLOAD is harmless because they travel on different channels.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 1000;

    /**
     * Marks a permission request started by work, so a later grant opens the prompt only once and
     * only for this manager's own request.
     */
    private boolean waitingGrantPermissions = false;
    /**
     * One-shot flag, consumed and cleared in showUpgradeDialog.
     */
    private boolean isFromSet = false;
    /**
     * The Activity passed to work, swapped for the application context when that Activity is
     * destroyed; showUpgradeDialog proceeds only while this is an Activity.
     */
    private Context context;

    private ApkUpgradeManager()
    {
        // The thread is started and never quit, so the singleton keeps one worker and downloads
        // run one after another on it.
        HandlerThread handlerThread = new HandlerThread("app_download_thread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), new Handler.Callback()
        {
            @Override
            public boolean handleMessage(Message msg)
            {
                switch (msg.what)
                {
                    case MSG_DOWNLOAD:
                        {
                            // Runs on the worker thread; results come back to the UI only through
                            // uiHandler.
                            download();
                        }
                        break;
                }
                return false;
            }
        });

        // Main-looper handler so that dialog, toast and notification calls always happen on the UI
        // thread.
        uiHandler = new Handler(Looper.getMainLooper(), new Handler.Callback()
        {
            @Override
            public boolean handleMessage(Message msg)
            {
                switch (msg.what)
                {
                    case MSG_DOWNLOAD_UPDATE:
                        {
                            // msg.obj is the Integer boxed by the loader's progress callback.
                            updateProgress((int) msg.obj);
                        }
                        break;
                    case MSG_DOWNLOAD_SUCCESS:
                        {
                            success();
                        }
                        break;
                    case MSG_DOWNLOAD_FAIL:
                        {
                            fail();
                        }
                        break;
                }

                return false;
            }
        });
    }

    /**
     * Lazy singleton: the unsynchronized first check avoids locking once the instance exists, and
     * the second check stops two threads from each creating one.
     */
    public static ApkUpgradeManager getInstance()
    {
        if (instance == null)
        {
            synchronized (ApkUpgradeManager.class)
            {
                if (instance == null)
                {
                    instance = new ApkUpgradeManager();
                }
            }
        }

        return instance;
    }

    /**
     * Callback that receives this manager from check; a null listener is ignored.
     */
    public interface VersionCheckListener
    {
        void check(ApkUpgradeManager manager);
    }

    /**
     * Service instance from the binder; it stays null until the service connects, so the
     * background paths null-check it.
     */
    private ApkUpgradeService notification;
    private ServiceConnection connection = new ServiceConnection()
    {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service)
        {
            ApkUpgradeService.UpgradeBinder binder = (ApkUpgradeService.UpgradeBinder) service;
            //与服务交互都通过UpgradeService去，manager只管显示进度条
            notification = binder.getService();
            // Seeds the notification with the last known progress, since updates before binding
            // went only to the dialog.
            notification.showNotification(progress);
        }

        @Override
        public void onServiceDisconnected(ComponentName name)
        {

        }
    };

    public void check(VersionCheckListener listener)
    {
        if (listener != null)
        {
            listener.check(this);
        }
    }

    /**
     * Forces the prompt to show even if the user dismissed it before.
     */
    public void fromSetWork(Activity context, ApkUpgradeInfo apkUpgradeInfo)
    {
        isFromSet = true;
        work(context, apkUpgradeInfo);
    }

    public void work(Activity context, ApkUpgradeInfo apkUpgradeInfo)
    {
        this.upgradeInfo = apkUpgradeInfo;
        this.context = context;
        // Clears any earlier pending request so a stale grant cannot open the dialog for this
        // call.
        waitingGrantPermissions = false;

        // upgradeInfo and context are already stored even when this returns early.
        if (context == null)
        {
            return;
        }
        final Activity activity = context;
        // Watches only this Activity; when it is destroyed, the callback unregisters itself and
        // the singleton stops holding the dead Activity.
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks()
        {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState)
            {
            }

            @Override
            public void onActivityStarted(Activity a)
            {
            }

            @Override
            public void onActivityResumed(Activity a)
            {
            }

            @Override
            public void onActivityPaused(Activity a)
            {
            }

            @Override
            public void onActivityStopped(Activity a)
            {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState)
            {
            }

            @Override
            public void onActivityDestroyed(Activity a)
            {
                if (a != activity)
                {
                    return;
                }
                a.getApplication().unregisterActivityLifecycleCallbacks(this);
                // Swaps only if a later work call has not already replaced the context with
                // another Activity.
                if (ApkUpgradeManager.this.context == a)
                {
                    ApkUpgradeManager.this.context = a.getApplicationContext();
                }
            }
        });
        // Runtime permissions exist only from Android M; below that, the dialog is shown at once.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            int result = ContextCompat.checkSelfPermission(context,
                                                           Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (result != PackageManager.PERMISSION_GRANTED)
            {
                waitingGrantPermissions = true;
                // The result arrives in the Activity's own callback, which must pass it to
                // onRequestPermissionsResult; the dialog waits until then.
                ActivityCompat.requestPermissions(context,
                                                  new String[]
                                                      {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                                                  REQUEST_CODE_PERMISSIONS);
                return;
            }
        }

        showUpgradeDialog();
    }

    /**
     * Checks only the first result, which is WRITE_EXTERNAL_STORAGE, the permission tested in
     * work.
     */
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults)
    {
        if (requestCode == REQUEST_CODE_PERMISSIONS)
        {
            // An empty result array, as from an interrupted request, is treated as a denial and
            // shows the failure toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                if (waitingGrantPermissions)
                {
                    waitingGrantPermissions = false;
                    showUpgradeDialog();
                }
            }
            else
                ToastUtil.showLongToast(context, "授权失败!");
        }
    }

    /**
     * Shows nothing without info, without an Activity context, or when no update is flagged.
     */
    private void showUpgradeDialog()
    {
        if (upgradeInfo == null)
        {
            return;
        }
        if (!(context instanceof Activity))
        {
            return;
        }
        if (!upgradeInfo.update)
        {
            return;
        }
        // An automatic call is suppressed once cancel has stored "true"; a call from fromSetWork
        // bypasses this and resets the flag, so the next automatic call checks the preference
        // again.
        if (!isFromSet)
        {
            if ("true".equalsIgnoreCase(PreferenceUtils.getInstance(context).getString("isHasShowUpgrade")))
            {
                return;
            }
        }
        else
            isFromSet = false;
        ApkUpgradePromptDialog dialog = new ApkUpgradePromptDialog(context,
                                                                   new ApkUpgradePromptDialog.IOnClickListener()
                                                                   {
                                                                       @Override
                                                                       public void onCancelClick(ApkUpgradePromptDialog dialog,
                                                                                                 View v)
                                                                       {
                                                                           // Stores the flag that stops later automatic calls
                                                                           // from prompting again.
                                                                           dialog.dismiss();
                                                                           PreferenceUtils.getInstance(
                                                                               context).putString("isHasShowUpgrade",
                                                                                 "true");
                                                                       }

                                                                       @Override
                                                                       public void onSureClick(View v)
                                                                       {
                                                                           // The prompt has already dismissed itself in its
                                                                           // onClick before this runs.
                                                                           showProgressDialog();
                                                                       }
                                                                   });

        dialog.setData(upgradeInfo);
        dialog.show();
    }

    private void showProgressDialog()
    {
        if (context == null)
        {
            return;
        }
        // An empty URL stops here with a toast, so the worker never receives MSG_DOWNLOAD.
        if (StringUtils.isEmpty(upgradeInfo.downloadUrl))
        {
            ToastUtil.showLongToast(context, "无效的下载地址");
            return;
        }

        // A new dialog is built on each run, replacing the reference used by fail, success and
        // updateProgress.
        downloadDialog = new ApkUpgradeDownloadDialog(context);
        downloadDialog.setListener(new ApkUpgradeDownloadDialog.OnDownloadingListener()
        {
            @Override
            public void onCancel()
            {
                // Cancel returns results to the dialog path and deletes the APK through the
                // loader; loader may still be null if the worker has not created it yet.
                background = false;
                if (loader != null)
                {
                    loader.deleteApkPath();
                }

                // For a forced upgrade, refusing to wait closes every activity through
                // AppActivityManager.
                if (upgradeInfo.force)
                {
                    AppActivityManager.getInstance().removeAll();
                }
            }

            @Override
            public void runBackground()
            {
                // A forced upgrade also closes all activities when sent to the background, so the
                // app cannot be used meanwhile.
                if (upgradeInfo.force)
                {
                    AppActivityManager.getInstance().removeAll();
                }
                background = true;
                Intent intent = new Intent(context, ApkUpgradeService.class);
                // Binding creates the service; onServiceConnected then shows the notification, and
                // later updates go there because background is now true.
                context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            }
        });

        downloadDialog.show();
        // The dialog is shown before the download is posted, so the first progress message finds
        // downloadDialog set.
        handler.sendEmptyMessage(MSG_DOWNLOAD);
    }

    /**
     * Runs on the worker thread and creates a new loader each time, replacing any earlier one that
     * success and onCancel would use.
     */
    private void download()
    {
        LogUtils.E("download thread.Name=" + Thread.currentThread().getName());
        // Each callback only posts a message to uiHandler, so the loader never touches views from
        // its own thread; begin is ignored.
        loader = new ApkUpgradeLoader(context, new ApkUpgradeLoader.DownloadListener()
        {
            @Override
            public void success()
            {
                Message.obtain(uiHandler, MSG_DOWNLOAD_SUCCESS).sendToTarget();
            }

            @Override
            public void failure()
            {
                Message.obtain(uiHandler, MSG_DOWNLOAD_FAIL).sendToTarget();
            }

            @Override
            public void progress(int totalProgress)
            {
                Message.obtain(uiHandler, MSG_DOWNLOAD_UPDATE, totalProgress).sendToTarget();
            }

            @Override
            public void begin()
            {
            }
        });

        loader.download(upgradeInfo.downloadUrl);
    }

    private void fail()
    {
        // Foreground failures show a toast and mark the dialog; background failures update only
        // the notification.
        if (!background)
        {
            ToastUtil.showShortToast(context, "下载失败");
            if (downloadDialog != null)
            {
                downloadDialog.fail();
            }
        }
        else
        {
            if (notification != null)
            {
                notification.fail();
            }
        }
    }

    /**
     * Both paths install through the loader; only the foreground path also closes all activities
     * for a forced upgrade, because runBackground already did that.
     */
    private void success()
    {
        if (!background)
        {
            if (downloadDialog != null)
            {
                downloadDialog.success();
            }
            if (loader != null)
            {
                loader.install();
            }
            if (upgradeInfo != null && upgradeInfo.force)
            {
                AppActivityManager.getInstance().removeAll();
            }
        }
        else
        {
            if (notification != null)
            {
                notification.success();
            }
            if (loader != null)
            {
                loader.install();
            }
        }
    }

    private void updateProgress(int totalProgress)
    {
        // Stored before routing so that a service bound later starts from this value.
        progress = totalProgress;
        if (!background)
        {
            if (downloadDialog != null)
            {
                downloadDialog.updateProgress(totalProgress);
            }
        }
        else
        {
            if (notification != null)
            {
                notification.progress(totalProgress);
            }
        }
    }
}
