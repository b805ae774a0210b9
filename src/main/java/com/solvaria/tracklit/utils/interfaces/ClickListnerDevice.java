/*
 * Callback that passes a selected GetDevices entry to its listener on click.
 */
package com.solvaria.tracklit.utils.interfaces;

import com.solvaria.tracklit.models.responsemodels.GetDevices;

public interface ClickListnerDevice {
    void OnClick(GetDevices device);
}
