/*
 * Gson-mapped user profile nested under "data" in LoginModel, holding identity, contact and
 * profile-image fields as strings.
 */
package com.solvaria.tracklit.models.responsemodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetLogin implements Serializable {
/**
 * Each field defaults to an empty string, so an omitted key leaves "" instead of null.
 */
@SerializedName("userid") public String userid = "";
@SerializedName("parentname") public String parentname = "";
@SerializedName("username") public String username = "";
@SerializedName("usertype") public String usertype = "";
@SerializedName("address") public String address = "";
@SerializedName("mobile") public String mobile = "";
@SerializedName("email") public String email = "";
@SerializedName("profileimgpath") public String profileimgpath = "";

}
