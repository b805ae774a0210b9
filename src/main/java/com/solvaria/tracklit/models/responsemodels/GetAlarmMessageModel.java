/*
 * A response listing alarm messages from the JSON data array; data stays null if the key is
 * missing.
 */
package com.solvaria.tracklit.models.responsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetAlarmMessageModel extends BaseResponse {

    @SerializedName("data")
    public ArrayList<GetAlarmMessages> data;
}
