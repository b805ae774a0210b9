/*
 * Checks that SendSMSActivity hands a message to the messaging app, and that it refuses an empty
 * number or an empty message with a toast and starts nothing. The number and the message are typed
 * into etNumber1 and etNumber2, and btnConfirm sends them.
 */
package com.solvaria.tracklit.ui.activity;

import android.content.Intent;
import android.widget.EditText;

import com.solvaria.tracklit.R;
import com.solvaria.tracklit.ServerTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SendSMSActivityTest extends ServerTestBase {

    /**
     * Starts the screen with the extras the command list gives, with no login and no wait for a
     * loader.
     */
    private SendSMSActivity open() throws Exception {
        return start(new Intent(RuntimeEnvironment.getApplication(), SendSMSActivity.class).putExtra("deviceId", "1001").putExtra("deviceName", "Kid watch"));
    }

    /** A SIM number and a message go to the messaging app as an smsto: intent with the body. */
    @Test
    public void handsTheMessageToTheMessagingApp() throws Exception {
        SendSMSActivity sms = open();
        ((EditText) sms.findViewById(R.id.etNumber1)).setText("5550101");
        ((EditText) sms.findViewById(R.id.etNumber2)).setText("#status#");
        sms.findViewById(R.id.btnConfirm).performClick();
        // The next started intent is the one handed to the messaging app; here it must exist.
        Intent sent = shadowOf(sms).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        // The data is "smsto:" followed by the typed number exactly.
        assertEquals("smsto:5550101", sent.getDataString());
        assertEquals("#status#", sent.getStringExtra("sms_body"));
    }

    @Test
    public void emptyNumberIsRefused() throws Exception {
        SendSMSActivity sms = open();
        sms.findViewById(R.id.btnConfirm).performClick();
        // With nothing typed, the number is checked first, so this toast is the number message.
        assertEquals("Please enter device sim number.", ShadowToast.getTextOfLatestToast());
        // Null means the click started no activity.
        assertNull(shadowOf(sms).getNextStartedActivity());
    }

    @Test
    public void emptyMessageIsRefused() throws Exception {
        SendSMSActivity sms = open();
        ((EditText) sms.findViewById(R.id.etNumber1)).setText("5550101");
        ((EditText) sms.findViewById(R.id.etNumber2)).setText("");
        sms.findViewById(R.id.btnConfirm).performClick();
        assertEquals("Please enter receipient message.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(sms).getNextStartedActivity());
    }
}
