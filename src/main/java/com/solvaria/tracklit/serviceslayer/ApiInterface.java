/*
 * Declares the server's HTTP API as a Retrofit interface, and RestService.getApiInterface turns it
 * into a working client bound to a base URL. Every method is a POST to a path relative to that
 * base, and each returns an unstarted Call that sends nothing until the caller executes or
 * enqueues it. Typed bodies such as LoginRequest are serialized by Gson, while RequestBody
 * parameters are sent exactly as the caller built them, so the caller picks their JSON and content
 * type. Replies are parsed by Gson into the named model, except ResponseBody results, which hand
 * back the unparsed bytes.
 */
package com.solvaria.tracklit.serviceslayer;

import com.solvaria.tracklit.models.requestmodels.ForgotPasswordModel;
import com.solvaria.tracklit.models.requestmodels.GetReportRequest;
import com.solvaria.tracklit.models.requestmodels.RegisterModel;
import com.solvaria.tracklit.models.requestmodels.SOSModel;
import com.solvaria.tracklit.models.responsemodels.DownloadModel;
import com.solvaria.tracklit.models.responsemodels.GetAlaramReportModel;
import com.solvaria.tracklit.models.responsemodels.GetAlarmMessageModel;
import com.solvaria.tracklit.models.responsemodels.GetClassTimeSettingModel;
import com.solvaria.tracklit.models.responsemodels.GetCurrenCoordinatesModel;
import com.solvaria.tracklit.models.responsemodels.GetDeviceInformModel;
import com.solvaria.tracklit.models.responsemodels.GetDeviceListModel;
import com.solvaria.tracklit.models.responsemodels.GetDistanceReportModel;
import com.solvaria.tracklit.models.responsemodels.GetFamilyModel;
import com.solvaria.tracklit.models.responsemodels.GetGeoFenceListModel;
import com.solvaria.tracklit.models.responsemodels.GetGpsPositioningModel;
import com.solvaria.tracklit.models.responsemodels.GetGpsWorkingPeriodModel;
import com.solvaria.tracklit.models.responsemodels.GetHistoryModel;
import com.solvaria.tracklit.models.responsemodels.GetLocationModel;
import com.solvaria.tracklit.models.responsemodels.GetRingtoneModeModel;
import com.solvaria.tracklit.models.responsemodels.GetRingtoneModel;
import com.solvaria.tracklit.models.responsemodels.GetSosModel;
import com.solvaria.tracklit.models.responsemodels.GetSystemSettingModel;
import com.solvaria.tracklit.models.responsemodels.GetSytemMessageListModel;
import com.solvaria.tracklit.models.responsemodels.GetUnBindDevice;
import com.solvaria.tracklit.models.responsemodels.GetUpdateDeviceInform;
import com.solvaria.tracklit.models.responsemodels.GetUserDetailModel;
import com.solvaria.tracklit.models.responsemodels.GetVersionModel;
import com.solvaria.tracklit.models.responsemodels.GetWhiteListNumberModel;
import com.solvaria.tracklit.models.responsemodels.LoginModel;
import com.solvaria.tracklit.models.responsemodels.RegisterDevice;
import com.solvaria.tracklit.models.responsemodels.ResponseModel;
import com.solvaria.tracklit.models.webrequests.LoginRequest;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

interface ApiInterface {

    /**
     * Paths carry no leading slash, so they append to the base path: a base ending in ".../myapi/"
     * turns "signup" into ".../myapi/signup", whereas a leading "/" would replace the whole base
     * path.
     */
    @POST("signup")
    Call<ResponseModel> SignUp(@Body RegisterModel model);


    /**
     * Retrofit checks each method's annotations the first time that method is invoked, so a
     * malformed declaration here fails at that call rather than when RestService builds the
     * client.
     */
    @POST("forgotpassword")
    Call<ResponseModel> ForgotPassword(@Body ForgotPasswordModel model);

    @POST("appversion")
    Call<GetVersionModel> GetVersion(@Body RequestBody jEntity);

