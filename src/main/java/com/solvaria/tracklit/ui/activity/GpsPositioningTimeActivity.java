/*
 * Shows a screen where the user picks how often a device reports its GPS position: ten radio
 * buttons map to "Close" and nine intervals from "1 Min" to "240 Min". On create, loadData asks
 * DeviceSettingFacade for the device's current mode and passes it to SetView. Tapping a button
 * also goes through SetView, which checks exactly that button and stores its mode string in
 * ParamsStr. The Save button sends ParamsStr for the device id from the intent. Both server calls
 * report their outcome in a dialog. The shared Ischange flag keeps SetView's own setChecked calls
 * from re-entering the radio listeners.
 */
package com.solvaria.tracklit.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.solvaria.tracklit.R;
import com.solvaria.tracklit.bussinesslayer.DeviceSettingFacade;
import com.solvaria.tracklit.constants.MyAppPreference;
import com.solvaria.tracklit.models.responsemodels.GetGpsPositioning;
import com.solvaria.tracklit.models.responsemodels.ResponseModel;
import com.solvaria.tracklit.utils.ErrorCode;
import com.solvaria.tracklit.utils.interfaces.IResponseListnerUpdated;

public class GpsPositioningTimeActivity extends BaseActivity {

    //Widgets
    private RadioButton RadioButton1, RadioButton2, RadioButton3, RadioButton4, RadioButton5, RadioButton6, RadioButton7, RadioButton8, RadioButton9, RadioButton10;
    private Button Save_Button;
    /**
     * The inflated screen layout; it is added to the llbody container so findViewById in initView
     * can locate the radio buttons and Save button.
     */
    private LinearLayout llayout;


    /**
     * Read from the intent extras only when a "deviceId" extra is present; otherwise both stay
     * null and deviceId is still passed to the facade calls.
     */
    private String deviceId, deviceName;
    /**
     * Holds the data from the last successful list call; its mode selects the initial radio
     * button.
     */
    private GetGpsPositioning getGpsPositioning;

    /**
     * True while the radio listeners may react; SetView sets it false just around its own
     * setChecked(true) so that call does not trigger SetView again.
     */
    private Boolean Ischange = true;

