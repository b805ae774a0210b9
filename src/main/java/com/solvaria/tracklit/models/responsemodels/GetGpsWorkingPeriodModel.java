/*
 * Gson response wrapper holding the object under "gpsworkingperioddata"; the field is null if that
 * key is absent.
 */
package com.solvaria.tracklit.models.responsemodels;

import com.google.gson.annotations.SerializedName;

public class GetGpsWorkingPeriodModel extends BaseResponse {
    @SerializedName("gpsworkingperioddata")
    public GetGpsWorking data;

}
