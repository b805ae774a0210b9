/*
 * Gson wrapper reading the "history_data" array into GetHistory entries; the list has no
 * initializer and stays null if the key is absent.
 */
package com.solvaria.tracklit.models.responsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetHistoryModel extends BaseResponse {
  @SerializedName("history_data")
  public ArrayList<GetHistory> data;
}
