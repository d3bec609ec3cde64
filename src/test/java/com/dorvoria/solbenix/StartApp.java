package com.dorvoria.solbenix;

import android.app.Activity;
import android.app.Dialog;

import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.solbenix.app.AppAutoInitializer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): the stub server on loopback, the Application and the LAUNCHER activity from the
 * manifest, and what each screen shows printed. Not a test: run it with -Dtest=StartApp. A first start stops at the
 * disclaimer dialog; -Dstart.returning=true starts as a user who accepted it before.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @BeforeClass
    public static void server() {
        System.out.println("stub server: " + AppHost.server().baseUrl());
    }

    @Test
    public void start() throws Exception {
        if (Boolean.getBoolean("start.returning")) {
            // what AppAutoInitializer does at the start of a user who accepted the disclaimer before
            CacheHelper.getInstance().setSeenDisclaimer(true);
            AppAutoInitializer.getInstance().initNeedPermissionsSDK(RuntimeEnvironment.getApplication());
        }
        Activity activity = AppHost.launch();
        for (int i = 0; activity != null && i < 5; i++) {
            AppHost.await(() -> false, Long.getLong("start.wait", 3000L));
            System.out.println("== " + activity.getClass().getName() + "\n" + AppHost.screenText(activity));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("-- dialog\n" + AppHost.screenText(dialog.getWindow().getDecorView()));
            }
            activity = AppHost.next(activity);
        }
    }
}
