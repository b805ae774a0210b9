/*
 * Tests the request flow between two accounts on the replacement server. User "other" asks for
 * demo's device by IMEI through Add Device, and demo sees the request as a system message and
 * agrees or refuses. Rows are read through row(), which takes the list's first child, so each test
 * keeps one request in view. Agreeing puts the device in other's list. Refusing leaves the request
 * open to be asked again. A server that answers an empty list clears the rows.
 */
package com.solvaria.tracklit;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** System messages: another user's request for demo's Kid watch, made through Add Device, answered by demo. */
public class SystemMessageActivityTest extends ServerTestBase {

    /** User "other" asks for Kid watch through Add Device, as a user does. */
    private void otherRequestsKidWatch() throws Exception {
        LiveLocationActivity home = start(loginAs("other", "other123"));
        AddDeviceActivity add = start(openFromDrawer(home, R.id.base_drawer_add_device));
        ((EditText) add.findViewById(R.id.IMEI_EditText)).setText("359000000000001");
        // After Next, the request dialog appears once the server answers. The wait checks for its
        // etdevicename field, since another dialog may be the latest until then.
        add.findViewById(R.id.btnNext).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.etdevicename) != null);
        Dialog request = ShadowDialog.getLatestDialog();
        ((EditText) request.findViewById(R.id.etdevicename)).setText("May I follow Kid watch?");
        ((EditText) request.findViewById(R.id.etdevicesimno)).setText("5550222");
        request.findViewById(R.id.btnConfirm).performClick();
        // Sending the request returns to the home screen.
        assertEquals(LiveLocationActivity.class.getName(), waitForNextActivity(add).getComponent().getClassName());
    }

    /** Opens System Message from the drawer and waits for its first row. */
    private SystemMessageActivity open(LiveLocationActivity home) throws Exception {
        SystemMessageActivity s = start(openFromDrawer(home, R.id.base_drawer_system_message));
        // A child exists only once the server's list has been bound.
        waitFor(() -> row(s) != null);
        return s;
    }

    private static View row(SystemMessageActivity s) {
        // Only the first child is read, which is enough while one request is listed.
        return ((RecyclerView) s.findViewById(R.id.ivSystemMessage)).getChildAt(0);
    }

    private static String text(SystemMessageActivity s, int id) {
        return ((TextView) row(s).findViewById(id)).getText().toString();
    }

    private static boolean shown(SystemMessageActivity s, int id) {
        return row(s).findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void ownerAgreesAndTheRequesterGetsTheDevice() throws Exception {
        otherRequestsKidWatch();
        LiveLocationActivity home = start(loginAs("demo", "demo123"));
        // Two screens on the same data: second acts, and s shows that a screen does not update by
        // itself.
        SystemMessageActivity s = open(home), second = open(home);
        assertEquals(1, ((RecyclerView) s.findViewById(R.id.ivSystemMessage)).getAdapter().getItemCount());
        assertEquals("Other", text(s, R.id.ListRequestName_TextView));
        assertEquals("Demo", text(s, R.id.ListOwnerName_TextView));
        assertEquals("359000000000001", text(s, R.id.ListImei_TextView));
        assertEquals("5550222", text(s, R.id.ListContactNumber_TextView));
        assertEquals("May I follow Kid watch?", text(s, R.id.ListMessage_TextView));
        // The requested date must be filled rather than showing N/A.
        assertNotEquals("N/A", text(s, R.id.Requested_date));
        // A pending request offers both answers.
        assertTrue(shown(s, R.id.Agree_TextView) && shown(s, R.id.Refuse_TextView));

        row(second).findViewById(R.id.Agree_TextView).performClick();
        // After agreeing, only Refuse stays shown.
        waitFor(() -> !shown(second, R.id.Agree_TextView) && shown(second, R.id.Refuse_TextView));

        // The first screen still shows the old state until pulled to refresh.
        assertTrue(shown(s, R.id.Agree_TextView));
        // onRefresh is the pull-to-refresh callback, called directly.
        s.onRefresh();
        waitFor(() -> !shown(s, R.id.Agree_TextView) && shown(s, R.id.Refuse_TextView));

        DeviceListActivity devices = start(openFromDrawer(start(loginAs("other", "other123")), R.id.base_drawer_devices));
        RecyclerView list = devices.findViewById(R.id.lvDeviceList);
        // Other's list then holds its own Other watch plus Kid watch, so exactly two rows.
        waitFor(() -> list.getChildCount() == 2);
        String names = "";
        // Each name is followed by ";" so contains matches whole names.
        for (int i = 0; i < list.getChildCount(); i++) names += ((TextView) list.getChildAt(i).findViewById(R.id.device_name)).getText() + ";";
        assertTrue(names, names.contains("Kid watch;") && names.contains("Other watch;"));
    }

    @Test
    public void noRequestShowsNoRecordFound() throws Exception {
        SystemMessageActivity s = start(openFromDrawer(start(loginAs("demo", "demo123")), R.id.base_drawer_system_message));
        // The empty state is a separate view rather than a row.
        waitFor(() -> s.findViewById(R.id.tvNo_record).getVisibility() == View.VISIBLE);
        // Named in full because the private text(SystemMessageActivity, int) in this class hides
        // the inherited one.
        assertEquals("No record found", ServerTestBase.text(s, R.id.tvNo_record));
    }

    @Test
    public void ownerRefuses() throws Exception {
        otherRequestsKidWatch();
        SystemMessageActivity s = open(start(loginAs("demo", "demo123")));
        row(s).findViewById(R.id.Refuse_TextView).performClick();
        // After refusing, only Agree stays shown.
        waitFor(() -> shown(s, R.id.Agree_TextView) && !shown(s, R.id.Refuse_TextView));

        // Asked again, the request is pending once more and offers both answers.
        otherRequestsKidWatch();
        // Logging in stores that user's UserID, so demo logs in again after other before s
        // refreshes.
        loginAs("demo", "demo123");
        s.onRefresh();
        waitFor(() -> shown(s, R.id.Agree_TextView) && shown(s, R.id.Refuse_TextView));

        // A server that answers an empty list clears the rows.
        answerAll(200, "{\"status\":\"1\",\"code\":\"SUCCESS\",\"message\":\"0 request(s)\",\"nonfamilydevicerequestlist\":[]}");
        // answerAll now serves the JSON above for every call, so this refresh receives zero
        // requests.
        s.onRefresh();
        // Checks the item count, since an empty list has no row to read.
        waitFor(() -> ((RecyclerView) s.findViewById(R.id.ivSystemMessage)).getAdapter().getItemCount() == 0);
    }
}
