/*
 * A response in which Gson fills data from the alarm_report array; data stays null if that key is
 * absent.
 */
package com.solvaria.tracklit.models.responsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetAlaramReportModel extends BaseResponse {
    @SerializedName("alarm_report")
    public ArrayList<GetAlaramReport> data;
}
