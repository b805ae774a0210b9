/*
 * A response in which the geolist array is read into data as GetGeoFenceList items.
 */
package com.solvaria.tracklit.models.responsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetGeoFenceListModel extends BaseResponse {
    @SerializedName("geolist")
    public ArrayList<GetGeoFenceList> data;

}
