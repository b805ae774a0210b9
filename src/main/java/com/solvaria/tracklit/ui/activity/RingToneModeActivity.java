/*
 * Shows a screen where the user picks one of three ring tone modes for a device and sends that
 * choice to a server. onCreate puts the layout into the inherited body container, reads the device
 * id from the intent, wires the radio buttons and confirm button in initView, and then calls
 * loadData to fetch the current mode. The fetched mode checks the matching radio button and fills
 * ParamsStr, which the confirm button later sends; SetView keeps the buttons and ParamsStr in step
 * when the user picks a mode. Ischange is cleared around each checked-from-code call so the
 * listeners do not loop back into SetView, and two boolean flags drop repeated clicks or loads
 * until a response arrives.
 */
package com.solvaria.tracklit.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;

import com.solvaria.tracklit.R;
import com.solvaria.tracklit.bussinesslayer.DeviceSettingFacade;
import com.solvaria.tracklit.constants.MyAppPreference;
import com.solvaria.tracklit.models.responsemodels.GetRingToneMode;
import com.solvaria.tracklit.models.responsemodels.ResponseModel;
import com.solvaria.tracklit.utils.ErrorCode;
import com.solvaria.tracklit.utils.interfaces.IResponseListnerUpdated;

public class RingToneModeActivity extends BaseActivity {





    private String deviceName;
    private String deviceId;
    private ScrollView llayout;
    private CardView btnConfirm;


    private RadioGroup radio_group;
    RadioButton RadioButton1,RadioButton2,RadioButton3;
   /**
    * Mode text that the confirm button sends: "Ringtone", "Vibration" or "Ringtone & Vibration".
    * It stays empty until a mode is loaded or picked, and it is cleared again when the loaded data
    * is null or SetView gets a Type outside 1 to 3.
    */
   private String ParamsStr = "";

    private GetRingToneMode ringToneMode;
    private String SwitchStr="0";
    // false while a radio button is checked from code, so its listener does not react
    private Boolean Ischange = true;


    /**
     * False from a confirm click until its response arrives; while false, further clicks return at
     * once.
     */
    private boolean isButtonEnable = true;
    /**
     * Same guard for loadData. It shares btnConfirm's enabled state with isButtonEnable, so the
     * button stays disabled while the load is pending.
     */
    private boolean isButtonEnableloading = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and then added to llbody, a container from BaseActivity, so the
        // toolbar set up below stays above this content.
        llayout = (ScrollView) LayoutInflater.from(this).inflate(R.layout.activity_rintone_setting, null, false);
        llbody.addView(llayout);

        toolbar_title1.setVisibility(View.GONE);
        toolbar_title2.setText("Ring Tone Mode");
        toolbar_title2.setTextColor(Color.parseColor("#FFFFFF"));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // If the extras or the deviceId extra are missing, deviceId stays null and is passed to
        // both requests as null. deviceName is read only when deviceId is present.
        if (getIntent().getExtras() != null) {

            if (getIntent().getSerializableExtra("deviceId") != null) {
                deviceId = (String) getIntent().getSerializableExtra("deviceId");
                deviceName = (String) getIntent().getSerializableExtra("deviceName");
            }
        }
        // initView must run before loadData, because loadData calls btnConfirm.setEnabled and
        // btnConfirm is only assigned in initView.
        initView();

