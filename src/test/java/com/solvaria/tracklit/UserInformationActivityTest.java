/*
 * Opens the device's information screen from the functions screen and checks the values the
 * replacement server holds for Kid watch. It saves changes and sees them reach the caller and
 * survive a reload. A second test picks an image through the chooser; the upload is first refused
 * by a fixed server, then accepted by the stub, and the image is finally deleted. The stored image
 * is read with a direct deviceinfo call to the stub rather than from the screen.
 */
package com.solvaria.tracklit;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Spinner;

import com.solvaria.tracklit.serviceslayer.ServiceURL;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;

import static com.solvaria.tracklit.AddDeviceActivityTest.post;
import static com.solvaria.tracklit.ProductFunctionalActivityTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserInformationActivityTest extends ServerTestBase {

    @Test
    public void showsSavesAndReturnsTheDetails() throws Exception {
        ProductFunctionalActivity functions = start(openDevice("demo", "demo123", "Kid watch"));
        // started runs the click and returns the intent started for a result, so that result can
        // be fed back later.
        ShadowActivity.IntentForResult open = started(functions, () -> functions.findViewById(R.id.tvDeviceInfo).performClick());
        UserInformationActivity info = start(open.intent);
        // The SIM number filling in marks the server's details as loaded.
        waitFor(() -> "5550101".equals(field(info, R.id.etSimno)));
        assertEquals("Kid watch", field(info, R.id.etNickName));
        assertEquals("Female", ((Spinner) info.findViewById(R.id.spinGender)).getSelectedItem());

        ((EditText) info.findViewById(R.id.etNickName)).setText("Ann's watch");
        ((EditText) info.findViewById(R.id.etSimno)).setText("5550999");
        ((Spinner) info.findViewById(R.id.spinGender)).setSelection(0);
        // Saving finishes the screen with result code 200 and a result intent.
        info.findViewById(R.id.tvButton).performClick();
        waitFor(info::isFinishing);
        assertEquals(200, shadowOf(info).getResultCode());
        // The result is handed back to the functions screen by hand, which then shows the new
        // name.
        shadowOf(functions).receiveResult(open.intent, 200, shadowOf(info).getResultIntent());
        assertEquals("Ann's watch", text(functions, R.id.tvDeviceName_Text));
        // The device id is not changed by the edit.
        assertEquals("359000000000001", text(functions, R.id.tvDeviceId));

        // The same intent opens a new screen that loads from the server again, showing the save
        // was stored.
        UserInformationActivity reloaded = start(open.intent);
        waitFor(() -> "5550999".equals(field(reloaded, R.id.etSimno)));
        assertEquals("Ann's watch", field(reloaded, R.id.etNickName));
        // Selection 0 reads back as Male.
        assertEquals("Male", ((Spinner) reloaded.findViewById(R.id.spinGender)).getSelectedItem());
    }

    @Test
    public void uploadsAPickedImageAndDeletesIt() throws Exception {
        ProductFunctionalActivity functions = start(openDevice("demo", "demo123", "Kid watch"));
        UserInformationActivity info = start(started(functions, () -> functions.findViewById(R.id.profile_image).performClick()).intent);
        waitFor(() -> "5550101".equals(field(info, R.id.etSimno)));
        // Granted before the chooser opens, so the image options can proceed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        info.findViewById(R.id.editImg).performClick();
        // Item 1 of the chooser dialog starts ACTION_PICK.
        ShadowActivity.IntentForResult pick = started(info, () -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1));
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (OutputStream out = new FileOutputStream(picture)) {
            // An 8x8 PNG written to the cache gives the pick a real file to upload.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A server that refuses the upload is reported and nothing is stored.
        answerAll(401, null);
        // The server from answerAll replies 401 with no body to this upload.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> "Server Error".equals(dialogMessage()));
        // Points the app back at the stub, so the second upload reaches it.
        ServiceURL.API_URL = server.apiUrl();
        // The refused upload stored nothing.
        assertEquals("", image());
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> !image().isEmpty());
        // The stored value is a URL the stub serves at least one byte from.
        assertTrue(new URL(image()).openStream().read() >= 0);

        info.findViewById(R.id.trashicon).performClick();
        waitFor(() -> "Device image deleted".equals(dialogMessage()));
        // Deleting clears AvatarImage again.
        assertEquals("", image());
    }

    private String image() throws Exception {
        // Asks the stub directly for user 1's device 1001 and returns its AvatarImage; an empty
        // string means no image is stored.
        return post(server, "deviceinfo", "{\"userid\":\"1\",\"deviceid\":\"1001\"}").getAsJsonObject("data").get("AvatarImage").getAsString();
    }

    private static String field(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }
}
