package com.solvaria.tracklit.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solvaria.tracklit.R;
import com.solvaria.tracklit.ServerTestBase;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Opens a device's setting screen as CommandListActivity does, for the logged-in demo user, and reads its dialogs. */
public abstract class SettingScreenTestBase extends ServerTestBase {

    private boolean loggedIn;

    /** Logs in as demo (so USER_ID is set), starts the screen with the extras the command list gives, and waits for its load. */
    protected <T extends Activity> T open(Class<T> screen) throws Exception {
        if (!loggedIn) {
            loginAs("demo", "demo123");
            loggedIn = true;
        }
        T activity = start(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("deviceId", "1001").putExtra("deviceName", "Kid watch"));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    /** Clicks the view and returns the message of the dialog the screen shows once its loader is gone. */
    protected String clickForDialog(View button) throws Exception {
        button.performClick();
        waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.tvDialogMessage)).getText().toString();
    }

    /** Taps a time label and picks the time in the picker it opens, as a user does. */
    protected void pickTime(TextView label, int hour, int minute) throws Exception {
        label.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !picker.isShowing());
    }

    protected static boolean checked(Activity a, int id) {
        return ((RadioButton) a.findViewById(id)).isChecked();
    }
}
