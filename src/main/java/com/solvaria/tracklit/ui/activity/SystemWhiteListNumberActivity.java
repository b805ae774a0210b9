/*
 * Shows and edits a device's white list of up to fifteen name and number slots plus an on/off
 * switch. On create it binds the views, then after a 400 ms delay asks DeviceSettingFacade for the
 * current list and copies it into the fields. Tapping confirm sends the switch value and all
 * thirty field texts back through the facade after the same delay. SwitchStr is the state shared
 * between the checkbox, the loaded Status and the save request. Two flags stop repeat requests by
 * disabling the confirm button until each reply arrives.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvaria.tracklit.R;
import com.solvaria.tracklit.bussinesslayer.DeviceSettingFacade;
import com.solvaria.tracklit.constants.MyAppPreference;
import com.solvaria.tracklit.models.responsemodels.GetWhiteListNumber;
import com.solvaria.tracklit.models.responsemodels.ResponseModel;
import com.solvaria.tracklit.utils.ErrorCode;
import com.solvaria.tracklit.utils.interfaces.IResponseListnerUpdated;

import java.util.regex.Pattern;

/**
 * Its content is placed inside the base activity's llbody container, and it uses the base toolbar,
 * loader, dialog and toast helpers.
 */
public class SystemWhiteListNumberActivity extends BaseActivity {

