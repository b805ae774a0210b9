/*
 * Holds one alarm report entry: message text, message type and receive date, all kept as strings
 * under the JSON keys Msg, MessageType and ReceiveDate.
 */
package com.solvaria.tracklit.models.responsemodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetAlaramReport implements Serializable {

    @SerializedName("Msg")
    public String Msg = "";

    @SerializedName("MessageType")
    public String MessageType = "";

    @SerializedName("ReceiveDate")
    public String ReceiveDate = "";


}
