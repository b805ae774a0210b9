/*
 * Wraps the tracking server's JSON API: each public method packs its arguments into a request
 * body, enqueues it through the Retrofit ApiInterface built by createApiInterface, and reports
 * back later through the listener given at construction. Successful replies of the various typed
 * models are copied field by field into a fresh ResponseModel, while HTTP errors, transport
 * failures and exceptions thrown while building a call become an empty ResponseModel carrying 404,
 * 422 or 500. Every result goes through sendResponseInListner, which stamps it with the mMethod
 * tag fixed for the instance, so all calls made on one instance report the same Method. Most paths
 * also call LoaderUtils.HideLoader as the request ends, and nothing is returned to the caller
 * directly.
 */
package com.solvaria.tracklit.serviceslayer;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.solvaria.tracklit.ReportActivity;
import com.solvaria.tracklit.models.requestmodels.ForgotPasswordModel;
import com.solvaria.tracklit.models.requestmodels.GetReportRequest;
import com.solvaria.tracklit.models.requestmodels.RegisterModel;
import com.solvaria.tracklit.models.responsemodels.DownloadModel;
import com.solvaria.tracklit.models.responsemodels.GetAlaramReportModel;
import com.solvaria.tracklit.models.responsemodels.GetAlarmMessageModel;
import com.solvaria.tracklit.models.responsemodels.GetCurrenCoordinatesModel;
import com.solvaria.tracklit.models.responsemodels.GetDeviceInformModel;
import com.solvaria.tracklit.models.responsemodels.GetDeviceListModel;
import com.solvaria.tracklit.models.responsemodels.GetDistanceReportModel;
import com.solvaria.tracklit.models.responsemodels.GetHistoryModel;
import com.solvaria.tracklit.models.responsemodels.GetLocationModel;
import com.solvaria.tracklit.models.responsemodels.GetSystemSettingModel;
import com.solvaria.tracklit.models.responsemodels.GetSytemMessageListModel;
import com.solvaria.tracklit.models.responsemodels.GetUnBindDevice;
import com.solvaria.tracklit.models.responsemodels.GetUpdateDeviceInform;
import com.solvaria.tracklit.models.responsemodels.GetUserDetailModel;
import com.solvaria.tracklit.models.responsemodels.GetVersionModel;
import com.solvaria.tracklit.models.responsemodels.LoginModel;
import com.solvaria.tracklit.models.responsemodels.RegisterDevice;
import com.solvaria.tracklit.models.responsemodels.ResponseModel;
import com.solvaria.tracklit.models.webrequests.LoginRequest;
import com.solvaria.tracklit.ui.common.LoaderUtils;
import com.solvaria.tracklit.utils.interfaces.IResponseListnerUpdated;
import com.solvaria.tracklit.utils.interfaces.SingleChoiceSelectListner;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The public fields are read only when a reply is delivered, so a listener or tag changed after a
 * request was started but before its reply arrives is the one that receives that reply.
 */
public class ServicesUpdated {
    /**
     * Built once per instance in the constructor; every request method of this instance goes
     * through this proxy, so replacing it redirects all of them at once.
     */
    public ApiInterface apiInterface;
    private boolean isPrintRequest = true;
    /**
     * Receives every result through sendResponseInListner; when it is null, replies are dropped
     * after the loader calls have already run.
     */
    public IResponseListnerUpdated responseListener;
    /**
     * Set only by the three-argument constructor and left null by the two-argument one.
     */
    public SingleChoiceSelectListner singleChoiceSelectListner;
    /**
     * Copied into ResponseModel.Method of every success and every error this instance delivers,
     * letting one listener serving several instances tell their replies apart.
     */
    public int mMethod;
    public Gson gson;

    /**
     * Content type given to every uploaded image part, whatever format or extension the file
     * really has.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("image/png");

    /**
     * Stores listener and tag first, then builds the HTTP stack; nothing is sent until one of the
     * request methods is called.
     */
    public ServicesUpdated(IResponseListnerUpdated responseListener, int mMethod) {
        this.mMethod = mMethod;
        this.responseListener = responseListener;
        apiInterface = createApiInterface();
        gson = new Gson();
    }


    /**
     * Same setup as the two-argument constructor plus singleChoiceSelectListner.
     */
    public ServicesUpdated(IResponseListnerUpdated responseListener, SingleChoiceSelectListner singleChoiceSelectListner, int mMethod) {
        this(responseListener, mMethod);
        this.singleChoiceSelectListner = singleChoiceSelectListner;
    }

    /**
     * A new HTTP stack against ServiceURL.API_URL, for this class and for Services.
     */
    static ApiInterface createApiInterface() {
        // ServiceURL.API_URL is read each time this runs, so every new instance uses the value
        // current at its construction.
        String baseUrl = ServiceURL.API_URL;

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Request bodies carry passwords and tokens, so they are not logged
        interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);

        // Read and connect timeouts are each 60 * 1000 ms, i.e. 60 seconds; a server slower than
        // that makes the call end in onFailure, which the callbacks below report as error 500.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .addInterceptor(interceptor)
                .build();

