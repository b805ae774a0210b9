/*
 * Lets the user pick one of ten ring-tone options for a device and send the choice to the server
 * through DeviceSettingFacade. onCreate builds the screen, reads the device id from the launching
 * intent, binds the views in initView, then calls loadData to fetch the current setting. The ten
 * radio-button listeners and the loaded value all go through SetView, which keeps a single button
 * checked and stores the matching number in ParamsStr. The save button later sends ParamsStr. Two
 * boolean flags keep the button disabled while either request is in flight.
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
import com.solvaria.tracklit.models.responsemodels.GetRingTone;
import com.solvaria.tracklit.models.responsemodels.ResponseModel;
import com.solvaria.tracklit.utils.ErrorCode;
import com.solvaria.tracklit.utils.StringUtils;
import com.solvaria.tracklit.utils.interfaces.IResponseListnerUpdated;

public class RingToneSettingActivity extends BaseActivity {

    private LinearLayout llayout;
    /**
     * The ten buttons are not tied together in a group by this code. SetView alone makes sure at
     * most one of them is checked at a time.
     */
    private RadioButton RadioButton1;
    private RadioButton RadioButton2;
    private RadioButton RadioButton3;
    private RadioButton RadioButton4;
    private RadioButton RadioButton5;
    private RadioButton RadioButton6;
    private RadioButton RadioButton7;
    private RadioButton RadioButton8;
    private RadioButton RadioButton9;
    private RadioButton RadioButton10;
    private Button Save_Button;

    /**
     * Set only when the intent carries a "deviceId" extra. Otherwise it stays null and is passed
     * as null to both facade calls.
     */
    private String deviceId;
    private String deviceName;
    private GetRingTone getRingTone;

    /**
     * While false, the radio listeners ignore check changes. SetView uses this so that its own
     * setChecked(true) does not call SetView again.
     */
    private Boolean Ischange = true;
    /**
     * Holds the selected option as text, "1" through "10", and is sent as-is on save. It is ""
     * until SetView receives an index from 1 to 10.
     */
    private String ParamsStr = "";
    /**
     * Guards the save click. It is false from the moment the click is accepted until a response
     * comes back, so repeated taps send only one request.
     */
    private boolean isButtonEnable = true;
    /**
     * Same guard for the initial load. It is false while the current setting is being fetched, and
     * the save button stays disabled during that time.
     */
    private boolean isButtonEnableloading = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated layout is added to llbody, which comes from BaseActivity. It must be
        // attached before initView runs, because initView finds the radio buttons and the save
        // button with findViewById.
        llayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ringtong_view, null);
        llbody.addView(llayout);

        toolbar_title1.setVisibility(View.GONE);
        toolbar_title2.setText("Ring Tone Activity");
        toolbar_title2.setTextColor(Color.parseColor("#FFFFFF"));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // deviceName is read only when a deviceId extra is present, so both fields stay null if
        // the extras are missing.
        if ((getIntent().getExtras() != null) && (getIntent().getSerializableExtra("deviceId") != null)) {
            this.deviceId = (String) getIntent().getSerializableExtra("deviceId");
            this.deviceName = (String) getIntent().getSerializableExtra("deviceName");
        }

        // This order matters. initView assigns Save_Button, which loadData uses at once, and it
        // assigns the radio fields, which the listeners below are attached to. Attaching them
        // earlier would throw on null.
        initView();
        loadData();

        // Only the change to checked is acted on, and only while Ischange is true. For example, a
        // user tap on the fourth button calls SetView(4), which unchecks the rest and sets
        // ParamsStr to "4".
        RadioButton1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (Ischange) {
                    if (b) {
                        SetView(1);
                    }
                }
            }
        });

        RadioButton2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (Ischange) {
                    if (b) {
                        SetView(2);
                    }
                }
            }
        });

        RadioButton3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (Ischange) {
                    if (b) {
                        SetView(3);
                    }
                }
            }
        });

        RadioButton4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (Ischange) {
                    if (b) {
                        SetView(4);
                    }
                }
            }
        });

        RadioButton5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (Ischange) {
                    if (b) {
                        SetView(5);
                    }
                }
            }
        });

        RadioButton6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (Ischange) {
                    if (b) {
                        SetView(6);
                    }
                }
            }
        });

        RadioButton7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (Ischange) {
                    if (b) {
                        SetView(7);
                    }
                }
            }
        });

        RadioButton8.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (Ischange) {
                    if (b) {
                        SetView(8);
                    }
                }
            }
        });

        RadioButton9.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (Ischange) {
                    if (b) {
                        SetView(9);
                    }
                }
            }
        });

        RadioButton10.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (Ischange) {
                    if (b) {
                        SetView(10);
                    }
                }
            }
        });
    }

    /**
     * Binds all eleven views and sets up the save action. The save sends whatever ParamsStr holds
     * when the delayed request runs.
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
                // isButtonEnable both blocks a second tap and drives the button's enabled state,
                // so each tap that gets through disables the button until a response arrives.
                if (isButtonEnable) {
                    System.out.println("button Clicked");
                    isButtonEnable = false;
                    Save_Button.setEnabled(isButtonEnable);
                    ShowLoader("Please wait");
                    // The request starts after a 400 ms delay on a Handler created here, not at
                    // the moment of the tap.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // ParamsStr carries the selection. If no button was ever selected, an
                            // empty string is sent.
                            new DeviceSettingFacade().getRingTone("API_TOKEN_PLACEHOLDER", MyAppPreference.getString("USER_ID", ""), deviceId, ParamsStr, new IResponseListnerUpdated() {
                                // The branches are tested in order: INTERNET_ERROR, 200 with
                                // "SUCCESS", 200 with "ERROR", 404, 500, then everything else.
                                // Every branch sets isButtonEnable back to true and re-enables the
                                // button.
                                @Override
                                public void getResponse(ResponseModel responseModel) {
                                    /*-100 internet is not available
                                     * 200 success
                                     * 404 Not found error
                                     * */
                                    if ((responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && (responseModel.Error_Code == (ErrorCode.INTERNET_ERROR)))) {
                                        isButtonEnable = true;
                                        Save_Button.setEnabled(isButtonEnable);
                                        ShowToast("Internet is not available");
                                    } else if ((responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && (responseModel.Error_Code == 200) && "SUCCESS".equalsIgnoreCase(responseModel.code))) {
                                        isButtonEnable = true;
                                        Save_Button.setEnabled(isButtonEnable);
                                        // On success the server's message is shown in the common
                                        // dialog instead of a toast.
                                        ShowCommonDialog(responseModel.message, getString(R.string.ok), "", "Finish", true);
                                    } else if ((responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && (responseModel.Error_Code == 200) && "ERROR".equalsIgnoreCase(responseModel.code))) {
                                        isButtonEnable = true;
                                        Save_Button.setEnabled(isButtonEnable);
                                        ShowToast(responseModel.message);
                                    } else if ((responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && (responseModel.Error_Code == 404))) {
                                        isButtonEnable = true;
                                        Save_Button.setEnabled(isButtonEnable);
                                        ShowToast("Not Found Error");
                                    } else if ((responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && (responseModel.Error_Code == 500))) {
                                        isButtonEnable = true;
                                        Save_Button.setEnabled(isButtonEnable);
                                        ShowToast("Server Error");
                                    } else {
                                        // Reached for a null response, for a 200 whose code is
                                        // neither "SUCCESS" nor "ERROR", and for any other status,
                                        // such as 401.
                                        isButtonEnable = true;
                                        Save_Button.setEnabled(isButtonEnable);
                                        ShowToast("Unkown error");
                                    }
                                }
                            }, RingToneSettingActivity.this);
                        }
                    }, 400);
                }
            }
        });
    }

    /**
     * Fetches the device's current ring-tone setting and shows it through SetView. The
     * isButtonEnableloading flag makes this run once at a time.
     */
    private void loadData() {
        if (isButtonEnableloading) {
            isButtonEnableloading = false;
            // The save button stays disabled until this load answers, so the user cannot send the
            // empty ParamsStr before the current value is known.
            Save_Button.setEnabled(isButtonEnableloading);
            ShowLoader("Please wait");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    new DeviceSettingFacade().getRingToneSettingList(MyAppPreference.getString("USER_ID", ""), deviceId, new IResponseListnerUpdated() {
                        @Override
                        public void getResponse(ResponseModel responseModel) {
                            /*-100 internet is not available
                             * 200 success
                             * 404 Not found error
                             * */
                            if ((responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && (responseModel.Error_Code == (ErrorCode.INTERNET_ERROR)))) {
                                isButtonEnableloading = true;
                                Save_Button.setEnabled(isButtonEnableloading);
                                ShowToast("Internet is not available");
                            } else if ((responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && (responseModel.Error_Code == 200) && "SUCCESS".equalsIgnoreCase(responseModel.code))) {
                                isButtonEnableloading = true;
                                Save_Button.setEnabled(isButtonEnableloading);
                                try {
                                    // If data is not a GetRingTone, the ClassCastException is
                                    // caught below. The buttons are then left as they were, and
                                    // the button has already been re-enabled.
                                    getRingTone = (GetRingTone) responseModel.data;
                                    if (getRingTone != null) {
                                        // The integer from StringUtils.getInt picks the button. A
                                        // RingType that yields 7 checks the seventh button and
                                        // sets ParamsStr to "7". A result outside 1 to 10 leaves
                                        // every button unchecked and ParamsStr empty.
                                        SetView(StringUtils.getInt(getRingTone.RingType));
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else if ((responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && (responseModel.Error_Code == 200) && "ERROR".equalsIgnoreCase(responseModel.code))) {
                                isButtonEnableloading = true;
                                Save_Button.setEnabled(isButtonEnableloading);
                                ShowToast(responseModel.message);
                            } else if ((responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && (responseModel.Error_Code == 404))) {
                                isButtonEnableloading = true;
                                Save_Button.setEnabled(isButtonEnableloading);
                                ShowToast("Not found error");
                            } else if ((responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && (responseModel.Error_Code == 500))) {
                                isButtonEnableloading = true;
                                Save_Button.setEnabled(isButtonEnableloading);
                                ShowToast("Server error");
                            } else {
                                isButtonEnableloading = true;
                                Save_Button.setEnabled(isButtonEnableloading);
                                ShowToast("Unknown error");
                            }
                        }
                    }, RingToneSettingActivity.this);
                }
            }, 400);
        }
    }

    /**
     * Makes the button at index the only checked one and stores index as text in ParamsStr. It is
     * called both by the listeners and by loadData.
     */
    public void SetView(int index) {
        // ParamsStr is cleared first, so an index with no matching branch leaves nothing selected
        // to send.
        ParamsStr = "";
        // Unchecking fires each listener with b false, which the listeners ignore, so these calls
        // do not re-enter SetView.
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

        if (index == 1) {
            // The listener is muted around setChecked(true). Without this, the listener would call
            // SetView(1) again and uncheck everything a second time.
            Ischange = false;
            RadioButton1.setChecked(true);
            Ischange = true;
            ParamsStr = "1";
        } else if (index == 2) {
            Ischange = false;
            RadioButton2.setChecked(true);
            Ischange = true;
            ParamsStr = "2";
        } else if (index == 3) {
            Ischange = false;
            RadioButton3.setChecked(true);
            Ischange = true;
            ParamsStr = "3";
        } else if (index == 4) {
            Ischange = false;
            RadioButton4.setChecked(true);
            Ischange = true;
            ParamsStr = "4";
        } else if (index == 5) {
            Ischange = false;
            RadioButton5.setChecked(true);
            Ischange = true;
            ParamsStr = "5";
        } else if (index == 6) {
            Ischange = false;
            RadioButton6.setChecked(true);
            Ischange = true;
            ParamsStr = "6";
        } else if (index == 7) {
            Ischange = false;
            RadioButton7.setChecked(true);
            Ischange = true;
            ParamsStr = "7";
        } else if (index == 8) {
            Ischange = false;
            RadioButton8.setChecked(true);
            Ischange = true;
            ParamsStr = "8";
        } else if (index == 9) {
            Ischange = false;
            RadioButton9.setChecked(true);
            Ischange = true;
            ParamsStr = "9";
        } else if (index == 10) {
            Ischange = false;
            RadioButton10.setChecked(true);
            Ischange = true;
            ParamsStr = "10";
        }
    }

    /**
     * Overrides the base click handler with an empty body. All clicks here go through the
     * listeners set up in onCreate and initView.
     */
    @Override
    public void onClick(View view) {

    }

}
