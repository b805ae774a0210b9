/*
 * Drives the Account Setting screen end to end against a stub server: it logs in as the demo user,
 * opens the screen from the drawer, edits and saves details, uploads and deletes a profile image,
 * and changes the password. Each test starts from open(), which logs in only once per test and
 * waits for the loaded details, so assertions never run on empty fields. Results are read back
 * three ways: from dialogs and toasts, from a fresh copy of the screen, and from direct HTTP calls
 * to the stored image.
 */
package com.solvaria.tracklit;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvaria.tracklit.constants.MyAppPreference;
import com.solvaria.tracklit.serviceslayer.ServiceURL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Account setting (from the drawer) with its details, profile image and change password, against the replacement server. */
public class AccountSettingActivityTest extends ServerTestBase {

    /**
     * JUnit makes a new instance for each test, so the logged-in home screen is shared only by the
     * open() calls within one test.
     */
    private LiveLocationActivity home;

    /** Opens Account Setting from the home screen's drawer and waits for the user's details. */
    private AccountSettingActivity open() throws Exception {
        // Only the first open() in a test logs in; later ones go through the same home screen's
        // drawer.
        if (home == null) home = start(loginAs("demo", "demo123"));
        AccountSettingActivity a = start(openFromDrawer(home, R.id.base_drawer_account));
        // A non-empty nickname shows that the details have arrived from the server.
        waitFor(() -> field(a, R.id.etNickName).length() > 0);
        return a;
    }

    private static String field(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static Drawable image(Activity a, int id) {
        return ((ImageView) a.findViewById(id)).getDrawable();
    }

    /**
     * Returns only the HTTP status, which the image test uses to see whether the uploaded file is
     * still served.
     */
    private static int get(String url) throws Exception {
        return ((HttpURLConnection) new URL(url).openConnection()).getResponseCode();
    }

    @Test
    public void showsTheDetailsAndSavesChanges() throws Exception {
        AccountSettingActivity a = open();
        assertEquals("Demo", field(a, R.id.etNickName));
        assertEquals("demo@example.com", field(a, R.id.etRegisteredEmaiId));
        assertEquals("5550100", field(a, R.id.etRegisteredPhone));

        type(a, R.id.etNickName, "Demo Mum");
        type(a, R.id.etRegisteredEmaiId, "mum@example.com");
        type(a, R.id.etRegisteredPhone, "5550111");
        a.findViewById(R.id.btn_Save).performClick();
        // The save is asynchronous, so the test waits for the "updated" dialog before reopening
        // the screen.
        waitFor(() -> a.getString(R.string.updated).equals(dialogMessage()));

        // A fresh screen reloads from the server, so matching values prove the change was stored
        // and not just left in the fields.
        AccountSettingActivity reloaded = open();
        assertEquals("Demo Mum", field(reloaded, R.id.etNickName));
        assertEquals("mum@example.com", field(reloaded, R.id.etRegisteredEmaiId));
        assertEquals("5550111", field(reloaded, R.id.etRegisteredPhone));
    }

    @Test
    public void aSaveThatFailsIsNotReportedAsUpdated() throws Exception {
        AccountSettingActivity a = open();
        type(a, R.id.etNickName, "Demo Mum");
        // With the server stopped, the save must end in the error dialog rather than the "updated"
        // one.
        server.stop();
        a.findViewById(R.id.btn_Save).performClick();
        waitFor(() -> "Server Error".equals(dialogMessage()));
    }

    @Test
    public void badInputIsMarkedAndNotSaved() throws Exception {
        AccountSettingActivity a = open();
        type(a, R.id.etNickName, "");
        a.findViewById(R.id.btn_Save).performClick();
        // Each invalid field gets an error in turn: empty nickname, then an email without a domain
        // suffix, then a non-numeric phone.
        assertNotNull(((EditText) a.findViewById(R.id.etNickName)).getError());

        type(a, R.id.etNickName, "Changed");
        type(a, R.id.etRegisteredEmaiId, "mum@example");
        a.findViewById(R.id.btn_Save).performClick();
        assertNotNull(((EditText) a.findViewById(R.id.etRegisteredEmaiId)).getError());

        type(a, R.id.etRegisteredEmaiId, "mum@example.com");
        type(a, R.id.etRegisteredPhone, "phone");
        a.findViewById(R.id.btn_Save).performClick();
        assertNotNull(((EditText) a.findViewById(R.id.etRegisteredPhone)).getError());

        // Reloading shows the original values, so none of the three rejected saves reached the
        // server.
        AccountSettingActivity reloaded = open();
        assertEquals("Demo", field(reloaded, R.id.etNickName));
        assertEquals("demo@example.com", field(reloaded, R.id.etRegisteredEmaiId));
    }

    @Test
    public void uploadsAPickedImageAndDeletesIt() throws Exception {
        AccountSettingActivity a = open();
        // Both permissions are granted up front so that tapping the edit icon opens the image
        // source chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.findViewById(R.id.editImg).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Item 1 of the chooser is the gallery, as the ACTION_PICK check below confirms.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // A plain 40 by 30 PNG in the cache folder stands in for the picked picture.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        // A server that refuses the upload is reported and nothing is stored.
        answerAll(401, null);
        // The pick is answered with the file URI while every request gets a 401, so the upload
        // fails.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> "Server Error".equals(dialogMessage()));
        // After the failed upload no image URL is stored in preferences.
        assertEquals("", MyAppPreference.getString("Profileuserimage", ""));
        // Points the app back at the stub server's API so the same picture can be uploaded for
        // real.
        ServiceURL.API_URL = server.apiUrl();
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> !MyAppPreference.getString("Profileuserimage", "").isEmpty());
        String url = MyAppPreference.getString("Profileuserimage", "");
        // The stored URL is served by the server, so the upload reached it.
        assertEquals(200, get(url));
        // Both the screen's image and the drawer header must show a bitmap once the upload
        // succeeds.
        waitFor(() -> image(a, R.id.profile_image) instanceof BitmapDrawable && image(a, R.id.base_drawer_head_image) instanceof BitmapDrawable);

        // A reload shows the stored image, and so does its drawer.
        AccountSettingActivity reloaded = open();
        waitFor(() -> image(reloaded, R.id.profile_image) instanceof BitmapDrawable && image(reloaded, R.id.base_drawer_head_image) instanceof BitmapDrawable);

        reloaded.findViewById(R.id.trashIcon).performClick();
        waitFor(() -> "Profile image deleted".equals(dialogMessage()));
        assertEquals("", MyAppPreference.getString("Profileuserimage", "x"));
        assertFalse(image(reloaded, R.id.profile_image) instanceof BitmapDrawable);
        assertFalse(image(reloaded, R.id.base_drawer_head_image) instanceof BitmapDrawable);
        // After deletion the old URL gives 404, so the file was removed on the server and not only
        // in the app.
        assertEquals(404, get(url));
    }

