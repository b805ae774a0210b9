package com.solvaria.tracklit;

import android.app.Application;
import android.content.Context;

import com.solvaria.tracklit.constants.MyAppPreference;

/**
 * Keeps the application Context for classes that are called without one, such as FileUtils and
 * MyAppPreference. It must be named in the manifest's application tag.
 */
public class MyApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        MyAppPreference.init(context);
    }

    public static Context getContext() {
        return context;
    }
}
