/*
 * Drives one geofence through add, list, status change and delete against the test server, using
 * UserFacade and GeoFanceFacade. Each call reports through one shared listener, which stores the
 * single reply and the list in fields. await polls until the list field is set, so every later
 * step sets the list to null before its call. The geofence id from the add reply is carried into
 * the status and delete calls, and each list the server returns is checked against what was sent.
 */
package com.solvaria.tracklit.serviceslayer;

import android.content.Context;

import com.solvaria.tracklit.ServerTestBase;
import com.solvaria.tracklit.bussinesslayer.GeoFanceFacade;
import com.solvaria.tracklit.bussinesslayer.UserFacade;
import com.solvaria.tracklit.models.responsemodels.LoginResponse;
import com.solvaria.tracklit.utils.interfaces.IResponseListner;
import com.solvaria.tracklit.utils.interfaces.SingleChoiceSelectListner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Add, list, status change and delete of a geofence go through Services and agree with the server. */
public class ServicesGeofenceTest extends ServerTestBase {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Selection callback that the facades take; it ignores every pick.
     */
    private final SingleChoiceSelectListner none = (item, positionKey) -> { };
    private LoginResponse reply;
    private ArrayList<LoginResponse> list;
    /**
     * Writes both results before await can see them: reply gets the single response and list gets
     * the items.
     */
    private final IResponseListner listener = (one, items) -> { reply = one; list = items; };

    /**
     * Returns as soon as list is non-null. Without the resets to null before each call, it would
     * return at once on the previous step's list.
     */
    private void await() throws Exception {
        waitFor(() -> list != null);
    }

    @Test
    public void geofenceRoundTrip() throws Exception {
        LoginResponse centre = new LoginResponse();
        centre.lat = "12.9716";
        centre.lng = "77.5946";
        // The radius goes in as the text "250.0", with the same "1" and "1001" that the list,
        // status and delete calls pass later.
        new UserFacade().AddGeofence("API_KEY_PLACEHOLDER", "School", "Main road", "250.0", "1", "1001", "In", centre, listener, none, context);
        await();
        assertEquals("SUCCESS", reply.code);
        String id = reply.geofenceid;

        list = null;
        new GeoFanceFacade().GeoFanceList("YOUR_API_KEY", "1", "1001", listener, none, context);
        await();
        assertEquals(1, list.size());
        LoginResponse fence = list.get(0);
        assertEquals(id, fence.GeoFenceID);
        assertEquals("School", fence.GeoFenceName);
        assertEquals("In", fence.GeoFenceIsInclusion);
        // The radius is compared as a number with a 0.001 tolerance, so a reply of "250" or
        // "250.0" both pass.
        assertEquals(250.0, Double.parseDouble(fence.Radious), 0.001);
        assertEquals("12.9716", fence.lat);

        list = null;
        // The listener sets list after this status call too, and the first item must carry the new
        // status "InActive".
        new GeoFanceFacade().GeoFanceStatus("YOUR_API_KEY", "1", "1001", id, "InActive", listener, none, context);
        await();
        assertEquals("InActive", list.get(0).GeoFenceStatus);

        list = null;
        new GeoFanceFacade().DeleteGeofence("YOUR_API_KEY", "1", "1001", id, listener, none, context);
        await();
        assertEquals("SUCCESS", reply.code);
        // After the delete, the server's list for the same "1" and "1001" holds no geofence.
        assertTrue(list.isEmpty());
    }
}
