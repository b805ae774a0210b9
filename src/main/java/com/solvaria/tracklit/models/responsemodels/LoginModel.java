/*
 * Extends BaseResponse with userid, passcode, istemppass, an integer devicecount and a nested
 * GetLogin profile under "data".
 */
package com.solvaria.tracklit.models.responsemodels;

import com.google.gson.annotations.SerializedName;

public class LoginModel extends BaseResponse {
    @SerializedName("userid")
    public String userid = "";
    @SerializedName("passcode")
    public String passcode = "";
    @SerializedName("istemppass")
    public String istemppass = "";
    /**
     * A primitive int, so a missing key leaves 0; data has no default and is null when absent.
     */
    @SerializedName("devicecount")
    public int devicecount = 0;
    @SerializedName("data")
    public GetLogin data;
}
