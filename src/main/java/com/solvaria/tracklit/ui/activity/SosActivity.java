/*
 * Shows and edits up to three SOS numbers and an on/off status for one device. onCreate inflates
 * the screen into the base activity's body and reads the device id from the launching intent. It
 * then wires the views in initView and calls loadData, which fetches the stored numbers and status
 * through DeviceSettingFacade and fills the fields. The confirm button later sends the three
 * numbers and SwitchStr back through the same facade. SwitchStr is shared by the checkbox
 * listener, the load response and the send, and two boolean flags keep a second load or send from
 * starting while one is pending.
 */
package com.solvaria.tracklit.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;

import com.solvaria.tracklit.R;
import com.solvaria.tracklit.bussinesslayer.DeviceSettingFacade;
import com.solvaria.tracklit.constants.MyAppPreference;
import com.solvaria.tracklit.models.responsemodels.GetSos;
import com.solvaria.tracklit.models.responsemodels.ResponseModel;
import com.solvaria.tracklit.ui.common.CustomEditText;
import com.solvaria.tracklit.utils.ErrorCode;
import com.solvaria.tracklit.utils.interfaces.IResponseListnerUpdated;

import java.util.regex.Pattern;

public class SosActivity extends BaseActivity {
    /**
     * SwitchStr holds the status sent to the server: "0" when the checkbox is checked and "1" when
     * it is unchecked. It starts as "0", and loadData may replace it with whatever status the
     * server returns.
     */
    private String strNumber1, strNumber2, strNumber3, SwitchStr = "0", deviceId, deviceName;
    private EditText etNumber1, etNumber2, etNumber3;
    private GetSos getSos;
    private ScrollView llayout;
    private CheckBox Switch_CheckBox;
    private CardView btnConfirm;
    /**
     * Guard for sending: false from a confirm click until that send's response arrives, so further
     * clicks start nothing meanwhile.
     */
    private boolean isButtonEnable = true;
    /**
     * Guard for loading: false while the initial fetch is pending, and the confirm button stays
     * disabled for that time.
     */
    private boolean isButtonEnableloading = true;
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        llayout = (ScrollView)LayoutInflater.from(this).inflate(R.layout.activity_sos_number_view, null);
        llbody.addView(llayout);
        toolbar_title1.setVisibility(View.GONE);
        toolbar_title2.setText("SOS Number");
        toolbar_title2.setTextColor(Color.parseColor("#FFFFFF"));

        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // When the intent has no extras or no deviceId, both ids stay null, and null is the device
        // id that loadData and the send pass on.
        if (getIntent().getExtras() != null) {
            if (getIntent().getSerializableExtra("deviceId") != null) {
                deviceId = (String)getIntent().getSerializableExtra("deviceId");
                deviceName = (String)getIntent().getSerializableExtra("deviceName");
            }
        }
        // initView must run before loadData, because loadData disables btnConfirm and its response
        // writes into the fields and checkbox that initView looks up.
        initView();
        loadData();
    }

    private void initView() {
        etNumber1 = (CustomEditText) findViewById(R.id.etNumber1);
        etNumber2 = (CustomEditText) findViewById(R.id.etNumber2);
        etNumber3 = (CustomEditText) findViewById(R.id.etNumber3);
        btnConfirm = (CardView) findViewById(R.id.btnConfirm);
        Switch_CheckBox = (CheckBox) findViewById(R.id.Switch_CheckBox);
        // Checked maps to "0" and unchecked to "1"; loadData applies the same mapping in reverse
        // when it sets the box from the server status.
        Switch_CheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true){
                    SwitchStr = "0";
                }else{
                    SwitchStr = "1";
                }
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These reads happen before the guard check, so the send uses the text present at
                // the last click, not text typed during the 400 ms delay.
                strNumber1 = etNumber1.getText().toString();
                strNumber2 = etNumber2.getText().toString();
                strNumber3 = etNumber3.getText().toString();

                // Only one send can be pending: the flag and the disabled button block new sends
                // until one of the response branches below resets them.
                if(isButtonEnable){
                    System.out.println("button Clicked");
                    isButtonEnable  = false;
                    btnConfirm.setEnabled(isButtonEnable);
                    ShowLoader("Please wait");
                    // The Handler is created on the UI thread, so the request starts there 400 ms
                    // later while the loader is already showing.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DeviceSettingFacade facade = new DeviceSettingFacade();
                            // The user id comes from stored preferences, with "" as the default,
                            // so a missing id is sent as an empty string. SwitchStr is read when
                            // this runnable runs, so a checkbox change during the delay is
                            // included.
                            facade.SendSOS(MyAppPreference.getString("USER_ID",""), deviceId, SwitchStr, strNumber1,
                                    strNumber2, strNumber3, new IResponseListnerUpdated() {
                                @Override
                                public void getResponse(ResponseModel responseModel) {
                                    // The branches are tested in order, and every one re-enables
                                    // the button. Error_Code 200 with code "SUCCESS" opens a
                                    // dialog with the server message, and 200 with "ERROR" toasts
                                    // it. A null response, 200 with any other code, or an unlisted
                                    // status such as 403 ends in "Unknown Error". The isEmpty test
                                    // is on Error_Code concatenated with "", which is never an
                                    // empty string, so the outcome rests on Error_Code and code.
                                    if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == ErrorCode.INTERNET_ERROR) {
                                        isButtonEnable  = true;
                                        btnConfirm.setEnabled(isButtonEnable);
                                        ShowToast("Internet is not available");
                                    } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 200 && "SUCCESS".equalsIgnoreCase(responseModel.code)) {
                                        isButtonEnable  = true;
                                        btnConfirm.setEnabled(isButtonEnable);
                                        ShowCommonDialog(responseModel.message, getString(R.string.ok), "", "Finish",true);

                                    } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 200 && "ERROR".equalsIgnoreCase(responseModel.code)) {
                                        isButtonEnable  = true;
                                        btnConfirm.setEnabled(isButtonEnable);
                                        ShowToast(responseModel.message);

                                    } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 404) {
                                        isButtonEnable  = true;
                                        btnConfirm.setEnabled(isButtonEnable);
                                        ShowToast("Not Found Error");

                                    } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 500) {
                                        isButtonEnable  = true;
                                        btnConfirm.setEnabled(isButtonEnable);
                                        ShowToast("Server Error");

                                    } else {
                                        isButtonEnable  = true;
                                        btnConfirm.setEnabled(isButtonEnable);
                                        ShowToast("Unknown Error");

                                    }
                                }
                            }, SosActivity.this);

                        }
                    }, 400L);
                }
            }
        });
    }
    @Override
    public void onClick(View v) {
    }
    /**
     * Fetches the saved SOS settings once the screen opens. The confirm button stays disabled
     * until a response arrives, and every branch re-enables it.
     */
    private void loadData() {
        if (isButtonEnableloading) {
            isButtonEnableloading = false;
            btnConfirm.setEnabled(isButtonEnableloading);
            ShowLoader("Please wait...");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DeviceSettingFacade facade = new DeviceSettingFacade();
                    // Same user id lookup as the send: an empty string is passed when no id is
                    // stored.
                    facade.getSosNumber(MyAppPreference.getString("USER_ID",""), deviceId, new IResponseListnerUpdated() {
                        @Override
                        public void getResponse(ResponseModel responseModel) {
                            if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == ErrorCode.INTERNET_ERROR) {
                                isButtonEnableloading = true;
                                btnConfirm.setEnabled(isButtonEnableloading);
                                ShowToast("Internet is not available");
                            } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 200 && "SUCCESS".equalsIgnoreCase(responseModel.code)) {
                                // The button is re-enabled before parsing, so it stays usable even
                                // if filling the views below throws.
                                isButtonEnableloading = true;
                                btnConfirm.setEnabled(isButtonEnableloading);
                                try {
                                    // The cast expects the facade to have put a GetSos in data for
                                    // this call. Any other type throws ClassCastException, which
                                    // the catch below absorbs, and the fields keep their current
                                    // text.
                                    getSos = (GetSos) responseModel.data;
                                    if (getSos != null) {
                                        etNumber1.setText(getSos.Number1);
                                        etNumber2.setText(getSos.Number2);
                                        etNumber3.setText(getSos.Number3);
                                        // Example: status "0" checks the box, "1" unchecks it, and
                                        // any other value such as "2" checks it. A checkbox
                                        // notifies its listener only when its state changes. So
                                        // SwitchStr keeps a raw value like "2" if the box was
                                        // already checked, and becomes "0" if it was unchecked. A
                                        // null status throws here after the three numbers are
                                        // already filled in.
                                        SwitchStr = getSos.Status;
                                        if (SwitchStr.equalsIgnoreCase("0")) {
                                            Switch_CheckBox.setChecked(true);
                                        } else if (SwitchStr.equalsIgnoreCase("1")) {
                                            Switch_CheckBox.setChecked(false);
                                        } else {
                                            Switch_CheckBox.setChecked(true);
                                        }

                                    } else {
                                        // With no data object, the box is checked, which resets
                                        // SwitchStr to "0" only if the box was unchecked before.
                                        Switch_CheckBox.setChecked(true);
                                    }

                                } catch (Exception e) {
                                    // A failure while filling the views is only printed to the
                                    // log; the user sees no message.
                                    e.printStackTrace();
                                }
                            } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 200 && "ERROR".equalsIgnoreCase(responseModel.code)) {
                                isButtonEnableloading = true;
                                btnConfirm.setEnabled(isButtonEnableloading);
                                ShowToast(responseModel.message);

                            } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 404) {
                                isButtonEnableloading = true;
                                btnConfirm.setEnabled(isButtonEnableloading);
                                ShowToast("Not found  Error");

                            } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 500) {
                                isButtonEnableloading = true;
                                btnConfirm.setEnabled(isButtonEnableloading);
                                ShowToast("Server Error");

                            } else {
                                isButtonEnableloading = true;
                                btnConfirm.setEnabled(isButtonEnableloading);
                                ShowToast("Unknown Error");
                            }

                        }
                    }, SosActivity.this);
                }
            }, 400L);

        }
    }
    /**
     * Accepts any non-empty string that is not made up only of letters. For example, "abc" fails,
     * "12a" and "+91" pass, and "" fails the length test.
     */
    private boolean isValidMobile(String phone) {
        return !Pattern.matches("[a-zA-Z]+", phone) && phone.length() >= 1;
    }
}
