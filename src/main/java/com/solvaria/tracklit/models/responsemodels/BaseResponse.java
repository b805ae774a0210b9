/*
 * Forms the common envelope for server replies: Gson maps the status, code, message and three
 * download URI keys onto these fields. Each class here whose name ends in Model extends it to add
 * its own payload field.
 */
package com.solvaria.tracklit.models.responsemodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseResponse implements Serializable {

    /**
     * All six fields default to empty strings, so when a key is missing from the JSON the field
     * keeps "" instead of becoming null.
     */
    @SerializedName("status")
    public String status="";

    @SerializedName("code")
    public String code="";

    @SerializedName("message")
    public String message="";

    @SerializedName("download_uri")
    public String download_uri="";

    @SerializedName("download_uri_pdf")
    public String download_uri_pdf="";
    @SerializedName("download_uri_excel")
    public String download_uri_excel="";

}
