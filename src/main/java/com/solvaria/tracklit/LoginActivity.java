/*
 * Runs the sign-in screen: it inflates the login layout into the base activity's body, refills or
 * clears the saved credentials, and on each login tap asks for the phone-state permission before
 * checking the fields and handing them to UserFacade. The login reply comes back through
 * getResponse, which stores the returned profile and counters in MyAppPreference, starts
 * RegistrationIntentService and opens the next screen. The "RememberPassword" flag links the
 * steps: the checkbox writes it, the login tap reads it to save the credentials, and RememberLogin
 * reads it to refill or clear the fields.
 */
package com.solvaria.tracklit;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.solvaria.tracklit.FCMs.RegistrationIntentService;
import com.solvaria.tracklit.bussinesslayer.UserFacade;
import com.solvaria.tracklit.constants.MyAppPreference;
import com.solvaria.tracklit.models.responsemodels.GetLogin;
import com.solvaria.tracklit.models.responsemodels.ResponseModel;
import com.solvaria.tracklit.ui.activity.BaseActivity;
import com.solvaria.tracklit.utils.ErrorCode;
import com.solvaria.tracklit.utils.interfaces.IResponseListnerUpdated;

import java.util.List;

/**
 * Implements IResponseListnerUpdated so the activity itself can be passed to UserFacade.Login as
 * the listener, which sends the login reply to getResponse.
 */
public class LoginActivity extends BaseActivity implements IResponseListnerUpdated {

    private CheckBox Remember_password_Check;
    private RelativeLayout llayout;
    private EditText etUserName, etPassword;
    private CardView btnLogin;
    private TextView txtForgot, txtSignup;

    /**
     * Holds the data of the last successful login, cast from responseModel.data in getResponse.
     */
    public GetLogin loginModel;
    private ImageView viewPass;

    private boolean haspermissionallow = false;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated with no parent and then added to llbody, so the login views sit
        // inside the frame that BaseActivity supplies; findViewById in initViews works only after
        // this step.
        llayout = (RelativeLayout) LayoutInflater.from(LoginActivity.this).inflate(R.layout.login_activity, null);
        llbody.addView(llayout);
        // Asks for the permission as soon as the screen opens, so that getDeviceIMEI can store the
        // ID once the permission is granted.
        checkPermissionNew();
        toolBarLayout.setVisibility(View.GONE);
        lockDrawer();

