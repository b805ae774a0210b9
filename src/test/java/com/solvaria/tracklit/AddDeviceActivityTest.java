/*
 * Checks adding a device by IMEI against a stub server in three cases: a free device scanned by QR
 * code and bound with its details, another user's device turned into a request to its owner, and
 * an empty or unknown IMEI. Each test logs in, reaches the add screen from the drawer or the
 * waiting screen, and walks the confirm dialog. Results are checked both on the app's screens and
 * by posting to the server's API directly, through the shared helpers dialogWith and post at the
 * end.
 */
package com.solvaria.tracklit;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import com.solvaria.tracklit.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Demo owns devices already, while newbie has none and lands on the waiting screen after login.
 */
public class AddDeviceActivityTest extends ServerTestBase {

    @Test
    public void scannedFreeDeviceIsBoundWithItsDetails() throws Exception {
        LiveLocationActivity home = start(loginAs("demo", "demo123"));
        AddDeviceActivity add = start(openFromDrawer(home, R.id.base_drawer_add_device));

        // The scan menu item starts the scanner for a result, which the test then runs by hand.
        shadowOf(add).clickMenuItem(R.id.zxing_barcode_scanner);
        ShadowActivity.IntentForResult scanRequest = shadowOf(add).getNextStartedActivityForResult();
        // The camera is granted before the scan screen starts, so its setup can go ahead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanActivity scan = start(scanRequest.intent);
        // A scanned QR code makes the scan screen finish with the IMEI as its result.
        scan.handleResult(new Result("359000000000004", null, null, BarcodeFormat.QR_CODE));
        assertTrue(scan.isFinishing());
        // Passing the scan screen's result back fills in the IMEI field of the add screen.
        shadowOf(add).receiveResult(scanRequest.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertEquals("359000000000004", ((EditText) add.findViewById(R.id.IMEI_EditText)).getText().toString());

        add.findViewById(R.id.btnNext).performClick();
        // The details dialog appears only after the server has answered the IMEI check.
        waitFor(() -> dialogWith(R.id.btnConfirm) != null);
        Dialog details = dialogWith(R.id.btnConfirm);
        assertEquals("Add Device", ((TextView) details.findViewById(R.id.tvDialogMessage)).getText().toString());
        ((EditText) details.findViewById(R.id.etdevicename)).setText("Ann's watch");
        ((EditText) details.findViewById(R.id.etdevicesimno)).setText("5550444");
        details.findViewById(R.id.radioFemale).performClick();
        // Clearing earlier starts means the next started activity is the one the confirm click
        // opens.
        shadowOf(add).clearNextStartedActivities();
        details.findViewById(R.id.btnConfirm).performClick();

        LiveLocationActivity again = start(waitForNextActivity(add));
        // Demo's device total goes up to 3 once the new device is bound.
        waitFor(() -> "Total: 3".equals(text(again, R.id.tvTotalDevice)));
        ((EditText) again.findViewById(R.id.device_Search)).setText("359000000000004");
        RecyclerView list = again.findViewById(R.id.rvDeviceSearch);
        // Searching by the IMEI lists only the new device, under the name typed in the dialog.
        waitFor(() -> LiveLocationActivityTest.rows(list, R.id.device_name).equals(Collections.singletonList("Ann's watch")));
        // Asks the server directly to confirm that the SIM number and gender from the dialog were
        // stored for device 1004.
        JsonObject info = post(server, "deviceinfo", "{\"userid\":\"1\",\"deviceid\":\"1004\"}").getAsJsonObject("data");
        assertEquals("5550444", info.get("CellPhone").getAsString());
        assertEquals("Female", info.get("Gender").getAsString());
    }

    @Test
    public void anotherUsersDeviceSendsARequestToItsOwner() throws Exception {
        // Newbie has no devices, so login lands on the waiting screen, whose button opens the add
        // screen.
        WaitActivity wait = start(loginAs("newbie", "newbie123"));
        wait.findViewById(R.id.btnWaitAddDevice).performClick();
        AddDeviceActivity add = start(waitForNextActivity(wait));
        ((EditText) add.findViewById(R.id.IMEI_EditText)).setText("359000000000003");
        add.findViewById(R.id.btnNext).performClick();
        waitFor(() -> dialogWith(R.id.btnConfirm) != null);
        Dialog request = dialogWith(R.id.btnConfirm);
        // This IMEI belongs to another account, so the dialog asks for a request message instead
        // of device details.
        assertEquals("Request of adding device from non-master control account.", ((TextView) request.findViewById(R.id.tvDialogMessage)).getText().toString());
        ((EditText) request.findViewById(R.id.etdevicename)).setText("I look after this watch");
        ((EditText) request.findViewById(R.id.etdevicesimno)).setText("5550300");
        request.findViewById(R.id.btnConfirm).performClick();

        Intent next = waitForNextActivity(add);
        assertEquals(LiveLocationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Your request has been sent to the owner of the device", ShadowToast.getTextOfLatestToast());
        // The request shows up in user 2's list with newbie (user 3) as requester, device 1003,
        // the typed message and status "0".
        JsonArray requests = post(server, "nonfamilydevicerequestlist", "{\"userid\":\"2\"}").getAsJsonArray("nonfamilydevicerequestlist");
        assertEquals(1, requests.size());
        JsonObject sent = requests.get(0).getAsJsonObject();
        assertEquals("3", sent.get("requested_by").getAsString());
        assertEquals("1003", sent.get("device_id").getAsString());
        assertEquals("I look after this watch", sent.get("message").getAsString());
        assertEquals("0", sent.get("status").getAsString());
    }

    @Test
    public void emptyOrUnknownImeiGetsItsMessage() throws Exception {
        WaitActivity wait = start(loginAs("newbie", "newbie123"));
        wait.findViewById(R.id.btnWaitAddDevice).performClick();
        AddDeviceActivity add = start(waitForNextActivity(wait));
        // Tapping next with an empty IMEI shows the "imeino" message in a dialog.
        add.findViewById(R.id.btnNext).performClick();
        waitFor(() -> dialogWith(R.id.tvDialogMessage) != null);
        assertEquals(add.getString(R.string.imeino), ((TextView) dialogWith(R.id.tvDialogMessage).findViewById(R.id.tvDialogMessage)).getText().toString());

        ((EditText) add.findViewById(R.id.IMEI_EditText)).setText("123");
        add.findViewById(R.id.btnNext).performClick();
        // The unknown IMEI is reported in a toast naming it.
        waitFor(() -> "No device with IMEI 123 is known".equals(ShadowToast.getTextOfLatestToast()));
        // User 3's device list is still missing, so nothing was bound by either attempt.
        assertFalse(post(server, "devicelist", "{\"userid\":\"3\"}").has("devicelist"));
    }

    /** The dialog shown last, if it is showing and holds the view. */
    static Dialog dialogWith(int viewId) {
        // Null when no dialog is showing or the latest one lacks the view, which lets callers wait
        // for a particular dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(viewId) != null ? d : null;
    }

    /** Asks the server directly, as another phone would, to check or prepare its state. */
    static JsonObject post(StubServer server, String name, String json) throws Exception {
        // Posts JSON to the named endpoint under the server's API URL and parses the reply as a
        // JSON object.
        HttpURLConnection c = (HttpURLConnection) new URL(server.apiUrl() + name).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // With the "\\A" delimiter the Scanner reads the whole body as one token; an error status
        // makes getInputStream throw rather than return.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return JsonParser.parseString(s.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }
}
