/*
 * A response holding a list of GetCoordinates from the data array, or null if that array is
 * missing.
 */
package com.solvaria.tracklit.models.responsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetCurrenCoordinatesModel extends BaseResponse {
    @SerializedName("data")
    public ArrayList<GetCoordinates> data;

}
