/*
 * Handles the upgrade library's prompt step with app dialogs. showPrompt wraps the update in a
 * prompt dialog and queues it in DialogManager at priority 10, but it shows the queue right away
 * only when SettingActivity is on top. Cancel records the version as ignored. Confirm asks for
 * MANAGE_EXTERNAL_STORAGE through XXPermissions, and only a full grant closes the prompt and
 * starts the download behind a progress dialog. When the download finishes or fails, the dialog
 * closes, and the app exits if the update is forced. The dialog fields are shared by all these
 * callbacks, and the download dialog is reused across downloads.
 */
package com.dorvoria.solbenix.listener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.dorvoria.baselibs.dialog.GetPermissionsDialog;
import com.dorvoria.baselibs.dialog.manage.DialogManager;
import com.dorvoria.baselibs.dialog.manage.DialogParam;
import com.dorvoria.baselibs.utils.AppManager;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.baselibs.utils.SystemUtils;
import com.dorvoria.solbenix.activity.account.SettingActivity;
import com.dorvoria.solbenix.dialog.ApkUpgradeDownloadDialog;
import com.dorvoria.solbenix.dialog.ApkUpgradePromptDialog;
import com.dorvoria.solbenix.entity.ApkUpgradeInfo;
import com.dorvoria.upgrade.entity.PromptEntity;
import com.dorvoria.upgrade.entity.UpdateEntity;
import com.dorvoria.upgrade.proxy.IUpdatePrompter;
import com.dorvoria.upgrade.proxy.IUpdateProxy;
import com.dorvoria.upgrade.service.OnFileDownloadListener;
import com.dorvoria.upgrade.utils.UpdateUtils;

import java.io.File;
import java.util.List;

public class CustomUpdatePrompter implements IUpdatePrompter {

    private final String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Each of these is set on first use and read later from the async callbacks, which is why the
     * callbacks check them for null.
     */
    private ApkUpgradePromptDialog promptDialog;
    private ApkUpgradeDownloadDialog downloadDialog;
    private GetPermissionsDialog permissionsDialog;

    @Override
    public void showPrompt(UpdateEntity updateEntity, IUpdateProxy updateProxy, PromptEntity promptEntity) {
        KLog.i("TAG","showPrompt()");
        ApkUpgradeInfo apkUpgradeInfo = new ApkUpgradeInfo(updateEntity);
        promptDialog = new ApkUpgradePromptDialog(updateProxy.getContext(), apkUpgradeInfo);
        promptDialog.setIOnClickListener(new ApkUpgradePromptDialog.IOnClickListener() {
            @Override
            public void onCancelClick(ApkUpgradePromptDialog dialog,@NonNull View view) {
                // The dialog is dismissed only if it is still showing. Cancelling then passes the
                // version name to UpdateUtils.saveIgnoreVersion.
                if (promptDialog!=null){
                    if (promptDialog.isShowing()){
                        dialog.dismiss();
                    }
                }
                KLog.i("TAG","onCancelClick()");
                UpdateUtils.saveIgnoreVersion(updateProxy.getContext(), updateEntity.getVersionName());
            }

            @Override
            public void onSureClick(View view) {
                // The cast requires the proxy's context to be a FragmentActivity; any other
                // context throws ClassCastException before the permission request.
                FragmentActivity activity = (FragmentActivity) updateProxy.getContext();
                XXPermissions.with(activity)
                        .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                                // A partial grant ends here: the prompt stays open and no download
                                // starts.
                                if (!allGranted) {
                                    return;
                                }
                                // The prompt is dismissed only while the activity is alive, but
                                // the download starts either way.
                                if (!activity.isFinishing()){
                                    promptDialog.dismiss();
                                }
                                showDownloadDialog(activity,updateEntity,updateProxy);

                            }
                            @Override
                            public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                                // A plain denial does nothing, so the prompt stays open; a
                                // permanent denial opens the system permission settings for this
                                // app instead.
                                if (doNotAskAgain) {
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(activity, permissions);
                                }
                            }
                        });
            }

        });
        //添加到dialog管理
        DialogParam dialogParam = new DialogParam.Builder()
                .dialog(promptDialog)
                .priority(10)
                .build();
        // Queuing through DialogManager lets its priority ordering decide when the prompt appears
        // relative to other queued dialogs.
        DialogManager.getInstance().add(dialogParam);
        // The activity stack is checked for emptiness first so that currentActivity is asked only
        // when at least one activity is recorded.
        if (!AppManager.getActivityStack().isEmpty()
                && AppManager.getAppManager().currentActivity() instanceof SettingActivity) {
            DialogManager.getInstance().show();
        }

    }

    private void showPermissionsDialog(FragmentActivity activity){
        // The dialog is built once and its click handler is bound to the first activity passed in;
        // later calls reuse it and only show it again.
        if (permissionsDialog == null){
            permissionsDialog = new GetPermissionsDialog(activity, 0);
            permissionsDialog.setOnClickListener(v->{
                if (!activity.isDestroyed()){
                    permissionsDialog.dismiss();
                }
                SystemUtils.jumpPermissionPage(activity);
                permissionsDialog.dismiss();
            });
        }
        permissionsDialog.show();
    }

    private void showDownloadDialog(FragmentActivity activity,UpdateEntity updateEntity,IUpdateProxy updateProxy){
        updateProxy.startDownload(updateEntity, new OnFileDownloadListener(){

            @Override
            public void onStart() {
                // The dialog is created at the first download start and kept for later downloads.
                if (downloadDialog == null){
                    downloadDialog = new ApkUpgradeDownloadDialog(activity);
                }
                downloadDialog.show();
            }

            @Override
            public void onProgress(float progress, long total) {
                // Progress is turned into a whole percent: progress 512 of total 2048 gives 0.25,
                // which becomes 25; 0.125 becomes 12.5, which rounds up to 13.
                float percentage = progress/total;
                int p = Math.round(percentage*100); // 四舍五入后的结果
                if (downloadDialog!=null){
                    downloadDialog.updateProgress(p);
                }
            }

            @Override
            public boolean onCompleted(File file) {

                if (downloadDialog!=null){
                    // The dialog is dismissed only while the activity still exists and the dialog
                    // is showing.
                    if (!activity.isDestroyed()&&downloadDialog.isShowing()){
                        downloadDialog.dismiss();
                    }
                }
                // A forced update exits the app once the file is downloaded.
                if (updateEntity.isForce()){
                    AppManager.getAppManager().AppExit();
                }
                return true;
            }

            @Override
            public void onError(Throwable throwable) {
                // On failure the dialog closes the same way, and a forced update still exits the
                // app, so it cannot be used without the new version.
                if (downloadDialog!=null && !activity.isDestroyed()){
                    if (downloadDialog.isShowing()){
                        downloadDialog.dismiss();
                    }
                }
                if (updateEntity.isForce()){
                    AppManager.getAppManager().AppExit();
                }
            }


        });
    }
}
