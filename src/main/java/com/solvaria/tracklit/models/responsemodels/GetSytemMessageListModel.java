/*
 * Gson wrapper reading the "nonfamilydevicerequestlist" array into GetSystemMessage entries; the
 * list stays null when the key is absent.
 */
package com.solvaria.tracklit.models.responsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetSytemMessageListModel  extends BaseResponse{
    @SerializedName("nonfamilydevicerequestlist")
    public ArrayList<GetSystemMessage> data;
}
