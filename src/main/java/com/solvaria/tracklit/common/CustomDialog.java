package com.solvaria.tracklit.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * Dialog without a title that shows the given view, sized width x height (WRAP_CONTENT or pixels).
 * cancelable sets the initial back and outside-touch behaviour; callers may change it later.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, View view, int width, int height, boolean cancelable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        Window window = getWindow();
        if (window != null)
            window.setLayout(width, height);
        setCancelable(cancelable);
    }
}
