/*
 * Holds eight numbered time slots each for works, saturdays and sundays, all strings that start
 * empty, and Gson binds each one to the JSON key of the same name. Its slot keys match
 * GetClassTime, but here the works and saturdays slots start empty instead of "00:00".
 */
package com.solvaria.tracklit.models.responsemodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetGpsWorking implements Serializable {

    /**
     * An empty default means a slot missing from the JSON cannot be told apart from one the server
     * sent as "".
     */
    @SerializedName("works1")
    public String works1="";

    @SerializedName("works2")
    public String works2="";

    @SerializedName("works3")
    public String works3="";

    @SerializedName("works4")
    public String works4="";

    @SerializedName("works5")
    public String works5="";

    @SerializedName("works6")
    public String works6="";

    @SerializedName("works7")
    public String works7="";

    @SerializedName("works8")
    public String works8="";

    @SerializedName("saturdays1")
    public String saturdays1="";

    @SerializedName("saturdays2")
    public String saturdays2="";

    @SerializedName("saturdays3")
    public String saturdays3="";

    @SerializedName("saturdays4")
    public String saturdays4="";

    @SerializedName("saturdays5")
    public String saturdays5="";

    @SerializedName("saturdays6")
    public String saturdays6="";

    @SerializedName("saturdays7")
    public String saturdays7="";

    @SerializedName("saturdays8")
    public String saturdays8="";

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
     * sundays81 and DateType have no SerializedName, so Gson reads and writes them under their own
     * field names, the same as the annotated fields.
     */
    public String sundays81="";

    public String DateType="";
}
