/*
 * Covers the three period screens: the positioning interval as radio buttons, and the working and
 * class periods as time labels set through the time picker. The first three tests open each screen
 * as the demo user, change it, save and reopen to see the change come back. The last two use
 * answerAll to make the server answer every request with one fixed body. They then check how a
 * load without saved times is shown and what request body a save sends.
 */
package com.solvaria.tracklit.ui.activity;

import android.content.Intent;
import android.widget.CheckBox;

import com.solvaria.tracklit.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** GPS positioning time, GPS working period and class time: the device's setting is shown, a changed one is sent, and it shows when reopened. */
public class PeriodSettingsTest extends SettingScreenTestBase {

    @Test
    public void positioningIntervalIsSaved() throws Exception {
        GpsPositioningTimeActivity time = open(GpsPositioningTimeActivity.class);
        // RadioButton5 is the interval the device's settings load with.
        assertTrue(checked(time, R.id.RadioButton5));
        time.findViewById(R.id.RadioButton2).performClick();
        // Picking RadioButton2 clears RadioButton5, so only one interval can be chosen at a time.
        assertFalse(checked(time, R.id.RadioButton5));
        assertEquals("Your request to update GPS positioning setting is in queue, we will send a notification once complete.",
                clickForDialog(time.findViewById(R.id.Save_Button)));

        GpsPositioningTimeActivity again = open(GpsPositioningTimeActivity.class);
        assertTrue(checked(again, R.id.RadioButton2));
        assertFalse(checked(again, R.id.RadioButton5));
    }

    @Test
    public void workingPeriodsArePickedAndSaved() throws Exception {
        GpsWorkingPeriodActivity period = open(GpsWorkingPeriodActivity.class);
        // An unset period shows as "00:00".
        assertEquals("00:00", text(period, R.id.Period1StarTime_TextView));
        // Picking 8 and 5 must show as "08:05", zero-padded, as the reopened screen checks.
        pickTime(period.findViewById(R.id.Period1StarTime_TextView), 8, 5);
        pickTime(period.findViewById(R.id.Period1EndTime_TextView), 17, 30);
        // Switches the labels to Sunday's periods; period 8's end is set on Sunday only.
        period.findViewById(R.id.Sunday_TextView).performClick();
        pickTime(period.findViewById(R.id.Period8EndTime_TextView), 21, 0);
        assertEquals("GPS Working period has been updated Succesfully", clickForDialog(period.findViewById(R.id.StealthPeriod_Btn)));

        GpsWorkingPeriodActivity again = open(GpsWorkingPeriodActivity.class);
        assertEquals("08:05", text(again, R.id.Period1StarTime_TextView));
        assertEquals("17:30", text(again, R.id.Period1EndTime_TextView));
        again.findViewById(R.id.Sunday_TextView).performClick();
        // Only the end of Sunday's period 8 was picked, so its start still reads "00:00".
        assertEquals("00:00", text(again, R.id.Period8StarTime_TextView));
        assertEquals("21:00", text(again, R.id.Period8EndTime_TextView));
        // On the Sunday tab, period 1's end reads "00:00" although it read "17:30" before the tab
        // change, so the labels show the chosen day's periods.
        assertEquals("00:00", text(again, R.id.Period1EndTime_TextView));
    }

