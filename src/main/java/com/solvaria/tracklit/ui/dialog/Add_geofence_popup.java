/*
 * Shows a non-cancelable dialog where the user names a geofence and picks one radio option, then
 * sends either an update or an add request through UserFacade. The constructor stores the session
 * values, showItemPopup inflates the layout, wires the controls and shows the dialog, and onClick
 * validates input and dispatches. The radio choice is kept as the button's label text in
 * strgeoinvalue, which the radio listener and the initial check keep current. The Context must be
 * a BaseActivity, since its inflater, preferences and loader are reached through casts.
 */
package com.solvaria.tracklit.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.solvaria.tracklit.R;
import com.solvaria.tracklit.bussinesslayer.UserFacade;
import com.solvaria.tracklit.common.CustomDialog;
import com.solvaria.tracklit.models.responsemodels.LoginResponse;
import com.solvaria.tracklit.ui.activity.BaseActivity;
import com.solvaria.tracklit.utils.interfaces.IResponseListner;
import com.solvaria.tracklit.utils.interfaces.SingleChoiceSelectListner;

public class Add_geofence_popup implements View.OnClickListener {

    private LinearLayout mainLayout;
    private CustomDialog customDialog;
    private Context mContext;
    private LoginResponse loginResponse;
    private IResponseListner iResponseListner;
    private String token;
    private String userid;
    private String deviceid;
    private String devicesimno;
    private String address;

    private EditText etGeofenceName;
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
    private RadioGroup radioGroup;
    private String geofanceName;
    /**
     * Label of the chosen radio button, null until one is checked. The confirm path refuses to
     * send while it is empty.
     */
    private String strgeoinvalue = null;


    public Add_geofence_popup(Context context, String token, String userid, String deviceid, String address) {
        this.mContext = context;
        this.token = token;
        this.userid = userid;
        this.deviceid = deviceid;
        this.address = address;
    }

    /**
     * Must run before any click: it stores loginResponse before initializeControls reads it to
     * prefill the name, and it creates customDialog, which both buttons dismiss.
     */
    public void showItemPopup(LoginResponse loginResponse, IResponseListner iResponseListner) {
        this.iResponseListner = iResponseListner;
        this.loginResponse = loginResponse;

        mainLayout = (LinearLayout) ((BaseActivity) mContext).inflater.inflate(R.layout.add_geofence_popup_new, null);

        initializeControls();

        int DispWidth = ((BaseActivity) mContext).preference.getInt("DEVICE_DISPLAY_WIDTH", 320);
        int DispHeight = ((BaseActivity) mContext).preference.getInt("DEVICE_DISPLAY_HEIGHT", 480) / 2;

        customDialog = new CustomDialog(mContext, mainLayout, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);

        // Neither back nor an outside tap closes the dialog, so the Cancel and Confirm buttons are
        // the only ways out.
        customDialog.setCancelable(false);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.show();


    }

    private void initializeControls() {
        etGeofenceName = mainLayout.findViewById(R.id.etgeofenceName);
        radioGroup = (RadioGroup) mainLayout.findViewById(R.id.radio_group);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton checkedRadioButton = (RadioButton) group.findViewById(checkedId);
                // A cleared group reports -1 and finds no button, so the guard keeps the previous
                // value instead of failing.
                if (checkedRadioButton != null && checkedId > -1) {
                    Toast.makeText(mContext, checkedRadioButton.getText(), Toast.LENGTH_SHORT).show();
                    strgeoinvalue = checkedRadioButton.getText().toString();
                    System.out.println("Value of selected radio button is" + strgeoinvalue);
                }
            }
        });

        // A button checked in the layout XML was set before the listener was attached, so it is
        // read here. Otherwise, confirming with that default would report no selection.
        int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
        if (checkedRadioButtonId != -1) {
            RadioButton checkedRadioButton = (RadioButton) mainLayout.findViewById(checkedRadioButtonId);
            strgeoinvalue = checkedRadioButton.getText().toString();
            System.out.println("Value of Already selected radio button is" + strgeoinvalue);
        }


        System.out.println();
        // When an existing geofence is shown, the field starts with its current name; with null,
        // the field starts empty.
        if (loginResponse != null) {
            geofanceName = loginResponse.GeoFenceName;
            etGeofenceName.setText(geofanceName);
        }

        btnCancel = (CardView) mainLayout.findViewById(R.id.btnCancel);
        btnConfirm = (CardView) mainLayout.findViewById(R.id.btnConfirm);

        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Checks run in order and stop at the first failure: an empty name puts an error on the
        // field, then a missing radio choice shows a toast, and only then does a request go out.
        if (v.getId() == R.id.btnConfirm) {
            geofanceName = etGeofenceName.getText().toString();
            if (TextUtils.isEmpty(geofanceName)) {
                etGeofenceName.setError("Please enter geofence name!!!");
            } else if (TextUtils.isEmpty(strgeoinvalue)) {
                Toast.makeText(mContext, "No Radio Value selected", Toast.LENGTH_SHORT).show();
            } else if (loginResponse != null && loginResponse.isUpdate) {
                System.out.println("From Item click");
                if (customDialog != null)
                    customDialog.dismiss();
                ((BaseActivity) mContext).ShowLoader(mContext.getResources().getString(R.string.please_wait_geofence_update));
                // The dialog is dismissed and the loader shown first. The request is posted 400 ms
                // later on this thread's looper, which is the UI thread here since this runs from
                // a click.
                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // The application context is passed rather than the activity, and the
                        // SingleChoiceSelectListner given here has an empty body, so any call to
                        // it does nothing.
                        new UserFacade().UpDateGeofence("", geofanceName, loginResponse.GeoFenceAddress, String.valueOf(loginResponse.radious), loginResponse.GeoFenceID, userid, loginResponse.device_id, strgeoinvalue, loginResponse, iResponseListner, new SingleChoiceSelectListner() {
                            @Override
                            public void OnOKButtonClick(Object key, int selectedPosition) {

                            }
                        }, mContext.getApplicationContext());
                    }
                };
                handler.postDelayed(runnable, 400);

            } else {
                System.out.println("From Menu");
                if (customDialog != null)
                    customDialog.dismiss();
                ((BaseActivity) mContext).ShowLoader(mContext.getResources().getString(R.string.please_wait_geofence_add));
                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        new UserFacade().AddGeofence("API_KEY_PLACEHOLDER", geofanceName, loginResponse.GeoFenceAddress, String.valueOf(loginResponse.radious), userid, deviceid, strgeoinvalue, loginResponse, iResponseListner, new SingleChoiceSelectListner() {
                            @Override
                            public void OnOKButtonClick(Object key, int selectedPosition) {

                            }
                        }, mContext.getApplicationContext());
                    }
                };
                handler.postDelayed(runnable, 400);

            }
        }


        // Cancel only closes the dialog; neither listener is told.
        if (v.getId() == R.id.btnCancel) {
            if (customDialog != null)
                customDialog.dismiss();
        }
    }


}
