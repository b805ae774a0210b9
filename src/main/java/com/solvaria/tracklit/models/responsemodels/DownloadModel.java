/*
 * Adds an int pdf_uri to BaseResponse; Gson needs a number or a numeric string there.
 */
package com.solvaria.tracklit.models.responsemodels;

import com.google.gson.annotations.SerializedName;

public class DownloadModel extends BaseResponse {

    @SerializedName("pdf_uri")
    public int pdf_uri;

}
