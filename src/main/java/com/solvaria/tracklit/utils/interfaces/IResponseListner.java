/*
 * Callback that delivers one LoginResponse together with a list of LoginResponse items in a single
 * call.
 */
package com.solvaria.tracklit.utils.interfaces;

import com.solvaria.tracklit.models.responsemodels.LoginResponse;

import java.util.ArrayList;

public interface IResponseListner {
    void getResponse(LoginResponse loginResponse, ArrayList<LoginResponse> items);
}
