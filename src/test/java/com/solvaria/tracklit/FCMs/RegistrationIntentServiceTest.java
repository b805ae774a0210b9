/*
 * Checks that logging in starts the token registration service, and that running the service
 * stores the Firebase token on the server under user 1, which has none before.
 */
package com.solvaria.tracklit.FCMs;

import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.solvaria.tracklit.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** After a login the push token reaches the replacement server, stored for that user. */
public class RegistrationIntentServiceTest extends ServerTestBase {

    @Test
    public void loginRegistersThePushToken() throws Exception {
        assertNull(server.pushId("1"));
        loginAs("demo", "demo123");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(started);
        assertEquals(RegistrationIntentService.class.getName(), started.getComponent().getClassName());
        // The service is created and its onHandleIntent is run directly with the captured intent,
        // on the test thread instead of through the service's own queue.
        Robolectric.buildService(RegistrationIntentService.class, started).create().get().onHandleIntent(started);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), server.pushId("1"));
    }
}
