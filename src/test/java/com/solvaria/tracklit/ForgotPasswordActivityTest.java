/*
 * Walks the forgotten-password path. A wrong email gets the server's error dialog, while the right
 * one sends a mail with a temporary password and returns to login. That temporary password leads
 * to the change-password screen, and the new password then reaches the home map.
 */
package com.solvaria.tracklit;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ForgotPasswordActivityTest extends ServerTestBase {

    @Test
    public void aTemporaryPasswordLeadsToChangePasswordAndTheNewOneLogsIn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.txtForgot).performClick();
        ForgotPasswordActivity forgot = start(waitForNextActivity(login));
        ((EditText) forgot.findViewById(R.id.etUserName)).setText("demo");
        ((EditText) forgot.findViewById(R.id.et_mail)).setText("demo@example.travel");
        forgot.findViewById(R.id.Update_Button).performClick();
        // The email differs from the account's own, so this request must fail with the server's
        // message.
        waitFor(() -> "No user with this user name and email".equals(dialogMessage()));
        ((EditText) forgot.findViewById(R.id.et_mail)).setText("demo@example.com");
        forgot.findViewById(R.id.Update_Button).performClick();
        assertEquals(LoginActivity.class.getName(), waitForNextActivity(forgot).getComponent().getClassName());

        List<String> mails = server.mails();
        // Exactly one mail is expected, sent by the successful request.
        assertEquals(1, mails.size());
        String mail = mails.get(0);
        // The temporary password is the text after the 13-character phrase, up to the end of that
        // line. For example, "password is: ab12\nBye" gives "ab12".
        String temporary = mail.substring(mail.indexOf("password is: ") + 13).split("\n")[0];
        // A login with the temporary password is expected to land on the change-password screen
        // instead of the home map.
        ChangePasswordResetActivity change = start(loginAs("demo", temporary));
        ((EditText) change.findViewById(R.id.NewPasswordEditText)).setText("changed1");
        change.findViewById(R.id.ChangePassword_Button).performClick();
        assertEquals(LoginActivity.class.getName(), waitForNextActivity(change).getComponent().getClassName());
        assertEquals(LiveLocationActivity.class.getName(), loginAs("demo", "changed1").getComponent().getClassName());
    }
}
