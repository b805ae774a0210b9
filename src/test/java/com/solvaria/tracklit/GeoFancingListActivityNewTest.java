/*
 * Drives the geofence list screen through its list, the add popup, the edit and delete dialog, and
 * the active checkbox. Each result is checked both on screen and with a fresh request through
 * GeoFanceFacade. The screen field holds the intent to open and must be set by fromTheStart or
 * loggedIn before open runs. open waits for either the empty state or a first row, and rows waits
 * until the adapter and the laid-out children agree on a count. popup, fill and choose tap through
 * the dialogs. The tests expect Kid watch to start with no geofences, so the first one added
 * becomes row 0.
 */
package com.solvaria.tracklit;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.solvaria.tracklit.bussinesslayer.GeoFanceFacade;
import com.solvaria.tracklit.models.responsemodels.LoginResponse;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The geofence screen of Kid watch: list, add, edit, activate/deactivate and delete against the replacement server. */
public class GeoFancingListActivityNewTest extends ServerTestBase {

    /**
     * These are child indexes in the popup's radio group. The list shows them as Entry, Exit and
     * Entry & Exit, and the server stores OUT as Out.
     */
    private static final int IN = 0, OUT = 1, BOTH = 2;
    /**
     * Set by fromTheStart or loggedIn and read by open, so one of them must run first.
     */
    private Intent screen;

    /** Login, home map, Kid watch, its functions, Safe Area: the intent ProductFunctionalActivity builds. */
    private void fromTheStart() throws Exception {
        ProductFunctionalActivity functions = start(openDevice("demo", "demo123", "Kid watch"));
        functions.findViewById(R.id.tvSafeArea).performClick();
        screen = waitForNextActivity(functions);
    }

    /** Logged in as demo, the intent ProductFunctionalActivity builds for Kid watch (last fix 51.5045,-0.0865). */
    private void loggedIn() throws Exception {
        loginAs("demo", "demo123");
        // The extras mirror what the function screen sends, with the coordinates given as strings.
        // These coordinates become the new geofence's position.
        screen = new Intent(RuntimeEnvironment.getApplication(), GeoFancingListActivityNew.class)
                .putExtra("deviceId", "1001").putExtra("deviceName", "Kid watch").putExtra("lat", "51.5045")
                .putExtra("lng", "-0.0865").putExtra("disabled", "0").putExtra("device_type", "family");
    }

    /** The device's geofences as a fresh request gets them from the server. */
    private ArrayList<LoginResponse> onServer() throws Exception {
        ArrayList<ArrayList<LoginResponse>> got = new ArrayList<>();
        // Only the success callback records the list. A failed request leaves got empty, so the
        // wait below never succeeds.
        new GeoFanceFacade().GeoFanceList("YOUR_API_KEY", "1", "1001", (one, items) -> got.add(items), (o, i) -> { }, RuntimeEnvironment.getApplication());
        waitFor(() -> !got.isEmpty());
        return got.get(0);
    }

    /** Opens the screen and waits for its list (or its empty state). */
    private GeoFancingListActivityNew open() throws Exception {
        GeoFancingListActivityNew a = start(screen);
        // Either outcome ends the wait, so a caller that expects rows still calls rows() to wait
        // for all of them.
        waitFor(() -> a.findViewById(R.id.no_record).getVisibility() == View.VISIBLE || list(a).getChildCount() > 0);
        return a;
    }

