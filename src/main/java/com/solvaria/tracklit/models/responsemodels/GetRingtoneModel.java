/*
 * Gson wrapper reading "ringtonesettingdata" into a GetRingTone; null when absent.
 */
package com.solvaria.tracklit.models.responsemodels;

import com.google.gson.annotations.SerializedName;

public class GetRingtoneModel extends BaseResponse {
@SerializedName("ringtonesettingdata")
public GetRingTone data;
}
