/*
 * Robolectric tests of the device screen, reached from the home screen after a login. They check
 * the intent, request code and exact extras each item starts, using started and check, as well as
 * unbinding a device and the refusals for shared and disabled devices. The unbind test also
 * verifies the result on the server and on the home screen.
 */
package com.solvaria.tracklit;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Gallery;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static com.solvaria.tracklit.AddDeviceActivityTest.dialogWith;
import static com.solvaria.tracklit.AddDeviceActivityTest.post;
import static com.solvaria.tracklit.LiveLocationActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProductFunctionalActivityTest extends ServerTestBase {

    @Test
    public void showsTheDeviceAndEachItemOpensItsScreen() throws Exception {
        ProductFunctionalActivity p = start(openDevice("demo", "demo123", "Kid watch"));
        // Waits until the device number has loaded from the server.
        waitFor(() -> "359000000000001".equals(text(p, R.id.tvDeviceId)));
        assertEquals("Kid watch", text(p, R.id.tvDeviceName_Text));

        // Extras are given as alternating key and value.
        String[] device = {"deviceId", "1001", "deviceName", "Kid watch"};
        check(started(p, () -> p.findViewById(R.id.tvHistory).performClick()), HistoryActivity.class, -1, device);
        // Safe area also receives the position, the device type and the disabled flag.
        check(started(p, () -> p.findViewById(R.id.tvSafeArea).performClick()), GeoFancingListActivityNew.class, -1,
                "deviceId", "1001", "deviceName", "Kid watch", "lat", "51.5045", "lng", "-0.0865", "disabled", "0", "device_type", "family");
        check(started(p, () -> p.findViewById(R.id.tvAlaramInfo).performClick()), AlarmMessageActivity.class, -1, device);
        // Reports opens a choice dialog first, so it is tapped again before each choice.
        p.findViewById(R.id.tvReportinfo).performClick();
        check(started(p, () -> ShadowDialog.getLatestDialog().findViewById(R.id.alaram_report).performClick()), AlaramReport.class, -1, device);
        p.findViewById(R.id.tvReportinfo).performClick();
        check(started(p, () -> ShadowDialog.getLatestDialog().findViewById(R.id.distance_report).performClick()), ReportActivity.class, -1, device);
        String[] info = {"deviceId", "1001", "deviceName", "Kid watch", "device_type", "family", "disabled", "0"};
        // Device info and the profile picture start the same screen, told apart by request codes
        // 200 and 400.
        check(started(p, () -> p.findViewById(R.id.tvDeviceInfo).performClick()), UserInformationActivity.class, 200, info);
        check(started(p, () -> p.findViewById(R.id.profile_image).performClick()), UserInformationActivity.class, 400, info);
    }

    @Test
    public void unbindAfterConfirmationRemovesTheDeviceFromTheServerAndTheHomeMap() throws Exception {
        // The home screen is held in a controller so it can be stopped and later restarted.
        ActivityController<LiveLocationActivity> home = Robolectric.buildActivity(LiveLocationActivity.class, loginAs("demo", "demo123")).setup();
        RecyclerView list = home.get().findViewById(R.id.rvDeviceSearch);
        waitFor(() -> rows(list, R.id.device_name).equals(Arrays.asList("Kid watch", "Grandpa tracker")));
        // Row 1 is Grandpa tracker.
        list.getChildAt(1).findViewById(R.id.itemLayout).performClick();
        ProductFunctionalActivity p = start(waitForNextActivity(home.get()));
        // The home screen is stopped, as it would be behind the device screen.
        home.pause().stop();
        p.findViewById(R.id.Unbind_Button).performClick();
        assertEquals(p.getString(R.string.unbind), dialogMessage());
        // The first OK confirms the unbind, and the second one below closes the success dialog.
        dialogWith(R.id.btnOk).findViewById(R.id.btnOk).performClick();
        waitFor(() -> p.getString(R.string.unbinddevice).equals(dialogMessage()));
        // Asks the server directly: the list of user 1 drops from two devices to one.
        assertEquals(1, post(server, "devicelist", "{\"userid\":\"1\"}").getAsJsonArray("devicelist").size());
        dialogWith(R.id.btnOk).findViewById(R.id.btnOk).performClick();
        assertTrue(p.isFinishing());

        // Restarting the home screen must reload it; the list, the count, the gallery and the
        // markers all drop to one.
        home.restart().resume();
        waitFor(() -> rows(list, R.id.device_name).equals(Collections.singletonList("Kid watch")));
        assertEquals("Total: 1", text(home.get(), R.id.tvTotalDevice));
        assertEquals(1, ((Gallery) home.get().findViewById(R.id.DeviceGallery)).getAdapter().getCount());
        assertEquals(1, LiveLocationActivityTest.map(home.get(), R.id.liveLocationMap).getMarkers().size());
    }

    @Test
    public void sharedDeviceIsNeitherUnboundNorEditedAndDisabledOneOpensNothing() throws Exception {
        // The server is replaced with one holding three devices: a disabled Grandpa tracker and a
        // shared Other watch.
        server = DeviceListActivityTest.disabledGrandpaAndSharedOtherWatch(server);
        LiveLocationActivity home = start(loginAs("demo", "demo123"));
        ProductFunctionalActivity shared = start(choose(home, "Other watch"));
        shared.findViewById(R.id.Unbind_Button).performClick();
        dialogWith(R.id.btnOk).findViewById(R.id.btnOk).performClick();
        assertEquals("You are not authorised to access this device", dialogMessage());
        // The refused unbind leaves all three devices on the server.
        assertEquals(3, post(server, "devicelist", "{\"userid\":\"1\"}").getAsJsonArray("devicelist").size());
        // The intent the info item starts is used to open the info screen here.
        UserInformationActivity info = start(started(shared, () -> shared.findViewById(R.id.tvDeviceInfo).performClick()).intent);
        waitFor(() -> "Other watch".equals(((EditText) info.findViewById(R.id.etNickName)).getText().toString()));
        info.findViewById(R.id.tvButton).performClick();
        assertEquals("You are not authorised to update information for this device", ShadowToast.getTextOfLatestToast());
        info.findViewById(R.id.trashicon).performClick();
        assertEquals("You are not authorised to delete image for this device", ShadowToast.getTextOfLatestToast());
        // Neither refusal closes the info screen.
        assertFalse(info.isFinishing());

        ProductFunctionalActivity disabled = start(choose(home, "Grandpa tracker"));
        // A disabled device carries "1" in its extra.
        assertEquals("1", disabled.getIntent().getStringExtra("disabled"));
        disabled.findViewById(R.id.tvHistory).performClick();
        assertEquals("Device is  disabled.Please contact to service provider.", dialogMessage());
        // The disabled device shows a dialog and starts no screen.
        assertNull(shadowOf(disabled).getNextStartedActivity());
    }

    /** On the home screen, searches the device by name and taps it; returns the intent of its screen. */
    private Intent choose(LiveLocationActivity home, String name) throws Exception {
        ((EditText) home.findViewById(R.id.device_Search)).setText(name);
        RecyclerView list = home.findViewById(R.id.rvDeviceSearch);
        waitFor(() -> rows(list, R.id.device_name).equals(Collections.singletonList(name)));
        list.getChildAt(0).findViewById(R.id.itemLayout).performClick();
        return waitForNextActivity(home);
    }

    /** The one screen the action starts, with its request code (-1 for none). */
    static ShadowActivity.IntentForResult started(Activity a, Runnable action) {
        // Clearing first keeps screens started earlier from being counted.
        shadowOf(a).clearNextStartedActivities();
        action.run();
        ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        // Only one screen may be started by the action.
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        shadowOf(a).clearNextStartedActivities();
        return next;
    }

    private static void check(ShadowActivity.IntentForResult next, Class<?> screen, int requestCode, String... extras) {
        assertEquals(screen.getName(), next.intent.getComponent().getClassName());
        assertEquals(requestCode, next.requestCode);
        // The number of extras must equal the number of pairs, so no unlisted extra slips through.
        assertEquals(extras.length / 2, next.intent.getExtras().size());
        // The key is given as the assertion message, so a failure names the extra.
        for (int i = 0; i < extras.length; i += 2) assertEquals(extras[i], extras[i + 1], next.intent.getStringExtra(extras[i]));
    }
}
