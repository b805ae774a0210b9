package com.solvaria.tracklit;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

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
        shadowOf(Looper.getMainLooper()).idle();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(51.5045);
        fix.setLongitude(-0.0865);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) activity.getSystemService(LocationManager.class)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        GoogleMap map = LiveLocationActivityTest.map(activity, R.id.map);
        assertEquals(1, map.getMarkers().size());
        Marker marker = map.getMarkers().get(0);
        assertEquals(51.5045, marker.getPosition().latitude, 1e-9);
        assertEquals(-0.0865, marker.getPosition().longitude, 1e-9);
        assertEquals(marker.getPosition(), map.getCameraPosition().target);
        assertEquals(17f, map.getCameraPosition().zoom, 0f);
    }

    @Test
    public void withoutPermissionAsksAndARefusalToasts() {
        CurrentLocationActivity activity = Robolectric.buildActivity(CurrentLocationActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Stop apps without permission to use location information", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf((LocationManager) activity.getSystemService(LocationManager.class)).getLocationUpdateListeners().isEmpty());
    }
}