    @Test
    public void classPeriodsAndSwitchAreSaved() throws Exception {
        ClassTimeSettingActivity classes = open(ClassTimeSettingActivity.class);
        // The class time switch shows as on when the settings load.
        assertTrue(((CheckBox) classes.findViewById(R.id.Switch_CheckBox)).isChecked());
        classes.findViewById(R.id.Saturday_TextView).performClick();
        pickTime(classes.findViewById(R.id.Period2StarTime_TextView), 9, 0);
        pickTime(classes.findViewById(R.id.Period2EndTime_TextView), 9, 45);
        classes.findViewById(R.id.Switch_CheckBox).performClick();
        assertEquals("Settings saved", clickForDialog(classes.findViewById(R.id.StealthPeriod_Btn)));

        ClassTimeSettingActivity again = open(ClassTimeSettingActivity.class);
        assertFalse(((CheckBox) again.findViewById(R.id.Switch_CheckBox)).isChecked());
        // Before the Saturday tab is chosen, period 2 reads "00:00", so the times picked on
        // Saturday are not shown for the day selected at open.
        assertEquals("00:00", text(again, R.id.Period2StarTime_TextView));
        again.findViewById(R.id.Saturday_TextView).performClick();
        assertEquals("09:00", text(again, R.id.Period2StarTime_TextView));
        assertEquals("09:45", text(again, R.id.Period2EndTime_TextView));
    }

    /**
     * Builds the same extras that open passes, but the callers start the screen without logging in
     * and without waiting for its loader.
     */
    private static Intent kidWatch(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("deviceId", "1001").putExtra("deviceName", "Kid watch");
    }

    @Test
    public void classPeriodWithoutSavedTimeShowsItsOwnTime() throws Exception {
        // Every request gets this body: works1 "08:00,08:45" holds period 1's start and end joined
        // by a comma, and works2 is empty.
        answerAll(200, "{\"status\":\"1\",\"code\":\"SUCCESS\",\"message\":\"Settings loaded\",\"classtimedata\":{\"status\":\"0\",\"works1\":\"08:00,08:45\",\"works2\":\"\"}}");
        ClassTimeSettingActivity classes = start(kidWatch(ClassTimeSettingActivity.class));
        // Waits on the label text instead of the dialog, since the load is done once period 1
        // shows "08:00".
        waitFor(() -> "08:00".equals(text(classes, R.id.Period1StarTime_TextView)));
        // The empty works2 leaves both of period 2's labels at "00:00".
        assertEquals("00:00", text(classes, R.id.Period2StarTime_TextView));
        assertEquals("00:00", text(classes, R.id.Period2EndTime_TextView));
    }

    @Test
    public void pickedTimesAreSentWhenNothingIsSaved() throws Exception {
        // sent collects request bodies in order: 0 is the class screen's load, 1 its save, 2 the
        // working period load, 3 its save.
        List<String> sent = answerAll(200, "{\"status\":\"1\",\"code\":\"SUCCESS\",\"message\":\"Settings saved\"}");
        ClassTimeSettingActivity classes = start(kidWatch(ClassTimeSettingActivity.class));
        // Waits for the load request and for its loader to close before picking times.
        waitFor(() -> sent.size() == 1 && !ShadowDialog.getLatestDialog().isShowing());
        pickTime(classes.findViewById(R.id.Period1StarTime_TextView), 8, 0);
        pickTime(classes.findViewById(R.id.Period1EndTime_TextView), 8, 45);
        // Here the reply carries no period data, so the picked start and end alone must end up in
        // the request body, as "08:00,08:45".
        assertEquals("Settings saved", clickForDialog(classes.findViewById(R.id.StealthPeriod_Btn)));
        // Passing the body as the message prints it if the check fails.
        assertTrue(sent.get(1), sent.get(1).contains("\"works1\":\"08:00,08:45\""));

        GpsWorkingPeriodActivity period = start(kidWatch(GpsWorkingPeriodActivity.class));
        // The load reply has no period data, so this screen shows its not-available dialog before
        // any pick.
        waitFor(() -> "Gps Working period data is not available".equals(dialogMessage()));
        pickTime(period.findViewById(R.id.Period1EndTime_TextView), 17, 30);
        assertEquals("GPS Working period has been updated Succesfully", clickForDialog(period.findViewById(R.id.StealthPeriod_Btn)));
        // Only the end was picked, so the start goes out as "00:00", giving "00:00,17:30".
        assertTrue(sent.get(3), sent.get(3).contains("\"works1\":\"00:00,17:30\""));
    }
}
