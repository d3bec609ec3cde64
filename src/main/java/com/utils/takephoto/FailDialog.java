/*
 * Shows a dialog saying that camera or storage permission is missing. It has a cancel button and a
 * button that opens this app's page in the system settings.
 */
package com.utils.takephoto;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 没有权限时提示，并可去应用设置页打开权限。
 */
public class FailDialog {
    public static void openSetting(final Context context) {
        new AlertDialog.Builder(context)
                .setMessage("没有相机或存储权限，请在设置中打开")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The package: URI names this app, so the settings screen opens on its
                        // details page. The same context that shows the dialog also starts that
                        // screen.
                        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + context.getPackageName())));
                    }
                })
                .show();
    }
}