    /**
     * The mode string sent on Save; it is empty until SetView matches a known mode.
     */
    private String ParamsStr = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Passing null as the parent inflates the layout without attaching it; the next line
        // attaches it manually.
        llayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.gps_position_regularly_view, null);
        llbody.addView(llayout);

        toolbar_title1.setVisibility(View.GONE);
        toolbar_title2.setText("GPS Positioning Time");
        toolbar_title2.setTextColor(Color.parseColor("#FFFFFF"));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //Get Intent Data
        if (getIntent().getExtras() != null && getIntent().getSerializableExtra("deviceId") != null) {
            deviceId = (String) getIntent().getSerializableExtra("deviceId");
            deviceName = (String) getIntent().getSerializableExtra("deviceName");
        }


        // initView must run before loadData, because loadData's callback calls SetView, which
        // touches every radio field.
        initView();

        // loadData only posts a delayed task, so the listeners below are attached before the
        // server's mode is applied.
        loadData();

        //RadioButton OnCangeListener
        RadioButton1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Each listener acts only on a user-driven check: unchecks (isChecked false) are
                // ignored, as are checks made by SetView while Ischange is false. Example: tapping
                // RadioButton5 calls SetView("10 Min"), which unchecks all ten buttons
                // (RadioButton5's listener sees false and ignores it), checks RadioButton5 with
                // Ischange false, and sets ParamsStr to "10 Min".
                if (Ischange) {
                    if (isChecked) {
                        SetView("Close");
                    }
                }
            }
        });


        //RadioButton OnCangeListener
        RadioButton2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (Ischange) {
                    if (isChecked) {
                        SetView("1 Min");
                    }
                }
            }
        });


        //RadioButton OnCangeListener
        RadioButton3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (Ischange) {
                    if (isChecked) {
                        SetView("3 Min");
                    }
                }
            }
        });


        //RadioButton OnCangeListener
        RadioButton4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (Ischange) {
                    if (isChecked) {
                        SetView("5 Min");
                    }
                }
            }
        });


        /// RadioButton5 OnCangeListener
        RadioButton5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (Ischange) {
                    if (isChecked) {
                        SetView("10 Min");
                    }
                }
            }
        });


        //RadioButton OnCangeListener
        RadioButton6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (Ischange) {
                    if (isChecked) {
                        SetView("15 Min");
                    }
                }
            }
        });


        //RadioButton OnCangeListener
        RadioButton7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (Ischange) {
                    if (isChecked) {
                        SetView("30 Min");
                    }
                }
            }
        });


        //RadioButton OnCangeListener
        RadioButton8.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (Ischange) {
                    if (isChecked) {
                        SetView("60 Min");
                    }
                }
            }
        });


        //RadioButton OnCangeListener
        RadioButton9.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (Ischange) {
                    if (isChecked) {
                        SetView("120 Min");
                    }
                }
            }
        });


        //RadioButton OnCangeListener
        RadioButton10.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (Ischange) {
                    if (isChecked) {
                        SetView("240 Min");
                    }
                }
            }
        });


    }


    /**
     * Binds the ten radio buttons and the Save button; the radio listeners are attached later in
     * onCreate, but Save's listener is attached here.
     */
    private void initView() {

        RadioButton1 = (RadioButton) findViewById(R.id.RadioButton1);
        RadioButton2 = (RadioButton) findViewById(R.id.RadioButton2);
        RadioButton3 = (RadioButton) findViewById(R.id.RadioButton3);
        RadioButton4 = (RadioButton) findViewById(R.id.RadioButton4);
        RadioButton5 = (RadioButton) findViewById(R.id.RadioButton5);
        RadioButton6 = (RadioButton) findViewById(R.id.RadioButton6);
        RadioButton7 = (RadioButton) findViewById(R.id.RadioButton7);
        RadioButton8 = (RadioButton) findViewById(R.id.RadioButton8);
        RadioButton9 = (RadioButton) findViewById(R.id.RadioButton9);
        RadioButton10 = (RadioButton) findViewById(R.id.RadioButton10);

        Save_Button = (Button) findViewById(R.id.Save_Button);

        Save_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loader is shown first, and the facade call runs 400 ms later on the
                // Handler's looper, the main one here since the click arrives on it.
                ShowLoader("Please wait");

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {


                        DeviceSettingFacade deviceSettingFacade = new DeviceSettingFacade();
                        // Sends the current ParamsStr; if no mode was matched it is still the
                        // empty string.
                        deviceSettingFacade.getGPSPositioningTime("YOUR_API_KEY", MyAppPreference.getString("USER_ID", ""), deviceId, ParamsStr, new IResponseListnerUpdated() {

                            @Override
                            public void getResponse(ResponseModel response) {

                                // Checks run in order: the internet-error code, 200 with code
                                // "SUCCESS", 200 with code "ERROR" (shows the server's message),
                                // 404, 500, and anything else, a null response included, falls to
                                // "Unknown Error".
                                if (response != null && !TextUtils.isEmpty("" + response.Error_Code) && response.Error_Code == ErrorCode.INTERNET_ERROR) {
                                    ShowCommonDialog("Internet is not available", getString(R.string.ok), "", "Finish", true);
                                } else if (response != null && !TextUtils.isEmpty("" + response.Error_Code) && response.Error_Code == 200 && "SUCCESS".equalsIgnoreCase(response.code)) {
                                    // A success here only means the request was accepted; the
                                    // dialog tells the user the change will follow later.
                                    ShowCommonDialog("Your request to update GPS positioning setting is in queue, we will send a notification once complete.", getString(R.string.ok), "", "Finish", true);
                                } else if (response != null && !TextUtils.isEmpty("" + response.Error_Code) && response.Error_Code == 200 && "ERROR".equalsIgnoreCase(response.code)) {
                                    ShowCommonDialog(response.message, getString(R.string.ok), "", "Finish", true);
                                } else if (response != null && !TextUtils.isEmpty("" + response.Error_Code) && response.Error_Code == 404) {
                                    ShowCommonDialog("Not Found Error", getString(R.string.ok), "", "Finish", true);
                                } else if (response != null && !TextUtils.isEmpty("" + response.Error_Code) && response.Error_Code == 500) {
                                    ShowCommonDialog("Server Error", getString(R.string.ok), "", "Finish", true);
                                } else {
                                    ShowCommonDialog("Unknown Error", getString(R.string.ok), "", "Finish", true);
                                }

                            }
                        }, GpsPositioningTimeActivity.this);


                    }
                }, 400);

            }
        });
    }

    @Override
    public void onClick(View v) {


    }


    /**
     * Fetches the device's current GPS mode and shows it by calling SetView, using the same 400 ms
     * delayed post after the loader as Save.
     */
    private void loadData() {
        ShowLoader("Please wait");

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                DeviceSettingFacade deviceSettingFacade = new DeviceSettingFacade();
                deviceSettingFacade.getGPSPositioningTimeList("YOUR_API_KEY", MyAppPreference.getString("USER_ID", ""), deviceId, new IResponseListnerUpdated() {
                    @Override
                    public void getResponse(ResponseModel response) {


                        // Same order of checks as the Save callback, but a 200 with "ERROR" shows
                        // a fixed "Data is not available" text, while a 500 shows the server's
                        // message instead of a fixed one.
                        if (response != null && !TextUtils.isEmpty("" + response.Error_Code) && response.Error_Code == ErrorCode.INTERNET_ERROR) {
                            ShowCommonDialog("Internet is not available", getString(R.string.ok), "", "Finish", true);
                        } else if (response != null && !TextUtils.isEmpty("" + response.Error_Code) && response.Error_Code == 200 && "SUCCESS".equalsIgnoreCase(response.code)) {
                            // The response data is cast to GetGpsPositioning; a null payload still
                            // counts as success but shows "Data is not available" rather than
                            // calling SetView.
                            getGpsPositioning = (GetGpsPositioning) response.data;
                            if (getGpsPositioning != null) {
                                SetView(getGpsPositioning.mode);
                            } else {
                                ShowCommonDialog("Data is not available", getString(R.string.ok), "", "Finish", true);
                            }
                        } else if (response != null && !TextUtils.isEmpty("" + response.Error_Code) && response.Error_Code == 200 && "ERROR".equalsIgnoreCase(response.code)) {
                            ShowCommonDialog("Data is not available", getString(R.string.ok), "", "Finish", true);
                        } else if (response != null && !TextUtils.isEmpty("" + response.Error_Code) && response.Error_Code == 404) {
                            ShowCommonDialog("Not Found Error", getString(R.string.ok), "", "Finish", true);
                        } else if (response != null && !TextUtils.isEmpty("" + response.Error_Code) && response.Error_Code == 500) {
                            ShowCommonDialog(response.message, getString(R.string.ok), "", "Finish", true);
                        } else {
                            ShowCommonDialog("Unknown Error", getString(R.string.ok), "", "Finish", true);
                        }

                    }

                }, GpsPositioningTimeActivity.this);


            }
        }, 400);
    }

    /**
     * Clears all ten buttons, then checks the one whose mode matches modestr, ignoring case, and
     * records the canonical spelling in ParamsStr. For example, "10 min" from the server checks
     * RadioButton5 and stores "10 Min". If nothing matches, every button stays unchecked and
     * ParamsStr stays empty. modestr must be non-null because equalsIgnoreCase is called on it.
     */
    public void SetView(String modestr) {
        // Reset first so an unmatched mode leaves nothing to send from an earlier choice.
        ParamsStr = "";

        // The buttons are cleared one by one so at most one stays checked; these unchecks reach
        // the listeners with isChecked false, which they ignore.
        RadioButton1.setChecked(false);
        RadioButton2.setChecked(false);
        RadioButton3.setChecked(false);
        RadioButton4.setChecked(false);
        RadioButton5.setChecked(false);
        RadioButton6.setChecked(false);
        RadioButton7.setChecked(false);
        RadioButton8.setChecked(false);
        RadioButton9.setChecked(false);
        RadioButton10.setChecked(false);

        if (modestr.equalsIgnoreCase("Close")) {
            // Without this guard, checking the button would call its listener, which would call
            // SetView again and repeat the clear-and-check cycle without end.
            Ischange = false;
            RadioButton1.setChecked(true);
            // Restored at once so later user taps are handled again.
            Ischange = true;
            ParamsStr = "Close";
        } else if (modestr.equalsIgnoreCase("1 Min")) {
            Ischange = false;
            RadioButton2.setChecked(true);
            Ischange = true;
            ParamsStr = "1 Min";
        } else if (modestr.equalsIgnoreCase("3 Min")) {
            Ischange = false;
            RadioButton3.setChecked(true);
            Ischange = true;
            ParamsStr = "3 Min";
        } else if (modestr.equalsIgnoreCase("5 Min")) {
            Ischange = false;
            RadioButton4.setChecked(true);
            Ischange = true;
            ParamsStr = "5 Min";
        } else if (modestr.equalsIgnoreCase("10 Min")) {
            Ischange = false;
            RadioButton5.setChecked(true);
            Ischange = true;
            ParamsStr = "10 Min";
        } else if (modestr.equalsIgnoreCase("15 Min")) {
            Ischange = false;
            RadioButton6.setChecked(true);
            Ischange = true;
            ParamsStr = "15 Min";
        } else if (modestr.equalsIgnoreCase("30 Min")) {
            Ischange = false;
            RadioButton7.setChecked(true);
            Ischange = true;
            ParamsStr = "30 Min";
        } else if (modestr.equalsIgnoreCase("60 Min")) {
            Ischange = false;
            RadioButton8.setChecked(true);
            Ischange = true;
            ParamsStr = "60 Min";
        } else if (modestr.equalsIgnoreCase("120 Min")) {
            Ischange = false;
            RadioButton9.setChecked(true);
            Ischange = true;
            ParamsStr = "120 Min";
        } else if (modestr.equalsIgnoreCase("240 Min")) {
            Ischange = false;
            RadioButton10.setChecked(true);
            Ischange = true;
            ParamsStr = "240 Min";
        }
    }

}
