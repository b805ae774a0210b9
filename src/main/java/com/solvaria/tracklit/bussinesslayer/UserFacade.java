/*
 * Gathers the app's user, settings, tracking, geofence and report requests, each behind the same
 * network check. Online, a method builds a fresh service object and makes one request through it,
 * handing over the listener and an int tag that names the request. Most methods use
 * ServicesUpdated; the geofence calls use Services or ServicesGeoFence. Offline,
 * IResponseListnerUpdated callers get an error ResponseModel straight away, while IResponseListner
 * callers get the message and code through Services.sendResponseInListner. The class has no
 * fields, so calls do not depend on one another's order.
 */
package com.solvaria.tracklit.bussinesslayer;

import android.content.Context;

import com.solvaria.tracklit.constants.MyAppPreference;
import com.solvaria.tracklit.models.requestmodels.GetReportRequest;
import com.solvaria.tracklit.models.responsemodels.LoginResponse;
import com.solvaria.tracklit.models.responsemodels.ResponseModel;
import com.solvaria.tracklit.serviceslayer.Services;
import com.solvaria.tracklit.serviceslayer.ServicesGeoFence;
import com.solvaria.tracklit.serviceslayer.ServicesUpdated;
import com.solvaria.tracklit.ui.common.LoaderUtils;
import com.solvaria.tracklit.utils.ErrorCode;
import com.solvaria.tracklit.utils.NetworkUtils;
import com.solvaria.tracklit.utils.interfaces.IResponseListner;
import com.solvaria.tracklit.utils.interfaces.IResponseListnerUpdated;
import com.solvaria.tracklit.utils.interfaces.SingleChoiceSelectListner;
import com.solvaria.tracklit.utils.utility.Methods;

public class UserFacade {

