/*
 * Gson-mapped holder for the "mode" string, empty when the key is absent.
 */
package com.solvaria.tracklit.models.responsemodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetRingToneMode implements Serializable {
@SerializedName("mode") public String mode = "";

}
