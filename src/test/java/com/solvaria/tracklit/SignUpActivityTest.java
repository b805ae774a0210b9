/*
 * Registers through the sign-up form against the replacement server and checks both outcomes. A
 * new name returns to the login screen and can then log in. A name the server already holds gets
 * the server's error as a toast.
 */
package com.solvaria.tracklit;

import android.Manifest;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SignUpActivityTest extends ServerTestBase {

    /** Opens sign-up from the login screen, fills the form for the name, registers; returns the screen. */
    private SignUpActivity signUp(String name) throws Exception {
        // Granted before LoginActivity is built, as loginAs also does.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.txtSignup).performClick();
        SignUpActivity form = start(waitForNextActivity(login));
        ((EditText) form.findViewById(R.id.etUserName)).setText(name);
        ((EditText) form.findViewById(R.id.etPassword)).setText("secret1");
        ((EditText) form.findViewById(R.id.etConfirmPassword)).setText("secret1");
        ((EditText) form.findViewById(R.id.et_mail)).setText(name + "@example.travel");
        ((EditText) form.findViewById(R.id.et_Mobileno)).setText("5550100");
        ((CheckBox) form.findViewById(R.id.terms_register_Check)).setChecked(true);
        // Returns without waiting, so each caller waits for the server's answer itself.
        form.findViewById(R.id.Register_Button).performClick();
        return form;
    }

    @Test
    public void aNewUserCanThenLogIn() throws Exception {
        // A successful registration starts LoginActivity again.
        Intent next = waitForNextActivity(signUp("fresh"));
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The fresh account lands on WaitActivity, whereas demo lands on LiveLocationActivity in
        // SplashActivityTest.
        assertEquals(WaitActivity.class.getName(), loginAs("fresh", "secret1").getComponent().getClassName());
    }

    @Test
    public void aTakenNameGetsTheServersError() throws Exception {
        // The server already holds demo, because other tests log in with it.
        signUp("demo");
        // Any toast ends the wait; its text is then compared exactly.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The user name demo is already taken", ShadowToast.getTextOfLatestToast());
    }
}
