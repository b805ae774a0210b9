package com.solvaria.tracklit.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "TrackLit";

    /**
     * Accepts null, which Log itself would reject.
     */
    public static void PrintLog(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
