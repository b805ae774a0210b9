package com.solvaria.tracklit.constants;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide preferences in one file, set up by MyApplication. The save methods and remove only
 * stage the change in a shared editor; commitPreference writes everything staged. Reads return
 * the stored value, so a staged but uncommitted change is not seen yet.
 */
public class MyAppPreference {

    private static final String PREFERENCE_NAME = "TrackLitPreference";
    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;

    public static void init(Context context) {
        preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static void SaveString(String key, String value) {
        editor.putString(key, value);
    }

    public static void saveInt(String key, int value) {
        editor.putInt(key, value);
    }

    public static void saveBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
    }

    public static void remove(String key) {
        editor.remove(key);
    }

    /**
     * commit() writes synchronously, so the values are stored before the next screen reads them.
     */
    public static void commitPreference() {
        editor.commit();
    }

    /**
     * Returns defValue when the key has never been committed.
     */
    public static String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public static boolean getboolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }
}