    /**
     * vNo reaches VersionService as given, under tag Methods.VERSIONNO; no comparison with any
     * installed version happens here.
     */
    public void VersionNo(String token, String vNo, IResponseListnerUpdated iResponseListner, Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            new ServicesUpdated(iResponseListner, Methods.VERSIONNO).VersionService("YOUR_API_CODE",vNo);
        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ResponseModel responseData = new ResponseModel(ErrorCode.INTERNET_ERROR, Methods.VERSIONNO, true);
                responseData.errorMessage = "Internet is not connected.";
                iResponseListner.getResponse(responseData);
                // On this path the loader is hidden after the listener has run. The methods from
                // UpdatePassword down lack this call and leave hiding it to the listener.
                LoaderUtils.HideLoader();
            } else {
                ResponseModel responseData = new ResponseModel(200, Methods.VERSIONNO, true);
                responseData.isError = false;
                responseData.message = "OfflineLogin";
                iResponseListner.getResponse(responseData);
            }
        }
    }

    public void Login(String userName, String password, IResponseListnerUpdated iResponseListner, Context context) {
        MyAppPreference.getString("USER_CODE", "");
        if (NetworkUtils.isNetworkAvailable(context)) {
            // userName and password are sent together with the fixed platform string "android",
            // under tag Methods.LOGIN, so the listener can match the login reply.
            new ServicesUpdated(iResponseListner, Methods.LOGIN).LoginService("YOUR_API_CODE",userName,password,"android");
        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                // With no connection, for example, the listener receives code
                // ErrorCode.INTERNET_ERROR, tag Methods.LOGIN and errorMessage "Internet is not
                // connected.", and only then is the loader hidden.
                ResponseModel responseData = new ResponseModel(ErrorCode.INTERNET_ERROR, Methods.LOGIN, true);
                responseData.errorMessage = "Internet is not connected.";
                iResponseListner.getResponse(responseData);
                LoaderUtils.HideLoader();
            } else {
                ResponseModel responseData = new ResponseModel(200, Methods.LOGIN, true);
                responseData.isError = false;
                responseData.message = "OfflineLogin";
                iResponseListner.getResponse(responseData);
            }
        }
    }

    public void MultiPartUser(String token,String userId, String ImagePath, IResponseListnerUpdated iResponseListner, Context context) {
        String userId1 = MyAppPreference.getString("USER_CODE", "");
        if (NetworkUtils.isNetworkAvailable(context)) {
            // userId and ImagePath are forwarded as given under tag 100. SignUp, MultiPartDevice
            // and the settings calls share that tag, so the tag alone does not identify this
            // reply.
            new ServicesUpdated(iResponseListner, 100).uploadFileImageProfileService("YOUR_API_CODE",userId,ImagePath);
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

    /**
     * All four strings, including token, go to uploadFileImageDevice in this order.
     */
    public void MultiPartDevice(String token, String userId,String imagePath, String deviceId, IResponseListnerUpdated iResponseListner, Context context) {
        String userId1 = MyAppPreference.getString("USER_CODE", "");
        if (NetworkUtils.isNetworkAvailable(context)) {
            // The device image upload forwards its four strings under tag 100 as well, and it
            // hides the loader when offline, the same as MultiPartUser.
            new ServicesUpdated(iResponseListner, 100).uploadFileImageDevice(token,userId,imagePath,deviceId);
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
    public void GetSystemSettingList(String token, String userId, IResponseListnerUpdated iResponseListner, Context context) {
        String userName = MyAppPreference.getString("USER_CODE", "");
        if (NetworkUtils.isNetworkAvailable(context)) {
            // The settings list is requested for userId under tag 100. The offline reply carries
            // 100 too, and the loader is hidden after it.
            new ServicesUpdated(iResponseListner, 100).GetSystemSettingList("YOUR_API_CODE",userId);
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
    public void GetSystemSetting(String token, String userId,String message,String sound,String startDnd,String endDnd,String dnd,IResponseListnerUpdated iResponseListner, Context context) {
        String userName = MyAppPreference.getString("USER_CODE", "");
        if (NetworkUtils.isNetworkAvailable(context)) {
            // message, sound, startDnd, endDnd and dnd are forwarded as strings in declaration
            // order; nothing is parsed or range-checked here.
            new ServicesUpdated(iResponseListner, 100).GetSystemSetting(token,userId,message,sound,startDnd,endDnd,dnd);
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
    public void UpdatePassword(String token,String userId,String oldPassword,String newPassword,IResponseListnerUpdated iResponseListner, Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // oldPassword and newPassword go to GetUpdatePassword as given, and they are not
            // compared here. From here on, the offline path does not hide the loader, so the
            // listener must dismiss one if it is showing.
            new ServicesUpdated(iResponseListner, 700).GetUpdatePassword(token,userId,oldPassword,newPassword);
        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ResponseModel responseData = new ResponseModel(ErrorCode.INTERNET_ERROR, 700, true);
                responseData.errorMessage = "Internet is not connected.";
                // The offline model carries tag 700 and errorMessage "Internet is not connected.";
                // no other field is set on it.
                iResponseListner.getResponse(responseData);
            } else {
                ResponseModel responseData = new ResponseModel(200, 700, true);
                responseData.isError = false;
                responseData.message = "Error";
                iResponseListner.getResponse(responseData);
            }
        }
    }
    /**
     * The reset request carries token, userId and password as given. No field is checked for
     * being empty here.
     */
    public void ResetPassword(String token,String userId,String password, IResponseListnerUpdated iResponseListner, Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // Tag 700 matches UpdatePassword and the image deletes, so a listener shared between
            // them sees the same value for each.
            new ServicesUpdated(iResponseListner, 700).GetResetPassword(token,userId,password);
        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ResponseModel responseData = new ResponseModel(ErrorCode.INTERNET_ERROR, 700, true);
                responseData.errorMessage = "Internet is not connected.";
                iResponseListner.getResponse(responseData);
            } else {
                ResponseModel responseData = new ResponseModel(200, 700, true);
                responseData.isError = false;
                responseData.message = "Error";
                iResponseListner.getResponse(responseData);
            }
        }
    }
    public void GetDeviceInformation(String token,String deviceId,String userId,IResponseListnerUpdated iResponseListner, Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // This is the same request as ProductFunctionFacade.GetDeviceInformation, with the
            // same tag and the same argument order: token, deviceId, userId.
            new ServicesUpdated(iResponseListner, Methods.DEVICEINFORMATION).GetDeviceInformation(token,deviceId,userId);
        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ResponseModel responseData = new ResponseModel(ErrorCode.INTERNET_ERROR, Methods.DEVICEINFORMATION, true);
                responseData.errorMessage = "Internet is not connected.";
                iResponseListner.getResponse(responseData);
            } else {
                ResponseModel responseData = new ResponseModel(200, Methods.DEVICEINFORMATION, true);
                responseData.isError = false;
                responseData.message = "Error";
                iResponseListner.getResponse(responseData);
            }
        }
    }
    public void getCoordinates(String token, String userId, IResponseListnerUpdated iResponseListner, Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // token and userId are sent under Methods.GETCOORDINATES, and the offline model
            // carries the same tag, so one listener branch can serve both replies.
            new ServicesUpdated(iResponseListner, Methods.GETCOORDINATES).GetCurrentcordinates(token,userId);
        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ResponseModel responseData = new ResponseModel(ErrorCode.INTERNET_ERROR, Methods.GETCOORDINATES, true);
                responseData.errorMessage = "Internet is not connected.";
                iResponseListner.getResponse(responseData);
            } else {
                ResponseModel responseData = new ResponseModel(200, Methods.GETCOORDINATES, true);
                responseData.isError = false;
                responseData.message = "Error";
                iResponseListner.getResponse(responseData);
            }
        }
    }
    public void getCoordinatesSingleDevice(String deviceId, String token, IResponseListnerUpdated iResponseListner, Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // The parameter order here is deviceId then token, the reverse of the other methods,
            // and GetCurrentcordinatesSingleDevice receives them in that same order.
            new ServicesUpdated(iResponseListner, Methods.GETCOORDINATESSINGLEDEVICE).GetCurrentcordinatesSingleDevice(deviceId,token);
        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                // The offline error is tagged Methods.GETCOORDINATESSINGLEDEVICE, matching the tag
                // the service is built with.
                ResponseModel responseData = new ResponseModel(ErrorCode.INTERNET_ERROR, Methods.GETCOORDINATESSINGLEDEVICE, true);
                responseData.errorMessage = "Internet is not connected.";
                iResponseListner.getResponse(responseData);
            } else {
                ResponseModel responseData = new ResponseModel(200, 400, true);
                responseData.isError = false;
                responseData.message = "Error";
                iResponseListner.getResponse(responseData);
            }
        }
    }
    /**
     * Online, the request goes through Services with both listeners, tagged 800. The geofence
     * address travels untouched here.
     */
    public void AddGeofence(String token, String name, String address, String radius, String userId, String deviceId ,String inclusion,LoginResponse loginResponse,IResponseListner iResponseListner, SingleChoiceSelectListner singleChoiceSelectListner, Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // radius arrives as a String and is forwarded without parsing, so any text reaches the
            // service unchanged. inclusion and loginResponse follow it, in that order.
            new Services(iResponseListner, singleChoiceSelectListner, Methods.ADDGEOFENCE).AddGeofence("YOUR_API_CODE", name, address, radius, userId, deviceId,inclusion,loginResponse);
        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                // This model only supplies the message and code passed on below; it is never
                // handed to the listener itself.
                ResponseModel responseData = new ResponseModel(ErrorCode.INTERNET_ERROR, Methods.ADDGEOFENCE, true);
                responseData.errorMessage = "Internet is not connected.";
                // IResponseListner is not called directly. A fresh Services built with the same
                // two listeners and tag delivers the offline message and Error_Code through
                // sendResponseInListner, with null for its first two arguments.
                new Services(iResponseListner, singleChoiceSelectListner, Methods.ADDGEOFENCE).sendResponseInListner(null, null, responseData.errorMessage, responseData.Error_Code);
            } else {
                ResponseModel responseData = new ResponseModel(200, 400, true);
                responseData.isError = false;
                responseData.message = "OfflineLogin";
            }
        }
    }
    public void DeleteGeofence(String token,String userId,String deviceId,String geofenceId,IResponseListner iResponseListner, SingleChoiceSelectListner singleChoiceSelectListner, Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // The delete is keyed by userId, deviceId and geofenceId and tagged 400, unlike
            // AddGeofence, which uses Methods.ADDGEOFENCE.
            new Services(iResponseListner, singleChoiceSelectListner, 400).DeleteGeoFence("YOUR_API_CODE",userId,deviceId,geofenceId);
        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ResponseModel responseData = new ResponseModel(ErrorCode.INTERNET_ERROR, 400, true);
                responseData.errorMessage = "Internet is not connected.";
                new Services(iResponseListner, singleChoiceSelectListner, 400).sendResponseInListner(null, null, responseData.errorMessage, responseData.Error_Code);
            } else {
                ResponseModel responseData = new ResponseModel(200, 400, true);
                responseData.isError = false;
                responseData.message = "OfflineLogin";
            }
        }
    }
    /**
     * This takes the same fields as AddGeofence plus geofenceId, forwarded in this order.
     */
    public void UpDateGeofence(String token,String name,String address,String radius,String geofenceId,String userId,String deviceId ,String inclusion,LoginResponse loginResponse ,IResponseListner iResponseListner, SingleChoiceSelectListner singleChoiceSelectListner, Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // The service and the offline Services both use tag 400, the same as DeleteGeofence
            // and GeoFanceList.
            new Services(iResponseListner, singleChoiceSelectListner, 400).UpDateGeofence("YOUR_API_CODE",name,address,radius,geofenceId,userId,deviceId,inclusion,loginResponse);
        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ResponseModel responseData = new ResponseModel(ErrorCode.INTERNET_ERROR, 400, true);
                responseData.errorMessage = "Internet is not connected.";
                new Services(iResponseListner, singleChoiceSelectListner, 400).sendResponseInListner(null, null, responseData.errorMessage, responseData.Error_Code);
            } else {
                ResponseModel responseData = new ResponseModel(200, 400, true);
                responseData.isError = false;
                responseData.message = "OfflineLogin";
            }
        }
    }
    /**
     * Here the caller's token is sent to Services.GeoFaceList.
     */
    public void GeoFanceList(String token,String userId,String deviceId,IResponseListner iResponseListner, SingleChoiceSelectListner singleChoiceSelectListner, Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // Lists the geofences for userId and deviceId through Services. GeoFanceList1 below
            // makes a GeoFaceList call with the same arguments through ServicesGeoFence.
            new Services(iResponseListner, singleChoiceSelectListner, 400).GeoFaceList(token,userId,deviceId);
        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ResponseModel responseData = new ResponseModel(ErrorCode.INTERNET_ERROR, 400, true);
                responseData.errorMessage = "Internet is not connected.";
                new Services(iResponseListner, singleChoiceSelectListner, 400).sendResponseInListner(null, null, responseData.errorMessage, responseData.Error_Code);
            } else {
                ResponseModel responseData = new ResponseModel(200, 400, true);
                responseData.isError = false;
                responseData.message = "OfflineLogin";
            }
        }
    }
    public void GeoFanceList1(String token,String userId,String deviceId,IResponseListnerUpdated iResponseListner, Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // This variant takes an IResponseListnerUpdated, so offline it calls the listener
            // directly with the error model instead of going through sendResponseInListner.
            new ServicesGeoFence(iResponseListner, 400).GeoFaceList(token,userId,deviceId);
        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ResponseModel responseData = new ResponseModel(ErrorCode.INTERNET_ERROR, 400, true);
                responseData.errorMessage = "Internet is not connected.";
                iResponseListner.getResponse(responseData);
            } else {
                ResponseModel responseData = new ResponseModel(200, 400, true);
                responseData.isError = false;
                responseData.message = "OfflineLogin";
                iResponseListner.getResponse(responseData);
            }
        }
    }
    /**
     * status is the new status as a string, and it is not checked here.
     */
    public void GeoFanceStatus(String token,String userId,String deviceId,String geofenceId,String status,IResponseListner iResponseListner, SingleChoiceSelectListner singleChoiceSelectListner, Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // status is forwarded after geofenceId under tag 400. Offline, the error goes out
            // through a new Services, as in the other IResponseListner geofence calls.
            new Services(iResponseListner, singleChoiceSelectListner, 400).GeoFanceStatus(token,userId,deviceId,geofenceId,status);
        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ResponseModel responseData = new ResponseModel(ErrorCode.INTERNET_ERROR, 400, true);
                responseData.errorMessage = "Internet is not connected.";
                new Services(iResponseListner, singleChoiceSelectListner, 400).sendResponseInListner(null, null, responseData.errorMessage, responseData.Error_Code);
            } else {
                ResponseModel responseData = new ResponseModel(200, 400, true);
                responseData.isError = false;
                responseData.message = "OfflineLogin";
            }
        }
    }
    public void GetAlarmMessges(String token,String userId, String deviceId, IResponseListnerUpdated iResponseListner, Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // Alarm messages for one device are requested under tag 400, which the device list and
            // user detail calls share, so the tag alone does not tell these replies apart.
            new ServicesUpdated(iResponseListner, 400).GetAlarmMessage(token,userId,deviceId);
        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ResponseModel responseData = new ResponseModel(ErrorCode.INTERNET_ERROR, 400, true);
                responseData.errorMessage = "Internet is not connected.";
                iResponseListner.getResponse(responseData);
            } else {
                ResponseModel responseData = new ResponseModel(200, 400, true);
                responseData.isError = false;
                responseData.message = "Error";
                iResponseListner.getResponse(responseData);
            }
        }
    }
    /**
     * The service is built with 409, while the offline response uses 400. A listener dispatching
     * on that value sees different numbers for the two paths. fromDate and toDate are passed
     * through unparsed.
     */
    public void GetDistanceReport(String token, String userId,String deviceId, String fromDate, String toDate, IResponseListnerUpdated iResponseListner, Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            new ServicesUpdated(iResponseListner, Methods.GETREPORT).GetDistanceReport(token,userId,deviceId,fromDate,toDate);
        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ResponseModel responseData = new ResponseModel(ErrorCode.INTERNET_ERROR, 400, true);
                responseData.errorMessage = "Internet is not connected.";
                iResponseListner.getResponse(responseData);
            } else {
                ResponseModel responseData = new ResponseModel(200, 400, true);
                responseData.isError = false;
                responseData.message = "Error";
                iResponseListner.getResponse(responseData);
            }
        }
    }
    public void GetDownloadReport(GetReportRequest getReportRequest,String token,String userId, String report, String deviceId,String fromDate,String toDate, IResponseListnerUpdated iResponseListner, Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // The whole GetReportRequest goes to the service as the request, so its fields must be
            // filled by the caller.
            new ServicesUpdated(iResponseListner, Methods.GETREPORT).GetDownloadReport(getReportRequest);
        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ResponseModel responseData = new ResponseModel(ErrorCode.INTERNET_ERROR, 400, true);
                responseData.errorMessage = "Internet is not connected.";
                iResponseListner.getResponse(responseData);
            } else {
                ResponseModel responseData = new ResponseModel(200, 400, true);
                responseData.isError = false;
                responseData.message = "Error";
                iResponseListner.getResponse(responseData);
            }
        }
    }
    /**
     * This overload sends token, report, deviceId, fromDate and toDate, in that order. The
     * service is built with 409 and the offline response with 400.
     */
    public void GetDownloadReport(String token,String userId,String report, String deviceId, String fromDate,String toDate, IResponseListnerUpdated iResponseListner, Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            new ServicesUpdated(iResponseListner, Methods.GETREPORT).GetDownloadReport(token,report,deviceId,fromDate,toDate);
        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ResponseModel responseData = new ResponseModel(ErrorCode.INTERNET_ERROR, 400, true);
                responseData.errorMessage = "Internet is not connected.";
                iResponseListner.getResponse(responseData);
            } else {
                ResponseModel responseData = new ResponseModel(200, 400, true);
                responseData.isError = false;
                responseData.message = "Error";
                iResponseListner.getResponse(responseData);
            }
        }
    }
    public void GetAlaramReport(String token,String userId,String deviceId, String fromDate, String toDate, IResponseListnerUpdated iResponseListner, Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // The alarm report shares Methods.GETREPORT with the distance and download reports, so
            // a listener that handles several reports sees the same online tag for each.
            new ServicesUpdated(iResponseListner, Methods.GETREPORT).GetAlaramReport(token,userId,deviceId,fromDate,toDate);
        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ResponseModel responseData = new ResponseModel(ErrorCode.INTERNET_ERROR, 400, true);
                responseData.errorMessage = "Internet is not connected.";
                iResponseListner.getResponse(responseData);
            } else {
                ResponseModel responseData = new ResponseModel(200, 400, true);
                responseData.isError = false;
                responseData.message = "Error";
                iResponseListner.getResponse(responseData);
            }
        }
    }
    public void GetDevicesList(String token,String userId, IResponseListnerUpdated iResponseListner, Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // Requests the device list for userId. The offline error uses the same tag 400 as the
            // service, so both replies reach the same listener branch.
            new ServicesUpdated(iResponseListner, 400).GetDeicesList(token,userId);
        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ResponseModel responseData = new ResponseModel(ErrorCode.INTERNET_ERROR, 400, true);
                responseData.errorMessage = "Internet is not connected.";
                iResponseListner.getResponse(responseData);
            } else {
                ResponseModel responseData = new ResponseModel(200, 400, true);
                responseData.isError = false;
                responseData.message = "Error";
                iResponseListner.getResponse(responseData);
            }
        }
    }
    /**
     * The delete is identified by userId and tagged 700, like the other delete and update calls.
     */
    public void GetUserImageDelete(String token, String userId, IResponseListnerUpdated iResponseListner, Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            new ServicesUpdated(iResponseListner, 700).GetUserImageDelete(token,userId);
        } else {
            // Offline, the loader is not hidden here, unlike the profile upload, so the listener
            // must dismiss any loader it showed.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ResponseModel responseData = new ResponseModel(ErrorCode.INTERNET_ERROR, 700, true);
                responseData.errorMessage = "Internet is not connected.";
                iResponseListner.getResponse(responseData);
            } else {
                ResponseModel responseData = new ResponseModel(200, 700, true);
                responseData.isError = false;
                responseData.message = "Error";
                iResponseListner.getResponse(responseData);
            }
        }
    }
    /**
     * ServicesUpdated.GetUserDetail receives token, userId, userName, emailId and phone.
     */
    public void GetUserDetail(String token,String userId,String userName,String emailId, String phone, String address,  IResponseListnerUpdated iResponseListner, Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // userName, emailId and phone are not checked for content here; they go to the service
            // as given, under tag 400.
            new ServicesUpdated(iResponseListner, 400).GetUserDetail(token,userId,userName,emailId,phone);
        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ResponseModel responseData = new ResponseModel(ErrorCode.INTERNET_ERROR, 400, true);
                responseData.errorMessage = "Internet is not connected.";
                iResponseListner.getResponse(responseData);
            } else {
                ResponseModel responseData = new ResponseModel(200, 400, true);
                responseData.isError = false;
                responseData.message = "Error";
                iResponseListner.getResponse(responseData);
            }
        }
    }
    /**
     * All seven strings are forwarded in order, including address. Offline, the listener gets a
     * -100 response under 400.
     */
    public void UpDateUserDetail(String token,String userId,String profileImg,String userName, String emailId, String phone, String address, IResponseListnerUpdated iResponseListner, Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            new ServicesUpdated(iResponseListner, 400).GetUpDateUserDetail(token,userId,profileImg,userName,emailId,phone,address);
        } else {
            // The offline reply is tagged 400 like the online one, so the listener's branch for
            // tag 400 must handle both the error and a normal reply.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ResponseModel responseData = new ResponseModel(ErrorCode.INTERNET_ERROR, 400, true);
                responseData.errorMessage = "Internet is not connected.";
                iResponseListner.getResponse(responseData);
            } else {
                ResponseModel responseData = new ResponseModel(200, 400, true);
                responseData.isError = false;
                responseData.message = "Error";
                iResponseListner.getResponse(responseData);
            }
        }
    }
}
