// Stand-in for RxPermissions 0.12 (com.tbruyelle.rxpermissions3.RxPermissions): asks through the XXPermissions
// stand-in and emits true once when all are granted, false otherwise.
package com.tbruyelle.rxpermissions3;

import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;

public class RxPermissions {
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.create(emitter -> {
            XXPermissions request = XXPermissions.with(activity);
            for (String p : permissions) request.permission(p);
            request.request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> granted, boolean allGranted) {
                    if (!allGranted) return;
                    emitter.onNext(true);
                    emitter.onComplete();
                }

                @Override
                public void onDenied(List<String> denied, boolean doNotAskAgain) {
                    emitter.onNext(false);
                    emitter.onComplete();
                }
            });
        });
    }
}
