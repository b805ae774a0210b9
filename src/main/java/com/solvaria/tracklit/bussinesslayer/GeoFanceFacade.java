/*
 * Forwards geofence list, status, create, delete and update requests to Services after a network
 * check. With a connection, each method builds a new Services holding the caller's
 * IResponseListner, a SingleChoiceSelectListner and an int tag, then calls one service method.
 * Without one, it hides the loader through LoaderUtils. It then builds a second Services with the
 * same listeners and tag only to call sendResponseInListner with the error text and code. No state
 * is kept between calls.
 */
package com.solvaria.tracklit.bussinesslayer;

import android.content.Context;

import com.solvaria.tracklit.models.responsemodels.LoginResponse;
import com.solvaria.tracklit.models.responsemodels.ResponseModel;
import com.solvaria.tracklit.serviceslayer.Services;
import com.solvaria.tracklit.ui.common.LoaderUtils;
import com.solvaria.tracklit.utils.ErrorCode;
import com.solvaria.tracklit.utils.NetworkUtils;
import com.solvaria.tracklit.utils.interfaces.IResponseListner;
import com.solvaria.tracklit.utils.interfaces.SingleChoiceSelectListner;
import com.solvaria.tracklit.utils.utility.Methods;

public class GeoFanceFacade {

    /**
     * Lists the geofences of a device. Tag 400 identifies the request to the service.
     */
    public void GeoFanceList(String token, String userId, String deviceId, IResponseListner iResponseListner, SingleChoiceSelectListner singleChoiceSelectListner, Context context) {

        if (NetworkUtils.isNetworkAvailable(context)) {
            // Both listeners go into the Services constructor, and which one the service calls is
            // decided inside Services, not here.
            new Services(iResponseListner, singleChoiceSelectListner, 400).GeoFaceList(token, userId, deviceId);

        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ResponseModel responseModel = new ResponseModel(ErrorCode.INTERNET_ERROR, 400, true);
                responseModel.errorMessage = "Internet is not connected.";
                // HideLoader runs before the error is delivered, so the loader is already
                // dismissed when the listener handles the failure.
                LoaderUtils.HideLoader();
                // The listener gets no ResponseModel object on this path. Only its errorMessage
                // and Error_Code fields are passed, after two null arguments.
                new Services(iResponseListner, singleChoiceSelectListner, 400).sendResponseInListner(null, null, responseModel.errorMessage, responseModel.Error_Code);
            } else {
                ResponseModel responseModel = new ResponseModel(200, 400, true);
                responseModel.isError = false;
                responseModel.message = "OfflineLogin";

            }
        }
    }
    /**
     * Changes the status of one geofence. deviceId, geofenceId and status are forwarded after
     * token and userId.
     */
    public void GeoFanceStatus(String token, String userId, String deviceId,String geofenceId,String status, IResponseListner iResponseListner, SingleChoiceSelectListner singleChoiceSelectListner, Context context) {

        if (NetworkUtils.isNetworkAvailable(context)) {
            // status is passed as a String without conversion, so whatever text the caller
            // supplies reaches GeoFanceStatus unchanged.
            new Services(iResponseListner, singleChoiceSelectListner, 400).GeoFanceStatus(token, userId, deviceId,geofenceId,status);

        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ResponseModel responseModel = new ResponseModel(ErrorCode.INTERNET_ERROR, 400, true);
                responseModel.errorMessage = "Internet is not connected.";
                LoaderUtils.HideLoader();
                new Services(iResponseListner, singleChoiceSelectListner, 400).sendResponseInListner(null, null, responseModel.errorMessage, responseModel.Error_Code);
            } else {
                ResponseModel responseModel = new ResponseModel(200, 400, true);
                responseModel.isError = false;
                responseModel.message = "OfflineLogin";

            }
        }
    }
    /**
     * Creates a geofence from a name, an address and a radius for a user's device. The
     * LoginResponse object is forwarded to the service as its last argument.
     */
    public void AddGeofence(String token, String name,
                            String address,String radius, String userId,String deviceId,
                            LoginResponse dataObject, IResponseListner iResponseListner, SingleChoiceSelectListner singleChoiceSelectListner, Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // AddGeofence is tagged Methods.ADDGEOFENCE, while the other methods in this class use
            // the literal 400. The offline error path below uses that same constant for both its
            // ResponseModel and its Services.
            new Services(iResponseListner, singleChoiceSelectListner, Methods.ADDGEOFENCE).AddGeofence("YOUR_ACCESS_CODE", name,
                    address,radius,userId,deviceId,"",dataObject);

        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ResponseModel responseModel = new ResponseModel(ErrorCode.INTERNET_ERROR, Methods.ADDGEOFENCE, true);
                responseModel.errorMessage = "Internet is not connected.";
                LoaderUtils.HideLoader();
                // This second Services carries the same Methods.ADDGEOFENCE tag as the online
                // request, so both outcomes share one tag.
                new Services(iResponseListner, singleChoiceSelectListner, Methods.ADDGEOFENCE).sendResponseInListner(null, null, responseModel.errorMessage, responseModel.Error_Code);
            } else {
                ResponseModel responseModel = new ResponseModel(200, 400, true);
                responseModel.isError = false;
                responseModel.message = "OfflineLogin";

            }
        }
    }

    /**
     * Deletes a geofence by geofenceId. deviceId is forwarded with it after the access code and
     * userId.
     */
    public void DeleteGeofence(String token, String userId, String deviceId, String geofenceId, IResponseListner iResponseListner, SingleChoiceSelectListner singleChoiceSelectListner, Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            new Services(iResponseListner, singleChoiceSelectListner, 400).DeleteGeoFence("YOUR_ACCESS_CODE", userId, deviceId, geofenceId);

        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ResponseModel responseModel = new ResponseModel(ErrorCode.INTERNET_ERROR, 400, true);
                responseModel.errorMessage = "Internet is not connected.";
                LoaderUtils.HideLoader();
                new Services(iResponseListner, singleChoiceSelectListner, 400).sendResponseInListner(null, null, responseModel.errorMessage, responseModel.Error_Code);
            } else {
                ResponseModel responseModel = new ResponseModel(200, 400, true);
                responseModel.isError = false;
                responseModel.message = "OfflineLogin";

            }
        }
    }

    /**
     * Updates a geofence's name, address and radius. The LoginResponse object is passed last.
     */
    public void UpDateGeofence(String token, String name,String address ,String radius, String geofenceId, String userId, String deviceId, LoginResponse dataObject, IResponseListner iResponseListner, SingleChoiceSelectListner singleChoiceSelectListner, Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // The order here is name, address, radius, geofenceId, userId, deviceId, which differs
            // from AddGeofence's name, address, radius, userId, deviceId. Each method keeps its
            // own order when calling Services, and since all are Strings, a mixed-up call still
            // compiles.
            new Services(iResponseListner, singleChoiceSelectListner, 400).UpDateGeofence("YOUR_ACCESS_CODE",name,address,radius,geofenceId,userId,deviceId,"",dataObject);

        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ResponseModel responseModel = new ResponseModel(ErrorCode.INTERNET_ERROR, 400, true);
                responseModel.errorMessage = "Internet is not connected.";
                LoaderUtils.HideLoader();
                new Services(iResponseListner, singleChoiceSelectListner, 400).sendResponseInListner(null, null, responseModel.errorMessage, responseModel.Error_Code);
            } else {
                ResponseModel responseModel = new ResponseModel(200, 400, true);
                responseModel.isError = false;
                responseModel.message = "OfflineLogin";

            }
        }
    }
}
