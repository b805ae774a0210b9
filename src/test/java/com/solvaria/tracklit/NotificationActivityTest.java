/*
 * Checks that the token button shows the Firebase token in a toast.
 */
package com.solvaria.tracklit;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    @Test
    public void buttonShowsTheTokenInAToast() {
        NotificationActivity a = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        a.findViewById(R.id.logTokenButton).performClick();
        // The expected text uses the same token call the screen makes.
        assertEquals("Token: " + FirebaseInstanceId.getInstance().getToken(), ShadowToast.getTextOfLatestToast());
    }
}