        // initViews must run before RememberLogin and the listener setup, because both use the
        // view fields it assigns.
        initViews();
        RememberLogin();
        // This listener is attached after RememberLogin, so the setChecked(true) call there does
        // not fire it or write the flag again.
        Remember_password_Check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Both branches store isChecked and commit it, so the saved flag always matches
                // the box.
                if (isChecked) {
                    MyAppPreference.saveBoolean("RememberPassword", isChecked);
                    MyAppPreference.commitPreference();

                } else {
                    MyAppPreference.saveBoolean("RememberPassword", isChecked);
                    MyAppPreference.commitPreference();

                }
            }
        });
        // Runs after RememberLogin, so the fields end up showing whatever USER_NAME and PASSWORD
        // hold after that step, and those keys have just been removed when the flag is off.
        SetUserDetails();
        // The tag tracks the mode: 0 means the password is masked and 1 means it is shown; each
        // tap flips it and swaps the icon.
        viewPass.setTag(0);
        viewPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tag = (int) viewPass.getTag();
                if (tag == 0) {
                    viewPass.setTag(1);
                    viewPass.setImageResource(R.drawable.view);
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Moves the cursor back to the end of the text after the transformation
                    // changes.
                    etPassword.setSelection(etPassword.getText().length());
                } else {
                    viewPass.setTag(0);
                    viewPass.setImageResource(R.drawable.hide);
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPassword.setSelection(etPassword.getText().length());
                }
            }
        });
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // The permission is checked again on every tap, and the fields are validated and
                // sent only when it is granted.
                Dexter.withActivity(LoginActivity.this)
                        .withPermissions("android.permission.READ_PHONE_STATE")
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                // check if all permissions are granted
                                if (report.areAllPermissionsGranted()) {

                                    btnLogin.setEnabled(true);
                                    final String userName = etUserName.getText().toString();
                                    final String password = etPassword.getText().toString();
                                    // The user name is checked first, so an empty password is
                                    // reported only once a name is present.
                                    if (TextUtils.isEmpty(userName)) {
                                        btnLogin.setEnabled(true);
                                        ShowCommonDialog(getString(R.string.username), getString(R.string.ok), "", "Finish", true);
                                    } else if (TextUtils.isEmpty(password)) {
                                        btnLogin.setEnabled(true);
                                        ShowCommonDialog(getString(R.string.password), getString(R.string.ok), "", "Finish", true);
                                    } else {
                                        // The credentials are saved before the request is sent, so
                                        // with the flag on they are stored even if the login then
                                        // fails.
                                        if(MyAppPreference.getboolean("RememberPassword", false))
                                        {
                                            SaveRequiredDetailsInPreferance();
                                        }
                                        // The loader is shown first, then Login runs 400 ms later
                                        // with this activity as the listener, so the reply arrives
                                        // in getResponse.
                                        ShowLoader(getResources().getString(R.string.please_wait));
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {

                                                new UserFacade().Login(userName, password, LoginActivity.this, getApplicationContext());
                                            }
                                        }, 400);
                                    }
                                }
                                // check for permanent denial of any permission
                                if (report.isAnyPermissionPermanentlyDenied()) {
                                    // show alert dialog navigating to Settings
                                    showSettingsDialog();
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                // Lets the system permission prompt go ahead without showing a
                                // custom rationale first.
                                token.continuePermissionRequest();
                            }
                        }).check();
            }
        });
        txtForgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, ForgotPasswordActivity.class);
                startActivity(intent);
            }
        });

        txtSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, SignUpActivity.class);
                startActivity(intent);
            }
        });

    }

    private void initViews() {
        etUserName = findViewById(R.id.etUserName);
        etPassword = findViewById(R.id.etPassword);
        btnLogin = findViewById(R.id.btnLogin);
        viewPass = findViewById(R.id.viewPass);

        txtForgot = findViewById(R.id.txtForgot);
        txtSignup = findViewById(R.id.txtSignup);

        Remember_password_Check = (CheckBox) findViewById(R.id.Remember_password_Check);

        // Turns off long-press on the password field.
        etPassword.setLongClickable(false);
    }

    private void SetUserDetails(){
        etUserName.setText(MyAppPreference.getString("USER_NAME", ""));
        etPassword.setText(MyAppPreference.getString("PASSWORD", ""));
    }

    /**
     * Checks the reply in this order: internet error, 200 with SUCCESS, 200 with FAIL, 404, 500,
     * and anything else, including a null model, falls through to "Unknown Error".
     */
    @Override
    public void getResponse(ResponseModel responseModel) {


        // The isEmpty test on "" + Error_Code never passes, because the concatenation always
        // yields a non-empty string, so each branch depends only on the null check and the code
        // value.
        if (responseModel != null && !TextUtils.isEmpty("" + responseModel.Error_Code) && responseModel.Error_Code == ErrorCode.INTERNET_ERROR){
            ShowCommonDialog("Internet is not available", getString(R.string.ok), "", "Finish", true);
        }
        else if(responseModel != null && !TextUtils.isEmpty("" + responseModel.Error_Code) && responseModel.Error_Code == 200 && "SUCCESS".equalsIgnoreCase(responseModel.code)){

            loginModel = (GetLogin) responseModel.data;


            // When data is null, the branch does nothing, shows no dialog and opens no screen.
            if(loginModel != null){
                MyAppPreference.SaveString("Profileuserimage", loginModel.profileimgpath);
                // userid, devicecount and passcode are read from the response itself, while the
                // other values come from loginModel.
                MyAppPreference.SaveString("USER_ID", responseModel.userid);
                MyAppPreference.saveInt("DeviceCount", responseModel.devicecount);
                MyAppPreference.SaveString("PASSCODE", responseModel.passcode);
                MyAppPreference.SaveString("USERNICKNAME", loginModel.username);
                MyAppPreference.SaveString("USERPHONENO", loginModel.mobile);
                MyAppPreference.SaveString("EMAIL", loginModel.email);
                MyAppPreference.SaveString("USER_TYPE", loginModel.usertype);
                MyAppPreference.saveBoolean("LoginSuccess", true);
                MyAppPreference.commitPreference();

                SetImagePath(loginModel.profileimgpath);

                // From Android 8 the service is started as a foreground service; in both branches
                // an exception is printed and ignored, so navigation still goes ahead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        ContextCompat.startForegroundService(LoginActivity.this, new Intent(LoginActivity.this, RegistrationIntentService.class));
                    }catch (Exception ex){ex.printStackTrace();}
                } else{
                    try {
                        startService(new Intent(this, RegistrationIntentService.class));
                    }catch (Exception ex){ex.printStackTrace();}
                }



                // A temporary password takes priority over the device count: istemppass "1" with
                // devicecount 2 opens ChangePasswordResetActivity, while "0" with 2 opens
                // LiveLocationActivity.
                if(!TextUtils.isEmpty(responseModel.istemppass) && "1".equalsIgnoreCase(responseModel.istemppass)){
                    // The 10 ms post starts the next screen after this callback has returned.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            startActivity(new Intent(LoginActivity.this, ChangePasswordResetActivity.class));
                        }
                    }, 10);

                }

                else if(MyAppPreference.getInt("DeviceCount",0) >0){
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            startActivity(new Intent(LoginActivity.this, LiveLocationActivity.class));
                        }
                    }, 10);

                }else if(MyAppPreference.getInt("DeviceCount", 0) == 0){
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            startActivity(new Intent(LoginActivity.this, WaitActivity.class));
                        }
                    }, 10);
                }else{
                    ShowCommonDialog(responseModel.message, getString(R.string.ok), "", "Finish", true);
                }
            }



        }else if(responseModel != null && !TextUtils.isEmpty("" + responseModel.Error_Code) && responseModel.Error_Code == 200 && "FAIL".equalsIgnoreCase(responseModel.code)){
            // A FAIL reply shows the server's own message text.
            ShowCommonDialog(responseModel.message, getString(R.string.ok), "", "Finish", true);
        }
        else if(responseModel != null && !TextUtils.isEmpty("" + responseModel.Error_Code) && responseModel.Error_Code == 404){
            ShowCommonDialog("Not Found Error", getString(R.string.ok), "", "Finish", true);
        }
        else if(responseModel != null && !TextUtils.isEmpty("" + responseModel.Error_Code) && responseModel.Error_Code == 500){
            ShowCommonDialog("Server Error", getString(R.string.ok), "", "Finish", true);
        }else{
            ShowCommonDialog("Unknown Error", getString(R.string.ok), "", "Finish", true);
        }
    }

    /**
     * Stores the current text of both fields, not the text that was loaded from the preferences.
     */
    private void SaveRequiredDetailsInPreferance() {

        MyAppPreference.SaveString("USER_NAME", etUserName.getText().toString());
        MyAppPreference.SaveString("PASSWORD", etPassword.getText().toString());
        MyAppPreference.commitPreference();
    }

    /**
     * Uses the same Dexter request as the login tap, but on a grant it only stores the device ID.
     */
    private void checkPermissionNew(){
        Dexter.withActivity(LoginActivity.this)
                .withPermissions("android.permission.READ_PHONE_STATE")
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            getDeviceIMEI();
                        }
                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            // show alert dialog navigating to Settings
                            showSettingsDialog();
                        }
                    }
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Reads the Settings.Secure ANDROID_ID, stores it under the key "IMEI", commits it, prints it
     * and returns it.
     */
    public String getDeviceIMEI() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String deviceUniqueIdentifier = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        MyAppPreference.SaveString("IMEI", deviceUniqueIdentifier);
        MyAppPreference.commitPreference();
        System.out.println("unique id " + deviceUniqueIdentifier);
        return deviceUniqueIdentifier;
    }

    /**
     * With the flag on, it refills both fields and ticks the box; with the flag off, it removes
     * the stored USER_NAME and PASSWORD and empties the fields, so unticking the box erases the
     * saved credentials the next time this runs.
     */
    private void RememberLogin() {

        if (MyAppPreference.getboolean("RememberPassword", false)) {
            etUserName.setText(MyAppPreference.getString("USER_NAME", ""));
            etPassword.setText(MyAppPreference.getString("PASSWORD", ""));
            Remember_password_Check.setChecked(true);
        }
        else {
            if (MyAppPreference.getString("USER_NAME", "") != null) {
                MyAppPreference.remove("USER_NAME");
                etUserName.setText("");
            }
            if(MyAppPreference.getString("PASSWORD", "") != null){
                MyAppPreference.remove("PASSWORD");
                etPassword.setText("");
            }
        }
    }

    @Override
    protected void onResume() {
        // Only empty fields are filled or cleared again, so what the user typed outlasts a pause.
        if (TextUtils.isEmpty(etUserName.getText()) && TextUtils.isEmpty(etPassword.getText())) {
            RememberLogin();
        }
        super.onResume();
    }

    /**
     * The positive button closes the dialog and opens the app's settings page; the negative button
     * only closes it.
     */
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
        builder.setTitle(getString(R.string.dialog_permission_title));
        builder.setMessage(getString(R.string.dialog_permission_message));
        builder.setPositiveButton(getString(R.string.go_to_settings), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openSettings();
            }
        });
        builder.setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    // navigating user to app settings
    private void openSettings() {
        // The "package" URI built from getPackageName() points the settings screen at this app's
        // own details page; the request code is 101.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    /**
     * Left empty; the screen's clicks are handled by the listeners set in onCreate.
     */
    @Override
    public void onClick(View view) {

    }

}
