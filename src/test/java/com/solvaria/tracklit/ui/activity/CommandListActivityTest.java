/*
 * Walks the real navigation path from login through the drawer's device list to the command list
 * of the device named "Kid watch". It then checks each command row's label and the screen its
 * click starts. Two parallel arrays pair each label with its screen class in adapter order. Every
 * intent must carry deviceId "1001" and deviceName "Kid watch".
 */
package com.solvaria.tracklit.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvaria.tracklit.DeviceListActivity;
import com.solvaria.tracklit.LiveLocationActivity;
import com.solvaria.tracklit.R;
import com.solvaria.tracklit.ServerTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CommandListActivityTest extends ServerTestBase {

    /** Login, home, Devices List, the enabled family device: its command list names each setting screen, and a click opens it with the device. */
    @Test
    public void commandOpensItsScreenWithTheDevice() throws Exception {
        LiveLocationActivity home = start(loginAs("demo", "demo123"));
        DeviceListActivity devices = start(openFromDrawer(home, R.id.base_drawer_devices));
        RecyclerView deviceRows = devices.findViewById(R.id.lvDeviceList);
        // One-element array so the lambda, which may only capture effectively final locals, can
        // hand the found row out.
        View[] kid = new View[1];
        // Rows appear only after the device list arrives, so this polls until a bound row shows
        // "Kid watch".
        waitFor(() -> {
            for (int i = 0; i < deviceRows.getChildCount(); i++) {
                View row = deviceRows.getChildAt(i);
                // contentEquals because getText returns a CharSequence, which need not be a
                // String.
                if ("Kid watch".contentEquals(((TextView) row.findViewById(R.id.device_name)).getText())) kid[0] = row;
            }
            return kid[0] != null;
        });
        kid[0].performClick();
        Intent open = waitForNextActivity(devices);
        assertEquals(CommandListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1001", open.getStringExtra("deviceId"));
        CommandListActivity commands = start(open);
        assertEquals("Commands - Kid watch", ((TextView) commands.findViewById(R.id.toolbar_title2)).getText().toString());

        // names[i] and screens[i] belong to the same row; both arrays must keep the adapter's
        // order and the same length.
        String[] names = {"SOS Number", "Setting Family Number", "White List Number", "Ring Tone", "Ring Tone Mode",
                "GPS Positioning Time", "GPS Working Period", "Class Time Period", "Send SMS"};
        Class<?>[] screens = {SosActivity.class, SystemFamilyMemberActivity.class, SystemWhiteListNumberActivity.class,
                RingToneSettingActivity.class, RingToneModeActivity.class, GpsPositioningTimeActivity.class,
                GpsWorkingPeriodActivity.class, ClassTimeSettingActivity.class, SendSMSActivity.class};
        RecyclerView rows = commands.findViewById(R.id.lvCommandList);
        // Checks the row count first, so an extra or missing command fails here rather than inside
        // the loop.
        assertEquals(names.length, rows.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            // Scrolling and then idling the main looper makes the RecyclerView lay out and bind
            // row i; without it, findViewHolderForAdapterPosition can give null for a row off
            // screen.
            rows.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(names[i], ((TextView) row.findViewById(R.id.device_name)).getText().toString());
            row.performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent from its own click.
            Intent next = shadowOf(commands).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals("1001", next.getStringExtra("deviceId"));
            assertEquals("Kid watch", next.getStringExtra("deviceName"));
        }
    }
}