    private RecyclerView list(GeoFancingListActivityNew a) {
        return a.findViewById(R.id.lvGeofenceList);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Waits until the list shows that many rows. */
    private void rows(GeoFancingListActivityNew a, int count) throws Exception {
        // Checking both the adapter count and the laid-out children makes sure getChildAt has a
        // view for every row before it is read.
        waitFor(() -> list(a).getAdapter().getItemCount() == count && list(a).getChildCount() == count);
    }

    private Dialog popup(GeoFancingListActivityNew a) {
        shadowOf(a).clickMenuItem(R.id.add_geofence);
        return ShadowDialog.getLatestDialog();
    }

    private void fill(Dialog popup, String name, int choice) {
        ((EditText) popup.findViewById(R.id.etgeofenceName)).setText(name);
        ((RadioGroup) popup.findViewById(R.id.radio_group)).getChildAt(choice).performClick();
        popup.findViewById(R.id.btnConfirm).performClick();
    }

    /** Taps the row and picks Edit (0) or Delete (1) in the dialog it opens. */
    private void choose(GeoFancingListActivityNew a, int row, int item) {
        list(a).getChildAt(row).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks list position item with the same value as its id and no view; 0 is Edit and 1 is
        // Delete.
        dialog.getListView().performItemClick(null, item, item);
    }

    @Test
    public void listShowsTheDevicesGeofencesOrTheEmptyState() throws Exception {
        fromTheStart();
        assertEquals(GeoFancingListActivityNew.class.getName(), screen.getComponent().getClassName());
        assertEquals("1001", screen.getStringExtra("deviceId"));
        GeoFancingListActivityNew a = open();
        // With no geofences, the list is hidden and the empty text is shown.
        assertEquals(View.GONE, list(a).getVisibility());
        assertEquals("No record found", ((TextView) a.findViewById(R.id.no_record)).getText().toString());

        fill(popup(a), "School", IN);
        rows(a, 1);
        fill(popup(a), "Park", OUT);
        rows(a, 2);

        // A new screen instance reloads from the server, so both rows must come back from there.
        a = open();
        assertEquals(View.GONE, a.findViewById(R.id.no_record).getVisibility());
        rows(a, 2);
        View school = list(a).getChildAt(0), park = list(a).getChildAt(1);
        assertEquals("School", text(school, R.id.GeoFenceName));
        // The address column is the device's latitude and longitude joined by a comma, such as
        // 51.5045,-0.0865.
        assertEquals(screen.getStringExtra("lat") + "," + screen.getStringExtra("lng"), text(school, R.id.GeoFenceAddress));
        // A new geofence gets a radius of 100 and starts active, so its box is ticked.
        assertEquals("Radius : 100", text(school, R.id.tvgeofenceradiousvalue));
        assertEquals("Entry", text(school, R.id.GeoFenceInclusionValue));
        assertTrue(((CheckBox) school.findViewById(R.id.Switch_CheckBox)).isChecked());
        assertEquals("Park", text(park, R.id.GeoFenceName));
        assertEquals("Exit", text(park, R.id.GeoFenceInclusionValue));
    }

    @Test
    public void addCreatesAGeofenceAtTheDevicesPositionOnceItHasANameAndAChoice() throws Exception {
        loggedIn();
        GeoFancingListActivityNew a = open();
        Dialog popup = popup(a);
        EditText name = popup.findViewById(R.id.etgeofenceName);
        assertEquals("", name.getText().toString());
        popup.findViewById(R.id.btnConfirm).performClick();
        // An empty name is refused with an error on the field before the radio choice is looked
        // at.
        assertEquals("Please enter geofence name!!!", name.getError().toString());
        name.setText("Home");
        popup.findViewById(R.id.btnConfirm).performClick();
        // With a name but no choice, a toast appears, the popup stays open and nothing reaches the
        // server.
        assertEquals("No Radio Value selected", ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());
        assertEquals(0, onServer().size());

        fill(popup, "Home", BOTH);
        assertFalse(popup.isShowing());
        rows(a, 1);
        assertEquals("Home", text(list(a).getChildAt(0), R.id.GeoFenceName));
        assertEquals("Entry & Exit", text(list(a).getChildAt(0), R.id.GeoFenceInclusionValue));
        LoginResponse saved = onServer().get(0);
        assertEquals("Home", saved.GeoFenceName);
        assertEquals("51.5045", saved.lat);
        assertEquals("-0.0865", saved.lng);
        // The radius is compared as a number, so any text form of 100 passes.
        assertEquals(100.0, Double.parseDouble(saved.Radious), 0.001);
    }

    @Test
    public void editOpensThePopupFilledAndSavesTheChange() throws Exception {
        loggedIn();
        GeoFancingListActivityNew a = open();
        fill(popup(a), "School", IN);
        rows(a, 1);
        // Choosing row 0, item 0 opens the popup filled with the row's name.
        choose(a, 0, 0);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("School", ((EditText) popup.findViewById(R.id.etgeofenceName)).getText().toString());
        fill(popup, "College", OUT);
        waitFor(() -> text(list(a).getChildAt(0), R.id.GeoFenceName).equals("College"));
        assertEquals("Exit", text(list(a).getChildAt(0), R.id.GeoFenceInclusionValue));

        ArrayList<LoginResponse> saved = onServer();
        // A single geofence on the server shows that the edit replaced the old one instead of
        // adding another.
        assertEquals(1, saved.size());
        assertEquals("College", saved.get(0).GeoFenceName);
        assertEquals("Out", saved.get(0).GeoFenceIsInclusion);
        assertEquals(100.0, Double.parseDouble(saved.get(0).Radious), 0.001);
    }

    @Test
    public void checkboxDeactivatesAndActivatesOnTheServer() throws Exception {
        loggedIn();
        GeoFancingListActivityNew a = open();
        fill(popup(a), "School", IN);
        rows(a, 1);
        // The first pass clicks the ticked box off and the second clicks it back on, checking the
        // server's status each time.
        for (String status : new String[]{"InActive", "Active"}) {
            // A one-element array lets the anonymous observer set a flag. A new one is made each
            // pass, so the previous pass's flag cannot end this wait.
            boolean[] refreshed = {false};
            // The observer goes on the current screen's adapter. After the first pass, a is a new
            // screen, so the second pass watches that one.
            list(a).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    refreshed[0] = true;
                }
            });
            ((CheckBox) list(a).getChildAt(0).findViewById(R.id.Switch_CheckBox)).performClick();
            waitFor(() -> refreshed[0]);
            assertEquals(status, onServer().get(0).GeoFenceStatus);
            // A fresh screen shows whether the status survives a reload.
            a = open();
            rows(a, 1);
            assertEquals(status.equals("Active"), ((CheckBox) list(a).getChildAt(0).findViewById(R.id.Switch_CheckBox)).isChecked());
        }
    }

    @Test
    public void deleteRemovesItAndShowsTheEmptyState() throws Exception {
        loggedIn();
        GeoFancingListActivityNew a = open();
        fill(popup(a), "School", IN);
        rows(a, 1);
        choose(a, 0, 1);
        // Deleting the only row is expected to show the empty state and hide the list.
        waitFor(() -> a.findViewById(R.id.no_record).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list(a).getVisibility());
        assertEquals(0, onServer().size());
    }

    @Test
    public void editOfAGeofenceDeletedElsewhereShowsTheServersAnswer() throws Exception {
        loggedIn();
        GeoFancingListActivityNew a = open();
        fill(popup(a), "School", IN);
        rows(a, 1);
        // The geofence is deleted straight through the facade, so the open screen still lists it.
        new GeoFanceFacade().DeleteGeofence("YOUR_API_KEY", "1", "1001", onServer().get(0).GeoFenceID, (one, items) -> { }, (o, i) -> { }, RuntimeEnvironment.getApplication());
        waitFor(() -> onServer().isEmpty());
        choose(a, 0, 0);
        fill(ShadowDialog.getLatestDialog(), "College", OUT);
        // Saving the edit then gets the server's not-found answer as a toast, and the row keeps
        // its old name.
        waitFor(() -> "Geofence not found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("School", text(list(a).getChildAt(0), R.id.GeoFenceName));
    }

    /** Waits for the toast that says the phone is offline and checks that the request's loader is gone. */
    private void saidOffline(Dialog loader) throws Exception {
        waitFor(() -> "Internet is not connected.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loader.isShowing());
        // Clearing the toasts makes the next wait need a new toast instead of matching this one.
        ShadowToast.reset();
    }

    @Test
    public void offlineEveryRequestAnswersAndDropsItsLoader() throws Exception {
        loggedIn();
        GeoFancingListActivityNew a = open();
        fill(popup(a), "School", IN);
        rows(a, 1);
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept, so it can be restored before the final server check.
        NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network makes the screen treat the phone as offline.
        shadowOf(network).setActiveNetworkInfo(null);

        // A new instance of the screen tries its list load while offline; the older screen a is
        // still used for the taps below.
        start(screen);
        saidOffline(ShadowDialog.getLatestDialog());
        choose(a, 0, 1);
        saidOffline(ShadowDialog.getLatestDialog());
        choose(a, 0, 0);
        fill(ShadowDialog.getLatestDialog(), "College", OUT);
        saidOffline(ShadowDialog.getLatestDialog());
        fill(popup(a), "Park", OUT);
        saidOffline(ShadowDialog.getLatestDialog());
        ((CheckBox) list(a).getChildAt(0).findViewById(R.id.Switch_CheckBox)).performClick();
        Dialog loader = ShadowDialog.getLatestDialog();
        // For the checkbox request, only the dismissal of its loader is checked.
        waitFor(() -> !loader.isShowing());

        shadowOf(network).setActiveNetworkInfo(online);
        // Back online, the server still holds the single active School geofence, so none of the
        // offline requests changed anything.
        ArrayList<LoginResponse> saved = onServer();
        assertEquals(1, saved.size());
        assertEquals("School", saved.get(0).GeoFenceName);
        assertEquals("Active", saved.get(0).GeoFenceStatus);
    }
}
