/*
 * Gson-mapped holder for the "RingType" string, empty until the JSON supplies it.
 */
package com.solvaria.tracklit.models.responsemodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetRingTone implements Serializable {
@SerializedName("RingType") public String RingType = "";
}
