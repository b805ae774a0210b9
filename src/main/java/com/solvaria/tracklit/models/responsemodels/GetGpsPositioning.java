/*
 * Holds the single positioning mode string, read from the JSON key mode.
 */
package com.solvaria.tracklit.models.responsemodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetGpsPositioning implements Serializable {

    @SerializedName("mode")
    public String mode = "";

}
