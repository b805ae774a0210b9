/*
 * Checks that logging in as newbie, a user with no devices, lands on WaitActivity, and that its
 * add-device button starts AddDeviceActivity, read from the next started intent.
 */
package com.solvaria.tracklit;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class WaitActivityTest extends ServerTestBase {

    @Test
    public void aUserWithoutDevicesWaitsAndCanOpenAddDevice() throws Exception {
        WaitActivity wait = start(loginAs("newbie", "newbie123"));
        wait.findViewById(R.id.btnWaitAddDevice).performClick();
        assertEquals(AddDeviceActivity.class.getName(), waitForNextActivity(wait).getComponent().getClassName());
    }
}
