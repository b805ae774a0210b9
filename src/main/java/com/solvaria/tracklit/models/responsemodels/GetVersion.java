/*
 * Gson-mapped app-version record with iscreitcal, message, versionno, devicetype and versiondate,
 * all as strings.
 */
package com.solvaria.tracklit.models.responsemodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetVersion implements Serializable {
/**
 * Nothing is parsed here; comparing versionno or testing iscreitcal is left to the caller.
 */
@SerializedName("iscreitcal") public String iscreitcal = "";
@SerializedName("message") public String message = "";
@SerializedName("versionno") public String versionno = "";
@SerializedName("devicetype") public String devicetype = "";
@SerializedName("versiondate") public String versiondate = "";

}