        // The Gson converter serializes object bodies such as LoginRequest and parses each typed
        // reply model, while RequestBody arguments built from a JSONObject pass through it
        // unchanged.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit.create(ApiInterface.class);
    }

    /**
     * Single exit point for every result: a null model is replaced by one built from the error
     * code and method tag, a given model has Error_Code and Method overwritten, so callers never
     * have to set either themselves.
     */
    protected void sendResponseInListner(ResponseModel response, String message, int errorCode) {

        if (response == null) {
            response = new ResponseModel(errorCode, mMethod);
        } else {
            response.Error_Code = errorCode;
            response.Method = mMethod;
        }
        // The fallback text is used only when the message is null or empty and the code is 500;
        // for example an empty message with 500 becomes "Server error", while an empty message
        // with 404 or 200 stays empty.
        response.errorMessage = TextUtils.isEmpty(message) && errorCode == 500 ? "Server error" : message;
        // With no listener the result is simply discarded; no exception is raised.
        if (responseListener != null) {
            responseListener.getResponse(response);
        }
    }


    /**
     * Posts token and the version argument, the latter under the key devicetype. On success the
     * message handed on is the HTTP reason phrase from response.message(), not a field of the
     * body, and the body's data is passed through as it is.
     */
    public void VersionService(String token, String version) {
        try {
            // A JSONException from put only skips the keys after it and is printed; the body is
            // still sent with whatever keys were added before, and a null argument leaves its key
            // out because org.json removes the mapping for a null value.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", token);
                jsonObject.put("devicetype", version);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The JSON text is turned into a raw body with content type application/json and no
            // charset, which OkHttp then encodes as UTF-8.
            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            Call<GetVersionModel> getVersionModelCall = apiInterface.GetVersion(requestBody);
            // enqueue returns at once and the reply arrives later through the callback, so callers
            // must wait for the listener rather than expect anything to be ready when this method
            // returns.
            getVersionModelCall.enqueue(new Callback<GetVersionModel>() {
                // On Android, Retrofit runs these callbacks on the main thread, so the listener
                // may update views directly.
                @Override
                public void onResponse(Call<GetVersionModel> call, Response<GetVersionModel> response) {
                    // HideLoader runs before the listener is told, on success and on every HTTP
                    // error alike.
                    LoaderUtils.HideLoader();

                    // Both checks are needed: isSuccessful covers statuses 200 to 299, but a 2xx
                    // reply without content, such as 204, leaves body() null; such a reply drops
                    // into the switch below and, since 204 has no case, reaches the listener as
                    // 500.
                    if (response.body() != null && response.isSuccessful()) {
                        GetVersionModel version = response.body();
                        // A new ResponseModel is filled instead of passing the typed model on, so
                        // every listener handles one type; only fields copied here reach it.
                        ResponseModel response_version = new ResponseModel();
                        response_version.status = version.status;
                        response_version.code = version.code;
                        response_version.message = version.message;
                        response_version.data = version.data;
                        // The error code passed is always 200 here, so the listener tells success
                        // from failure by Error_Code rather than by the message text.
                        sendResponseInListner(response_version, response.message() + "", 200);
                    } else {
                        // 404 and 422 keep their own codes; every other failing status is folded
                        // into 500, with the real number kept only in the text, e.g. a 401 arrives
                        // as Error_Code 500 with "Exception thrown :- 401".
                        switch (response.code()) {
                            case 404:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 404);
                                break;
                            case 422:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 422);
                                break;
                            case 500:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                            default:
                                // Also reached by a successful status with a null body, e.g. 200
                                // with no content gives Error_Code 500 and "Exception thrown :-
                                // 200".
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                        }
                    }

                }

                // Called for transport problems such as no network or a timeout, and for replies
                // Gson cannot parse into the model; a throwable without a message produces the
                // text "Exception thrown :- null".
                @Override
                public void onFailure(Call<GetVersionModel> call, Throwable t) {
                    sendResponseInListner(null, "Exception thrown :- " + t.getMessage(), 500);
                    System.out.println("response of the GetCoordinates" + t.getMessage());
                    LoaderUtils.HideLoader();
                }
            });


        } catch (Exception e) {
            // Catches anything thrown synchronously while the body is built or the call is
            // enqueued, so the listener still hears a 500 and HideLoader still runs.
            sendResponseInListner(null, "Exception thrown :- " + e.getMessage(), 500);
            LoaderUtils.HideLoader();
        }
    }


    /**
     * Unlike the JSONObject-based requests, the credentials travel as a LoginRequest that the Gson
     * converter serializes, so that class's field names decide the JSON keys sent.
     */
    public void LoginService(String token, String loginname, String password, String apptype) {
        try {

            // All four values are copied as given; empty or null strings are not checked here and
            // are left to the server to reject.
            LoginRequest login = new LoginRequest();
            login.token = token;
            login.loginname = loginname;
            login.password = password;
            login.apptype = apptype;
            // The call is typed LoginModel, so a reply Gson cannot map to it ends in onFailure
            // rather than onResponse.
            Call<LoginModel> getLoginModelCall = apiInterface.Login(login);
            getLoginModelCall.enqueue(new Callback<LoginModel>() {
                @Override
                public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                    LoaderUtils.HideLoader();
                    if (response.body() != null && response.isSuccessful()) {
                        LoginModel login = response.body();
                        ResponseModel responseLogin = new ResponseModel();

                        // Besides status, code and message, login also copies devicecount, userid,
                        // passcode and istemppass; a new field in LoginModel reaches the listener
                        // only if it is copied here as well.
                        responseLogin.status = login.status;
                        responseLogin.code = login.code;
                        responseLogin.message = login.message;
                        responseLogin.devicecount = login.devicecount;
                        responseLogin.userid = login.userid;
                        responseLogin.passcode = login.passcode;
                        responseLogin.istemppass = login.istemppass;
                        responseLogin.data = login.data;

                        // The message handed on is the body's code as text, so a null code becomes
                        // the string "null" and errorMessage on success holds that code rather
                        // than a sentence.
                        sendResponseInListner(responseLogin, responseLogin.code + "", 200);
                    } else {
                        // Same mapping as everywhere: 404 and 422 pass through, any other status
                        // such as 403 reaches the listener as 500.
                        switch (response.code()) {
                            case 404:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 404);
                                break;
                            case 422:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 422);
                                break;
                            case 500:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                            default:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                        }
                    }
                }

                // Failure text is built from the throwable's message, and the same text is also
                // printed to standard output, which Android routes to the log.
                @Override
                public void onFailure(Call<LoginModel> call, Throwable t) {
                    sendResponseInListner(null, "Exception thrown :- " + t.getMessage(), 500);
                    System.out.println("response of the GetCoordinates" + t.getMessage());
                    LoaderUtils.HideLoader();
                }
            });


        } catch (Exception e) {
            // Builds nothing asynchronously yet at this point, so an exception here means the
            // request was never sent.
            sendResponseInListner(null, "Exception thrown :- " + e.getMessage(), 500);
            LoaderUtils.HideLoader();
        }
    }


    /**
     * Registers a user through a RegisterModel serialized by Gson; confirm_password is sent as its
     * own field, and no comparison with password is made in this method.
     */
    public void SignUpService(String token, String username, String password, String confirm_password, String emailId, String phone) {
        try {

            // Field names of RegisterModel, not these local names, decide the JSON keys, e.g.
            // emailId is stored in email and phone in mobile.
            RegisterModel registermodel = new RegisterModel();
            registermodel.token = token;
            registermodel.username = username;
            registermodel.password = password;
            registermodel.confirmpassword = confirm_password;
            registermodel.email = emailId;
            registermodel.mobile = phone;

            // The reply is parsed straight into ResponseModel, yet only status, code and message
            // are copied onward, so any other field the server returns is dropped.
            Call<ResponseModel> getSignUpModelCall = apiInterface.SignUp(registermodel);
            getSignUpModelCall.enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                    LoaderUtils.HideLoader();

                    // The copy goes into a new model, so the instance Gson parsed is never handed
                    // to the listener.
                    if (response.body() != null && response.isSuccessful()) {
                        ResponseModel signup = response.body();
                        ResponseModel response_signup = new ResponseModel();
                        response_signup.status = signup.status;
                        response_signup.code = signup.code;
                        response_signup.message = signup.message;

                        // As in login, the message handed on is the body's code as text.
                        sendResponseInListner(response_signup, response_signup.code + "", 200);
                    } else {
                        // A 422 keeps its own code here, so a listener can tell it apart from the
                        // generic 500 used for every unlisted status.
                        switch (response.code()) {
                            case 404:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 404);
                                break;
                            case 422:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 422);
                                break;
                            case 500:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                            default:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                        }
                    }

                }

                // Transport failures and parse errors both end here with code 500.
                @Override
                public void onFailure(Call<ResponseModel> call, Throwable t) {
                    sendResponseInListner(null, "Exception thrown :- " + t.getMessage(), 500);
                    System.out.println("response of the GetCoordinates" + t.getMessage());
                    LoaderUtils.HideLoader();
                }
            });


        } catch (Exception e) {
            sendResponseInListner(null, "Exception thrown :- " + e.getMessage(), 500);
            LoaderUtils.HideLoader();
        }
    }


    /**
     * Sends token, username and email in a ForgotPasswordModel serialized by Gson; the reply
     * carries only status, code and message.
     */
    public void ForGotPassword(String token, String username, String email) {
        try {

            // Either identifier may be empty or null; which one the server needs is not decided
            // here.
            ForgotPasswordModel forgotpasswordmodel = new ForgotPasswordModel();
            forgotpasswordmodel.token = token;
            forgotpasswordmodel.username = username;
            forgotpasswordmodel.email = email;

            Call<ResponseModel> getForGotPasswordModelCall = apiInterface.ForgotPassword(forgotpasswordmodel);
            getForGotPasswordModelCall.enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                    LoaderUtils.HideLoader();

                    // A 2xx reply with an empty body takes the error branch, so the listener never
                    // gets a success without a parsed body.
                    if (response.body() != null && response.isSuccessful()) {
                        ResponseModel forgotpasswrod = response.body();
                        ResponseModel response_forgotpassword = new ResponseModel();
                        response_forgotpassword.status = forgotpasswrod.status;
                        response_forgotpassword.code = forgotpasswrod.code;
                        response_forgotpassword.message = forgotpasswrod.message;

                        // Error code 200 with the body's code as text, e.g. a code of "1" becomes
                        // errorMessage "1".
                        sendResponseInListner(response_forgotpassword, response_forgotpassword.code + "", 200);

                    } else {
                        // Any status other than 404 or 422, e.g. 502, is reported as 500.
                        switch (response.code()) {
                            case 404:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 404);
                                break;
                            case 422:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 422);
                                break;
                            case 500:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                            default:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseModel> call, Throwable t) {
                    sendResponseInListner(null, "Exception thrown :- " + t.getMessage(), 500);
                    System.out.println("response of the GetCoordinates" + t.getMessage());
                    LoaderUtils.HideLoader();

                }
            });


        } catch (Exception e) {
            sendResponseInListner(null, "Exception thrown :- " + e.getMessage(), 500);
            LoaderUtils.HideLoader();
        }
    }


    /**
     * Fetches the system setting list for userid and passes the body's data on unchanged.
     */
    public void GetSystemSettingList(String token, String userid) {
        try {

            // Only token and userid are sent; missing values simply leave their keys out of the
            // JSON.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", token);
                jsonObject.put("userid", userid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            // Goes to the SystemSettingList endpoint, which GetMultiPartUser also calls with the
            // same body.
            Call<GetSystemSettingModel> getSystemSettingModelCall = apiInterface.SystemSettingList(requestBody);
            getSystemSettingModelCall.enqueue(new Callback<GetSystemSettingModel>() {
                @Override
                public void onResponse(Call<GetSystemSettingModel> call, Response<GetSystemSettingModel> response) {
                    LoaderUtils.HideLoader();

                    if (response.body() != null && response.isSuccessful()) {
                        GetSystemSettingModel getSystemSetting = response.body();
                        ResponseModel response_getSystemSetting = new ResponseModel();
                        response_getSystemSetting.status = getSystemSetting.status;
                        response_getSystemSetting.code = getSystemSetting.code;
                        response_getSystemSetting.message = getSystemSetting.message;
                        response_getSystemSetting.data = getSystemSetting.data;
                        // Here the message is the HTTP status as text, e.g. "200", rather than the
                        // body's code used by most other methods.
                        sendResponseInListner(response_getSystemSetting, response.code() + "", 200);
                    } else {
                        // 404 and 422 keep their codes; everything else is reported as 500.
                        switch (response.code()) {
                            case 404:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 404);
                                break;
                            case 422:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 422);
                                break;
                            case 500:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                            default:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                        }
                    }

                }

                @Override
                public void onFailure(Call<GetSystemSettingModel> call, Throwable t) {
                    sendResponseInListner(null, "Exception thrown :- " + t.getMessage(), 500);
                    System.out.println("response of the GetCoordinates" + t.getMessage());
                    LoaderUtils.HideLoader();

                }
            });


        } catch (Exception e) {
            sendResponseInListner(null, "Exception thrown :- " + e.getMessage(), 500);
            LoaderUtils.HideLoader();
        }
    }


    /**
     * Saves settings: token and userid plus message, sound, startdnd, enddnd and dnd, all passed
     * as strings exactly as the caller formats them.
     */
    public void GetSystemSetting(String token, String userid, String message, String sound, String startdnd, String enddnd, String dnd) {
        try {

            // Seven keys in one object; if one put failed the later keys would be missing but the
            // request would still go out.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", token);
                jsonObject.put("userid", userid);
                jsonObject.put("message", message);
                jsonObject.put("sound", sound);
                jsonObject.put("startdnd", startdnd);
                jsonObject.put("enddnd", enddnd);
                jsonObject.put("dnd", dnd);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            // Typed ResponseModel, so the reply is parsed straight into the listener's model type
            // before being copied.
            Call<ResponseModel> getSystemSettingCall = apiInterface.SystemSetting(requestBody);
            getSystemSettingCall.enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                    LoaderUtils.HideLoader();

                    if (response.body() != null && response.isSuccessful()) {
                        ResponseModel system = response.body();
                        ResponseModel response_system = new ResponseModel();
                        response_system.status = system.status;
                        response_system.code = system.code;
                        response_system.message = system.message;
                        // systemsettingid is the one field copied here beyond status, code and
                        // message, letting the caller learn which stored setting was written.
                        response_system.systemsettingid = system.systemsettingid;
                        // Message is the HTTP status as text, like in GetSystemSettingList.
                        sendResponseInListner(response_system, response.code() + "", 200);
                    } else {
                        // A 401 or 403 lands in default and is reported as 500.
                        switch (response.code()) {
                            case 404:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 404);
                                break;
                            case 422:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 422);
                                break;
                            case 500:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                            default:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                        }
                    }

                }

                @Override
                public void onFailure(Call<ResponseModel> call, Throwable t) {
                    sendResponseInListner(null, "Exception thrown :- " + t.getMessage(), 500);
                    System.out.println("response of the GetCoordinates" + t.getMessage());
                    LoaderUtils.HideLoader();

                }
            });


        } catch (Exception e) {
            sendResponseInListner(null, "Exception thrown :- " + e.getMessage(), 500);
            LoaderUtils.HideLoader();
        }
    }


    /**
     * Fetches current coordinates for userid; the JSON key order (userid before token) carries no
     * meaning.
     */
    public void GetCurrentcordinates(String token, String userid) {
        try {

            // Both values are strings even when they hold numbers, so the server receives quoted
            // values.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userid", userid);
                jsonObject.put("token", token);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            Call<GetCurrenCoordinatesModel> getCurrentCoordinatesModelCall = apiInterface.GetCurrentcordinates(requestBody);
            getCurrentCoordinatesModelCall.enqueue(new Callback<GetCurrenCoordinatesModel>() {
                @Override
                public void onResponse(Call<GetCurrenCoordinatesModel> call, Response<GetCurrenCoordinatesModel> response) {
                    LoaderUtils.HideLoader();

                    // Only a parsed body with a 2xx status counts as success.
                    if (response.body() != null && response.isSuccessful()) {
                        GetCurrenCoordinatesModel getcurrentcoordinates = response.body();
                        ResponseModel response_getcurrentcoordinates = new ResponseModel();
                        response_getcurrentcoordinates.status = getcurrentcoordinates.status;
                        response_getcurrentcoordinates.code = getcurrentcoordinates.code;
                        response_getcurrentcoordinates.message = getcurrentcoordinates.message;
                        response_getcurrentcoordinates.data = getcurrentcoordinates.data;

                        // Message is the body's code as text; the coordinates themselves travel in
                        // data.
                        sendResponseInListner(response_getcurrentcoordinates, response_getcurrentcoordinates.code + "", 200);
                    } else {
                        // Same fold as elsewhere: only 404 and 422 survive, all other statuses
                        // become 500.
                        switch (response.code()) {
                            case 404:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 404);
                                break;
                            case 422:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 422);
                                break;
                            case 500:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                            default:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                        }
                    }

                }

                @Override
                public void onFailure(Call<GetCurrenCoordinatesModel> call, Throwable t) {
                    sendResponseInListner(null, "Exception thrown :- " + t.getMessage(), 500);
                    System.out.println("response of the GetCoordinates" + t.getMessage());
                    LoaderUtils.HideLoader();

                }
            });


        } catch (Exception e) {
            sendResponseInListner(null, "Exception thrown :- " + e.getMessage(), 500);
            LoaderUtils.HideLoader();
        }
    }


    /**
     * Takes the device id first and the token second, the reverse of most methods here, and sends
     * the id under the singular key deviceid exactly as given.
     */
    public void GetCurrentcordinatesSingleDevice(String deviceids, String token) {
        try {

            // Whatever string the caller passes in deviceids is put in unchanged; no splitting or
            // validation happens here.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("deviceid", deviceids);
                jsonObject.put("token", token);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            // Uses GetCurrentcordinatesSingle and the GetLocationModel reply, separate from the
            // per-user coordinates call.
            Call<GetLocationModel> getLocationModelCall = apiInterface.GetCurrentcordinatesSingle(requestBody);
            getLocationModelCall.enqueue(new Callback<GetLocationModel>() {
                @Override
                public void onResponse(Call<GetLocationModel> call, Response<GetLocationModel> response) {
                    LoaderUtils.HideLoader();

                    if (response.body() != null && response.isSuccessful()) {
                        GetLocationModel getLocation = response.body();
                        ResponseModel response_getLocation = new ResponseModel();
                        response_getLocation.status = getLocation.status;
                        response_getLocation.code = getLocation.code;
                        response_getLocation.message = getLocation.message;
                        response_getLocation.data = getLocation.data;

                        // data carries the location; message is the body's code as text.
                        sendResponseInListner(response_getLocation, response_getLocation.code + "", 200);
                    } else {
                        // A 422 here keeps its code, any unlisted status becomes 500.
                        switch (response.code()) {
                            case 404:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 404);
                                break;
                            case 422:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 422);
                                break;
                            case 500:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                            default:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                        }

                    }

                }

                // The failure text is also printed with its own prefix, so it can be found in the
                // log.
                @Override
                public void onFailure(Call<GetLocationModel> call, Throwable t) {
                    sendResponseInListner(null, "Exception thrown :- " + t.getMessage(), 500);
                    System.out.println("response of the GetCoordinatesSingle " + t.getMessage());
                    LoaderUtils.HideLoader();

                }
            });


        } catch (Exception e) {
            sendResponseInListner(null, "Exception thrown :- " + e.getMessage(), 500);
            LoaderUtils.HideLoader();
        }
    }


    /**
     * Registers the device with the given imei for userid; on success the server's device_id and
     * device_type are handed on.
     */
    public void RegisterDevice(String token, String userid, String imei) {
        try {
            // token, userid and imei are the only keys; imei is sent as a string, so leading zeros
            // survive.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", token);
                jsonObject.put("userid", userid);
                jsonObject.put("imei", imei);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            // Posts through saveDeviceModel and expects a RegisterDevice reply.
            Call<RegisterDevice> saveDeviceCall = apiInterface.saveDeviceModel(requestBody);
            saveDeviceCall.enqueue(new Callback<RegisterDevice>() {
                @Override
                public void onResponse(Call<RegisterDevice> call, Response<RegisterDevice> response) {
                    LoaderUtils.HideLoader();

                    if (response.body() != null && response.isSuccessful()) {
                        System.out.println("Successful");
                        RegisterDevice saveDevice = response.body();
                        ResponseModel response_saveDevice = new ResponseModel();
                        response_saveDevice.status = saveDevice.status;
                        response_saveDevice.code = saveDevice.code;
                        response_saveDevice.message = saveDevice.message;
                        // The reply's device_id is stored in the listener model's deviceId, so
                        // listeners read deviceId, not device_id.
                        response_saveDevice.deviceId = saveDevice.device_id;
                        response_saveDevice.device_type = saveDevice.device_type;

                        sendResponseInListner(response_saveDevice, response_saveDevice.code + "", 200);
                    } else {
                        // Status mapping: 404 and 422 stay, others such as 409 become 500.
                        switch (response.code()) {
                            case 404:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 404);
                                break;
                            case 422:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 422);
                                break;
                            case 500:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                            default:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                        }
                    }

                }

                // Failure is reported before HideLoader here; the order does not change what the
                // listener receives.
                @Override
                public void onFailure(Call<RegisterDevice> call, Throwable t) {
                    sendResponseInListner(null, "Exception thrown :- " + t.getMessage(), 500);
                    LoaderUtils.HideLoader();


                }
            });

        } catch (Exception e) {
            // Exceptions raised before the call is enqueued end here as error 500.
            sendResponseInListner(null, "Exception thrown :- " + e.getMessage(), 500);
        }
    }


    /**
     * Sends a device request from requested_by about device_id together with a phone number and
     * free text message; only status, code and message come back.
     */
    public void RequestDevice(String token, String requested_by, String device_id, String phone, String message) {
        try {
            // Five string keys; the caller decides the formats, nothing is checked here.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", token);
                jsonObject.put("requested_by", requested_by);
                jsonObject.put("device_id", device_id);
                jsonObject.put("phone", phone);
                jsonObject.put("message", message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            // Posted to requestDevice with the reply parsed directly as ResponseModel.
            Call<ResponseModel> requestDeviceCall = apiInterface.requestDevice(requestBody);
            requestDeviceCall.enqueue(new Callback<ResponseModel>() {

                @Override
                public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                    LoaderUtils.HideLoader();

                    if (response.body() != null && response.isSuccessful()) {
                        ResponseModel requestDevice = response.body();
                        ResponseModel response_requestDevice = new ResponseModel();
                        response_requestDevice.status = requestDevice.status;
                        response_requestDevice.code = requestDevice.code;
                        response_requestDevice.message = requestDevice.message;

                        // Message is the body's code as text, error code 200.
                        sendResponseInListner(response_requestDevice, response_requestDevice.code + "", 200);
                    } else {
                        // Unlisted statuses such as 500 or 503 both arrive as 500.
                        switch (response.code()) {
                            case 404:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 404);
                                break;
                            case 422:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 422);
                                break;
                            case 500:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                            default:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                        }
                    }

                }

                @Override
                public void onFailure(Call<ResponseModel> call, Throwable t) {
                    sendResponseInListner(null, "Exception thrown :- " + t.getMessage(), 500);
                    LoaderUtils.HideLoader();

                }
            });

        } catch (Exception e) {
            sendResponseInListner(null, "Exception thrown :- " + e.getMessage(), 500);
        }
    }


    /**
     * Posts a status for device_id between requested_by and device_owner through
     * systemMessageResponse; the reply carries only status, code and message.
     */
    public void SystemMessagestatus(String token,
                                    String requested_by,
                                    String device_owner,
                                    String device_id,
                                    String status) {
        try {
            // status is sent as a string, so the caller chooses its exact text.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", token);
                jsonObject.put("requested_by", requested_by);
                jsonObject.put("device_owner", device_owner);
                jsonObject.put("device_id", device_id);
                jsonObject.put("status", status);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            // Reply parsed straight into ResponseModel and then copied field by field.
            Call<ResponseModel> systemMessagecall = apiInterface.systemMessageResponse(requestBody);
            systemMessagecall.enqueue(new Callback<ResponseModel>() {

                @Override
                public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                    LoaderUtils.HideLoader();

                    if (response.body() != null && response.isSuccessful()) {
                        ResponseModel systemmessage = response.body();
                        ResponseModel response_systemmessage = new ResponseModel();
                        response_systemmessage.status = systemmessage.status;
                        response_systemmessage.code = systemmessage.code;
                        response_systemmessage.message = systemmessage.message;
                        // Message is the body's code as text.
                        sendResponseInListner(response_systemmessage, response_systemmessage.code + "", 200);
                    } else {
                        // 404 and 422 keep their codes, everything else becomes 500.
                        switch (response.code()) {
                            case 404:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 404);
                                break;
                            case 422:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 422);
                                break;
                            case 500:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                            default:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseModel> call, Throwable t) {
                    sendResponseInListner(null, "Exception thrown :- " + t.getMessage(), 500);
                    LoaderUtils.HideLoader();

                }
            });

        } catch (Exception e) {
            sendResponseInListner(null, "Exception thrown :- " + e.getMessage(), 500);
        }
    }


    /**
     * Fetches the system message list for userid; the list travels unchanged in data.
     */
    public void SystemMessageList(String token, String userid) {
        try {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", token);
                jsonObject.put("userid", userid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            // Typed GetSytemMessageListModel, so a reply of another shape ends in onFailure.
            Call<GetSytemMessageListModel> getSytemMessagecall = apiInterface.systemMessageList(requestBody);
            getSytemMessagecall.enqueue(new Callback<GetSytemMessageListModel>() {

                @Override
                public void onResponse(Call<GetSytemMessageListModel> call, Response<GetSytemMessageListModel> response) {
                    LoaderUtils.HideLoader();

                    if (response.body() != null && response.isSuccessful()) {
                        GetSytemMessageListModel systemmessagelist = response.body();
                        ResponseModel response_systemmessagelist = new ResponseModel();
                        response_systemmessagelist.status = systemmessagelist.status;
                        response_systemmessagelist.code = systemmessagelist.code;
                        response_systemmessagelist.message = systemmessagelist.message;
                        // data is handed on as the same object Gson built, not a copy.
                        response_systemmessagelist.data = systemmessagelist.data;
                        sendResponseInListner(response_systemmessagelist, response_systemmessagelist.code + "", 200);
                    } else {
                        // Status fold as elsewhere; e.g. a 401 arrives as 500 with "Exception
                        // thrown :- 401".
                        switch (response.code()) {
                            case 404:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 404);
                                break;
                            case 422:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 422);
                                break;
                            case 500:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                            default:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                        }
                    }

                }

                @Override
                public void onFailure(Call<GetSytemMessageListModel> call, Throwable t) {
                    sendResponseInListner(null, "Exception thrown :- " + t.getMessage(), 500);
                    LoaderUtils.HideLoader();

                }
            });

        } catch (Exception e) {
            sendResponseInListner(null, "Exception thrown :- " + e.getMessage(), 500);
        }
    }


    /**
     * Takes userid first and token second; fromdate and todate are sent as the given strings, so
     * their format must already match what the server expects.
     */
    public void GetHistory(String userid, String token, String deviceid, String fromdate, String isLbs, String todate) {
        try {
            // Six keys go out; the order of the put calls does not affect the request.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", token);
                jsonObject.put("userid", userid);
                jsonObject.put("deviceid", deviceid);
                jsonObject.put("fromdate", fromdate);
                jsonObject.put("todate", todate);
                // isLbs is sent under the lowercase key islbs as a string, not as a JSON boolean.
                jsonObject.put("islbs", isLbs);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            // Uses GetHistory with a GetHistoryModel reply whose data holds the history.
            Call<GetHistoryModel> getHistoryModelCall = apiInterface.GetHistory(requestBody);
            getHistoryModelCall.enqueue(new Callback<GetHistoryModel>() {
                @Override
                public void onResponse(Call<GetHistoryModel> call, Response<GetHistoryModel> response) {
                    LoaderUtils.HideLoader();

                    if (response.body() != null && response.isSuccessful()) {
                        GetHistoryModel gethistory = response.body();
                        ResponseModel response_getHistory = new ResponseModel();
                        response_getHistory.status = gethistory.status;
                        response_getHistory.code = gethistory.code;
                        response_getHistory.message = gethistory.message;
                        response_getHistory.data = gethistory.data;

                        // Here the message is the body's own message, so an empty one stays empty,
                        // because the "Server error" fallback applies only to 500.
                        sendResponseInListner(response_getHistory, response_getHistory.message, 200);
                    } else {
                        // Only 404 and 422 keep their codes.
                        switch (response.code()) {
                            case 404:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 404);
                                break;
                            case 422:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 422);
                                break;
                            case 500:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                            default:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                        }
                    }

                }

                @Override
                public void onFailure(Call<GetHistoryModel> call, Throwable t) {
                    sendResponseInListner(null, "Exception thrown :- " + t.getMessage(), 500);
                    System.out.println("response of the GetHistory" + t.getMessage());
                    LoaderUtils.HideLoader();

                }
            });


        } catch (Exception e) {
            // Besides reporting 500, the exception text is printed before the loader is hidden.
            sendResponseInListner(null, "Exception thrown :- " + e.getMessage(), 500);
            System.out.println("response of the GetHistory" + e.getMessage());
            LoaderUtils.HideLoader();
        }
    }


    /**
     * Unbinds deviceid from userid; on success the reply's deviceid is handed on as deviceId.
     */
    public void GetUnBindDevice(String token, String userid, String deviceid) {
        try {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", token);
                jsonObject.put("userid", userid);
                jsonObject.put("deviceid", deviceid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            // Typed GetUnBindDevice, parsed by Gson into that model.
            Call<GetUnBindDevice> getUnBindDeviceCall = apiInterface.UnBindDevice(requestBody);
            getUnBindDeviceCall.enqueue(new Callback<GetUnBindDevice>() {
                @Override
                public void onResponse(Call<GetUnBindDevice> call, Response<GetUnBindDevice> response) {
                    LoaderUtils.HideLoader();

                    if (response.body() != null && response.isSuccessful()) {
                        GetUnBindDevice unBindDevice = response.body();
                        ResponseModel response_UnBindDevice = new ResponseModel();
                        response_UnBindDevice.status = unBindDevice.status;
                        response_UnBindDevice.code = unBindDevice.code;
                        response_UnBindDevice.message = unBindDevice.message;
                        // Copying deviceid into deviceId lets the listener see which device the
                        // server unbound.
                        response_UnBindDevice.deviceId = unBindDevice.deviceid;

                        sendResponseInListner(response_UnBindDevice, response_UnBindDevice.code + "", 200);
                    } else {
                        // Unlisted statuses, e.g. 400, become 500.
                        switch (response.code()) {
                            case 404:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 404);
                                break;
                            case 422:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 422);
                                break;
                            case 500:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                            default:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;

                        }

                    }

                }

                @Override
                public void onFailure(Call<GetUnBindDevice> call, Throwable t) {
                    sendResponseInListner(null, "Exception thrown :- " + t.getMessage(), 500);
                    System.out.println("response of the GetCoordinatesSingle " + t.getMessage());
                    LoaderUtils.HideLoader();

                }
            });


        } catch (Exception e) {
            sendResponseInListner(null, "Exception thrown :- " + e.getMessage(), 500);
            LoaderUtils.HideLoader();
        }
    }


    /**
     * Changes the password for userid: oldpass and newpass are sent as given, with no local check
     * that they differ.
     */
    public void GetUpdatePassword(String token, String userid, String oldpass, String newpass) {
        try {

            // Four string keys; a null password simply leaves its key out.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", token);
                jsonObject.put("userid", userid);
                jsonObject.put("oldpass", oldpass);
                jsonObject.put("newpass", newpass);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            // Posted to UpdatePassword and parsed as ResponseModel.
            Call<ResponseModel> updatepasswordcall = apiInterface.UpdatePassword(requestBody);
            updatepasswordcall.enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                    LoaderUtils.HideLoader();

                    if (response.body() != null && response.isSuccessful()) {
                        ResponseModel changepass = response.body();
                        ResponseModel response_changepass = new ResponseModel();
                        response_changepass.status = changepass.status;
                        response_changepass.code = changepass.code;
                        response_changepass.message = changepass.message;

                        // Only status, code and message reach the listener; message is the code as
                        // text.
                        sendResponseInListner(response_changepass, response_changepass.code + "", 200);
                    } else {
                        // 404 and 422 pass through, others become 500.
                        switch (response.code()) {
                            case 404:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 404);
                                break;
                            case 422:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 422);
                                break;
                            case 500:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                            default:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                        }

                    }

                }

                @Override
                public void onFailure(Call<ResponseModel> call, Throwable t) {
                    sendResponseInListner(null, "Exception thrown :- " + t.getMessage(), 500);
                    System.out.println("response of the Change Password " + t.getMessage());
                    LoaderUtils.HideLoader();

                }
            });


        } catch (Exception e) {
            sendResponseInListner(null, "Exception thrown :- " + e.getMessage(), 500);
            LoaderUtils.HideLoader();
        }
    }


    /**
     * Sets a new password for userid without the old one: the password argument goes out under the
     * same newpass key GetUpdatePassword uses.
     */
    public void GetResetPassword(String token, String userid, String password) {
        try {

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", token);
                jsonObject.put("userid", userid);
                // No oldpass key is added, which is what separates this body from the
                // change-password one.
                jsonObject.put("newpass", password);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            // Posted to ResetPassword and parsed as ResponseModel.
            Call<ResponseModel> resetpasswordcall = apiInterface.ResetPassword(requestBody);
            resetpasswordcall.enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                    LoaderUtils.HideLoader();

                    if (response.body() != null && response.isSuccessful()) {
                        ResponseModel changepass = response.body();
                        ResponseModel response_changepass = new ResponseModel();
                        response_changepass.status = changepass.status;
                        response_changepass.code = changepass.code;
                        response_changepass.message = changepass.message;

                        sendResponseInListner(response_changepass, response_changepass.code + "", 200);
                    } else {
                        // Same fold: any status but 404 or 422 is reported as 500.
                        switch (response.code()) {
                            case 404:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 404);
                                break;
                            case 422:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 422);
                                break;
                            case 500:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                            default:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                        }

                    }

                }

                @Override
                public void onFailure(Call<ResponseModel> call, Throwable t) {
                    sendResponseInListner(null, "Exception thrown :- " + t.getMessage(), 500);
                    System.out.println("response of the Change Password " + t.getMessage());
                    LoaderUtils.HideLoader();

                }
            });


        } catch (Exception e) {
            sendResponseInListner(null, "Exception thrown :- " + e.getMessage(), 500);
            LoaderUtils.HideLoader();
        }
    }


    /**
     * Parameter order is token, deviceid, userid; all three are sent, and the device details come
     * back in data.
     */
    public void GetDeviceInformation(String token, String deviceid, String userid) {
        try {

            // Values are placed under token, deviceid and userid regardless of argument order.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", token);
                jsonObject.put("deviceid", deviceid);
                jsonObject.put("userid", userid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            // Posted to DeviceInformation; GetDeviceInfo reads the same model type from
            // DeviceInfo.
            Call<GetDeviceInformModel> devicecall = apiInterface.DeviceInformation(requestBody);
            devicecall.enqueue(new Callback<GetDeviceInformModel>() {
                @Override
                public void onResponse(Call<GetDeviceInformModel> call, Response<GetDeviceInformModel> response) {
                    LoaderUtils.HideLoader();

                    if (response.body() != null && response.isSuccessful()) {

                        GetDeviceInformModel device = response.body();
                        ResponseModel response_deviceInformation = new ResponseModel();
                        response_deviceInformation.status = device.status;
                        response_deviceInformation.code = device.code;
                        response_deviceInformation.message = device.message;
                        // data carries the device details; message is the body's code as text.
                        response_deviceInformation.data = device.data;
                        sendResponseInListner(response_deviceInformation, response_deviceInformation.code + "", 200);
                    } else {
                        // A 422 keeps its code here, unlike GetDeviceInfo where it becomes 500.
                        switch (response.code()) {
                            case 404:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 404);
                                break;
                            case 422:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 422);
                                break;
                            case 500:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                            default:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                        }
                    }

                }

                @Override
                public void onFailure(Call<GetDeviceInformModel> call, Throwable t) {
                    sendResponseInListner(null, "Exception thrown :- " + t.getMessage(), 500);
                    System.out.println("response of the GetCoordinatesSingle " + t.getMessage());
                    LoaderUtils.HideLoader();

                }
            });


        } catch (Exception e) {
            sendResponseInListner(null, "Exception thrown :- " + e.getMessage(), 500);
            LoaderUtils.HideLoader();
        }
    }


    /**
     * Deletes the profile image of userid; only status, code and message come back.
     */
    public void GetUserImageDelete(String token, String userid) {
        try {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", token);
                jsonObject.put("userid", userid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            // Posted to DeleteUserImage with a token and userid body.
            Call<ResponseModel> userimgcall = apiInterface.DeleteUserImage(requestBody);
            userimgcall.enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                    LoaderUtils.HideLoader();

                    if (response.body() != null && response.isSuccessful()) {
                        ResponseModel userimg = response.body();
                        ResponseModel response_userimage = new ResponseModel();
                        response_userimage.status = userimg.status;
                        response_userimage.code = userimg.code;
                        response_userimage.message = userimg.message;

                        // Message is the body's code as text, error code 200.
                        sendResponseInListner(response_userimage, response_userimage.code + "", 200);
                    } else {
                        // Unlisted statuses become 500.
                        switch (response.code()) {
                            case 404:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 404);
                                break;
                            case 422:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 422);
                                break;
                            case 500:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                            default:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                        }
                    }

                }

                @Override
                public void onFailure(Call<ResponseModel> call, Throwable t) {
                    sendResponseInListner(null, "Exception thrown :- " + t.getMessage(), 500);
                    System.out.println("response of the GetCoordinatesSingle " + t.getMessage());
                    LoaderUtils.HideLoader();

                }
            });

        } catch (Exception e) {
            sendResponseInListner(null, "Exception thrown :- " + e.getMessage(), 500);
            LoaderUtils.HideLoader();
        }
    }


    /**
     * Deletes the image of deviceid owned by userid; the reply carries only status, code and
     * message.
     */
    public void GetDeviceImageDelete(String token, String userid, String deviceid) {
        try {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", token);
                jsonObject.put("userid", userid);
                jsonObject.put("deviceid", deviceid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            // Posted to DeleteDeviceImage with token, userid and deviceid.
            Call<ResponseModel> deviceImgcall = apiInterface.DeleteDeviceImage(requestBody);
            deviceImgcall.enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                    LoaderUtils.HideLoader();

                    if (response.body() != null && response.isSuccessful()) {
                        ResponseModel deviceimg = response.body();
                        ResponseModel response_deviceimage = new ResponseModel();
                        response_deviceimage.status = deviceimg.status;
                        response_deviceimage.code = deviceimg.code;
                        response_deviceimage.message = deviceimg.message;

                        // Message is the body's code as text.
                        sendResponseInListner(response_deviceimage, response_deviceimage.code + "", 200);
                    } else {
                        switch (response.code()) {
                            case 404:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 404);
                                break;
                            case 422:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 422);
                                break;
                            case 500:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                            default:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                        }
                    }

                }

                @Override
                public void onFailure(Call<ResponseModel> call, Throwable t) {
                    sendResponseInListner(null, "Exception thrown :- " + t.getMessage(), 500);
                    System.out.println("response of the GetCoordinatesSingle " + t.getMessage());
                    LoaderUtils.HideLoader();

                }
            });

        } catch (Exception e) {
            sendResponseInListner(null, "Exception thrown :- " + e.getMessage(), 500);
            LoaderUtils.HideLoader();
        }
    }


    /**
     * Updates name, SIM and gender of deviceid for userid and hands back the device fields the
     * server returns.
     */
    public void GetUpdateDeviceInformation(String token, String userid, String deviceid,
                                           String devicename, String devicesim, String gender) {
        try {

            // Six string keys; gender is sent as whatever string the caller chose.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", token);
                jsonObject.put("userid", userid);
                jsonObject.put("deviceid", deviceid);
                jsonObject.put("devicename", devicename);
                jsonObject.put("devicesim", devicesim);
                jsonObject.put("gender", gender);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            // Posted to UpdateDeviceDetailInformation with a GetUpdateDeviceInform reply.
            Call<GetUpdateDeviceInform> devicedetailCall = apiInterface.UpdateDeviceDetailInformation(requestBody);
            devicedetailCall.enqueue(new Callback<GetUpdateDeviceInform>() {
                @Override
                public void onResponse(Call<GetUpdateDeviceInform> call, Response<GetUpdateDeviceInform> response) {
                    LoaderUtils.HideLoader();

                    if (response.body() != null && response.isSuccessful()) {

                        GetUpdateDeviceInform device = response.body();
                        ResponseModel response_updateDeviceInformation = new ResponseModel();
                        response_updateDeviceInformation.status = device.status;
                        response_updateDeviceInformation.code = device.code;
                        response_updateDeviceInformation.message = device.message;
                        // Five device fields are copied: deviceid into deviceId, then devicename,
                        // devicesim, deviceimage and deviceimei under their own names.
                        response_updateDeviceInformation.deviceId = device.deviceid;
                        response_updateDeviceInformation.devicename = device.devicename;
                        response_updateDeviceInformation.devicesim = device.devicesim;
                        response_updateDeviceInformation.deviceimage = device.deviceimage;
                        response_updateDeviceInformation.deviceimei = device.deviceimei;

                        // Message is the body's code as text.
                        sendResponseInListner(response_updateDeviceInformation, response_updateDeviceInformation.code + "", 200);
                    } else {
                        // Only 404 and 422 keep their codes.
                        switch (response.code()) {
                            case 404:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 404);
                                break;
                            case 422:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 422);
                                break;
                            case 500:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                            default:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                        }
                    }

                }

                @Override
                public void onFailure(Call<GetUpdateDeviceInform> call, Throwable t) {
                    sendResponseInListner(null, "Exception thrown :- " + t.getMessage(), 500);
                    System.out.println("response of the GetCoordinatesSingle " + t.getMessage());
                    LoaderUtils.HideLoader();

                }
            });


        } catch (Exception e) {
            sendResponseInListner(null, "Exception thrown :- " + e.getMessage(), 500);
            LoaderUtils.HideLoader();
        }
    }


    /**
     * Fetches device details by deviceid alone, with no userid, through DeviceInfo.
     */
    public void GetDeviceInfo(String token, String deviceid) {
        try {

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", token);
                jsonObject.put("deviceid", deviceid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            // Same GetDeviceInformModel reply type as GetDeviceInformation.
            Call<GetDeviceInformModel> deviceinfocall = apiInterface.DeviceInfo(requestBody);
            deviceinfocall.enqueue(new Callback<GetDeviceInformModel>() {
                @Override
                public void onResponse(Call<GetDeviceInformModel> call, Response<GetDeviceInformModel> response) {
                    LoaderUtils.HideLoader();

                    if (response.body() != null && response.isSuccessful()) {

                        GetDeviceInformModel deviceInfo = response.body();
                        ResponseModel response_DeviceInfo = new ResponseModel();
                        response_DeviceInfo.status = deviceInfo.status;
                        response_DeviceInfo.code = deviceInfo.code;
                        response_DeviceInfo.message = deviceInfo.message;
                        response_DeviceInfo.data = deviceInfo.data;
                        // Message is the body's own message rather than its code.
                        sendResponseInListner(response_DeviceInfo, response_DeviceInfo.message, 200);

                    } else {
                        // No 422 case here, so a 422 falls into default and reaches the listener
                        // as 500.
                        switch (response.code()) {
                            case 404:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 404);
                                break;
                            case 500:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                            default:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                        }
                    }

                }

                @Override
                public void onFailure(Call<GetDeviceInformModel> call, Throwable t) {
                    sendResponseInListner(null, "Exception thrown :- " + t.getMessage(), 500);
                    System.out.println("response of the GetCoordinatesSingle " + t.getMessage());
                    LoaderUtils.HideLoader();

                }
            });


        } catch (Exception e) {
            sendResponseInListner(null, "Exception thrown :- " + e.getMessage(), 500);
            LoaderUtils.HideLoader();
        }
    }


    /**
     * Fetches the device list for userid; the list travels unchanged in data.
     */
    public void GetDeicesList(String token, String userid) {
        try {

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", token);
                jsonObject.put("userid", userid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            // Posted to DeiceList with a GetDeviceListModel reply.
            Call<GetDeviceListModel> devicelistcall = apiInterface.DeiceList(requestBody);
            devicelistcall.enqueue(new Callback<GetDeviceListModel>() {
                @Override
                public void onResponse(Call<GetDeviceListModel> call, Response<GetDeviceListModel> response) {
                    LoaderUtils.HideLoader();

                    if (response.body() != null && response.isSuccessful()) {

                        GetDeviceListModel devicelist = response.body();
                        ResponseModel response_DeviceList = new ResponseModel();
                        response_DeviceList.status = devicelist.status;
                        response_DeviceList.code = devicelist.code;
                        response_DeviceList.message = devicelist.message;
                        // data is handed on as Gson built it.
                        response_DeviceList.data = devicelist.data;

                        sendResponseInListner(response_DeviceList, response_DeviceList.code + "", 200);
                    } else {
                        // Status fold: 404 and 422 stay, e.g. 401 becomes 500.
                        switch (response.code()) {
                            case 404:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 404);
                                break;
                            case 422:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 422);
                                break;
                            case 500:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                            default:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                        }
                    }

                }

                @Override
                public void onFailure(Call<GetDeviceListModel> call, Throwable t) {
                    sendResponseInListner(null, "Exception thrown :- " + t.getMessage(), 500);
                    System.out.println("response of the GetCoordinatesSingle " + t.getMessage());
                    LoaderUtils.HideLoader();

                }
            });


        } catch (Exception e) {
            sendResponseInListner(null, "Exception thrown :- " + e.getMessage(), 500);
            LoaderUtils.HideLoader();
        }
    }

    /**
     * Fetches the user's details; the body holds only token and userid.
     */
    public void GetUserDetail(String token, String userid, String username, String emailid, String phone) {
        try {

            // Two keys are sent.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", token);
                jsonObject.put("userid", userid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            // Posted to UserInfo with a GetUserDetailModel reply.
            Call<GetUserDetailModel> userDetailsCall = apiInterface.UserInfo(requestBody);
            userDetailsCall.enqueue(new Callback<GetUserDetailModel>() {
                @Override
                public void onResponse(Call<GetUserDetailModel> call, Response<GetUserDetailModel> response) {
                    LoaderUtils.HideLoader();

                    if (response.body() != null && response.isSuccessful()) {

                        GetUserDetailModel getUserDetail = response.body();
                        ResponseModel response_getUserdetail = new ResponseModel();
                        response_getUserdetail.status = getUserDetail.status;
                        response_getUserdetail.code = getUserDetail.code;
                        response_getUserdetail.message = getUserDetail.message;
                        // The details come back in data; message is the body's code as text.
                        response_getUserdetail.data = getUserDetail.data;
                        sendResponseInListner(response_getUserdetail, response_getUserdetail.code + "", 200);
                    } else {
                        // Unlisted statuses become 500.
                        switch (response.code()) {
                            case 404:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 404);
                                break;
                            case 422:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 422);
                                break;
                            case 500:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                            default:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                        }
                    }

                }

                @Override
                public void onFailure(Call<GetUserDetailModel> call, Throwable t) {
                    sendResponseInListner(null, "Exception thrown :- " + t.getMessage(), 500);
                    System.out.println("response of the GetCoordinatesSingle " + t.getMessage());
                    LoaderUtils.HideLoader();

                }
            });


        } catch (Exception e) {
            sendResponseInListner(null, "Exception thrown :- " + e.getMessage(), 500);
            LoaderUtils.HideLoader();
        }
    }


    /**
     * Updates the user's profile: profileimg, username, emailid, phone and address are sent with
     * token and userid, each as the given string.
     */
    public void GetUpDateUserDetail(String token, String userid, String profileimg, String username,
                                    String emailid, String phone, String address) {
        try {

            // Seven keys; profileimg is sent as a string value, separate from the multipart upload
            // methods below.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", token);
                jsonObject.put("userid", userid);
                jsonObject.put("profileimg", profileimg);
                jsonObject.put("username", username);
                jsonObject.put("emailid", emailid);
                jsonObject.put("phone", phone);
                jsonObject.put("address", address);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            // Posted to UpdateInfo and parsed as ResponseModel.
            Call<ResponseModel> userDetailsUpdateCall = apiInterface.UpdateInfo(requestBody);
            userDetailsUpdateCall.enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                    LoaderUtils.HideLoader();

                    if (response.body() != null && response.isSuccessful()) {
                        ResponseModel userUpdate = response.body();
                        ResponseModel response_updateuserdetail = new ResponseModel();
                        response_updateuserdetail.status = userUpdate.status;
                        response_updateuserdetail.code = userUpdate.code;
                        response_updateuserdetail.message = userUpdate.message;

                        sendResponseInListner(response_updateuserdetail, response_updateuserdetail.code + "", 200);
                    } else {
                        // 404 and 422 keep their codes, others become 500.
                        switch (response.code()) {
                            case 404:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 404);
                                break;
                            case 422:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 422);
                                break;
                            case 500:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                            default:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                        }
                    }

                }

                @Override
                public void onFailure(Call<ResponseModel> call, Throwable t) {
                    sendResponseInListner(null, "Exception thrown :- " + t.getMessage(), 500);
                    System.out.println("response of the GetCoordinatesSingle " + t.getMessage());
                    LoaderUtils.HideLoader();

                }
            });


        } catch (Exception e) {
            sendResponseInListner(null, "Exception thrown :- " + e.getMessage(), 500);
            LoaderUtils.HideLoader();
        }
    }


    /**
     * Fetches the alarm report of deviceid between fromdate and todate, and hands on both the rows
     * in data and two download links.
     */
    public void GetAlaramReport(String token, String userid, String deviceid,
                                String fromdate, String todate) {
        try {

            // token, deviceid, fromdate and todate are the keys placed in this body.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", token);
                jsonObject.put("deviceid", deviceid);
                jsonObject.put("fromdate", fromdate);
                jsonObject.put("todate", todate);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            // Posted to AlaramReport with a GetAlaramReportModel reply.
            Call<GetAlaramReportModel> alaramReportCall = apiInterface.AlaramReport(requestBody);
            alaramReportCall.enqueue(new Callback<GetAlaramReportModel>() {
                @Override
                public void onResponse(Call<GetAlaramReportModel> call, Response<GetAlaramReportModel> response) {
                    LoaderUtils.HideLoader();

                    if (response.body() != null && response.isSuccessful()) {

                        GetAlaramReportModel getAlaramReport = response.body();
                        ResponseModel response_getAlaramReport = new ResponseModel();
                        response_getAlaramReport.status = getAlaramReport.status;
                        response_getAlaramReport.code = getAlaramReport.code;
                        response_getAlaramReport.message = getAlaramReport.message;
                        // The reply's download_uri_excel and download_uri_pdf are renamed to
                        // download_excel and download_pdf, so listeners read the shorter names.
                        response_getAlaramReport.download_excel = getAlaramReport.download_uri_excel;
                        response_getAlaramReport.download_pdf = getAlaramReport.download_uri_pdf;
                        response_getAlaramReport.data = getAlaramReport.data;

                        sendResponseInListner(response_getAlaramReport, response_getAlaramReport.code + "", 200);
                    } else {
                        // Only 404 and 422 keep their codes.
                        switch (response.code()) {
                            case 404:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 404);
                                break;
                            case 422:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 422);
                                break;
                            case 500:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                            default:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                        }
                    }

                }

                @Override
                public void onFailure(Call<GetAlaramReportModel> call, Throwable t) {
                    sendResponseInListner(null, "Exception thrown :- " + t.getMessage(), 500);
                    System.out.println("response of the GetCoordinatesSingle " + t.getMessage());
                    LoaderUtils.HideLoader();

                }
            });


        } catch (Exception e) {
            sendResponseInListner(null, "Exception thrown :- " + e.getMessage(), 500);
            LoaderUtils.HideLoader();
        }
    }


    /**
     * Overload that sends a ready GetReportRequest object; the Gson converter serializes it, so
     * its field names decide the JSON keys.
     */
    public void GetDownloadReport(GetReportRequest getReportRequest) {
        try {

            // The whole request is logged at error level under the tag JsonRequest, using a
            // separate Gson instance.
            Log.e("JsonRequest", new Gson().toJson(getReportRequest));
            // Posted to DownloadReport1, while the string overload below uses DownloadReport.
            Call<DownloadModel> downloadReportCall = apiInterface.DownloadReport1(getReportRequest);
            downloadReportCall.enqueue(new Callback<DownloadModel>() {
                @Override
                public void onResponse(Call<DownloadModel> call, Response<DownloadModel> response) {
                    LoaderUtils.HideLoader();

                    if (response.body() != null && response.isSuccessful()) {
                        DownloadModel download = response.body();
                        ResponseModel response_downloadReport = new ResponseModel();
                        response_downloadReport.status = download.status;
                        response_downloadReport.code = download.code;
                        response_downloadReport.message = download.message;
                        // download_uri is the one field copied beyond status, code and message.
                        response_downloadReport.download_uri = download.download_uri;
                        sendResponseInListner(response_downloadReport, response_downloadReport.code + "", 200);
                    } else {
                        // Status fold as elsewhere.
                        switch (response.code()) {
                            case 404:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 404);
                                break;
                            case 422:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 422);
                                break;
                            case 500:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                            default:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                        }
                    }

                }

                @Override
                public void onFailure(Call<DownloadModel> call, Throwable t) {
                    sendResponseInListner(null, "Exception thrown :- " + t.getMessage(), 500);
                    System.out.println("response of the GetCoordinatesSingle " + t.getMessage());
                    LoaderUtils.HideLoader();

                }
            });


        } catch (Exception e) {
            sendResponseInListner(null, "Exception thrown :- " + e.getMessage(), 500);
            LoaderUtils.HideLoader();
        }
    }



    /**
     * Same reply handling as the GetReportRequest overload, but the body is assembled by hand and
     * also carries the rows of the local report table; note that todate comes before fromdate in
     * the parameter list.
     */
    public void GetDownloadReport(String token, String report, String deviceid, String todate,
                                  String fromdate) {
        try {

            // The five plain values are added first; the table rows are appended under data
            // afterwards.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", token);
                jsonObject.put("report", report);
                jsonObject.put("deviceid", deviceid);
                jsonObject.put("todate", todate);
                jsonObject.put("fromdate", fromdate);

                // Every row of the local report table is sent as one JSON object
                ReportActivity.dataBase = ReportActivity.mHelper.getWritableDatabase();
                // Reads through ReportActivity's static helper, so ReportActivity must have set
                // mHelper first; if it is null the resulting NullPointerException is not a
                // JSONException, skips the inner catch and reaches the outer one, which reports
                // 500.
                Cursor c = ReportActivity.dataBase
                        .rawQuery("SELECT * FROM report", null);
                // One array collects every row and is placed in the body under data.
                JSONArray jsonArray = new JSONArray();

                // On an empty table moveToFirst leaves the cursor after the last row, so the loop
                // never runs and no data key is added at all rather than an empty array.
                c.moveToFirst();
                while (c.isAfterLast() == false) {
                    // Column names become keys and each cell is read as text, e.g. a row id=7,
                    // name=NULL becomes {"id":"7","name":""}.
                    int totalColumn = c.getColumnCount();
                    JSONObject rowObject = new JSONObject();
                    for (int i = 0; i < totalColumn; i++) {

                        // Columns without a name are skipped, so their values never reach the
                        // body.
                        if (c.getColumnName(i) != null) {
                            try {
                                // A null cell is sent as an empty string so that every named
                                // column keeps its key.
                                if (c.getString(i) != null) {
                                    Log.d("TAG_NAME:12121", c.getString(i));
                                    rowObject.put(c.getColumnName(i), c.getString(i));

                                } else {
                                    rowObject.put(c.getColumnName(i), "");
                                }
                            } catch (Exception e) {
                                // A failure on one cell only costs that key; the row is still
                                // appended.
                                Log.d("TAG_NAME:88", e.getMessage());
                            }
                        }
                    }
                    // Each row object is appended whole, in cursor order.
                    jsonArray.put(rowObject);
                    c.moveToNext();
                    // data is put again after each row, but it is the same JSONArray every time,
                    // so the final body holds all rows once.
                    jsonObject.put("data", jsonArray);
                }
                // The cursor is closed once all rows are read.
                c.close();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A copy parsed from the body text is logged without its token; removing the key from
            // the copy leaves the body that is sent unchanged.
            JSONObject logObject = new JSONObject(jsonObject.toString());
            logObject.remove("token");
            // Logged at error level under the same JsonRequest tag as the other overload.
            Log.e("JsonRequest", String.valueOf(logObject));
            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            // The full body, token included, is what goes to DownloadReport.
            Call<DownloadModel> downloadReportCall = apiInterface.DownloadReport(requestBody);
            downloadReportCall.enqueue(new Callback<DownloadModel>() {
                @Override
                public void onResponse(Call<DownloadModel> call, Response<DownloadModel> response) {
                    LoaderUtils.HideLoader();

                    if (response.body() != null && response.isSuccessful()) {
                        DownloadModel download = response.body();
                        ResponseModel response_downloadReport = new ResponseModel();
                        response_downloadReport.status = download.status;
                        response_downloadReport.code = download.code;
                        response_downloadReport.message = download.message;
                        response_downloadReport.download_uri = download.download_uri;
                        sendResponseInListner(response_downloadReport, response_downloadReport.code + "", 200);
                    } else {
                        switch (response.code()) {
                            case 404:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 404);
                                break;
                            case 422:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 422);
                                break;
                            case 500:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                            default:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                        }
                    }

                }

                @Override
                public void onFailure(Call<DownloadModel> call, Throwable t) {
                    sendResponseInListner(null, "Exception thrown :- " + t.getMessage(), 500);
                    System.out.println("response of the GetCoordinatesSingle " + t.getMessage());
                    LoaderUtils.HideLoader();

                }
            });


        } catch (Exception e) {
            sendResponseInListner(null, "Exception thrown :- " + e.getMessage(), 500);
            LoaderUtils.HideLoader();
        }
    }


    /**
     * Fetches the distance report of deviceid between fromdate and todate; the rows come back in
     * data.
     */
    public void GetDistanceReport(String token, String userid, String deviceid,
                                  String fromdate, String todate) {
        try {

            // token, deviceid, fromdate and todate are the keys placed in this body.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", token);
                jsonObject.put("deviceid", deviceid);
                jsonObject.put("fromdate", fromdate);
                jsonObject.put("todate", todate);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            // Posted to DistanceReport with a GetDistanceReportModel reply.
            Call<GetDistanceReportModel> distancereportCall = apiInterface.DistanceReport(requestBody);
            distancereportCall.enqueue(new Callback<GetDistanceReportModel>() {
                @Override
                public void onResponse(Call<GetDistanceReportModel> call, Response<GetDistanceReportModel> response) {
                    if (response.body() != null && response.isSuccessful()) {

                        GetDistanceReportModel getDistanceReport = response.body();
                        ResponseModel response_getDistanceReport = new ResponseModel();
                        response_getDistanceReport.status = getDistanceReport.status;
                        response_getDistanceReport.code = getDistanceReport.code;
                        response_getDistanceReport.message = getDistanceReport.message;
                        response_getDistanceReport.data = getDistanceReport.data;

                        // Message is the body's code as text.
                        sendResponseInListner(response_getDistanceReport, response_getDistanceReport.code + "", 200);
                    } else {
                        // Only 404 and 422 keep their codes.
                        switch (response.code()) {
                            case 404:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 404);
                                break;
                            case 422:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 422);
                                break;
                            case 500:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                            default:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                        }
                    }

                }

                @Override
                public void onFailure(Call<GetDistanceReportModel> call, Throwable t) {
                    sendResponseInListner(null, "Exception thrown :- " + t.getMessage(), 500);
                    System.out.println("response of the GetCoordinatesSingle " + t.getMessage());
                    LoaderUtils.HideLoader();

                }
            });


        } catch (Exception e) {
            sendResponseInListner(null, "Exception thrown :- " + e.getMessage(), 500);
            LoaderUtils.HideLoader();
        }
    }


    /**
     * Fetches alarm messages of deviceid for userid; the messages come back in data.
     */
    public void GetAlarmMessage(String token, String userid, String deviceid) {
        try {

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", token);
                jsonObject.put("userid", userid);
                jsonObject.put("deviceid", deviceid);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            // Posted to AlarmMessage with a GetAlarmMessageModel reply.
            Call<GetAlarmMessageModel> alaramMessageCall = apiInterface.AlarmMessage(requestBody);
            alaramMessageCall.enqueue(new Callback<GetAlarmMessageModel>() {
                @Override
                public void onResponse(Call<GetAlarmMessageModel> call, Response<GetAlarmMessageModel> response) {
                    LoaderUtils.HideLoader();

                    if (response.body() != null && response.isSuccessful()) {

                        GetAlarmMessageModel getAlaramMessage = response.body();
                        ResponseModel response_getAlaramMessage = new ResponseModel();
                        response_getAlaramMessage.status = getAlaramMessage.status;
                        response_getAlaramMessage.code = getAlaramMessage.code;
                        response_getAlaramMessage.message = getAlaramMessage.message;
                        response_getAlaramMessage.data = getAlaramMessage.data;

                        // Message is the body's code as text.
                        sendResponseInListner(response_getAlaramMessage, response_getAlaramMessage.code + "", 200);
                    } else {
                        // Unlisted statuses, e.g. 502, become 500.
                        switch (response.code()) {
                            case 404:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 404);
                                break;
                            case 422:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 422);
                                break;
                            case 500:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                            default:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                        }
                    }

                }

                @Override
                public void onFailure(Call<GetAlarmMessageModel> call, Throwable t) {
                    sendResponseInListner(null, "Exception thrown :- " + t.getMessage(), 500);
                    System.out.println("response of the GetCoordinatesSingle " + t.getMessage());
                    LoaderUtils.HideLoader();

                }
            });


        } catch (Exception e) {
            sendResponseInListner(null, "Exception thrown :- " + e.getMessage(), 500);
            LoaderUtils.HideLoader();
        }
    }


    /**
     * Sends the same token and userid body to the same SystemSettingList endpoint as
     * GetSystemSettingList and copies the reply the same way.
     */
    public void GetMultiPartUser(String token, String userid) {
        try {

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", token);
                jsonObject.put("userid", userid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            // Same endpoint and model as GetSystemSettingList, so both methods deliver identical
            // results for the same user.
            Call<GetSystemSettingModel> systemSettingModelCall = apiInterface.SystemSettingList(requestBody);
            systemSettingModelCall.enqueue(new Callback<GetSystemSettingModel>() {
                @Override
                public void onResponse(Call<GetSystemSettingModel> call, Response<GetSystemSettingModel> response) {
                    LoaderUtils.HideLoader();

                    if (response.body() != null && response.isSuccessful()) {
                        GetSystemSettingModel getSystemSetting = response.body();
                        ResponseModel response_getSystemSetting = new ResponseModel();
                        response_getSystemSetting.status = getSystemSetting.status;
                        response_getSystemSetting.code = getSystemSetting.code;
                        response_getSystemSetting.message = getSystemSetting.message;
                        response_getSystemSetting.data = getSystemSetting.data;
                        // Message is the HTTP status as text, e.g. "200".
                        sendResponseInListner(response_getSystemSetting, response.code() + "", 200);
                    } else {
                        // No 422 case here, so a 422 is reported as 500.
                        switch (response.code()) {
                            case 404:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 404);
                                break;
                            case 500:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                            default:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                        }
                    }

                }

                @Override
                public void onFailure(Call<GetSystemSettingModel> call, Throwable t) {
                    sendResponseInListner(null, "Exception thrown :- " + t.getMessage(), 500);
                    System.out.println("response of the GetCoordinates" + t.getMessage());
                    LoaderUtils.HideLoader();

                }
            });


        } catch (Exception e) {
            sendResponseInListner(null, "Exception thrown :- " + e.getMessage(), 500);
            LoaderUtils.HideLoader();
        }
    }


    /**
     * Uploads the profile picture at imageFilePath as multipart: userid and token as separate text
     * parts and the file as a picture part. The file is not read here; OkHttp streams it while
     * writing the request, so a missing or unreadable file shows up later in onFailure rather than
     * in the catch below.
     */
    public void uploadFileImageProfileService(final String token, String userid, String imageFilePath) {
        try {

            // Each plain value becomes its own RequestBody so it can travel as a separate form
            // part.
            RequestBody userids = RequestBody.create(MediaType.parse("multipart/form-data"), userid);
            RequestBody tokenid = RequestBody.create(MediaType.parse("multipart/form-data"), token);

            // The map holds the single file part keyed by its crafted part name.
            Map<String, RequestBody> map = new HashMap<>();

            // For a path ending in me.png the map key becomes picture"; filename="me.png, which
            // inside a form-data name="..." header reads name="picture"; filename="me.png".
            File file = new File(imageFilePath);

            // create RequestBody of file
            RequestBody fileBody = RequestBody.create(MEDIA_TYPE, file);

            // The part name carries the file name so the part is sent as a file upload
            map.put("picture\"; filename=\"" + file.getName(), fileBody);

            // userid and token go as their own parts and the file goes through the map; the reply
            // is kept as a raw ResponseBody and parsed by hand below.
            Call<ResponseBody> uploadImageCall = apiInterface.uploadImageUser(userids, tokenid, map);
            uploadImageCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // A 401 is checked before the success test and reported as 500.
                    if (response.code() == 401) {
                        // Unauthorized is reported as 500, as in the other calls
                        sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                    } else {
                        // if the response is succefull
                        if (response.body() != null && response.isSuccessful()) {

                            LoaderUtils.HideLoader();
                            try {
                                ResponseModel response_getuserImage = new ResponseModel();
                                // string() consumes the body stream, so it can be read only once;
                                // the raw text is parsed with org.json because no converter model
                                // applies to a ResponseBody reply.
                                String json_string = response.body().string();
                                System.out.println("response" + response);
                                // Parsing the body text can throw JSONException; it is caught
                                // below and only printed.
                                JSONObject jsonObject = new JSONObject(json_string);
                                // getString throws when any of status, code, message or img is
                                // missing, and the catch then only prints the trace, so the
                                // listener receives a result only when all four keys are present.
                                response_getuserImage.status = jsonObject.getString("status");
                                response_getuserImage.code = jsonObject.getString("code");
                                response_getuserImage.message = jsonObject.getString("message");
                                response_getuserImage.img = jsonObject.getString("img");
                                sendResponseInListner(response_getuserImage, response_getuserImage.code + "", 200);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        } else {
                            // 404 and 422 keep their codes, other failing statuses become 500.
                            switch (response.code()) {
                                case 404:
                                    sendResponseInListner(null, "Exception thrown :- " + response.code(), 404);
                                    break;
                                case 422:
                                    sendResponseInListner(null, "Exception thrown :- " + response.code(), 422);
                                    break;
                                case 500:
                                    sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                    break;
                                default:
                                    sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                    break;
                            }
                        }
                    }
                }

                // Transport failures, including a file that cannot be read while the request is
                // written, end here as 500.
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    sendResponseInListner(null, "Exception thrown :- " + t.getMessage(), 500);
                    LoaderUtils.HideLoader();

                }
            });

        } catch (Exception e) {
            // Here the loader is hidden before the listener is told, the reverse of the onFailure
            // order.
            LoaderUtils.HideLoader();
            sendResponseInListner(null, "Exception thrown :- " + e.getMessage(), 500);
        }
    }

    /**
     * Same flow as the profile upload, with deviceid added as a third text part and the request
     * sent through uploadImageDevice.
     */
    public void uploadFileImageDevice(final String token, String userid, String imageFilePath, String deviceid) {
        try {

            RequestBody userids = RequestBody.create(MediaType.parse("multipart/form-data"), userid);
            RequestBody tokenid = RequestBody.create(MediaType.parse("multipart/form-data"), token);
            // deviceid becomes its own text part next to userid and token.
            RequestBody deviceids = RequestBody.create(MediaType.parse("multipart/form-data"), deviceid);

            Map<String, RequestBody> map = new HashMap<>();

            File file = new File(imageFilePath);

            // create RequestBody of file
            RequestBody fileBody = RequestBody.create(MEDIA_TYPE, file);

            // The part name carries the file name so the part is sent as a file upload
            map.put("picture\"; filename=\"" + file.getName(), fileBody);

            // The reply is a raw ResponseBody, parsed by hand as in the profile upload.
            Call<ResponseBody> uploadImageCall = apiInterface.uploadImageDevice(userids, tokenid, deviceids, map);
            uploadImageCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.code() == 401) {
                        // Unauthorized is reported as 500, as in the other calls
                        sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                    } else {
                        // if the response is succefull
                        if (response.body() != null && response.isSuccessful()) {

                            LoaderUtils.HideLoader();
                            try {
                                ResponseModel response_getdeviceImage = new ResponseModel();
                                // The body stream can be read only once, so the text is kept in a
                                // local string.
                                String json_string = response.body().string();
                                System.out.println("response" + response);
                                JSONObject jsonObject = new JSONObject(json_string);
                                // All four keys status, code, message and img must be present;
                                // otherwise the catch prints the error and no result reaches the
                                // listener.
                                response_getdeviceImage.status = jsonObject.getString("status");
                                response_getdeviceImage.code = jsonObject.getString("code");
                                response_getdeviceImage.message = jsonObject.getString("message");
                                response_getdeviceImage.img = jsonObject.getString("img");
                                sendResponseInListner(response_getdeviceImage, response_getdeviceImage.code + "", 200);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        } else {
                            // Same fold as elsewhere: only 404 and 422 keep their codes.
                            switch (response.code()) {
                                case 404:
                                    sendResponseInListner(null, "Exception thrown :- " + response.code(), 404);
                                    break;
                                case 422:
                                    sendResponseInListner(null, "Exception thrown :- " + response.code(), 422);
                                    break;
                                case 500:
                                    sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                    break;
                                default:
                                    sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                    break;
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    sendResponseInListner(null, "Exception thrown :- " + t.getMessage(), 500);
                    LoaderUtils.HideLoader();

                }
            });

        } catch (Exception e) {
            LoaderUtils.HideLoader();
            sendResponseInListner(null, "Exception thrown :- " + e.getMessage(), 500);
        }
    }


    /**
     * Maps an integer to a version label: 117 yields "2.0", and any other value, zero and
     * negatives included, yields "1.0".
     */
    private String GetVersion(int version) {
        if (version == 117) {
            return "2.0";
        } else {
            return "1.0";
        }
    }
}
