/*
 * Gson-mapped user profile with the same keys as GetLogin, kept as its own type for the "data"
 * object of GetUserDetailModel.
 */
package com.solvaria.tracklit.models.responsemodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetUserDetail implements Serializable {
    /**
     * All fields start as empty strings, so an omitted key yields "" and callers need no null
     * check for absent keys.
     */
    @SerializedName("userid")
    public String userid = "";
    @SerializedName("parentname")
    public String parentname = "";
    @SerializedName("username")
    public String username = "";
    @SerializedName("usertype")
    public String usertype = "";
    @SerializedName("address")
    public String address = "";
    @SerializedName("mobile")
    public String mobile = "";
    @SerializedName("email")
    public String email = "";
    @SerializedName("profileimgpath")
    public String profileimgpath = "";
}
