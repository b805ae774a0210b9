/*
 * Opens Notification Center as demo and checks the values loaded from the replacement server. It
 * then changes them through the checkboxes and time pickers, saves from the menu, and opens the
 * screen again to see the saved values return. The do-not-disturb checkbox decides whether the
 * time rows are shown.
 */
package com.solvaria.tracklit;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Notification Center (from the drawer): loads and saves message, sound and do-not-disturb settings on the replacement server. */
public class SystemSettingActivityTest extends ServerTestBase {

    private static boolean checked(SystemSettingActivity s, int id) {
        return ((CheckBox) s.findViewById(id)).isChecked();
    }

    /** Opens the row's time picker and sets the time there, as a user does. */
    private static void pick(SystemSettingActivity s, int row, int hour, int minute) {
        s.findViewById(row).performClick();
        // The row's click shows a TimePickerDialog, which is then the latest dialog.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        // The positive button hands the set time back to the screen.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void loadsSavesAndReloadsTheSettings() throws Exception {
        LiveLocationActivity home = start(loginAs("demo", "demo123"));
        SystemSettingActivity s = start(openFromDrawer(home, R.id.base_drawer_notification));
        // MessageCheckBox turning checked marks the server's settings as loaded.
        waitFor(() -> checked(s, R.id.MessageCheckBox));
        assertTrue(checked(s, R.id.CheckboxSound));
        assertFalse(checked(s, R.id.CheckBox_No_disturb));
        // Do-not-disturb starts off, so its time rows are hidden.
        assertEquals(View.GONE, s.findViewById(R.id.RelativeStartTime).getVisibility());

        s.findViewById(R.id.MessageCheckBox).performClick();
        s.findViewById(R.id.CheckBox_No_disturb).performClick();
        assertEquals(View.VISIBLE, s.findViewById(R.id.RelativeStartTime).getVisibility());
        pick(s, R.id.RelativeStartTime, 21, 5);
        pick(s, R.id.RelativeEndTime, 6, 30);
        // Minutes are shown without padding: 21 and 5 give "21:5", not "21:05".
        assertEquals("21:5", text(s, R.id.tv_Start_Time));
        shadowOf(s).clickMenuItem(R.id.notificationsetting);
        // This toast appears once the server has accepted the save.
        waitFor(() -> "Settings saved".equals(ShadowToast.getTextOfLatestToast()));

        SystemSettingActivity reloaded = start(openFromDrawer(home, R.id.base_drawer_notification));
        // Do-not-disturb checked on reload shows the saved settings came back from the server.
        waitFor(() -> checked(reloaded, R.id.CheckBox_No_disturb));
        assertFalse(checked(reloaded, R.id.MessageCheckBox));
        assertTrue(checked(reloaded, R.id.CheckboxSound));
        assertEquals("21:5", text(reloaded, R.id.tv_Start_Time));
        assertEquals("6:30", text(reloaded, R.id.tv_end_time));
        assertEquals(View.VISIBLE, reloaded.findViewById(R.id.RelativeEndTime).getVisibility());
    }
}
