/*
 * Callback that delivers a single ResponseModel through getResponse to its listener.
 */
package com.solvaria.tracklit.utils.interfaces;

import com.solvaria.tracklit.models.responsemodels.ResponseModel;

public interface IResponseListnerUpdated {
    void getResponse(ResponseModel responseModel);

}
