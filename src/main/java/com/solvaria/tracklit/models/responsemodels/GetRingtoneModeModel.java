/*
 * Gson wrapper reading "ringtonesettingmodedata" into a GetRingToneMode; null if the key is
 * missing.
 */
package com.solvaria.tracklit.models.responsemodels;

import com.google.gson.annotations.SerializedName;

public class GetRingtoneModeModel extends BaseResponse{
	@SerializedName("ringtonesettingmodedata")
	public GetRingToneMode data;
}
