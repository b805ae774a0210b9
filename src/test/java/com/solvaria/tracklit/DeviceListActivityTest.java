/*
 * Tests the device list reached from the drawer after logging in. It covers the rows, the search
 * box, opening a device's command list, pull-to-refresh, the empty state of a user with no
 * devices, and the dialogs for a shared device and a disabled one. Rows are read with a helper
 * from the live-location test, and server changes are made with the post helper from the
 * add-device test before the screen reloads. disabledGrandpaAndSharedOtherWatch replaces the test
 * base's server with one built from edited example data, so the last test's expectations rest on
 * that data.
 */
package com.solvaria.tracklit;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solvaria.tracklit.serviceslayer.ServiceURL;
import com.solvaria.tracklit.stubserver.StubServer;
import com.solvaria.tracklit.ui.activity.CommandListActivity;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import static com.solvaria.tracklit.AddDeviceActivityTest.dialogWith;
import static com.solvaria.tracklit.AddDeviceActivityTest.post;
import static com.solvaria.tracklit.LiveLocationActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class DeviceListActivityTest extends ServerTestBase {

    @Test
    public void listsFiltersOpensCommandsAndReloads() throws Exception {
        DeviceListActivity screen = start(openFromDrawer(start(loginAs("demo", "demo123")), R.id.base_drawer_devices));
        RecyclerView list = screen.findViewById(R.id.lvDeviceList);
        // The list fills after a server call, so the test waits for the two example devices before
        // reading their codes.
        waitFor(() -> rows(list, R.id.device_name).equals(Arrays.asList("Kid watch", "Grandpa tracker")));
        assertEquals(Arrays.asList("359000000000001", "359000000000002"), rows(list, R.id.device_code));

        ((EditText) screen.findViewById(R.id.device_Search)).setText("GRANDPA");
        // The upper-case search text still finds Grandpa tracker, so the filter ignores case.
        waitFor(() -> rows(list, R.id.device_name).equals(Collections.singletonList("Grandpa tracker")));
        // With one row left, child 0 is that device. The tap is expected to open its command list
        // with the device's id and name as extras.
        list.getChildAt(0).performClick();
        Intent next = waitForNextActivity(screen);
        assertEquals(CommandListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1002", next.getStringExtra("deviceId"));
        assertEquals("Grandpa tracker", next.getStringExtra("deviceName"));

        // The rename goes straight to the server, so the list can show it only after a reload.
        post(server, "updatedevicedetail", "{\"userid\":\"1\",\"deviceid\":\"1001\",\"devicename\":\"Ann's watch\"}");
        ((SwipeRefreshLayout.OnRefreshListener) screen).onRefresh();
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipe_container);
        waitFor(() -> rows(list, R.id.device_name).equals(Arrays.asList("Ann's watch", "Grandpa tracker")));
        // Once the reloaded rows are shown, the spinner must be off.
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void userWithoutDevicesSeesNoRecordFound() throws Exception {
        DeviceListActivity screen = start(openFromDrawer(start(loginAs("newbie", "newbie123")), R.id.base_drawer_devices));
        waitFor(() -> screen.findViewById(R.id.no_record).getVisibility() == View.VISIBLE);
        assertEquals("No record found", text(screen, R.id.no_record));
    }

    @Test
    public void nonFamilyAndDisabledDevicesShowTheirDialogs() throws Exception {
        // The server field is replaced before login, so every request in this test reaches the
        // restarted server.
        server = disabledGrandpaAndSharedOtherWatch(server);
        DeviceListActivity screen = start(openFromDrawer(start(loginAs("demo", "demo123")), R.id.base_drawer_devices));
        RecyclerView list = screen.findViewById(R.id.lvDeviceList);
        EditText search = screen.findViewById(R.id.device_Search);
        // Three rows are expected: the user's two own devices plus the shared Other watch.
        waitFor(() -> rows(list, R.id.device_name).size() == 3);

        search.setText("other");
        waitFor(() -> rows(list, R.id.device_name).equals(Collections.singletonList("Other watch")));
        list.getChildAt(0).performClick();
        // Tapping the shared watch is expected to show the not-authorised dialog instead of
        // opening the device.
        assertEquals(screen.getString(R.string.notauthorised_error), dialogMessage());

        search.setText("grandpa");
        waitFor(() -> rows(list, R.id.device_name).equals(Collections.singletonList("Grandpa tracker")));
        list.getChildAt(0).performClick();
        assertEquals(screen.getString(R.string.disabled_error), dialogMessage());
        // Neither tap may start a screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /**
     * Restarts the server from the example data with Grandpa tracker's service expired (a disabled
     * device), and with demo given access to other's Other watch, which other agrees to.
     */
    static StubServer disabledGrandpaAndSharedOtherWatch(StubServer old) throws Exception {
        // The old server is stopped before a new one starts from the edited data.
        old.stop();
        String json = new String(Files.readAllBytes(new File("stubs/server/data/example.json").toPath()), StandardCharsets.UTF_8);
        // The text is cut at the first Grandpa tracker, so replaceFirst changes only the first
        // matching date after that name and leaves any earlier device's date alone. This relies on
        // the name appearing before its date, and the date's digits and dashes match literally as
        // a regular expression.
        int grandpa = json.indexOf("Grandpa tracker");
        json = json.substring(0, grandpa) + json.substring(grandpa).replaceFirst("2099-12-31", "2000-01-01");
        // The edited data is written to a temporary file that is deleted when the JVM exits.
        File data = File.createTempFile("tracklit", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), json.getBytes(StandardCharsets.UTF_8));
        StubServer server = StubServer.start(0, data, "1.0");
        // The app's API address is pointed at the new server.
        ServiceURL.API_URL = server.apiUrl();
        // User 1 asks for device 1003, and the owner, user 2, answers with status 1. This gives
        // the demo account a third, shared device.
        post(server, "nonfamilydevicerequest", "{\"requested_by\":\"1\",\"device_id\":\"1003\",\"phone\":\"5550100\",\"message\":\"May I follow it?\"}");
        post(server, "nonfamilydeviceresponce", "{\"requested_by\":\"1\",\"device_id\":\"1003\",\"device_owner\":\"2\",\"status\":\"1\"}");
        return server;
    }
}
