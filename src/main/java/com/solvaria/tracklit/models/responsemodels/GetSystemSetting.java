/*
 * Gson-mapped system settings: message, sound, dnd, and the StartDnD and EndDnD values, all kept
 * as strings.
 */
package com.solvaria.tracklit.models.responsemodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetSystemSetting implements Serializable {

    /**
     * Empty-string defaults mean an absent key yields ""; the formats of these values are not
     * checked here.
     */
    @SerializedName("message")
    public String message = "";
    @SerializedName("sound")
    public String sound = "";
    @SerializedName("dnd")
    public String dnd = "";
    @SerializedName("StartDnD")
    public String StartDnD = "";
    @SerializedName("EndDnD")
    public String EndDnD = "";

}