    /**
     * LoginRequest's public fields become the JSON keys apptype, loginname, password and token;
     * with Gson's default settings any null field is left out of the body.
     */
    @POST("applogin")
    Call<LoginModel> Login(@Body LoginRequest request);

    @POST("unbinddevice")
    Call<GetUnBindDevice> UnBindDevice(@Body RequestBody jEntity);

    @POST("devicefamilymember")
    Call<ResponseModel> FamilyNumber(@Body RequestBody jEntity);

    @POST("devicewhitelistnumber")
    Call<ResponseModel> WhiteNumber(@Body RequestBody jEntity);

    @POST("devicesos")
    Call<ResponseModel> SOSNumber(@Body RequestBody jEntity);

    /**
     * DeviceInfo below declares the same path, body type and result type, so the two methods send
     * identical requests.
     */
    @POST("deviceinfo")
    Call<GetDeviceInformModel> DeviceInformation(@Body RequestBody jEntity);

    /**
     * Shares its path with UpdateDevice; this one parses the reply into GetUpdateDeviceInform,
     * while UpdateDevice returns the raw body for the caller to read.
     */
    @POST("updatedevicedetail")
    Call<GetUpdateDeviceInform> UpdateDeviceDetailInformation(@Body RequestBody jEntity);

    @POST("updatedevicedetail")
    Call<ResponseBody> UpdateDevice(@Body RequestBody jEntity);

    @POST("deviceringtonesetting")
    Call<ResponseModel> SendRingTone(@Body RequestBody jEntity);

    @POST("devicegpspositioningtimesetting")
    Call<ResponseModel> SendGPSPositioning(@Body RequestBody jEntity);

    @POST("devicegpsworkingperiod")
    Call<ResponseModel> SendGPSWorkingPeriod(@Body RequestBody jEntity);

    @POST("deviceclasstimesetting")
    Call<ResponseModel> SendClassSetting(@Body RequestBody jEntity);

    @POST("deviceringtonemodesetting")
    Call<ResponseModel> SendRingToneMode(@Body RequestBody jEntity);

    @POST("deviceringtonesettinglist")
    Call<GetRingtoneModel> RingToneList(@Body RequestBody jEntity);

    @POST("devicegpspositioningtimesettinglist")
    Call<GetGpsPositioningModel> GPSPositioningTime(@Body RequestBody jEntity);

    @POST("deviceclasstimesettinglist")
    Call<GetClassTimeSettingModel> ClassTimePeriodList(@Body RequestBody jEntity);

    @POST("deviceringtonemodesettinglist")
    Call<GetRingtoneModeModel> RingToneModeSettingList(@Body RequestBody jEntity);

    @POST("devicegpsworkingperiodlist")
    Call<GetGpsWorkingPeriodModel> GPSWorkingPeriodList(@Body RequestBody jEntity);

    @POST("devicefamilymemberlist")
    Call<GetFamilyModel> GetFamilyNumberList(@Body RequestBody jEntity);

    @POST("devicewhitelistnumberlist")
    Call<GetWhiteListNumberModel> WhiteListNumber(@Body RequestBody jEntity);

    /**
     * Unlike the other list calls, the body here is an SOSModel that Gson serializes, not a
     * prebuilt RequestBody.
     */
    @POST("devicesoslist")
    Call<GetSosModel> GetSOSNumberList(@Body SOSModel model);

    @POST("currentcoordinates")
    Call<GetLocationModel> GetCurrentcordinatesSingle(@Body RequestBody jEntity);

    @POST("allcurrentcoordinates")
    Call<GetCurrenCoordinatesModel> GetCurrentcordinates(@Body RequestBody jEntity);

    @POST("historyplay")
    Call<GetHistoryModel> GetHistory(@Body RequestBody jEntity);

    /**
     * ResponseBody results skip Gson, so the caller must read and close the body itself, and a
     * reply that is not JSON does not fail inside Retrofit.
     */
    @POST("geofencingtoweb")
    Call<ResponseBody> AddGeofence(@Body RequestBody jEntity);

    /**
     * Both listgeofencing methods send the same request; this one yields raw bytes, while
     * GetAddedGeofenceLists parses them into GetGeoFenceListModel.
     */
    @POST("listgeofencing")
    Call<ResponseBody> GetAddedGeofenceList(@Body RequestBody jEntity);

