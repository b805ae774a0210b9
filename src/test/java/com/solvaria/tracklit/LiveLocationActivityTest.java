/*
 * Robolectric test of the home screen after a login: the device list, the map markers, the gallery
 * of devices and the online/offline counts. It also covers filtering with the search field and the
 * intent sent when a row is tapped. The rows helper reads only the rows laid out on screen, and
 * map returns the map of a map fragment; other test classes use both.
 */
package com.solvaria.tracklit;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LiveLocationActivityTest extends ServerTestBase {

    @Test
    public void homeShowsEveryDeviceAndOpensTheChosenOne() throws Exception {
        LiveLocationActivity home = start(loginAs("demo", "demo123"));
        RecyclerView list = home.findViewById(R.id.rvDeviceSearch);
        // Waits until the list shows both devices loaded from the server.
        waitFor(() -> rows(list, R.id.device_name).size() == 2);

        GoogleMap map = map(home, R.id.liveLocationMap);
        List<String> markers = new ArrayList<>();
        // Each marker becomes "title lat,lng", so both order and position are checked in one
        // comparison.
        for (Marker m : map.getMarkers()) markers.add(m.getTitle() + " " + m.getPosition().latitude + "," + m.getPosition().longitude);
        assertEquals(Arrays.asList("Kid watch 51.5045,-0.0865", "Grandpa tracker 51.4816,-0.37"), markers);
        Gallery gallery = home.findViewById(R.id.DeviceGallery);
        assertEquals(2, gallery.getAdapter().getCount());
        // Grandpa tracker is offline and has no picture: its offline image shows the marker.
        View offline = null;
        // Searches the gallery's shown items by name to find the Grandpa tracker item.
        for (int i = 0; i < gallery.getChildCount(); i++) {
            if ("Grandpa tracker".equals(((TextView) gallery.getChildAt(i).findViewById(R.id.Device_NameTextView)).getText().toString())) {
                offline = gallery.getChildAt(i).findViewById(R.id.Device_OfflineHeadImageView);
            }
        }
        // Checks the resource the offline image was created from.
        assertEquals(R.drawable.marker, shadowOf(((ImageView) offline).getDrawable()).getCreatedFromResId());
        assertEquals("Total: 2", text(home, R.id.tvTotalDevice));
        assertEquals("Online: 1", text(home, R.id.tvOnlineDevice));
        assertEquals("Offline: 1", text(home, R.id.tvOfflineDevice));

        EditText search = home.findViewById(R.id.device_Search);
        // A number string leaves only Grandpa tracker, and the upper-case "KID" still finds Kid
        // watch, so the filter ignores case.
        search.setText("359000000000002");
        waitFor(() -> rows(list, R.id.device_name).equals(Arrays.asList("Grandpa tracker")));
        search.setText("KID");
        waitFor(() -> rows(list, R.id.device_name).equals(Arrays.asList("Kid watch")));

        // After the filter, row 0 is Kid watch.
        list.getChildAt(0).findViewById(R.id.itemLayout).performClick();
        Intent next = waitForNextActivity(home);
        assertEquals(ProductFunctionalActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", next.getStringExtra("deviceId"));
        assertEquals("Kid watch", next.getStringExtra("deviceName"));
        // The position is passed as strings, as the device holds it.
        assertEquals("51.5045", next.getStringExtra("lat"));
        assertEquals("-0.0865", next.getStringExtra("lng"));
        assertEquals("family", next.getStringExtra("device_type"));
        assertEquals("0", next.getStringExtra("disabled"));
        // Choosing a device also moves the map camera onto it.
        assertEquals(new LatLng(51.5045, -0.0865), map.getCameraPosition().target);
    }

    /** The texts of the given view in the rows a RecyclerView shows. */
    static List<String> rows(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        // Only children laid out by the list are read, so rows off screen are not counted.
        for (int i = 0; i < list.getChildCount(); i++) texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        return texts;
    }

    static GoogleMap map(androidx.fragment.app.FragmentActivity a, int id) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) a.getSupportFragmentManager().findFragmentById(id)).getMapAsync(m -> map[0] = m);
        // Returns whatever the callback set before getMapAsync returned.
        return map[0];
    }
}
