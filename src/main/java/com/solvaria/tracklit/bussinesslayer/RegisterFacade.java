/*
 * Sends sign-up and password-recovery requests after a connectivity check. Online, a new
 * ServicesUpdated tagged 100 carries the call. Offline, the listener receives an error
 * ResponseModel immediately, and LoaderUtils.HideLoader() runs after it, so a loader shown before
 * the call is dismissed on that path.
 */
package com.solvaria.tracklit.bussinesslayer;

import android.content.Context;

import com.solvaria.tracklit.constants.MyAppPreference;
import com.solvaria.tracklit.models.responsemodels.ResponseModel;
import com.solvaria.tracklit.serviceslayer.ServicesUpdated;
import com.solvaria.tracklit.ui.common.LoaderUtils;
import com.solvaria.tracklit.utils.ErrorCode;
import com.solvaria.tracklit.utils.NetworkUtils;
import com.solvaria.tracklit.utils.interfaces.IResponseListnerUpdated;

public class RegisterFacade {
    public void SignUp(String token, String userName, String password, String confirmPassword, String email,String phone,IResponseListnerUpdated iResponseListner, Context context) {
        String userId = MyAppPreference.getString("USER_CODE", "");
        if (NetworkUtils.isNetworkAvailable(context)) {
            // Forwards token, userName, password, confirmPassword, email and phone in that order.
            // Both password values are sent, and they are not compared here.
            new ServicesUpdated(iResponseListner, 100).SignUpService(token,userName,password,confirmPassword,email,phone);
        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ResponseModel responseData = new ResponseModel(ErrorCode.INTERNET_ERROR, 100, true);
                responseData.errorMessage = "Internet is not connected.";
                iResponseListner.getResponse(responseData);
                // HideLoader runs only after the listener returns, so any loader handling the
                // listener does happens first.
                LoaderUtils.HideLoader();
            } else {
                ResponseModel responseData = new ResponseModel(200, 100, true);
                responseData.isError = false;
                responseData.message = "OfflineLogin";
                iResponseListner.getResponse(responseData);
            }
        }
    }
    public void ForgotPassword(String token,String userName,String email, IResponseListnerUpdated iResponseListner, Context context) {
        String userId = MyAppPreference.getString("USER_CODE", "");
        if (NetworkUtils.isNetworkAvailable(context)) {
            // ForgotPassword uses the same tag 100 as SignUp, so a listener serving both must tell
            // their replies apart by something other than the tag.
            new ServicesUpdated(iResponseListner, 100).ForGotPassword(token,userName,email);
        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ResponseModel responseData = new ResponseModel(ErrorCode.INTERNET_ERROR, 100, true);
                responseData.errorMessage = "Internet is not connected.";
                iResponseListner.getResponse(responseData);
                LoaderUtils.HideLoader();
            } else {
                ResponseModel responseData = new ResponseModel(200, 100, true);
                responseData.isError = false;
                responseData.message = "OfflineLogin";
                iResponseListner.getResponse(responseData);
            }
        }
    }
}
