/*
 * A response in which the distance_report array becomes data, a list of GetDistanceReport points.
 */
package com.solvaria.tracklit.models.responsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetDistanceReportModel extends BaseResponse {
    @SerializedName("distance_report")
    public ArrayList<GetDistanceReport> data;

}
