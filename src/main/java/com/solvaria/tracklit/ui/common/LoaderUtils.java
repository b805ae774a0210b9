package com.solvaria.tracklit.ui.common;

import android.app.Dialog;

/**
 * Holds the one loader shown by BaseActivity.ShowLoader, so services and facades can hide it
 * without a Context. Call it on the main thread.
 */
public class LoaderUtils {

    private static Dialog loader;

    /**
     * Called by ShowLoader with the dialog it shows. A loader still showing is hidden first, so
     * only one is ever up.
     */
    public static void setLoader(Dialog dialog) {
        HideLoader();
        loader = dialog;
    }

    /**
     * Does nothing when no loader is showing. The loader's screen may already be gone, and then
     * dismiss throws IllegalArgumentException, which is ignored.
     */
    public static void HideLoader() {
        try {
            if (loader != null && loader.isShowing())
                loader.dismiss();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        loader = null;
    }
}
