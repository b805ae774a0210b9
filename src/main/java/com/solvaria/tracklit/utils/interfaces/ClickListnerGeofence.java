/*
 * Callback that passes the clicked GetGeoFenceList entry to its listener.
 */
package com.solvaria.tracklit.utils.interfaces;

import com.solvaria.tracklit.models.responsemodels.GetGeoFenceList;

public interface ClickListnerGeofence {
    public void OnClick(GetGeoFenceList getGeoFenceList);
}
