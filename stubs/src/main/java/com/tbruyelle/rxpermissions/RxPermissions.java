// Stand-in for com.tbruyelle.rxpermissions (RxPermissions 0.x, RxJava 1) (not served): only the members the older version calls.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import rx.Observable;

public class RxPermissions {
    private static final int REQUEST_CODE = 42;
    private final Context context;

    private RxPermissions(Context context) {
        this.context = context;
    }

    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    /** Asks (from an activity) for the permissions not yet granted, then emits whether all of them are granted. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            if (!allGranted(permissions) && context instanceof Activity) {
                ActivityCompat.requestPermissions((Activity) context, permissions, REQUEST_CODE);
            }
            return Observable.just(allGranted(permissions));
        });
    }

    private boolean allGranted(String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }
}
