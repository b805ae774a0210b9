package com.solvaria.tracklit.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

public class PermissionUtils {

    /**
     * The answer comes to the activity's onRequestPermissionsResult under this code.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 400;

    public static void requestPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
    }

    /**
     * True only when there is a result for every permission asked and all of them are granted.
     */
    public static boolean isPermissionGranted(String[] permissions, int[] grantResults) {
        if (grantResults == null || grantResults.length == 0 || grantResults.length < permissions.length)
            return false;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }
}
