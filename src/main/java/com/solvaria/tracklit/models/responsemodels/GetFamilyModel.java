/*
 * A response carrying one GetFamily object from the familydata key, or null when that key is
 * absent.
 */
package com.solvaria.tracklit.models.responsemodels;

import com.google.gson.annotations.SerializedName;

public class GetFamilyModel extends BaseResponse {

    @SerializedName("familydata")
    public GetFamily data;

}
