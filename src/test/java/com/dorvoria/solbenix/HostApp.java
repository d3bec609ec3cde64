package com.dorvoria.solbenix;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.dialog.manage.DialogManager;
import com.dorvoria.solbenix.app.DorvoRiaApp;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

/**
 * The manifest's Application as the host runs it: Android installs the manifest's content providers (androidx.startup
 * among them) before Application.onCreate, which Robolectric 4.18 leaves out; this does it. Each test is a new
 * process to the app, so the process-wide static state of androidx.startup, ARouter, ButterKnife's click
 * debouncing, RxBus (no screen of an earlier test listens) and the dialog queue, which Robolectric keeps across
 * tests, starts afresh. The storage has free space as a device's has (Robolectric's StatFs reports none unless told).
 */
public class HostApp extends DorvoRiaApp {
    @Override
    public void onCreate() {
        try {
            reset("androidx.startup.AppInitializer", "sInstance", null);
            reset("com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
            reset("com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
            reset("butterknife.internal.DebouncingOnClickListener", "enabled", true);
            Map<Object, ?> subscribers = ReflectionHelpers.getField(RxBus.get(), "subscribers");
            for (Object o : new ArrayList<>(subscribers.keySet())) if (o instanceof Activity) RxBus.get().unregister(o);
            DialogManager.getInstance().clear();
            ShadowStatFs.registerStats("/", 262144, 131072, 131072); // a device's storage: 1 GB, half of it free
            for (ProviderInfo info : getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
                Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    private static void reset(String type, String name, Object value) throws ReflectiveOperationException {
        Field field = Class.forName(type).getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
