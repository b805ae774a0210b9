/*
 * Checks the alarm list of a device, opened from the device's functions, against the six alarms
 * held in ALL. The test exercises the search box, the filter dialog and pull-to-refresh in turn.
 * The filter helper opens the dialog through the menu and returns the latest dialog, and checked
 * reads one radio button in it. Each step therefore starts from the list and dialog state that the
 * previous step left.
 */
package com.solvaria.tracklit;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.solvaria.tracklit.HistoryActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AlarmMessageActivityTest extends ServerTestBase {

    /**
     * This is the order the server's rows are expected in. Every full-list check compares against
     * it, so it must match the example data.
     */
    private static final List<String> ALL = Arrays.asList("Battery low", "School:Left", "School:Entered", "white list call", "SOS alarm", "Family number call");

    @Test
    public void listsTheDevicesAlarmsWithSearchFilterAndRefresh() throws Exception {
        ProductFunctionalActivity functions = start(openDevice("demo", "demo123", "Kid watch"));
        functions.findViewById(R.id.tvAlaramInfo).performClick();
        AlarmMessageActivity alarms = start(waitForNextActivity(functions));
        RecyclerView list = alarms.findViewById(R.id.lvAlarmMessage);
        // Waiting for exactly six rows avoids reading a list that is only partly filled.
        waitFor(() -> list.getAdapter().getItemCount() == ALL.size());
        assertEquals(ALL, rows(list, R.id.device_alarmmessage));
        assertEquals(Collections.nCopies(ALL.size(), "Kid watch"), rows(list, R.id.Personname));

        shadowOf(alarms).clickMenuItem(R.id.search);
        // The search menu item is expected to reveal the hidden search bar.
        assertEquals(View.VISIBLE, alarms.findViewById(R.id.search_layout).getVisibility());
        ((EditText) alarms.findViewById(R.id.device_Search)).setText("kid");
        // Every row belongs to Kid watch, and the lower-case search text still keeps all six rows.
        assertEquals(ALL, rows(list, R.id.device_alarmmessage));

        Dialog filter = filter(alarms);
        filter.findViewById(R.id.sos).performClick();
        filter.findViewById(R.id.battery_low).performClick();
        filter.findViewById(R.id.ok).performClick();
        // Picking two types together shows both kinds of alarm, in the list's own order.
        assertEquals(Arrays.asList("Battery low", "SOS alarm"), rows(list, R.id.device_alarmmessage));
        filter = filter(alarms);
        // Reopening the dialog must show the earlier choices still ticked and an unpicked type
        // unticked.
        assertTrue(checked(filter, R.id.sos) && checked(filter, R.id.battery_low) && !checked(filter, R.id.family_number));
        filter.findViewById(R.id.clearfilter).performClick();
        assertEquals(ALL, rows(list, R.id.device_alarmmessage));

        filter(alarms).findViewById(R.id.geofence_left).performClick();
        // The latest dialog is the one opened just above, so OK applies the single geofence-left
        // choice.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals(Collections.singletonList("School:Left"), rows(list, R.id.device_alarmmessage));
        filter = filter(alarms);
        assertTrue(checked(filter, R.id.geofence_left));
        assertFalse(checked(filter, R.id.geofence_entered));
        filter.findViewById(R.id.cancel).performClick();

        // Pulling the list down reloads it from the server
        SwipeRefreshLayout swipe = alarms.findViewById(R.id.swipe_container);
        // onRefresh is called directly in place of a swipe gesture. The spinner must be on at
        // once, and the reload is expected to bring back all six rows even though a filter was
        // applied before.
        alarms.onRefresh();
        assertTrue(swipe.isRefreshing());
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(ALL, rows(list, R.id.device_alarmmessage));
    }

    private static Dialog filter(AlarmMessageActivity alarms) {
        shadowOf(alarms).clickMenuItem(R.id.filter);
        return ShadowDialog.getLatestDialog();
    }

    private static boolean checked(Dialog filter, int id) {
        return ((RadioButton) filter.findViewById(id)).isChecked();
    }
}