    @Test
    public void aCameraResultWithoutAPictureIsIgnored() throws Exception {
        AccountSettingActivity a = open();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.findViewById(R.id.editImg).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Item 0 of the chooser is the camera, as the ACTION_IMAGE_CAPTURE check confirms.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent capture = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // A result with no intent and one with an empty intent are both delivered; neither may
        // finish the screen or store an image URL.
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, null);
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, new Intent());
        assertFalse(a.isFinishing());
        assertEquals("", MyAppPreference.getString("Profileuserimage", ""));
    }

    /**
     * Opens Change Password from Account Setting and starts the activity it launches.
     */
    private ChangePasswordActivity changePassword() throws Exception {
        AccountSettingActivity a = open();
        a.findViewById(R.id.ChangePassword_Button).performClick();
        return start(waitForNextActivity(a));
    }

    @Test
    public void changePasswordChecksTheOldOneAndTheNewOneLogsIn() throws Exception {
        ChangePasswordActivity c = changePassword();
        type(c, R.id.OldPassword_EditText, "wrong");
        type(c, R.id.NewPasswordEditText, "fresh456");
        c.findViewById(R.id.ChangePassword_Button).performClick();
        // A wrong old password is refused with a toast, and the screen stays open for another try.
        waitFor(() -> "The old password is wrong".equals(ShadowToast.getTextOfLatestToast()));

        type(c, R.id.OldPassword_EditText, "demo123");
        c.findViewById(R.id.ChangePassword_Button).performClick();
        // A successful change sends the user to the login screen.
        assertEquals(LoginActivity.class.getName(), waitForNextActivity(c).getComponent().getClassName());

        // The new password now logs in, reaching the home screen.
        assertEquals(LiveLocationActivity.class.getName(), loginAs("demo", "fresh456").getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etUserName, "demo");
        type(login, R.id.etPassword, "demo123");
        login.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> "Wrong user name or password".equals(dialogMessage()));
        // The old password is refused with a dialog, and no activity is started from the login
        // screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void changePasswordAsksForBothPasswords() throws Exception {
        ChangePasswordActivity c = changePassword();
        c.findViewById(R.id.ChangePassword_Button).performClick();
        // Empty fields are checked in order: the old password first, then the new one once the old
        // is filled.
        waitFor(() -> c.getString(R.string.ChangePassword_Tips_OldPasswordEmpty).equals(dialogMessage()));

        type(c, R.id.OldPassword_EditText, "demo123");
        c.findViewById(R.id.ChangePassword_Button).performClick();
        waitFor(() -> c.getString(R.string.ChangePassword_Tips_NewPasswordEmpty).equals(dialogMessage()));
        // Neither empty-field case leaves the change password screen.
        assertNull(shadowOf(c).getNextStartedActivity());
    }
}
