// Stand-in for the fused location provider (needs the Google Play services app, which can't be had): checks that the phone's GPS provider is there and on.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient {
    private final LocationManager manager;

    SettingsClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Fails with SETTINGS_CHANGE_UNAVAILABLE without a GPS provider, with RESOLUTION_REQUIRED while it is off. */
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        if (!request.requests.isEmpty()) {
            if (!manager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
                return Tasks.forException(new ApiException(new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE)));
            }
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                return Tasks.forException(new ApiException(new Status(CommonStatusCodes.RESOLUTION_REQUIRED)));
            }
        }
        return Tasks.forResult(new LocationSettingsResponse());
    }
}
