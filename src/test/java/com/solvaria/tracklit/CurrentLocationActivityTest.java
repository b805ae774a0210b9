/*
 * Runs the current-location map screen under Robolectric with no server: positions are pushed
 * through the shadow LocationManager, and the map is read back from its fragment. One test grants
 * fine location and checks for a single marker at the position with the camera centred on it.
 * Another test swaps the map fragment for LateMap, which withholds the map until load(), and shows
 * that the marker left after loading sits at the later position. The third test leaves the
 * permission ungranted and checks the request, the refusal toast and that no location listener was
 * registered.
 */
package com.solvaria.tracklit;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The phone's own position on the map; no server is involved. */
@RunWith(RobolectricTestRunner.class)
public class CurrentLocationActivityTest {

    @Test
    public void withPermissionMarksThePhonesFixAndCentresOnIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        CurrentLocationActivity activity = Robolectric.buildActivity(CurrentLocationActivity.class).setup().get();
        // Idling the main looper runs whatever setup posted to the main thread, so the screen is
        // settled before a position arrives.
        shadowOf(Looper.getMainLooper()).idle();
        fix(activity, 51.5045, -0.0865);

        GoogleMap map = LiveLocationActivityTest.map(activity, R.id.map);
        assertEquals(1, map.getMarkers().size());
        Marker marker = map.getMarkers().get(0);
        assertEquals(51.5045, marker.getPosition().latitude, 1e-9);
        assertEquals(-0.0865, marker.getPosition().longitude, 1e-9);
        assertEquals(marker.getPosition(), map.getCameraPosition().target);
        // Zoom is compared with a zero delta, because the screen is expected to use exactly 17.
        assertEquals(17f, map.getCameraPosition().zoom, 0f);
    }

    /** Google's map, which is handed over a while after it is asked for. */
    public static class LateMap extends SupportMapFragment {
        /**
         * Holds only the first callback; it stays null until the first getMapAsync call.
         */
        private OnMapReadyCallback callback;

        /**
         * The first caller is kept waiting with no map, while any later caller goes straight to
         * the real fragment.
         */
        @Override
        public void getMapAsync(OnMapReadyCallback callback) {
            if (this.callback == null) this.callback = callback;
            else super.getMapAsync(callback);
        }

        /**
         * Passes the withheld callback to the real fragment, so the first caller gets its map only
         * now.
         */
        void load() {
            super.getMapAsync(callback);
        }
    }

    @Test
    public void aFixBeforeTheMapIsLoadedWaitsForTheNextFix() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<CurrentLocationActivity> controller = Robolectric.buildActivity(CurrentLocationActivity.class);
        // The factory must be set before setup, because the layout's map fragment is created
        // during onCreate. It turns each SupportMapFragment request into a LateMap and leaves
        // every other class to the default.
        controller.get().getSupportFragmentManager().setFragmentFactory(new FragmentFactory() {
            @Override
            public Fragment instantiate(ClassLoader classLoader, String className) {
                return className.equals(SupportMapFragment.class.getName()) ? new LateMap() : super.instantiate(classLoader, className);
            }
        });
        CurrentLocationActivity activity = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        fix(activity, 51.5045, -0.0865);
        // The cast holds only because the factory above built the map fragment as a LateMap.
        LateMap late = (LateMap) activity.getSupportFragmentManager().findFragmentById(R.id.map);
        late.load();
        // Advancing the looper clock by five seconds lets delayed main-thread work run after the
        // map arrives and before the second position is pushed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        fix(activity, 51.5055, -0.0754);

        GoogleMap map = LiveLocationActivityTest.map(activity, R.id.map);
        assertEquals(1, map.getMarkers().size());
        // The one marker is expected at the second position, so the position pushed before loading
        // leaves no marker of its own.
        assertEquals(new LatLng(51.5055, -0.0754), map.getMarkers().get(0).getPosition());
    }

    /** The phone's GPS gets a fix, at the present time. */
    private static void fix(CurrentLocationActivity activity, double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // The wall-clock time and the elapsed-realtime stamp are both set to now, so the position
        // carries a current time on each clock.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) activity.getSystemService(LocationManager.class)).simulateLocation(fix);
        // Idling delivers the simulated position on the main thread before the caller inspects the
        // map.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutPermissionAsksAndARefusalToasts() {
        CurrentLocationActivity activity = Robolectric.buildActivity(CurrentLocationActivity.class).setup().get();
        // Without a grant, the screen is expected to request fine location as it starts, which
        // Robolectric records instead of showing a prompt.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);
        // The denial is fed back by hand, using the recorded request code.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Stop apps without permission to use location information", ShadowToast.getTextOfLatestToast());
        // An empty listener list shows that no updates were requested after the refusal.
        assertTrue(shadowOf((LocationManager) activity.getSystemService(LocationManager.class)).getLocationUpdateListeners().isEmpty());
    }
}
