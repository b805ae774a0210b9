/*
 * Mirrors the classtimedata object held by GetClassTimeSettingModel: a status plus eight numbered
 * time slots each for works, saturdays and sundays. Gson fills each field from the JSON key of the
 * same name, and a field whose key is missing keeps its default.
 */
package com.solvaria.tracklit.models.responsemodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetClassTime implements Serializable {

    @SerializedName("status")
    public String status = "";

    /**
     * The works and saturdays slots default to "00:00", but the sundays slots below default to an
     * empty string. So an unset sunday slot reads differently from an unset weekday or saturday
     * slot.
     */
    @SerializedName("works1")
    public String works1="00:00";

    @SerializedName("works2")
    public String works2="00:00";

    @SerializedName("works3")
    public String works3="00:00";

    @SerializedName("works4")
    public String works4="00:00";

    @SerializedName("works5")
    public String works5="00:00";

    @SerializedName("works6")
    public String works6="00:00";

    @SerializedName("works7")
    public String works7="00:00";

    @SerializedName("works8")
    public String works8="00:00";

    @SerializedName("saturdays1")
    public String saturdays1="00:00";

    @SerializedName("saturdays2")
    public String saturdays2="00:00";

    @SerializedName("saturdays3")
    public String saturdays3="00:00";

    @SerializedName("saturdays4")
    public String saturdays4="00:00";

    @SerializedName("saturdays5")
    public String saturdays5="00:00";

    @SerializedName("saturdays6")
    public String saturdays6="00:00";

    @SerializedName("saturdays7")
    public String saturdays7="00:00";

    @SerializedName("saturdays8")
    public String saturdays8="00:00";

    /**
     * These eight sunday slots start empty, unlike the "00:00" defaults of the two groups above.
     */
    @SerializedName("sundays1")
    public String sundays1="";

    @SerializedName("sundays2")
    public String sundays2="";

    @SerializedName("sundays3")
    public String sundays3="";

    @SerializedName("sundays4")
    public String sundays4="";

    @SerializedName("sundays5")
    public String sundays5="";

    @SerializedName("sundays6")
    public String sundays6="";

    @SerializedName("sundays7")
    public String sundays7="";

    @SerializedName("sundays8")
    public String sundays8="";

    /**
     * Has no SerializedName, so Gson matches it by its field name DateType, both when reading and
     * when writing JSON.
     */
    public String DateType="";
}
