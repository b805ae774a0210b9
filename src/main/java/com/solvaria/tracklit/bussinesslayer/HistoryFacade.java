/*
 * Requests history for one device over a range from ServicesUpdated once NetworkUtils reports a
 * connection, tagged Methods.GETHISTORY. Without a connection, it calls the listener at once with
 * an INTERNET_ERROR ResponseModel under the same tag.
 */
package com.solvaria.tracklit.bussinesslayer;

import android.content.Context;

import com.solvaria.tracklit.models.responsemodels.ResponseModel;
import com.solvaria.tracklit.serviceslayer.ServicesUpdated;
import com.solvaria.tracklit.utils.ErrorCode;
import com.solvaria.tracklit.utils.NetworkUtils;
import com.solvaria.tracklit.utils.interfaces.IResponseListnerUpdated;
import com.solvaria.tracklit.utils.utility.Methods;

public class HistoryFacade {

    /**
     * Requests track history between two points in time. fromDate comes before isLbs and toDate,
     * and that order must match GetHistory.
     */
    public void getHistory(String userId, String token,String deviceId,String fromDate,String isLbs,String toDate, IResponseListnerUpdated iResponseListnerUpdated, Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // userId precedes token here, the reverse of DeviceFacade's methods, and GetHistory
            // receives them in this same order. All six are Strings, so a swap compiles silently.
            new ServicesUpdated(iResponseListnerUpdated, Methods.GETHISTORY).GetHistory(userId,token,deviceId,fromDate,isLbs,toDate);

        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ResponseModel responseModel = new ResponseModel(ErrorCode.INTERNET_ERROR, Methods.GETHISTORY, true);
                responseModel.errorMessage = "Internet is not connected.";
                iResponseListnerUpdated.getResponse(responseModel);
            } else {
                ResponseModel responseModel = new ResponseModel(200, Methods.GETHISTORY, true);
                responseModel.isError = false;
                responseModel.message = "Error";
                iResponseListnerUpdated.getResponse(responseModel);

            }
        }
    }
}
