/*
 * Callback that hands a clicked item's LoginResponse to its listener.
 */
package com.solvaria.tracklit.utils.interfaces;

import com.solvaria.tracklit.models.responsemodels.LoginResponse;

public interface ClickListner {
    void OnClick(LoginResponse loginResponse);
}
