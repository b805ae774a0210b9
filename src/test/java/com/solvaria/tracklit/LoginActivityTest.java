/*
 * Robolectric tests of the login screen against the test server. The dialogAfterLogin helper types
 * credentials into a new login screen, taps Login and waits for a new dialog to show, then returns
 * its message. The tests check the local empty-field dialogs, the server's refusal and the intent
 * to the home screen, including after a lifecycle cycle.
 */
package com.solvaria.tracklit;

import android.Manifest;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends ServerTestBase {

    /** Types into the login screen, clicks Login and returns the message of the dialog it shows. */
    private String dialogAfterLogin(String user, String password) throws Exception {
        // The phone-state permission is granted beforehand, so no permission request stays open
        // over the login.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etUserName)).setText(user);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        // The dialog shown before the click is kept, so an older dialog is never taken as the
        // answer.
        Dialog before = ShadowDialog.getLatestDialog();
        login.findViewById(R.id.btnLogin).performClick();
        TextView[] message = new TextView[1];
        // The assignment inside the condition keeps the message view once the new dialog holds
        // one.
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && (message[0] = ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogMessage)) != null);
        return message[0].getText().toString();
    }

    @Test
    public void anEmptyUserNameOrPasswordGetsTheScreensDialog() throws Exception {
        // An empty name or password is answered by the screen itself, with the username or
        // password string as the message.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.username), dialogAfterLogin("", "demo123"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.password), dialogAfterLogin("demo", ""));
    }

    @Test
    public void aWrongPasswordGetsTheServersMessage() throws Exception {
        // The text comes from the server's reply, not from the app's resources.
        assertEquals("Wrong user name or password", dialogAfterLogin("demo", "wrong"));
    }

    @Test
    public void aUserWithDevicesReachesTheHomeScreen() throws Exception {
        LiveLocationActivity home = start(loginAs("demo", "demo123"));
        assertEquals(LiveLocationActivity.class, home.getClass());
    }

    @Test
    public void typedCredentialsOutlastAnAppSwitchAndLogIn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        ((EditText) login.findViewById(R.id.etUserName)).setText("demo");
        ((EditText) login.findViewById(R.id.etPassword)).setText("demo123");
        // The screen goes through pause, stop and restart between typing and Login, and the typed
        // fields must survive it.
        controller.pause().stop().restart().start().resume();
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(LiveLocationActivity.class.getName(), waitForNextActivity(login).getComponent().getClassName());
    }
}
