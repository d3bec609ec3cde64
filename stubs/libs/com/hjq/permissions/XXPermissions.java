// Stand-in for XXPermissions (com.hjq.permissions.XXPermissions): checks the real permission state
// (ContextCompat.checkSelfPermission) and asks through the Activity with a headless fragment. The app targets API 29,
// so MANAGE_EXTERNAL_STORAGE stands for READ + WRITE_EXTERNAL_STORAGE.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.getActivity());
    }

    public XXPermissions permission(String permission) {
        if (!permissions.contains(permission)) permissions.add(permission);
        return this;
    }

    /**
     * No manifest check is made here, whereas the library, in debug mode, throws when a requested
     * permission is not declared in the manifest.
     */
    public void request(OnPermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) for (String s : expand(p)) if (!granted(context, s) && !missing.contains(s)) missing.add(s);
        Activity activity = findActivity(context);
        if (missing.isEmpty() || activity == null || Build.VERSION.SDK_INT < 23) {
            deliver(context, activity, permissions, callback);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.missing = missing.toArray(new String[0]);
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, "XXPermissions").commitAllowingStateLoss();
    }

    public static boolean isGrantedPermissions(Context context, String... permissions) {
        for (String p : permissions) for (String s : expand(p)) if (!granted(context, s)) return false;
        return true;
    }

    /** Opens the app's settings page, where the user can grant what was denied for good. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        // Always opens the app details page whatever the permissions are, whereas the library
        // picks a page suited to special permissions such as all-files access.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        if (findActivity(context) == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Expands on every Android level, whereas the library does this only below Android 11 and
     * otherwise sends the user to the all-files-access settings page.
     */
    private static List<String> expand(String permission) {
        return Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                ? Arrays.asList(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)
                : Arrays.asList(permission);
    }

    private static boolean granted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Granted ones go to onGranted (allGranted when none is missing), the rest to onDenied (doNotAskAgain when the
     *  system will no longer ask for one of them). */
    private static void deliver(Context context, Activity activity, List<String> permissions, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>(), denied = new ArrayList<>();
        boolean never = false;
        for (String p : permissions) {
            if (isGrantedPermissions(context, p)) {
                granted.add(p);
            } else {
                denied.add(p);
                for (String s : expand(p)) {
                    never |= activity != null && Build.VERSION.SDK_INT >= 23 && !granted(context, s)
                            && !activity.shouldShowRequestPermissionRationale(s);
                }
            }
        }
        if (callback == null) return;
        if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
        if (!denied.isEmpty()) callback.onDenied(denied, never);
    }

    /** Headless fragment that asks for the missing permissions and reports once the user answered. */
    public static final class RequestFragment extends android.app.Fragment {
        List<String> permissions;
        String[] missing;
        OnPermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (missing == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else if (savedInstanceState == null) {
                requestPermissions(missing, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            Activity activity = getActivity();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (activity != null) deliver(activity, activity, permissions, callback);
        }
    }
}
