package com.dorvoria.solbenix.app;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import androidx.startup.AppInitializer;

import com.dorvoria.baselibs.utils.AppManager;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.tframework.TFrameworkApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    @Test
    public void manifestApplicationRunsTheStartupInitializer() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof DorvoRiaApp);
        assertSame(app, TFrameworkApp.getInstance());

        assertTrue(AppInitializer.getInstance(app).isEagerlyInitialized(AppAutoInitializer.class));
        assertSame(app, Utils.getContext().getApplicationContext());
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        assertSame(activity, AppManager.getAppManager().currentActivity());
    }
}
