/*
 * Gson-mapped SOS data: a Status string and three numbered slots, Number1 to Number3, each empty
 * by default.
 */
package com.solvaria.tracklit.models.responsemodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetSos implements Serializable {
 @SerializedName("Status") public String Status = "" ;
 @SerializedName("Number1") public String Number1 = "" ;
 @SerializedName("Number2") public String Number2 = "";
 @SerializedName("Number3") public String Number3 = "";
}