        loadData();

    }



    private void initView() {


        radio_group = (RadioGroup) findViewById(R.id.radio_group);

        RadioButton1 = (RadioButton) findViewById(R.id.RadioButton1);
        RadioButton2 = (RadioButton) findViewById(R.id.RadioButton2);
        RadioButton3 = (RadioButton) findViewById(R.id.RadioButton3);

        btnConfirm = (CardView) findViewById(R.id.btnConfirm);



        // Each listener acts only when its button becomes checked and Ischange is true. The
        // setChecked(false) calls in SetView report isChecked false and are ignored, and its
        // setChecked(true) calls run with Ischange false, so SetView never re-enters itself.
        RadioButton1.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (Ischange && isChecked) {
                    SetView(1);
                }
            }
        });
        RadioButton2.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(Ischange && isChecked){
                    SetView(2);
                }
            }
        });

        RadioButton3.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(Ischange && isChecked){
                    SetView(3);
                }
            }
        });


        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Drops taps that arrive while a save is still pending. The flag and the button's
                // enabled state are set back to true in every response branch.
                if (!isButtonEnable)
                    return;
                System.out.println("button Clicked");
                isButtonEnable = false;
                btnConfirm.setEnabled(isButtonEnable);
                ShowLoader("Please wait");


                // The request is posted 400 ms later on this thread's handler, after the loader
                // has been shown.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        DeviceSettingFacade deviceSettingFacade = new DeviceSettingFacade();
                        // Sends the current ParamsStr, which may still be empty if no mode was
                        // loaded or picked.
                        deviceSettingFacade.getRingToneMode("YOUR_API_KEY", MyAppPreference.getString("USER_ID", ""), deviceId, ParamsStr, new IResponseListnerUpdated() {
                            @Override
                            public void getResponse(ResponseModel result) {
                                // Branches are checked in order: internet error, then 200 with
                                // code SUCCESS or ERROR, compared without regard to case, then
                                // 404, then 500. Any other case falls to Unknown Error, including
                                // a null result or a 200 whose code is, for example, "pending".
                                // Every branch re-enables the button.
                                if (result != null && !TextUtils.isEmpty("" + result.Error_Code) && result.Error_Code == ErrorCode.INTERNET_ERROR) {
                                    isButtonEnable = true;
                                    btnConfirm.setEnabled(isButtonEnable);
                                    ShowToast("Internet is not available");
                                } else if (result != null && !TextUtils.isEmpty("" + result.Error_Code) && result.Error_Code == 200 && "SUCCESS".equalsIgnoreCase(result.code)) {
                                    isButtonEnable = true;
                                    btnConfirm.setEnabled(isButtonEnable);
                                    // On success the server's message is shown in the common
                                    // dialog, not in a toast.
                                    ShowCommonDialog(result.message, getString(R.string.ok), "", "Finish", true);
                                } else if (result != null && !TextUtils.isEmpty("" + result.Error_Code) && result.Error_Code == 200 && "ERROR".equalsIgnoreCase(result.code)) {
                                    isButtonEnable = true;
                                    btnConfirm.setEnabled(isButtonEnable);
                                    ShowToast(result.message);
                                } else if (result != null && !TextUtils.isEmpty("" + result.Error_Code) && result.Error_Code == 404) {
                                    isButtonEnable = true;
                                    btnConfirm.setEnabled(isButtonEnable);
                                    ShowToast("Not Found Error");
                                } else if (result != null && !TextUtils.isEmpty("" + result.Error_Code) && result.Error_Code == 500) {
                                    isButtonEnable = true;
                                    btnConfirm.setEnabled(isButtonEnable);
                                    ShowToast("Server Error");
                                } else {
                                    isButtonEnable = true;
                                    btnConfirm.setEnabled(isButtonEnable);
                                    ShowToast("Unknown Error");
                                }
                            }
                        }, RingToneModeActivity.this);

                    }
                }, 400);

            }
        });
    }


    /**
     * Fetches the device's current mode and checks the matching button. Repeat calls are ignored
     * while a load is pending, and the confirm button stays disabled until the response arrives.
     */
    private void loadData() {
        if (!isButtonEnableloading)
            return;
        isButtonEnableloading = false;
        btnConfirm.setEnabled(isButtonEnableloading);
        ShowLoader("Please wait ...");


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                DeviceSettingFacade deviceSettingFacade = new DeviceSettingFacade();
                deviceSettingFacade.getRingToneModeList("YOUR_API_KEY", MyAppPreference.getString("USER_ID", ""), deviceId, new IResponseListnerUpdated() {
                    @Override
                    public void getResponse(ResponseModel result) {
                        if (result != null && !TextUtils.isEmpty("" + result.Error_Code) && result.Error_Code == ErrorCode.INTERNET_ERROR) {
                            isButtonEnableloading = true;
                            btnConfirm.setEnabled(isButtonEnableloading);
                            ShowToast("Internet is not available");
                        } else if (result != null && !TextUtils.isEmpty("" + result.Error_Code) && result.Error_Code == 200 && "SUCCESS".equalsIgnoreCase(result.code)) {
                            isButtonEnableloading = true;
                            btnConfirm.setEnabled(isButtonEnableloading);
                            try {
                                // If data is not a GetRingToneMode, the cast throws and the
                                // exception is only printed. The button has already been
                                // re-enabled, so the screen stays usable with nothing checked.
                                ringToneMode = (GetRingToneMode) result.data;

                                if (ringToneMode != null) {

                                    // The mode is matched without regard to case against the three
                                    // fixed strings. A mode that matches none of them leaves every
                                    // button unchecked and leaves ParamsStr unchanged, which is
                                    // still empty on the first load.
                                    if ("Ringtone".equalsIgnoreCase(ringToneMode.mode)) {
                                        // Checking from code with Ischange false keeps the
                                        // listener from calling SetView. ParamsStr is then set
                                        // directly to the matching string.
                                        Ischange=false;
                                        RadioButton1.setChecked(true);
                                        Ischange=true;
                                        ParamsStr="Ringtone";
                                    }
                                    if ("Vibration".equalsIgnoreCase(ringToneMode.mode)) {
                                        Ischange=false;
                                        RadioButton2.setChecked(true);
                                        Ischange=true;
                                        ParamsStr="Vibration";
                                    }
                                    if ("Ringtone & Vibration".equalsIgnoreCase(ringToneMode.mode)) {
                                        Ischange=false;
                                        RadioButton3.setChecked(true);
                                        Ischange=true;
                                        ParamsStr="Ringtone & Vibration";
                                    }

                                }
                                else {
                                    // With no data, the selection and the text to send are both
                                    // cleared.
                                    ParamsStr="";
                                    RadioButton1.setChecked(false);
                                    RadioButton2.setChecked(false);
                                    RadioButton3.setChecked(false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (result != null && !TextUtils.isEmpty("" + result.Error_Code) && result.Error_Code == 200 && "ERROR".equalsIgnoreCase(result.code)) {
                            isButtonEnableloading = true;
                            btnConfirm.setEnabled(isButtonEnableloading);
                            ShowToast(result.message);
                        } else if (result != null && !TextUtils.isEmpty("" + result.Error_Code) && result.Error_Code == 404) {
                            isButtonEnableloading = true;
                            btnConfirm.setEnabled(isButtonEnableloading);
                            ShowToast("Not found error");
                        } else if (result != null && !TextUtils.isEmpty("" + result.Error_Code) && result.Error_Code == 500) {
                            isButtonEnableloading = true;
                            btnConfirm.setEnabled(isButtonEnableloading);
                            ShowToast("Server error");
                        } else {
                            isButtonEnableloading = true;
                            btnConfirm.setEnabled(isButtonEnableloading);
                            ShowToast("Unkown error");
                        }
                    }
                }, RingToneModeActivity.this);

            }
        }, 400);


    }


    /**
     * Unchecks all three buttons and then checks the one for Type, so only one button stays
     * selected even if the layout's RadioGroup does not enforce that. For example, SetView(2)
     * leaves only RadioButton2 checked and ParamsStr set to "Vibration". A Type outside 1 to 3
     * leaves all three unchecked and ParamsStr empty.
     */
    public void SetView(int Type) {
        ParamsStr = "";
        RadioButton1.setChecked(false);
        RadioButton2.setChecked(false);
        RadioButton3.setChecked(false);

        if (Type == 1) {
            Ischange=false;
            RadioButton1.setChecked(true);
            Ischange=true;
            ParamsStr="Ringtone";
        }

        if (Type == 2) {
            Ischange=false;
            RadioButton2.setChecked(true);
            Ischange=true;
            ParamsStr="Vibration";
        }
        if (Type == 3) {
            Ischange=false;
            RadioButton3.setChecked(true);
            Ischange=true;
            ParamsStr="Ringtone & Vibration";
        }
    }





    /**
     * Overrides the base class's click handler and does nothing here. The toolbar, radio buttons
     * and confirm button all use their own listeners.
     */
    @Override
    public void onClick(View view) {

    }


}
