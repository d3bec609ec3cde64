/*
 * Shows the app-upgrade prompt and drives the download once the user accepts. showPrompt builds a
 * fresh prompt dialog and adds it to DialogManager at priority 10. It shows the queue at once only
 * when the current activity is SettingActivity. Accepting checks storage permission through
 * RxPermissions: when it is granted, the prompt closes and the download starts through the update
 * proxy with a progress dialog; when it is denied, a dialog leads to the system permission page.
 * The download and permission dialogs are created lazily and then reused across calls.
 */
package com.dorvoria.solbenix.parser;

import android.Manifest;
import android.annotation.SuppressLint;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dorvoria.baselibs.dialog.GetPermissionsDialog;
import com.dorvoria.baselibs.dialog.manage.DialogManager;
import com.dorvoria.baselibs.dialog.manage.DialogParam;
import com.dorvoria.baselibs.utils.AppManager;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.baselibs.utils.SystemUtils;
import com.dorvoria.solbenix.activity.mine.set.SettingActivity;
import com.dorvoria.solbenix.dialog.ApkUpgradeDownloadDialog;
import com.dorvoria.solbenix.dialog.ApkUpgradePromptDialog;
import com.dorvoria.solbenix.entity.ApkUpgradeInfo;
import com.dorvoria.upgrade.entity.PromptEntity;
import com.dorvoria.upgrade.entity.UpdateEntity;
import com.dorvoria.upgrade.proxy.IUpdatePrompter;
import com.dorvoria.upgrade.proxy.IUpdateProxy;
import com.dorvoria.upgrade.service.OnFileDownloadListener;
import com.dorvoria.upgrade.utils.UpdateUtils;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.io.File;

public class CustomUpdatePrompter implements IUpdatePrompter {

    private ApkUpgradeDownloadDialog downloadDialog;

    private ApkUpgradePromptDialog promptDialog;

    private GetPermissionsDialog permissionsDialog;


    /**
     * The fast path checks only index 1, the write permission, but the request below asks for
     * both.
     */
    private final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void showPrompt(UpdateEntity updateEntity, IUpdateProxy updateProxy, PromptEntity promptEntity) {

        KLog.i("TAG", "showPrompt()");

        // 版本升级弹窗提示
        promptDialog = new ApkUpgradePromptDialog(updateProxy.getContext());

        promptDialog.setIOnClickListener(new ApkUpgradePromptDialog.IOnClickListener() {
            @Override
            public void onCancelClick(ApkUpgradePromptDialog dialog, View value) {

                if (promptDialog != null && promptDialog.isShowing()) {
                    dialog.dismiss();
                }
                KLog.i("TAG", "onCancelClick()");

                // Cancelling records this version name as ignored through UpdateUtils; the prompt
                // is dismissed only if it is still showing.
                UpdateUtils.saveIgnoreVersion(updateProxy.getContext(), updateEntity.getVersionName());
            }

            @SuppressLint("CheckResult")
            @Override
            public void onSureClick(View value) {

                // The cast requires the proxy's context to be a FragmentActivity, which
                // RxPermissions is built from; any other Context type throws ClassCastException
                // here.
                FragmentActivity context = (FragmentActivity) updateProxy.getContext();

                RxPermissions rxPermissions = new RxPermissions(context);
                if (rxPermissions.isGranted(PERMISSIONS_STORAGE[1])) {
                    if (!context.isFinishing()) {
                        // The prompt is dismissed only while the activity is not finishing, but
                        // the download starts either way.
                        promptDialog.dismiss();
                    }
                    showDownloadDialog(context, updateEntity, updateProxy);
                } else {
                    rxPermissions
                            .request(PERMISSIONS_STORAGE)
                            .subscribe(granted -> {
                                if (granted) { // Always true pre-M
                                    if (!context.isFinishing()) {
                                        promptDialog.dismiss();
                                    }
                                    showDownloadDialog(context, updateEntity, updateProxy);
                                } else {
                                    // A denial never starts the download; the user is sent towards
                                    // the settings page instead.
                                    showPermissionsDialog(context);
                                }
                            });
                }
            }
        });
        // The dialog's content is built from the same entity the parser produced, so it shows the
        // server's version name and summary.
        promptDialog.setData(new ApkUpgradeInfo(updateEntity));

        DialogParam dialogParams = new DialogParam.Builder()
                .dialog(promptDialog)
                .priority(10)
                .build();

        DialogManager.getInstance().add(dialogParams);
        // The activity stack is checked for emptiness before currentActivity is queried. In any
        // activity other than SettingActivity the dialog is only queued here, not shown.
        if (!AppManager.getActivityStack().isEmpty() && AppManager.getAppManager().currentActivity() instanceof SettingActivity) {
            DialogManager.getInstance().show();
        }

    }

    /**
     * The dialog and its click listener are built only on the first call, so the listener keeps
     * the activity from that call even if later calls pass another one.
     */
    private void showPermissionsDialog(FragmentActivity activity) {

        if (null == permissionsDialog) {
            permissionsDialog = new GetPermissionsDialog(activity, 0);
            permissionsDialog.setOnClickListener(view -> {
                if (!activity.isDestroyed()) {
                    permissionsDialog.dismiss();
                }
                SystemUtils.jumpPermissionPage(activity);
                permissionsDialog.dismiss();
            });
        }
        permissionsDialog.show();
    }

    /**
     * Download progress and completion arrive through the listener below. The dialog fields it
     * uses belong to this prompter, so a second download reuses the same progress dialog.
     */
    private void showDownloadDialog(FragmentActivity activity, UpdateEntity updateEntity, IUpdateProxy proxy) {
        proxy.startDownload(updateEntity, new OnFileDownloadListener() {
            @Override
            public void onStart() {
                // Created on the first onStart and reused afterwards; onProgress skips updates
                // until this has happened.
                if (null == downloadDialog) {
                    downloadDialog = new ApkUpgradeDownloadDialog(activity);
                }
                downloadDialog.show();
            }

            @Override
            public void onProgress(float progress, long total) {
                // Converts to a whole percentage, e.g. progress 512 of total 1024 gives round(0.5
                // * 100) = 50.
                int p = Math.round((progress / total) * 100);
                if (null != downloadDialog) {
                    downloadDialog.updateProgress(p);
                }
            }

            @Override
            public boolean onCompleted(File file) {
                // The dialog is closed only if the activity is still alive and the dialog is
                // showing, so a destroyed activity is never touched.
                if (null != downloadDialog && !activity.isDestroyed()) {
                    if (downloadDialog.isShowing()) {
                        downloadDialog.dismiss();
                    }
                }

                // For a forced update the app exits once the download finishes; onError below
                // exits too, so a forced update never leaves the app running.
                if (updateEntity.isForce()) {
                    AppManager.getAppManager().AppExit();
                }

                return true;
            }

            @Override
            public void onError(Throwable throwable) {
                if (null != downloadDialog && !activity.isDestroyed()) {
                    if (downloadDialog.isShowing()) {
                        downloadDialog.dismiss();
                    }
                }

                if (updateEntity.isForce()) {
                    AppManager.getAppManager().AppExit();
                }
            }
        });
    }


}
