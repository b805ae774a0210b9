/*
 * Holds family contact data: a status and three numbered name and number pairs, where Name1 goes
 * with Number1 and so on, all strings starting empty.
 */
package com.solvaria.tracklit.models.responsemodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetFamily implements Serializable {

    @SerializedName("Status")
    public String Status = "";

    @SerializedName("Name1")
    public String Name1 = "";

    @SerializedName("Number1")
    public String Number1 = "";
    @SerializedName("Name2")
    public String Name2 = "";

    @SerializedName("Number2")
    public String Number2 = "";

    @SerializedName("Name3")
    public String Name3 = "";

    @SerializedName("Number3")
    public String Number3 = "";
}
