/*
 * Whitelist payload of fifteen name and number pairs plus a Status string, each mapped by Gson
 * from the JSON key of the same name. It extends BaseResponse and is also nested under
 * "whitelistdata" in GetWhiteListNumberModel, so it carries the base type's members as well.
 */
package com.solvaria.tracklit.models.responsemodels;

import com.google.gson.annotations.SerializedName;

public class GetWhiteListNumber extends BaseResponse{
/**
 * Status defaults to an empty string, like every slot below.
 */
@SerializedName("Status") public String Status = "";
/**
 * Slot k is the pair Namek and Numberk, so entry 3 is Name3 with Number3; a slot the server leaves
 * out stays "". There is no array, so code that walks the list must touch all fifteen pairs by
 * name.
 */
@SerializedName("Name1") public String Name1 = "";
@SerializedName("Number1") public String Number1 = "";
@SerializedName("Name2") public String Name2 = "";
@SerializedName("Number2") public String Number2 = "";
@SerializedName("Name3") public String Name3 = "";
@SerializedName("Number3") public String Number3 = "";
@SerializedName("Name4") public String Name4 = "";
@SerializedName("Number4") public String Number4 = "";
@SerializedName("Name5") public String Name5 = "";
@SerializedName("Number5") public String Number5 = "";
@SerializedName("Name6") public String Name6 = "";
@SerializedName("Number6") public String Number6 = "";
@SerializedName("Name7") public String Name7 = "";
@SerializedName("Number7") public String Number7 = "";
@SerializedName("Name8") public String Name8 = "";
@SerializedName("Number8") public String Number8 = "";
@SerializedName("Name9") public String Name9 = "";
@SerializedName("Number9") public String Number9 = "";
@SerializedName("Name10") public String Name10 = "";
@SerializedName("Number10") public String Number10 = "";
@SerializedName("Name11") public String Name11 = "";
@SerializedName("Number11") public String Number11 = "";
@SerializedName("Name12") public String Name12 = "";
@SerializedName("Number12") public String Number12 = "";
@SerializedName("Name13") public String Name13 = "";
@SerializedName("Number13") public String Number13 = "";
@SerializedName("Name14") public String Name14 = "";
@SerializedName("Number14") public String Number14 = "";
@SerializedName("Name15") public String Name15 = "";
/**
 * Number15 is the last slot; a sixteenth entry would need a new pair of fields with matching keys.
 */
@SerializedName("Number15") public String Number15 = "";

}
