/*
 * Drives the alarm report screen of a device through the shared server test base. The first test
 * reaches the screen from the device's function list, picks a start and end time, presses start,
 * and checks the rows and the toolbar menu. It then taps the PDF and Excel items and reads back
 * the file each one hands to a viewing activity. The second test checks a range that holds no
 * alarms. The time pickers are set through helpers shared with the history test, and opened() is
 * package-visible so that other report tests can reuse it.
 */
package com.solvaria.tracklit;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Calendar;

import static com.solvaria.tracklit.HistoryActivityTest.day;
import static com.solvaria.tracklit.HistoryActivityTest.pick;
import static com.solvaria.tracklit.HistoryActivityTest.rows;
import static com.solvaria.tracklit.HistoryActivityTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Kid watch's alarms lie 50 to 5 minutes before the server started: SOS at -30 and the white list call at -20 are the two between -40 and -17. */
public class AlaramReportTest extends ServerTestBase {

    @Test
    public void listsTheAlarmsOfThePickedRangeAndOpensItsFiles() throws Exception {
        ProductFunctionalActivity functions = start(openDevice("demo", "demo123", "Kid watch"));
        functions.findViewById(R.id.tvReportinfo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alaram_report).performClick();
        AlaramReport report = start(waitForNextActivity(functions));
        pick(report, R.id.device_start_time, minutesAgo(40));
        pick(report, R.id.device_end_time, minutesAgo(17));
        report.findViewById(R.id.button_Start).performClick();
        RecyclerView list = report.findViewById(R.id.lvAlarmMessage);
        // The list fills only after the server answers, so the rows are read once the adapter
        // reports items.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("SOS alarm", "white list call"), rows(list, R.id.address));
        assertEquals(Arrays.asList("SOS", "Call"), rows(list, R.id.titel));
        Menu menu = ((Toolbar) report.findViewById(R.id.toolbar)).getMenu();
        // The export items are expected to be visible once results exist; the empty-range test
        // checks that the PDF item stays hidden.
        assertTrue(menu.findItem(R.id.pdf).isVisible() && menu.findItem(R.id.excel).isVisible());

        String pdf = opened(this, report, R.id.pdf);
        // A PDF file begins with the %PDF marker. Battery must not appear, which shows that the
        // export keeps to the picked range rather than listing every alarm.
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("SOS alarm") && pdf.contains("white list call") && !pdf.contains("Battery"));
        String excel = opened(this, report, R.id.excel);
        // The Excel content is expected to carry each message in double quotes, so the quotes are
        // part of the match.
        assertTrue(excel.contains("\"SOS alarm\"") && excel.contains("\"white list call\"") && !excel.contains("Battery"));
    }

    @Test
    public void aRangeWithoutAlarmsShowsTheServersMessage() throws Exception {
        AlaramReport report = start(screen(this, AlaramReport.class));
        pick(report, R.id.device_start_time, day(-3, 0, 0));
        pick(report, R.id.device_end_time, day(-2, 0, 0));
        report.findViewById(R.id.button_Start).performClick();
        // Two to three days back holds none of the example alarms, so the screen is expected to
        // show the server's message as a toast and keep the list empty.
        waitFor(() -> "No alarms in this period".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) report.findViewById(R.id.lvAlarmMessage)).getAdapter().getItemCount());
        assertFalse(((Toolbar) report.findViewById(R.id.toolbar)).getMenu().findItem(R.id.pdf).isVisible());
    }

    /**
     * Calendar.getInstance gives the present moment in the default zone, and subtracting a count
     * such as 40 gives the moment forty minutes earlier, rolling back over hour and day boundaries
     * as needed.
     */
    private static Calendar minutesAgo(int minutes) {
        Calendar time = Calendar.getInstance();
        time.add(Calendar.MINUTE, -minutes);
        return time;
    }

    /** Taps the menu item and gives the content of the file the screen opens. */
    static String opened(ServerTestBase test, Activity screen, int item) throws Exception {
        shadowOf(screen).clickMenuItem(item);
        Intent view = test.waitForNextActivity(screen);
        // The screen is expected to hand the file to a viewer through ACTION_VIEW rather than show
        // it itself.
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The intent's data URI is opened as a java.net.URL, so its scheme must be one that URL
        // can read.
        try (InputStream in = new URL(view.getData().toString()).openStream()) {
            // ISO-8859-1 maps every byte to exactly one char, so binary PDF bytes decode without
            // loss or error, and the text checks still see the ASCII parts.
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }
}
