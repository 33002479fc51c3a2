// Stand-in for AndroidUtilCode's permission helper (com.blankj.utilcode): reports granted when every
// permission is held; otherwise asks the system for the missing ones and reports them denied.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public final class PermissionUtils {

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied(String[] deniedPermissions);
    }

    private PermissionUtils() {
    }

    public static void requestPermissions(final Activity activity, final int requestCode, String[] permissions,
                                          OnPermissionListener listener) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            if (listener != null) {
                listener.onPermissionGranted();
            }
            return;
        }
        final String[] deniedArray = denied.toArray(new String[denied.size()]);
        // The request is made on the main thread (callers may be on a worker thread).
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ActivityCompat.requestPermissions(activity, deniedArray, requestCode);
            }
        });
        if (listener != null) {
            listener.onPermissionDenied(deniedArray);
        }
    }
}
