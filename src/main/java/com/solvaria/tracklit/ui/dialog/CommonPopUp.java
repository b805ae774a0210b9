/*
 * Shows a non-cancelable dialog asking for a device name and a device SIM number, and on a valid
 * confirm hands control to the caller's SingleChoiceSelectListner. showItemPopup stores the
 * listeners, inflates the layout, wires the controls and shows the dialog; onClick then validates
 * the two fields. The Context must be a BaseActivity because its inflater, preferences and loader
 * are reached through casts.
 */
package com.solvaria.tracklit.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.solvaria.tracklit.R;
import com.solvaria.tracklit.common.CustomDialog;
import com.solvaria.tracklit.models.responsemodels.LoginResponse;
import com.solvaria.tracklit.ui.activity.BaseActivity;
import com.solvaria.tracklit.ui.common.CustomEditText;
import com.solvaria.tracklit.ui.common.CustomTextView;
import com.solvaria.tracklit.utils.interfaces.IResponseListner;
import com.solvaria.tracklit.utils.interfaces.SingleChoiceSelectListner;

public class CommonPopUp implements View.OnClickListener {

    private LinearLayout mainLayout;
    private CustomDialog customDialog;
    private Context mContext;
    private LoginResponse loginResponse;
    private IResponseListner iResponseListner;
    private SingleChoiceSelectListner singleChoiceSelectListner;
    private String token;
    private String userid;
    private String deviceid;
    private String devicename;
    private String devicesimno;

    private EditText etdevicename;
    private EditText etdevicesimno;
    private TextView tvItemCode;
    private TextView tvCustomerName;
    private TextView tvstatus;
    private TextView tvTitle;
    private TextView tvCustomerChannel;
    private TextView tvCustomerType;
    private TextView tvCapacity;
    private TextView tvInstallationDate;
    private TextView tvLastServiceDate;
    private TextView tvQty;
    private TextView tvType;
    private CardView btnCancel;
    private CardView btnConfirm;
    private TextView tvOK;
    private TextView tvCancel;
    private TextView tvBasePopupBtn3;


    public CommonPopUp(Context context, String token, String userid, String deviceid) {
        this.mContext = context;
        this.token = token;
        this.userid = userid;
        this.deviceid = deviceid;
    }


    /**
     * iResponseListner and loginResponse are only stored. singleChoiceSelectListner is the only
     * listener this class calls, so it must not be null when Confirm succeeds.
     */
    public void showItemPopup(LoginResponse loginResponse, IResponseListner iResponseListner, SingleChoiceSelectListner singleChoiceSelectListner) {
        this.iResponseListner = iResponseListner;
        this.loginResponse = loginResponse;
        this.singleChoiceSelectListner = singleChoiceSelectListner;


        mainLayout = (LinearLayout) ((BaseActivity) mContext).inflater.inflate(R.layout.base_popup, null);

        initializeControls();

        int DispWidth = ((BaseActivity) mContext).preference.getInt("DEVICE_DISPLAY_WIDTH", 320);
        int DispHeight = ((BaseActivity) mContext).preference.getInt("DEVICE_DISPLAY_HEIGHT", 480);

        customDialog = new CustomDialog(mContext, mainLayout, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        // With back and outside taps disabled, the Cancel and Confirm buttons are the only routes
        // out, and a successful Confirm does not dismiss the dialog itself.
        customDialog.setCancelable(false);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.show();
    }

    private void initializeControls() {
        // These casts need the layout to declare CustomTextView and CustomEditText for these ids;
        // any other view type throws ClassCastException here.
        tvItemCode = (CustomTextView) mainLayout.findViewById(R.id.tvItemCode);
        etdevicename = (CustomEditText) mainLayout.findViewById(R.id.etdevicename);
        etdevicesimno = (CustomEditText) mainLayout.findViewById(R.id.etdevicesimno);
        btnCancel = (CardView) mainLayout.findViewById(R.id.btnCancel);
        btnConfirm = (CardView) mainLayout.findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

        // Both fields are read before checking, and the name is checked before the SIM number, so
        // only the first empty field gets an error per press.
        if (v.getId() == R.id.btnConfirm) {
            devicename = etdevicename.getText().toString();
            devicesimno = etdevicesimno.getText().toString();
            if (TextUtils.isEmpty(devicename)) {
                etdevicename.setError("Please enter device  name!!!");
            } else if (TextUtils.isEmpty(devicesimno)) {
                etdevicesimno.setError("Please enter device no!!!");
            } else {
                ((BaseActivity) mContext).ShowLoader(mContext.getResources().getString(R.string.please_wait));
                singleChoiceSelectListner.OnOKButtonClick(new Object(), 0);
            }
        }


        // Cancel closes the dialog without calling any listener.
        if (v.getId() == R.id.btnCancel) {
            if (customDialog != null)
                customDialog.dismiss();
        }
    }


}