    @POST("listgeofencing")
    Call<GetGeoFenceListModel> GetAddedGeofenceLists(@Body RequestBody jEntity);

    /**
     * saveDeviceModel and unBindDevice both post to registerdevice; they differ only in whether
     * the reply is parsed into RegisterDevice or left raw.
     */
    @POST("registerdevice")
    Call<RegisterDevice> saveDeviceModel(@Body RequestBody jEntity);

    @POST("registerdevice")
    Call<ResponseBody> unBindDevice(@Body RequestBody jEntity);

    @POST("deletegeofencing")
    Call<ResponseBody> DeleteGeofence(@Body RequestBody jEntity);

    @POST("updategeofencing")
    Call<ResponseBody> UpDateGeoFence(@Body RequestBody jEntity);

    @POST("activeinactivegeofencing")
    Call<ResponseBody> GeofenceSatus(@Body RequestBody jEntity);

    @POST("alarmmessages")
    Call<GetAlarmMessageModel> AlarmMessage(@Body RequestBody jEntity);

    @POST("alarmreport")
    Call<GetAlaramReportModel> AlaramReport(@Body RequestBody jEntity);

    @POST("resetchangepassword")
    Call<ResponseModel> ResetPassword(@Body RequestBody jEntity);

    @POST("distancereport")
    Call<GetDistanceReportModel> DistanceReport(@Body RequestBody jEntity);

    @POST("systemsetting")
    Call<ResponseModel> SystemSetting(@Body RequestBody jEntity);

    @POST("systemsettinglist")
    Call<GetSystemSettingModel> SystemSettingList(@Body RequestBody jEntity);

    @POST("userdetail")
    Call<GetUserDetailModel> UserInfo(@Body RequestBody jEntity);

    @POST("accountsetting")
    Call<ResponseModel> UpdateInfo(@Body RequestBody jEntity);

    @POST("changepassword")
    Call<ResponseModel> UpdatePassword(@Body RequestBody jEntity);

    @POST("userimagedelete")
    Call<ResponseModel> DeleteUserImage(@Body RequestBody jEntity);

    @POST("deviceimagedelete")
    Call<ResponseModel> DeleteDeviceImage(@Body RequestBody jEntity);

    /**
     * DownloadReport and DownloadReport1 share pdfforapp and its DownloadModel reply; the first
     * takes a prebuilt body, the second lets Gson serialize a GetReportRequest.
     */
    @POST("pdfforapp")
    Call<DownloadModel> DownloadReport(@Body RequestBody jEntity);

    @POST("pdfforapp")
    Call<DownloadModel> DownloadReport1(@Body GetReportRequest jEntity);

    @POST("deviceinfo")
    Call<GetDeviceInformModel> DeviceInfo(@Body RequestBody jEntity);

    @POST("devicelist")
    Call<GetDeviceListModel> DeiceList(@Body RequestBody jEntity);

    /**
     * Multipart form: userid, token and deviceid become named parts, and each map entry becomes a
     * further part named by its key, so image parts and any extra fields travel through the map.
     */
    @Multipart
    @POST("deviceimageupload")
    Call<ResponseBody> uploadImageDevice(@Part("userid") RequestBody userid, @Part("token") RequestBody token, @Part("deviceid") RequestBody deviceid, @PartMap Map<String, RequestBody> map);

    /**
     * Same multipart layout as uploadImageDevice, without the deviceid part.
     */
    @Multipart
    @POST("userimageupload")
    Call<ResponseBody> uploadImageUser(@Part("userid") RequestBody userid, @Part("token") RequestBody token, @PartMap Map<String, RequestBody> map);

    @POST("nonfamilydevicerequest")
    Call<ResponseModel> requestDevice(@Body RequestBody jEntity);

    @POST("nonfamilydevicerequestlist")
    Call<GetSytemMessageListModel> systemMessageList(@Body RequestBody jEntity);

    @POST("nonfamilydeviceresponce")
    Call<ResponseModel> systemMessageResponse(@Body RequestBody jEntity);


}
