/*
 * Sends device setting requests to ServicesSetting, guarded by a network check. Each public method
 * asks NetworkUtils.isNetworkAvailable. With a connection, it creates a new ServicesSetting bound
 * to the caller's listener and tag 100 and forwards its strings by position. Without one, it hands
 * the listener a ResponseModel carrying ErrorCode.INTERNET_ERROR and tag 100 before returning. The
 * methods come in pairs: one forwards device identifiers, sometimes with one more value, and its
 * partner forwards identifiers followed by many more values. Some service calls start with an
 * access-code string and others start with deviceID, so each forwarding line must match its
 * target's signature.
 */
package com.solvaria.tracklit.bussinesslayer;

import android.content.Context;

import com.solvaria.tracklit.constants.MyAppPreference;
import com.solvaria.tracklit.models.responsemodels.ResponseModel;
import com.solvaria.tracklit.serviceslayer.ServicesSetting;
import com.solvaria.tracklit.utils.ErrorCode;
import com.solvaria.tracklit.utils.NetworkUtils;
import com.solvaria.tracklit.utils.interfaces.IResponseListnerUpdated;

public class DeviceSettingFacade {

    /**
     * Five SOS number slots are passed, one to five in order, after the access-code string and
     * deviceID. Unlike the other methods, there is no second device identifier. Nothing is checked
     * here, so empty, repeated or malformed numbers reach SendSos exactly as given.
     */
    public void SendSOS(String deviceID, String SOSNumberOne, String SOSNumberTwo, String SOSNumberThree, String SOSNumberFour, String SOSNumberFive, IResponseListnerUpdated iResponseListnerUpdated, Context context) {
        MyAppPreference.getString("USER_CODE", "");

        if (NetworkUtils.isNetworkAvailable(context)) {
            ServicesSetting servicesUpdated = new ServicesSetting(iResponseListnerUpdated, 100);
            servicesUpdated.SendSos("YOUR_ACCESS_CODE", deviceID, SOSNumberOne, SOSNumberTwo, SOSNumberThree, SOSNumberFour, SOSNumberFive);

        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                // The offline reply reaches getResponse synchronously, inside this call, and
                // carries tag 100 like every request and reply in this class. A listener used for
                // several of these methods therefore cannot tell from the tag alone which one
                // failed.
                ResponseModel responseModel = new ResponseModel(ErrorCode.INTERNET_ERROR, 100, true);
                responseModel.errorMessage = "Internet is not connected.";
                iResponseListnerUpdated.getResponse(responseModel);
            } else {
                ResponseModel responseModel = new ResponseModel(200, 100, true);
                responseModel.isError = false;
                responseModel.message = "OfflineLogin";
                iResponseListnerUpdated.getResponse(responseModel);

            }
        }
    }

    /**
     * Asks GetSOSNumberList for a device's SOS numbers. deviceID and Deviceid are separate
     * parameters and go out in that order after the access-code string.
     */
    public void getSosNumber(String deviceID, String Deviceid, IResponseListnerUpdated iResponseListnerUpdated, Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            ServicesSetting servicesUpdated = new ServicesSetting(iResponseListnerUpdated, 100);
            servicesUpdated.GetSOSNumberList("YOUR_ACCESS_CODE", deviceID, Deviceid);

        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ResponseModel responseModel = new ResponseModel(ErrorCode.INTERNET_ERROR, 100, true);
                responseModel.errorMessage = "Internet is not connected.";
                iResponseListnerUpdated.getResponse(responseModel);
            } else {
                ResponseModel responseModel = new ResponseModel(200, 100, true);
                responseModel.isError = false;
                responseModel.message = "OfflineLogin";
                iResponseListnerUpdated.getResponse(responseModel);

            }
        }
    }

    /**
     * Requests the family number list through GetFamilyDataList, with the same three leading
     * arguments as getSosNumber: the access-code string, deviceID, then Deviceid.
     */
    public void getFamilyNumberList(String deviceID, String Deviceid, IResponseListnerUpdated iResponseListnerUpdated, Context context) {
        MyAppPreference.getString("USER_CODE", "");
        if (NetworkUtils.isNetworkAvailable(context)) {
            ServicesSetting servicesUpdated = new ServicesSetting(iResponseListnerUpdated, 100);
            servicesUpdated.GetFamilyDataList("YOUR_ACCESS_CODE", deviceID, Deviceid);

        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ResponseModel responseModel = new ResponseModel(ErrorCode.INTERNET_ERROR, 100, true);
                responseModel.errorMessage = "Internet is not connected.";
                iResponseListnerUpdated.getResponse(responseModel);
            } else {
                ResponseModel responseModel = new ResponseModel(200, 100, true);
                responseModel.isError = false;
                responseModel.message = "OfflineLogin";
                iResponseListnerUpdated.getResponse(responseModel);

            }
        }
    }

    /**
     * Sends one family entry. After the two device identifiers come FamilyId, FamilyNumber,
     * FamilyType, Status, SMSStatus, EditStatus and FamilyName, in the order GetFamily takes them.
     * Every argument is a String, so two values swapped here would still compile and would go to
     * the wrong fields without any error.
     */
    public void getFamily(String deviceID, String Deviceid, String FamilyId, String FamilyNumber, String FamilyType, String Status, String SMSStatus, String EditStatus, String FamilyName, IResponseListnerUpdated iResponseListnerUpdated, Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            ServicesSetting servicesUpdated = new ServicesSetting(iResponseListnerUpdated, 100);
            servicesUpdated.GetFamily("YOUR_ACCESS_CODE", deviceID, Deviceid, FamilyId, FamilyNumber, FamilyType, Status, SMSStatus, EditStatus, FamilyName);

        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ResponseModel responseModel = new ResponseModel(ErrorCode.INTERNET_ERROR, 100, true);
                responseModel.errorMessage = "Internet is not connected.";
                iResponseListnerUpdated.getResponse(responseModel);
            } else {
                ResponseModel responseModel = new ResponseModel(200, 100, true);
                responseModel.isError = false;
                responseModel.message = "OfflineLogin";
                iResponseListnerUpdated.getResponse(responseModel);

            }
        }
    }

    /**
     * Requests the white-list numbers via GetWhiteListNumber. Its arguments match
     * getFamilyNumberList: the access-code string, deviceID, Deviceid.
     */
    public void getWhiteNumberList(String deviceID, String Deviceid, IResponseListnerUpdated iResponseListnerUpdated, Context context) {
        MyAppPreference.getString("USER_CODE", "");
        if (NetworkUtils.isNetworkAvailable(context)) {
            ServicesSetting servicesUpdated = new ServicesSetting(iResponseListnerUpdated, 100);
            servicesUpdated.GetWhiteListNumber("YOUR_ACCESS_CODE", deviceID, Deviceid);

        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ResponseModel responseModel = new ResponseModel(ErrorCode.INTERNET_ERROR, 100, true);
                responseModel.errorMessage = "Internet is not connected.";
                iResponseListnerUpdated.getResponse(responseModel);
            } else {
                ResponseModel responseModel = new ResponseModel(200, 100, true);
                responseModel.isError = false;
                responseModel.message = "OfflineLogin";
                iResponseListnerUpdated.getResponse(responseModel);

            }
        }
    }

    /**
     * After deviceID, Deviceid, Myweek, LimitCall and WhiteSetting come seven groups of four
     * strings, one per weekday from Sunday back to Monday. Each group is a W-prefixed value, a
     * value ending in 1, then two times. The Sunday group lists SEndTime1 before SStartTime1,
     * while every other group gives start then end. GetWhiteNumber receives the same order, so a
     * caller filling Sunday must pass the end time third.
     */
    public void getWhiteNumber(String deviceID, String Deviceid, String Myweek, String LimitCall, String WhiteSetting,
                               String WSum, String Sun1, String SEndTime1, String SStartTime1,
                               String WSat, String Sat1, String SatStartTime1, String SatEndTime1,
                               String WFri, String Fri1, String FriStartTime1, String FriEndTime1,
                               String WThurs, String Thurs1, String ThursStartTime1, String ThursEndTime1,
                               String WWed, String Wed1, String WedStartTime1, String WedEndTime1,
                               String WTue, String Tue1, String TueStartTime1, String TueEndTime1,
                               String WMon, String Mon1, String MonStartTime1, String MonEndTime1,
                               IResponseListnerUpdated iResponseListnerUpdated, Context context) {
        MyAppPreference.getString("USER_CODE", "");
        if (NetworkUtils.isNetworkAvailable(context)) {
            ServicesSetting servicesUpdated = new ServicesSetting(iResponseListnerUpdated, 100);
            // Counted out, the service receives 34 arguments: the access-code string followed by
            // all 33 Strings of this method. Since every slot is a String, a value in the wrong
            // position still compiles.
            servicesUpdated.GetWhiteNumber("YOUR_ACCESS_CODE", deviceID, Deviceid, Myweek, LimitCall, WhiteSetting, WSum, Sun1, SEndTime1, SStartTime1, WSat, Sat1, SatStartTime1, SatEndTime1, WFri, Fri1, FriStartTime1, FriEndTime1, WThurs, Thurs1, ThursStartTime1, ThursEndTime1, WWed, Wed1, WedStartTime1, WedEndTime1, WTue, Tue1, TueStartTime1, TueEndTime1, WMon, Mon1, MonStartTime1, MonEndTime1);

        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ResponseModel responseModel = new ResponseModel(ErrorCode.INTERNET_ERROR, 100, true);
                responseModel.errorMessage = "Internet is not connected.";
                iResponseListnerUpdated.getResponse(responseModel);
            } else {
                ResponseModel responseModel = new ResponseModel(200, 100, true);
                responseModel.isError = false;
                responseModel.message = "OfflineLogin";
                iResponseListnerUpdated.getResponse(responseModel);

            }
        }
    }

    /**
     * Requests the GPS working periods through GetGPSWorkingPeriodList, led by the access-code
     * string, then deviceID and Deviceid.
     */
    public void getGpsWorkingPeriodList(String deviceID, String Deviceid, IResponseListnerUpdated iResponseListnerUpdated, Context context) {
        MyAppPreference.getString("USER_CODE", "");
        if (NetworkUtils.isNetworkAvailable(context)) {
            ServicesSetting servicesUpdated = new ServicesSetting(iResponseListnerUpdated, 100);
            servicesUpdated.GetGPSWorkingPeriodList("YOUR_ACCESS_CODE", deviceID, Deviceid);

        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ResponseModel responseModel = new ResponseModel(ErrorCode.INTERNET_ERROR, 100, true);
                responseModel.errorMessage = "Internet is not connected.";
                iResponseListnerUpdated.getResponse(responseModel);
            } else {
                ResponseModel responseModel = new ResponseModel(200, 100, true);
                responseModel.isError = false;
                responseModel.message = "OfflineLogin";
                iResponseListnerUpdated.getResponse(responseModel);

            }
        }
    }

    /**
     * Myweek is followed by six groups of four strings labelled Sat, Fri, Tur, Web, Tue and Myll.
     * Each group is a base value, its 1-suffixed value, a start time and an end time, in that
     * order. The 27 strings go to GetGpsWorking with no access-code string in front.
     */
    public void getGpsWorkingPeriod(String deviceID, String Deviceid, String Myweek,
                                    String Sat, String Sat1, String SatStartTime1, String SatEndTime1,
                                    String Fri, String Fri1, String FriStartTime1, String FriEndTime1,
                                    String Tur, String Tur1, String TurStartTime1, String TurEndTime1,
                                    String Web, String Web1, String WebStartTime1, String WebEndTime1,
                                    String Tue, String Tue1, String TueStartTime1, String TueEndTime1,
                                    String Myll, String Myll1, String MyllStartTime1, String MyllEndTime1,
                                    IResponseListnerUpdated iResponseListnerUpdated, Context context) {
        MyAppPreference.getString("USER_CODE", "");
        if (NetworkUtils.isNetworkAvailable(context)) {
            ServicesSetting servicesUpdated = new ServicesSetting(iResponseListnerUpdated, 100);
            servicesUpdated.GetGpsWorking(deviceID, Deviceid, Myweek, Sat, Sat1, SatStartTime1, SatEndTime1,
                    Fri, Fri1, FriStartTime1, FriEndTime1, Tur, Tur1, TurStartTime1, TurEndTime1,
                    Web, Web1, WebStartTime1, WebEndTime1, Tue, Tue1, TueStartTime1, TueEndTime1,
                    Myll, Myll1, MyllStartTime1, MyllEndTime1);

        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ResponseModel responseModel = new ResponseModel(ErrorCode.INTERNET_ERROR, 100, true);
                responseModel.errorMessage = "Internet is not connected.";
                iResponseListnerUpdated.getResponse(responseModel);
            } else {
                ResponseModel responseModel = new ResponseModel(200, 100, true);
                responseModel.isError = false;
                responseModel.message = "OfflineLogin";
                iResponseListnerUpdated.getResponse(responseModel);

            }
        }
    }

    /**
     * Requests the class-time periods through GetClassTimeWorkingPeriodList, using the same three
     * leading arguments as the other list calls that take an access code.
     */
    public void getClassTimeSettingPeriodList(String deviceID, String Deviceid, IResponseListnerUpdated iResponseListnerUpdated, Context context) {
        MyAppPreference.getString("USER_CODE", "");
        if (NetworkUtils.isNetworkAvailable(context)) {
            ServicesSetting servicesUpdated = new ServicesSetting(iResponseListnerUpdated, 100);
            servicesUpdated.GetClassTimeWorkingPeriodList("YOUR_ACCESS_CODE", deviceID, Deviceid);

        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ResponseModel responseModel = new ResponseModel(ErrorCode.INTERNET_ERROR, 100, true);
                responseModel.errorMessage = "Internet is not connected.";
                iResponseListnerUpdated.getResponse(responseModel);
            } else {
                ResponseModel responseModel = new ResponseModel(200, 100, true);
                responseModel.isError = false;
                responseModel.message = "OfflineLogin";
                iResponseListnerUpdated.getResponse(responseModel);

            }
        }
    }

    /**
     * MMweek comes first, then seven groups of three, one per day from Sunday to Saturday. Each
     * group is a day value (Sunday, MMMM, TTUE, MWED, TTHU, FFRI, SSAT) followed by that day's
     * start and end time. Extra1 to Extra4 close the list. All 28 strings, device identifiers
     * included, go to GetClassSettingTime in this order and without an access-code string.
     */
    public void getClassTimeSetting(String deviceID, String Deviceid,
                                    String MMweek, String Sunday, String SunStartTime, String SunEndTime, String MMMM,
                                    String MonStartTime, String MonEndTime, String TTUE, String TueStartTime,
                                    String TueEndTime, String MWED, String WedStartTime, String WedEndTime,
                                    String TTHU, String ThuStartTime, String ThuEndTime, String FFRI,
                                    String FriStartTime, String FriEndTime, String SSAT, String SatStartTime,
                                    String SatEndTime, String Extra1, String Extra2, String Extra3, String Extra4,
                                    IResponseListnerUpdated iResponseListnerUpdated, Context context) {
        MyAppPreference.getString("USER_CODE", "");
        if (NetworkUtils.isNetworkAvailable(context)) {
            ServicesSetting servicesUpdated = new ServicesSetting(iResponseListnerUpdated, 100);
            servicesUpdated.GetClassSettingTime(deviceID, Deviceid, MMweek, Sunday, SunStartTime, SunEndTime, MMMM,
                    MonStartTime, MonEndTime, TTUE, TueStartTime, TueEndTime, MWED, WedStartTime, WedEndTime, TTHU, ThuStartTime, ThuEndTime,
                    FFRI, FriStartTime, FriEndTime, SSAT, SatStartTime, SatEndTime, Extra1, Extra2, Extra3, Extra4);

        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ResponseModel responseModel = new ResponseModel(ErrorCode.INTERNET_ERROR, 100, true);
                responseModel.errorMessage = "Internet is not connected.";
                iResponseListnerUpdated.getResponse(responseModel);
            } else {
                ResponseModel responseModel = new ResponseModel(200, 100, true);
                responseModel.isError = false;
                responseModel.message = "OfflineLogin";
                iResponseListnerUpdated.getResponse(responseModel);

            }
        }
    }

    /**
     * Requests the ringtone settings through GetRingToneSettingList, led by the access-code
     * string, then deviceID and Deviceid.
     */
    public void getRingToneSettingList(String deviceID, String Deviceid, IResponseListnerUpdated iResponseListnerUpdated, Context context) {
        MyAppPreference.getString("USER_CODE", "");
        if (NetworkUtils.isNetworkAvailable(context)) {
            ServicesSetting servicesUpdated = new ServicesSetting(iResponseListnerUpdated, 100);
            servicesUpdated.GetRingToneSettingList("YOUR_ACCESS_CODE", deviceID, Deviceid);

        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ResponseModel responseModel = new ResponseModel(ErrorCode.INTERNET_ERROR, 100, true);
                responseModel.errorMessage = "Internet is not connected.";
                iResponseListnerUpdated.getResponse(responseModel);
            } else {
                ResponseModel responseModel = new ResponseModel(200, 100, true);
                responseModel.isError = false;
                responseModel.message = "OfflineLogin";
                iResponseListnerUpdated.getResponse(responseModel);

            }
        }
    }

    /**
     * Sends Number and volume for the device through GetRingTone. Only these four strings are
     * passed, without the access-code string that getRingToneSettingList sends, and volume is not
     * range-checked here.
     */
    public void getRingTone(String deviceID, String Deviceid, String Number, String volume, IResponseListnerUpdated iResponseListnerUpdated, Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            ServicesSetting servicesUpdated = new ServicesSetting(iResponseListnerUpdated, 100);
            servicesUpdated.GetRingTone(deviceID, Deviceid, Number, volume);

        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ResponseModel responseModel = new ResponseModel(ErrorCode.INTERNET_ERROR, 100, true);
                responseModel.errorMessage = "Internet is not connected.";
                iResponseListnerUpdated.getResponse(responseModel);
            } else {
                ResponseModel responseModel = new ResponseModel(200, 100, true);
                responseModel.isError = false;
                responseModel.message = "OfflineLogin";
                iResponseListnerUpdated.getResponse(responseModel);

            }
        }
    }

    /**
     * Unlike the other list calls, this one takes a third value, v. It passes deviceID, Deviceid
     * and v to GetGpsPositioningTimeList, with no access-code string.
     */
    public void getGPSPositioningTimeList(String deviceID, String Deviceid, String v, IResponseListnerUpdated iResponseListnerUpdated, Context context) {
        MyAppPreference.getString("USER_CODE", "");
        if (NetworkUtils.isNetworkAvailable(context)) {
            ServicesSetting servicesUpdated = new ServicesSetting(iResponseListnerUpdated, 100);
            servicesUpdated.GetGpsPositioningTimeList(deviceID, Deviceid, v);

        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ResponseModel responseModel = new ResponseModel(ErrorCode.INTERNET_ERROR, 100, true);
                responseModel.errorMessage = "Internet is not connected.";
                iResponseListnerUpdated.getResponse(responseModel);
            } else {
                ResponseModel responseModel = new ResponseModel(200, 100, true);
                responseModel.isError = false;
                responseModel.message = "OfflineLogin";
                iResponseListnerUpdated.getResponse(responseModel);

            }
        }
    }

    /**
     * Sends MemTime and ValueUpdate after the two device identifiers to GetGpsPositioningTime.
     * Both are forwarded as given, with no parsing or bounds check.
     */
    public void getGPSPositioningTime(String deviceID, String Deviceid, String MemTime, String ValueUpdate, IResponseListnerUpdated iResponseListnerUpdated, Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            ServicesSetting servicesUpdated = new ServicesSetting(iResponseListnerUpdated, 100);
            servicesUpdated.GetGpsPositioningTime(deviceID, Deviceid, MemTime, ValueUpdate);

        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ResponseModel responseModel = new ResponseModel(ErrorCode.INTERNET_ERROR, 100, true);
                responseModel.errorMessage = "Internet is not connected.";
                iResponseListnerUpdated.getResponse(responseModel);
            } else {
                ResponseModel responseModel = new ResponseModel(200, 100, true);
                responseModel.isError = false;
                responseModel.message = "OfflineLogin";
                iResponseListnerUpdated.getResponse(responseModel);

            }
        }
    }

    /**
     * Passes Ringtone as a third value after the two identifiers to GetRingToneModeList. Like
     * getGPSPositioningTimeList, it sends no access-code string.
     */
    public void getRingToneModeList(String deviceID, String Deviceid, String Ringtone, IResponseListnerUpdated iResponseListnerUpdated, Context context) {
        MyAppPreference.getString("USER_CODE", "");
        if (NetworkUtils.isNetworkAvailable(context)) {
            ServicesSetting servicesUpdated = new ServicesSetting(iResponseListnerUpdated, 100);
            servicesUpdated.GetRingToneModeList(deviceID, Deviceid, Ringtone);

        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ResponseModel responseModel = new ResponseModel(ErrorCode.INTERNET_ERROR, 100, true);
                responseModel.errorMessage = "Internet is not connected.";
                iResponseListnerUpdated.getResponse(responseModel);
            } else {
                ResponseModel responseModel = new ResponseModel(200, 100, true);
                responseModel.isError = false;
                responseModel.message = "OfflineLogin";
                iResponseListnerUpdated.getResponse(responseModel);

            }
        }
    }

    /**
     * Sends Number and Mode after the two identifiers through GetRingToneMode. It has the same
     * four-string shape as getRingTone but targets a different service method.
     */
    public void getRingToneMode(String deviceID, String Deviceid, String Number, String Mode, IResponseListnerUpdated iResponseListnerUpdated, Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            ServicesSetting servicesUpdated = new ServicesSetting(iResponseListnerUpdated, 100);
            servicesUpdated.GetRingToneMode(deviceID, Deviceid, Number, Mode);

        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ResponseModel responseModel = new ResponseModel(ErrorCode.INTERNET_ERROR, 100, true);
                responseModel.errorMessage = "Internet is not connected.";
                iResponseListnerUpdated.getResponse(responseModel);
            } else {
                ResponseModel responseModel = new ResponseModel(200, 100, true);
                responseModel.isError = false;
                responseModel.message = "OfflineLogin";
                iResponseListnerUpdated.getResponse(responseModel);

            }
        }
    }
}
