/*
 * Serializable result holder carrying an error code, method id and error flag beside many string
 * ids and an untyped data object. getMessage chooses between errorMessage and message the same way
 * Response does.
 */
package com.solvaria.tracklit.models.responsemodels;

import android.text.TextUtils;

import java.io.Serializable;

public class ResponseModel implements Serializable {
    public int Method;

    public int Error_Code;
    public boolean isError;

    /**
     * Most strings start empty so reads do not see null, but errorMessage has no initializer and
     * stays null until set.
     */
    public String status = "";
    public String errorMessage;
    public String download_pdf = "";
    public String download_excel = "";
    public String code = "";
    public String message = "";
    public String download_uri = "";
    public Object data;
    public String userid = "";
    /**
     * Starts at -1 rather than 0, unlike devicecount in LoginModel.
     */
    public int devicecount = -1;
    public String passcode = "";
    public String istemppass = "";
    public String sosid = "";
    public String familyid = "";
    public String devicewhitelistid = "";
    public String ringtonsettingeid = "";
    public String gpsworkingperiodid = "";
    public String deviceclasssettingid = "";
    public String positioningtimeid = "";
    public String ringtonmodesettingid = "";
    public String systemsettingid = "";
    public String img = "";
    public String deviceimei = "";
    public String deviceimage = "";
    public String geofenceid = "" ;
    /**
     * Status with a capital S is a separate field from status and starts as "1".
     */
    public String deviceId = "",device_type = "",devicename = "",devicesim = "",Status = "1";


    /**
     * Returns errorMessage when it is non-empty, otherwise message; with the defaults errorMessage
     * is null, so this returns "".
     */
    public String getMessage() {
        if (TextUtils.isEmpty(errorMessage)) {
            return message;
        } else {
            return errorMessage;
        }
    }

    public ResponseModel(int error_code, int method) {
        this.Error_Code = error_code;
        this.Method = method;
    }

    /**
     * Leaves Error_Code and Method at 0 and isError false.
     */
    public ResponseModel() {
    }

    public ResponseModel(int error_code, int method, boolean isError) {
        this.Error_Code = error_code;
        this.isError = isError;
        this.Method = method;
    }

}
