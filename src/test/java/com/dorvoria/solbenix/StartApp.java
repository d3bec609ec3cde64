package com.dorvoria.solbenix;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): the stub server on loopback, the Application and the LAUNCHER activity from the
 * manifest, and what each screen shows printed. Not a test: run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @BeforeClass
    public static void server() {
        System.out.println("stub server: " + AppHost.server().baseUrl());
    }

    @Test
    public void start() throws Exception {
        Activity activity = AppHost.launch();
        for (int i = 0; activity != null && i < 5; i++) {
            AppHost.await(() -> false, Long.getLong("start.wait", 3000L));
            System.out.println("== " + activity.getClass().getName() + "\n" + AppHost.screenText(activity));
            activity = AppHost.next(activity);
        }
    }
}
