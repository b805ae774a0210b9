/*
 * Gson wrapper reading the "sosdata" object into GetSos; null when absent.
 */
package com.solvaria.tracklit.models.responsemodels;

import com.google.gson.annotations.SerializedName;

public class GetSosModel extends BaseResponse {
    @SerializedName("sosdata")
    public GetSos data;

}