    /**
     * The fields form fifteen slots. etnameN pairs with etsosN, and slot N maps to NameN/NumberN
     * on load and to the Nth name/number argument pair on save.
     */
    private EditText etname1,etsos1;
    private EditText etname2,etsos2;
    private EditText etname3,etsos3;
    private EditText etname4,etsos4;
    private EditText etname5,etsos5;
    private EditText etname6,etsos6;
    private EditText etname7,etsos7;
    private EditText etname8,etsos8;
    private EditText etname9,etsos9;
    private EditText etname10,etsos10;
    private EditText etname11,etsos11;
    private EditText etname12,etsos12;
    private EditText etname13,etsos13;
    private EditText etname14,etsos14;
    private EditText etname15,etsos15;
    private TextView confirmText;
    private LinearLayout Switch_LinearLayout;
    private CheckBox Switch_CheckBox;
    /**
     * These are filled from the number fields on each confirm tap, but the request itself reads
     * the edit fields again when the delayed runnable runs 400 ms later.
     */
    String sos1;
    String sos2;
    String sos3;
    String sos4;
    String sos5;
    String sos6;
    String sos7;
    String sos8;
    String sos9;
    String sos10;
    String sos11;
    String sos12;
    String sos13;
    String sos14;
    String sos15;
    private LinearLayout llayout;
    /**
     * SwitchStr is "0" while the checkbox is checked and "1" while it is unchecked. It starts at
     * "0" until the checkbox changes or a loaded Status overwrites it.
     */
    private String deviceId, deviceName,SwitchStr ="0";
    private GetWhiteListNumber getWhiteListNumber;
    /**
     * Each flag is false from the moment its request starts until its reply arrives.
     * isButtonEnable guards saving and isButtonEnableloading guards loading, and both drive the
     * confirm button's enabled state.
     */
    private boolean isButtonEnable = true;
    private boolean isButtonEnableloading = true;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent, so it takes no layout params from llbody before
        // being added to it.
        llayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.whitelistsetting, null);
        llbody.addView(llayout);

        toolbar_title1.setVisibility(View.GONE);
        toolbar_title2.setText("White List Number");
        toolbar_title2.setTextColor(Color.parseColor("#FFFFFF"));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemWhiteListNumberActivity.this.finish();
            }
        });

        // Both extras are read only when deviceId is present. Otherwise deviceId stays null and is
        // passed to the facade as null. Only deviceId is sent in requests.
        if (getIntent().getExtras() != null) {
            if (getIntent().getSerializableExtra("deviceId") != null) {
                deviceId = (String) getIntent().getSerializableExtra("deviceId");
                deviceName = (String) getIntent().getSerializableExtra("deviceName");
            }
        }

        // initView must come before loadData, because loadData disables confirmText right away and
        // its reply writes into the edit fields.
        initView();
        loadData();

        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sos1 = etsos1.getText().toString();
                sos2 = etsos2.getText().toString();
                sos3 = etsos3.getText().toString();
                sos4 = etsos4.getText().toString();
                sos5 = etsos5.getText().toString();
                sos6 = etsos6.getText().toString();
                sos7 = etsos7.getText().toString();
                sos8 = etsos8.getText().toString();
                sos9 = etsos9.getText().toString();
                sos10 = etsos10.getText().toString();
                sos11 = etsos11.getText().toString();
                sos12 = etsos12.getText().toString();
                sos13 = etsos13.getText().toString();
                sos14 = etsos14.getText().toString();
                sos15 = etsos15.getText().toString();

                // Only the first tap until a reply gets through. Later taps just refresh the sos
                // snapshots. The button is disabled and the loader shown before the request is
                // posted.
                if (isButtonEnable) {
                    System.out.println("button Clicked");
                    isButtonEnable = false;
                    confirmText.setEnabled(isButtonEnable);
                    ShowLoader("Please wait...");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The user id comes from preferences, or an empty string if none is
                            // stored. It is followed by the device id, SwitchStr and the fifteen
                            // name/number pairs in slot order, so the facade's parameter order
                            // must match.
                            new DeviceSettingFacade().getWhiteNumber(MyAppPreference.getString("USER_ID", ""), deviceId, SwitchStr,
                                    etname1.getText().toString(),etsos1.getText().toString(),
                                    etname2.getText().toString(),etsos2.getText().toString(),
                                    etname3.getText().toString(),etsos3.getText().toString(),
                                    etname4.getText().toString(),etsos4.getText().toString(),
                                    etname5.getText().toString(),etsos5.getText().toString(),
                                    etname6.getText().toString(),etsos6.getText().toString(),
                                    etname7.getText().toString(),etsos7.getText().toString(),
                                    etname8.getText().toString(),etsos8.getText().toString(),
                                    etname9.getText().toString(),etsos9.getText().toString(),
                                    etname10.getText().toString(),etsos10.getText().toString(),
                                    etname11.getText().toString(),etsos11.getText().toString(),
                                    etname12.getText().toString(),etsos12.getText().toString(),
                                    etname13.getText().toString(),etsos13.getText().toString(),
                                    etname14.getText().toString(),etsos14.getText().toString(),
                                    etname15.getText().toString(),etsos15.getText().toString(),
                                    new IResponseListnerUpdated() {
                                        @Override
                                        public void getResponse(ResponseModel responseModel) {
                                            // The checks run in this order: internet error, 200
                                            // with code SUCCESS, 200 with code ERROR, 404, 500,
                                            // then anything else. A null response, or a 200 whose
                                            // code is neither SUCCESS nor ERROR, ends in "Unknown
                                            // Error". Every branch re-enables the confirm button.
                                            if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == ErrorCode.INTERNET_ERROR) {
                                                isButtonEnable = true;
                                                confirmText.setEnabled(isButtonEnable);
                                                ShowCommonDialog("Internet is not available", getString(R.string.ok), "", "Finish", true);
                                            } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 200 && "SUCCESS".equalsIgnoreCase(responseModel.code)) {
                                                isButtonEnable = true;
                                                confirmText.setEnabled(isButtonEnable);
                                                // On both SUCCESS and ERROR the dialog shows the
                                                // server's own message text.
                                                ShowCommonDialog(responseModel.message, getString(R.string.ok), "", "Finish", true);
                                            } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 200 && "ERROR".equalsIgnoreCase(responseModel.code)) {
                                                isButtonEnable = true;
                                                confirmText.setEnabled(isButtonEnable);
                                                ShowCommonDialog(responseModel.message, getString(R.string.ok), "", "Finish", true);
                                            } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 404) {
                                                isButtonEnable = true;
                                                confirmText.setEnabled(isButtonEnable);
                                                ShowCommonDialog("Not Found Error", getString(R.string.ok), "", "Finish", true);
                                            } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 500) {
                                                isButtonEnable = true;
                                                confirmText.setEnabled(isButtonEnable);
                                                ShowCommonDialog("Server Error", getString(R.string.ok), "", "Finish", true);
                                            } else {
                                                isButtonEnable = true;
                                                confirmText.setEnabled(isButtonEnable);
                                                ShowCommonDialog("Unknown Error", getString(R.string.ok), "", "Finish", true);
                                            }
                                        }
                                    }, SystemWhiteListNumberActivity.this);
                        }
                    }, 400);
                }
            }
        });

    }

    /**
     * Every id looked up here must exist in the inflated layout. A missing one leaves its field
     * null, and the first later setText or getText on it throws.
     */
    private void initView() {
        etname1 = findViewById(R.id.name1);
        etsos1 = findViewById(R.id.sos1);
        etname2 = findViewById(R.id.name2);
        etsos2 = findViewById(R.id.sos2);
        etname3 = findViewById(R.id.name3);
        etsos3 = findViewById(R.id.sos3);
        etname4 = findViewById(R.id.name4);
        etsos4 = findViewById(R.id.sos4);
        etname5 = findViewById(R.id.name5);
        etsos5 = findViewById(R.id.sos5);
        etname6 = findViewById(R.id.name6);
        etsos6 = findViewById(R.id.sos6);
        etname7 = findViewById(R.id.name7);
        etsos7 = findViewById(R.id.sos7);
        etname8 = findViewById(R.id.name8);
        etsos8 = findViewById(R.id.sos8);
        etname9 = findViewById(R.id.name9);
        etsos9 = findViewById(R.id.sos9);
        etname10 = findViewById(R.id.name10);
        etsos10 = findViewById(R.id.sos10);
        etname11 = findViewById(R.id.name11);
        etsos11 = findViewById(R.id.sos11);
        etname12 = findViewById(R.id.name12);
        etsos12 = findViewById(R.id.sos12);
        etname13 = findViewById(R.id.name13);
        etsos13 = findViewById(R.id.sos13);
        etname14 = findViewById(R.id.name14);
        etsos14 = findViewById(R.id.sos14);
        etname15 = findViewById(R.id.name15);
        etsos15 = findViewById(R.id.sos15);

        confirmText = findViewById(R.id.confirmText);

        Switch_LinearLayout = findViewById(R.id.Switch_LinearLayout);
        Switch_CheckBox = findViewById(R.id.Switch_CheckBox);
        // The mapping is inverted: checked gives "0" and unchecked gives "1". The listener fires
        // only when the state actually changes, and that includes the setChecked calls made in
        // loadData.
        Switch_CheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SwitchStr = "0";
                } else {
                    SwitchStr = "1";
                }
            }
        });
    }

    /**
     * The current list is fetched once at start. Confirm stays disabled until the reply arrives,
     * so the user cannot save before the fields are filled.
     */
    private void loadData() {
        if (isButtonEnableloading) {
            isButtonEnableloading = false;
            confirmText.setEnabled(isButtonEnableloading);
            ShowLoader("Please wait");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    new DeviceSettingFacade().getWhiteNumberList(MyAppPreference.getString("USER_ID", ""), deviceId, new IResponseListnerUpdated() {
                        @Override
                        public void getResponse(ResponseModel responseModel) {
                            // These branches use the same order as the save reply, but failures
                            // appear as toasts instead of dialogs. The switch is forced on only
                            // for a 200 ERROR reply.
                            if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == ErrorCode.INTERNET_ERROR) {
                                isButtonEnableloading = true;
                                confirmText.setEnabled(isButtonEnableloading);
                                ShowCommonDialog("Internet is not available", getString(R.string.ok), "", "Finish", true);
                            } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 200 && "SUCCESS".equalsIgnoreCase(responseModel.code)) {
                                isButtonEnableloading = true;
                                confirmText.setEnabled(isButtonEnableloading);
                                try {
                                    // Two failures are caught and printed here: data that is not a
                                    // GetWhiteListNumber throws on the cast, and a null Status
                                    // throws on equalsIgnoreCase. In both cases the button is
                                    // already re-enabled and the fields keep their layout
                                    // contents.
                                    getWhiteListNumber = (GetWhiteListNumber) responseModel.data;
                                    if (getWhiteListNumber != null) {
                                        System.out.println("Checkbox enteredtrue");
                                        // Status "0" checks the box and "1" unchecks it. Any other
                                        // value checks it, which changes SwitchStr only if the box
                                        // was unchecked. For example, with Status "2" and the box
                                        // unchecked, setChecked(true) fires the listener and
                                        // SwitchStr becomes "0". With the box already checked,
                                        // nothing fires and SwitchStr stays "2".
                                        SwitchStr = getWhiteListNumber.Status;
                                        if (SwitchStr.equalsIgnoreCase("0")) {
                                            Switch_CheckBox.setChecked(true);
                                            System.out.println("Checkbox is checkkedtrue");
                                        } else if (SwitchStr.equalsIgnoreCase("1")) {
                                            Switch_CheckBox.setChecked(false);
                                            System.out.println("Checkbox is checkkedfalse");
                                        } else {
                                            Switch_CheckBox.setChecked(true);
                                        }
                                        // The fields are filled only after the switch is settled
                                        // and only when data is present. On a null data object the
                                        // box is checked and the fields are left as they are.
                                        refreshData();
                                    } else {
                                        Switch_CheckBox.setChecked(true);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 200 && "ERROR".equalsIgnoreCase(responseModel.code)) {
                                isButtonEnableloading = true;
                                confirmText.setEnabled(isButtonEnableloading);

                                // When the server replies with ERROR, the switch is reset to
                                // checked, which sets SwitchStr to "0" if the box was unchecked.
                                Switch_CheckBox.setChecked(true);

                                ShowToast(responseModel.message);
                            } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 404) {
                                isButtonEnableloading = true;
                                confirmText.setEnabled(isButtonEnableloading);
                                ShowToast("Not found  Error");
                            } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 500) {
                                isButtonEnableloading = true;
                                confirmText.setEnabled(isButtonEnableloading);
                                ShowToast("Server Error");
                            } else {
                                isButtonEnableloading = true;
                                confirmText.setEnabled(isButtonEnableloading);
                                ShowToast("Unkown Error");
                            }
                        }
                    }, SystemWhiteListNumberActivity.this);
                }
            }, 400);
        }
    }

    /**
     * All fifteen loaded name/number pairs are copied into their matching fields. A null value
     * gives an empty field, because TextView treats null text as empty.
     */
    private void refreshData() {
        if (getWhiteListNumber !=null) {
            etname1.setText(getWhiteListNumber.Name1);
            etsos1.setText(getWhiteListNumber.Number1);
            etname2.setText(getWhiteListNumber.Name2);
            etsos2.setText(getWhiteListNumber.Number2);
            etname3.setText(getWhiteListNumber.Name3);
            etsos3.setText(getWhiteListNumber.Number3);
            etname4.setText(getWhiteListNumber.Name4);
            etsos4.setText(getWhiteListNumber.Number4);
            etname5.setText(getWhiteListNumber.Name5);
            etsos5.setText(getWhiteListNumber.Number5);
            etname6.setText(getWhiteListNumber.Name6);
            etsos6.setText(getWhiteListNumber.Number6);
            etname7.setText(getWhiteListNumber.Name7);
            etsos7.setText(getWhiteListNumber.Number7);
            etname8.setText(getWhiteListNumber.Name8);
            etsos8.setText(getWhiteListNumber.Number8);
            etname9.setText(getWhiteListNumber.Name9);
            etsos9.setText(getWhiteListNumber.Number9);
            etname10.setText(getWhiteListNumber.Name10);
            etsos10.setText(getWhiteListNumber.Number10);
            etname11.setText(getWhiteListNumber.Name11);
            etsos11.setText(getWhiteListNumber.Number11);
            etname12.setText(getWhiteListNumber.Name12);
            etsos12.setText(getWhiteListNumber.Number12);
            etname13.setText(getWhiteListNumber.Name13);
            etsos13.setText(getWhiteListNumber.Number13);
            etname14.setText(getWhiteListNumber.Name14);
            etsos14.setText(getWhiteListNumber.Number14);
            etname15.setText(getWhiteListNumber.Name15);
            etsos15.setText(getWhiteListNumber.Number15);
        }
    }

    /**
     * Returns true only for text that is non-empty and not made entirely of ASCII letters. For
     * example, "abc" gives false, "12ab" and "+44" give true, and null or "" give false. Once the
     * empty check passes, the length test always holds.
     */
    private boolean isValidMobile(String phone) {
        boolean check = false;
        if (!TextUtils.isEmpty(phone)) {
            if (!Pattern.matches("[a-zA-Z]+", phone)) {
                if (phone.length() >= 1) {
                    check = true;
                }
            }
        } else
            check = false;
        return check;
    }

    /**
     * Does nothing here. The toolbar and confirm button use their own click listeners.
     */
    @Override
    public void onClick(View v) {

    }
}
