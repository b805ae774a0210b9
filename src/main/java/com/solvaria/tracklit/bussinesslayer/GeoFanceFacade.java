package com.solvaria.tracklit.bussinesslayer;

import android.content.Context;

import com.solvaria.tracklit.models.responsemodels.LoginResponse;
import com.solvaria.tracklit.models.responsemodels.ResponseModel;
import com.solvaria.tracklit.serviceslayer.Services;
import com.solvaria.tracklit.ui.common.LoaderUtils;
import com.solvaria.tracklit.utils.NetworkUtils;
import com.solvaria.tracklit.utils.interfaces.IResponseListner;
import com.solvaria.tracklit.utils.interfaces.SingleChoiceSelectListner;

/**
 * Geofence requests go through Services and use IResponseListner, not IResponseListnerUpdated.
 * Each call also passes a SingleChoiceSelectListner into the service.
 */
public class GeoFanceFacade {

    /**
     * Lists geofences for a device and family. Tag 400 identifies the request to the service.
     */
    public void GeoFanceList(String deviceID, String Deviceid, String FamilyId, IResponseListner iResponseListnerUpdated, SingleChoiceSelectListner singleChoiceSelectListner, Context context) {

        if (NetworkUtils.isNetworkAvailable(context)) {
            Services servicesUpdated = new Services(iResponseListnerUpdated, singleChoiceSelectListner, 400);
            servicesUpdated.GeoFaceList(deviceID, Deviceid, FamilyId);

        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ResponseModel responseModel = new ResponseModel(-100, 400, true);
                responseModel.errorMessage = "Internet is not connected.";
                LoaderUtils.HideLoader();
                new Services(iResponseListnerUpdated, singleChoiceSelectListner, 400).sendResponseInListner(null, null, responseModel.errorMessage, responseModel.Error_Code);
            } else {
                ResponseModel responseModel = new ResponseModel(200, 400, true);
                responseModel.isError = false;
                responseModel.message = "OfflineLogin";

            }
        }
    }
    /**
     * Changes the status of one geofence message. FamilyId, MessageId and Status are forwarded
     * after both device ids.
     */
    public void GeoFanceStatus(String deviceID, String Deviceid, String FamilyId,String MessageId,String Status, IResponseListner iResponseListnerUpdated, SingleChoiceSelectListner singleChoiceSelectListner, Context context) {

        if (NetworkUtils.isNetworkAvailable(context)) {
            Services servicesUpdated = new Services(iResponseListnerUpdated, singleChoiceSelectListner, 400);
            servicesUpdated.GeoFanceStatus(deviceID, Deviceid, FamilyId,MessageId,Status);

        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ResponseModel responseModel = new ResponseModel(-100, 400, true);
                responseModel.errorMessage = "Internet is not connected.";
                LoaderUtils.HideLoader();
                new Services(iResponseListnerUpdated, singleChoiceSelectListner, 400).sendResponseInListner(null, null, responseModel.errorMessage, responseModel.Error_Code);
            } else {
                ResponseModel responseModel = new ResponseModel(200, 400, true);
                responseModel.isError = false;
                responseModel.message = "OfflineLogin";

            }
        }
    }
    /**
     * Creates a geofence from a name, a device id, a family and a mode. The LoginResponse object
     * is forwarded to the service as its last argument.
     */
    public void AddGeofence(String deviceID, String Deviceid,
                            String MyName,String MyDeviceId, String FamilyId,String Mode,
                            LoginResponse dataObject, IResponseListner iResponseListnerUpdated, SingleChoiceSelectListner singleChoiceSelectListner, Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // AddGeofence uses tag 800. Every other call in this class uses 400.
            Services servicesUpdated = new Services(iResponseListnerUpdated, singleChoiceSelectListner, 800);
            servicesUpdated.AddGeofence("YOUR_ACCESS_CODE", Deviceid,
                    MyName,MyDeviceId,FamilyId,Mode,"",dataObject);

        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ResponseModel responseModel = new ResponseModel(-100, 800, true);
                responseModel.errorMessage = "Internet is not connected.";
                LoaderUtils.HideLoader();
                new Services(iResponseListnerUpdated, singleChoiceSelectListner, 800).sendResponseInListner(null, null, responseModel.errorMessage, responseModel.Error_Code);
            } else {
                ResponseModel responseModel = new ResponseModel(200, 400, true);
                responseModel.isError = false;
                responseModel.message = "OfflineLogin";

            }
        }
    }

    /**
     * Deletes a geofence by GId. Status is forwarded with it after the access code and Deviceid.
     */
    public void DeleteGeofence(String deviceID, String Deviceid, String GId, String Status, IResponseListner iResponseListnerUpdated, SingleChoiceSelectListner singleChoiceSelectListner, Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Services servicesUpdated = new Services(iResponseListnerUpdated, singleChoiceSelectListner, 400);
            servicesUpdated.DeleteGeoFence("YOUR_ACCESS_CODE", Deviceid, GId, Status);

        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ResponseModel responseModel = new ResponseModel(-100, 400, true);
                responseModel.errorMessage = "Internet is not connected.";
                LoaderUtils.HideLoader();
                new Services(iResponseListnerUpdated, singleChoiceSelectListner, 400).sendResponseInListner(null, null, responseModel.errorMessage, responseModel.Error_Code);
            } else {
                ResponseModel responseModel = new ResponseModel(200, 400, true);
                responseModel.isError = false;
                responseModel.message = "OfflineLogin";

            }
        }
    }

    /**
     * Updates a geofence's name, description and status. The LoginResponse object is passed last.
     */
    public void UpDateGeofence(String deviceID, String Deviceid,String GId ,String GName, String GDesc, String Status, String MessageId, LoginResponse dataObject, IResponseListner iResponseListnerUpdated, SingleChoiceSelectListner singleChoiceSelectListner, Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Services servicesUpdated = new Services(iResponseListnerUpdated, singleChoiceSelectListner, 400);
            servicesUpdated.UpDateGeofence("YOUR_ACCESS_CODE",Deviceid,GId,GName,GDesc,Status,MessageId,"",dataObject);

        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ResponseModel responseModel = new ResponseModel(-100, 400, true);
                responseModel.errorMessage = "Internet is not connected.";
                LoaderUtils.HideLoader();
                new Services(iResponseListnerUpdated, singleChoiceSelectListner, 400).sendResponseInListner(null, null, responseModel.errorMessage, responseModel.Error_Code);
            } else {
                ResponseModel responseModel = new ResponseModel(200, 400, true);
                responseModel.isError = false;
                responseModel.message = "OfflineLogin";

            }
        }
    }
}
