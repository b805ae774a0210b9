/*
 * Shows and edits three name and number pairs in a device's family list, plus an on/off status.
 * onCreate inflates the layout into the base activity body and reads the device id from the
 * intent. initView then wires the fields, checkbox and confirm text, and loadData fetches the
 * saved list through DeviceSettingFacade and hands it to refreshData to fill the six fields. The
 * confirm text sends the six field values and SwitchStr through the facade's getFamily call.
 * SwitchStr is shared by the checkbox listener, the load response and the send, and two flags keep
 * a load or send from starting twice while one is pending.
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
import com.solvaria.tracklit.models.responsemodels.GetFamily;
import com.solvaria.tracklit.models.responsemodels.ResponseModel;
import com.solvaria.tracklit.utils.ErrorCode;
import com.solvaria.tracklit.utils.interfaces.IResponseListnerUpdated;

import java.util.regex.Pattern;

public class SystemFamilyMemberActivity extends BaseActivity {
    /**
     * SwitchStr is the status value sent with the list: "0" for a checked box and "1" for an
     * unchecked one. It starts at "0" and is replaced by the server status in loadData.
     */
    private String SwitchStr = "0", deviceId, deviceName;
    private EditText etname1, etsos1, etname2, etsos2, etname3, etsos3;
    private LinearLayout llayout;
    private LinearLayout Switch_LinearLayout;
    private CheckBox Switch_CheckBox;
    /**
     * The last list returned by the server; refreshData copies its names and numbers into the six
     * fields.
     */
    private GetFamily getFamily;
    private TextView confirmText;
    /**
     * Guard for sending: false from a confirm click until its response arrives, so repeated clicks
     * start nothing.
     */
    private boolean isButtonEnable = true;
    /**
     * Guard for the initial load: false while the fetch is pending, and the confirm text is
     * disabled for that time.
     */
    private boolean isButtonEnableloading = true;
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        llayout = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.familynumbersetting, null);
        llbody.addView(llayout);
        toolbar_title1.setVisibility(View.GONE);
        toolbar_title2.setText("Setting Family Number");
        toolbar_title2.setTextColor(Color.parseColor("#FFFFFF"));

        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without extras or a deviceId extra, both ids stay null, and null is sent as the device
        // id by the load and the send.
        if (getIntent().getExtras() != null) {
            if (getIntent().getSerializableExtra("deviceId") != null) {
                deviceId = (String)getIntent().getSerializableExtra("deviceId");
                deviceName = (String)getIntent().getSerializableExtra("deviceName");
            }
        }
        // initView must come first, because loadData disables confirmText and its response writes
        // into the views that initView looks up.
        initView();
        loadData();
    }

    private void initView() {
        etname1 = (EditText) findViewById(R.id.name1);
        etsos1 = (EditText) findViewById(R.id.sos1);
        etname2 = (EditText) findViewById(R.id.name2);
        etsos2 = (EditText) findViewById(R.id.sos2);
        etname3 = (EditText) findViewById(R.id.name3);
        etsos3 = (EditText) findViewById(R.id.sos3);
        confirmText = (TextView) findViewById(R.id.confirmText);
        Switch_LinearLayout = (LinearLayout) findViewById(R.id.Switch_LinearLayout);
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

        confirmText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // These locals are not what gets sent. The runnable reads the EditTexts again when
                // it runs 400 ms later, so text typed during that delay is included.
                String strsos1 = etsos1.getText().toString();
                String strsos2 = etsos2.getText().toString();
                String strsos3 = etsos3.getText().toString();
                String strname1 = etname1.getText().toString();
                String strname2 = etname2.getText().toString();
                String strname3 = etname3.getText().toString();

                // Only one send can be pending: the flag and the disabled confirm text block new
                // sends until a response branch resets them.
                if(isButtonEnable){
                    System.out.println("button Clicked");
                    isButtonEnable  = false;
                    confirmText.setEnabled(isButtonEnable);
                    ShowLoader("Please wait");
                    // The Handler is created on the UI thread, so the request starts there after
                    // 400 ms while the loader is showing.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DeviceSettingFacade facade = new DeviceSettingFacade();
                            // Passes the stored user id ("" if none is stored), the device id,
                            // SwitchStr, and then each slot's name followed by its number, in slot
                            // order. All values are read at the moment this runnable runs.
                            facade.getFamily(MyAppPreference.getString("USER_ID",""),deviceId, SwitchStr, etname1.getText().toString(), etsos1.getText().toString(), etname2.getText().toString(), etsos2.getText().toString(), etname3.getText().toString(), etsos3.getText().toString()
                                , new IResponseListnerUpdated() {
                                @Override
                                public void getResponse(ResponseModel responseModel) {
                                    // The branches are tested in order, and each re-enables the
                                    // confirm text. Here the internet, 404, 500 and unknown cases
                                    // open the common dialog with "Finish", while only 200 with
                                    // code "ERROR" shows a toast. A null response or a 200 with
                                    // any code other than "SUCCESS" or "ERROR" reaches "Unknown
                                    // Error".
                                    if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == ErrorCode.INTERNET_ERROR) {
                                        isButtonEnable  = true;
                                        confirmText.setEnabled(isButtonEnable);
                                        ShowCommonDialog("Internet is not available", getString(R.string.ok), "", "Finish",true);

                                    } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 200 && "SUCCESS".equalsIgnoreCase(responseModel.code)) {
                                        isButtonEnable  = true;
                                        confirmText.setEnabled(isButtonEnable);
                                        ShowCommonDialog(responseModel.message, getString(R.string.ok), "", "Finish",true);

                                    } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 200 && "ERROR".equalsIgnoreCase(responseModel.code)) {
                                        isButtonEnable  = true;
                                        confirmText.setEnabled(isButtonEnable);
                                        ShowToast(responseModel.message);

                                    } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 404) {
                                        isButtonEnable  = true;
                                        confirmText.setEnabled(isButtonEnable);
                                        ShowCommonDialog("Not Found Error", getString(R.string.ok), "", "Finish",true);

                                    } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 500) {
                                        isButtonEnable  = true;
                                        confirmText.setEnabled(isButtonEnable);
                                        ShowCommonDialog("Server Error", getString(R.string.ok), "", "Finish",true);

                                    } else {
                                        isButtonEnable  = true;
                                        confirmText.setEnabled(isButtonEnable);
                                        ShowCommonDialog("Unknown Error", getString(R.string.ok), "", "Finish",true);

                                    }
                                }
                            }, SystemFamilyMemberActivity.this);

                        }
                    }, 400L);
                }
            }
        });

    }

    /**
     * Fetches the saved family list and status when the screen opens, keeping confirmText disabled
     * until a response arrives. Every branch re-enables it.
     */
    private void loadData() {
        if (isButtonEnableloading) {
            isButtonEnableloading = false;
            confirmText.setEnabled(isButtonEnableloading);
            ShowLoader("Please wait");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DeviceSettingFacade facade = new DeviceSettingFacade();

                    facade.getFamilyNumberList(MyAppPreference.getString("USER_ID",""), deviceId, new IResponseListnerUpdated() {
                        @Override
                        public void getResponse(ResponseModel responseModel) {
                            // Same branch order as the send: internet error, then 200 with
                            // "SUCCESS", 200 with "ERROR", 404, 500, and anything else, including
                            // a null response.
                            if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == ErrorCode.INTERNET_ERROR) {
                                isButtonEnableloading = true;
                                confirmText.setEnabled(isButtonEnableloading);
                                ShowToast("Intenet is not available");

                            } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 200 && "SUCCESS".equalsIgnoreCase(responseModel.code)) {
                                // Re-enabled before parsing, so the confirm text stays usable even
                                // if the code below throws.
                                isButtonEnableloading = true;
                                confirmText.setEnabled(isButtonEnableloading);
                                try {
                                    // The cast expects the facade to have put a GetFamily in data.
                                    // Any other type throws, the catch absorbs it, and the fields
                                    // keep their current text.
                                    getFamily = (GetFamily) responseModel.data;
                                    if (getFamily != null) {
                                        // Example: status "0" checks the box, "1" unchecks it, and
                                        // any other value such as "2" checks it. The listener
                                        // fires only when the box's state changes, so an already
                                        // checked box leaves SwitchStr at the raw "2". A null
                                        // status throws here before refreshData, so the six fields
                                        // are not filled.
                                        SwitchStr = getFamily.Status;
                                        if (SwitchStr.equalsIgnoreCase("0")) {
                                            Switch_CheckBox.setChecked(true);
                                        } else if (SwitchStr.equalsIgnoreCase("1")) {
                                            Switch_CheckBox.setChecked(false);
                                        } else {
                                            Switch_CheckBox.setChecked(true);
                                        }
                                        refreshData();
                                    } else {
                                        // With no data object, the box is checked, which sets
                                        // SwitchStr to "0" only if it was unchecked before.
                                        Switch_CheckBox.setChecked(true);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 200 && "ERROR".equalsIgnoreCase(responseModel.code)) {
                                isButtonEnableloading = true;
                                confirmText.setEnabled(isButtonEnableloading);
                                // Unlike the other failure branches, this one also checks the box,
                                // which can reset SwitchStr to "0".
                                Switch_CheckBox.setChecked(true);
                                ShowToast(responseModel.message);
                            }
                            else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 404) {
                                isButtonEnableloading = true;
                                confirmText.setEnabled(isButtonEnableloading);
                                ShowToast("Not found Error");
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
                    }, SystemFamilyMemberActivity.this);
                }
            }, 400L);

        }
    }

    /**
     * Copies the three names and numbers from getFamily into their fields, and does nothing while
     * getFamily is null. It is called only from loadData's success branch, after the status has
     * been applied to the checkbox.
     */
    private void refreshData() {
        if (getFamily != null) {
            etname1.setText(getFamily.Name1);
            etsos1.setText(getFamily.Number1);
            etname2.setText(getFamily.Name2);
            etsos2.setText(getFamily.Number2);
            etname3.setText(getFamily.Name3);
            etsos3.setText(getFamily.Number3);
        }
    }

    /**
     * Overrides the base class's click handler with no action. This screen's clicks go to the
     * listeners set in initView instead.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Returns false for null or empty input before any matching. Otherwise it accepts any text
     * that is not made up only of letters, so "Tom" fails and "Tom1" or "+91" pass.
     */
    private boolean isValidMobile(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            return !Pattern.matches("[a-zA-Z]+", phone) && phone.length() >= 1;
        }
        return false;
    }
}
