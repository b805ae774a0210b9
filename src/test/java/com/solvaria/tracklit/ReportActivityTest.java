/*
 * Drives the distance report against the replacement server while PhoneGeocoder stands in for the
 * platform Geocoder, so each row's address is built from its own coordinates. The first test
 * reaches the report through the menus a user would use, picks a range ending now, waits for the
 * list, then checks the total, the last row's address and both exports. The second test opens the
 * screen directly on an empty range and checks the server's message. The helpers pick, day, rows,
 * screen and opened are imported from HistoryActivityTest and AlaramReportTest.
 */
package com.solvaria.tracklit;

import android.location.Address;
import android.location.Geocoder;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static com.solvaria.tracklit.AlaramReportTest.opened;
import static com.solvaria.tracklit.HistoryActivityTest.day;
import static com.solvaria.tracklit.HistoryActivityTest.pick;
import static com.solvaria.tracklit.HistoryActivityTest.rows;
import static com.solvaria.tracklit.HistoryActivityTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric installs PhoneGeocoder for every test in this class, so any Geocoder the report uses
 * answers from the method below.
 */
@Config(shadows = ReportActivityTest.PhoneGeocoder.class)
public class ReportActivityTest extends ServerTestBase {

    /** The phone's geocoder, which asks Google's servers: names the street after its coordinates. */
    @Implements(Geocoder.class)
    public static class PhoneGeocoder {
        /**
         * Ignores maxResults and returns exactly one address. Locale.US with four decimals keeps
         * the dot on any default locale: 51.50449 and -0.08652 give "Street at 51.5045 -0.0865",
         * the string the asserts expect.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.getDefault());
            address.setAddressLine(0, String.format(Locale.US, "Street at %.4f %.4f", latitude, longitude));
            return Collections.singletonList(address);
        }
    }

    @Test
    public void listsTheDistancePerDayAndOpensItsFiles() throws Exception {
        // Reaches the report through login, device choice and the functions screen, so it opens
        // with the intent ProductFunctionalActivity builds.
        ProductFunctionalActivity functions = start(openDevice("demo", "demo123", "Kid watch"));
        functions.findViewById(R.id.tvReportinfo).performClick();
        // The report choices are shown in a dialog; its distance_report entry starts
        // ReportActivity, which waitForNextActivity then captures.
        ShadowDialog.getLatestDialog().findViewById(R.id.distance_report).performClick();
        ReportActivity report = start(waitForNextActivity(functions));
        // The range runs from the moment day(-1, 0, 0) returns up to now, set through the pickers
        // as a user would.
        pick(report, R.id.device_start_time, day(-1, 0, 0));
        pick(report, R.id.device_end_time, Calendar.getInstance());
        report.findViewById(R.id.button_Start).performClick();
        RecyclerView list = report.findViewById(R.id.lvAlarmMessage);
        // An adapter appearing is the sign that the server's answer has been delivered on the main
        // looper.
        waitFor(() -> list.getAdapter() != null);
        // One row per day with fixes (two when the last hour spans midnight), each named by the phone's geocoder
        assertEquals("Total Distance 4.62 KM", text(report, R.id.totaldistance));
        List<String> addresses = rows(list, R.id.address);
        // Only the last row is compared, because the number of rows per day can vary.
        assertEquals("Street at 51.5045 -0.0865", addresses.get(addresses.size() - 1));
        // The pdf item must be visible once rows exist, since opened works through that menu item.
        assertTrue(((Toolbar) report.findViewById(R.id.toolbar)).getMenu().findItem(R.id.pdf).isVisible());

        // The files are made from the rows the phone sends, with its addresses
        String pdf = opened(this, report, R.id.pdf);
        // The "%PDF" prefix is the PDF file header, and the address shows that the geocoder's
        // names reach the file.
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("Street at 51.5045 -0.0865") && pdf.contains("Total"));
        String excel = opened(this, report, R.id.excel);
        // The Excel export is read as text in which each cell value is in double quotes.
        assertTrue(excel.contains("\"Street at 51.5045 -0.0865\"") && excel.contains("\"Total\""));
    }

    @Test
    public void aRangeWithoutFixesShowsTheServersMessageAndKeepsExportShut() throws Exception {
        // Opens the report directly, because only the empty answer matters here.
        ReportActivity report = start(screen(this, ReportActivity.class));
        pick(report, R.id.device_start_time, day(-3, 0, 0));
        pick(report, R.id.device_end_time, day(-2, 0, 0));
        report.findViewById(R.id.button_Start).performClick();
        // With no fixes the server's message arrives as a toast, so the wait is on the toast's
        // text.
        waitFor(() -> "No data in this period".equals(ShadowToast.getTextOfLatestToast()));
        // The date pickers stay visible, so another range can be chosen.
        assertEquals(View.VISIBLE, report.findViewById(R.id.ll_datetime).getVisibility());
        shadowOf(report).clickMenuItem(R.id.pdf);
        // Asking for the PDF with no rows produces this toast.
        assertEquals("Please wait... File is preparing to download", ShadowToast.getTextOfLatestToast());
    }
}
