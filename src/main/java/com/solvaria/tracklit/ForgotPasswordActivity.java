/*
 * Collects a user name and an email, checks them on the device, and asks RegisterFacade to start a
 * password reset, with this activity receiving the result in getResponse. The button handler
 * validates first: an empty user name, or an email that isEmailValid rejects, shows a dialog and
 * sends nothing. Otherwise a loader is shown and the request is posted 400 ms later. getResponse
 * turns the result into a dialog or toast, and on success returns to LoginActivity as a fresh
 * task.
 */
package com.solvaria.tracklit;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.solvaria.tracklit.bussinesslayer.RegisterFacade;
import com.solvaria.tracklit.constants.MyAppPreference;
import com.solvaria.tracklit.models.responsemodels.ResponseModel;
import com.solvaria.tracklit.ui.activity.BaseActivity;
import com.solvaria.tracklit.utils.ErrorCode;
import com.solvaria.tracklit.utils.interfaces.IResponseListnerUpdated;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgotPasswordActivity extends BaseActivity implements IResponseListnerUpdated {

    private LinearLayout llayout;
    /**
     * Code from the last 200 response whose code was SUCCESS or ERROR.
     */
    private String responseCode;
    private EditText etUserName, et_mail;
    private Button btn_Update;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        llayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_forgot_password, null);
        llbody.addView(llayout);
        toolbar_title1.setVisibility(View.GONE);
        toolbar_title2.setText("Forgot Password");
        toolbar_title2.setTextColor(Color.parseColor("#FFFFFF"));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initViews();
        btn_Update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final Button btn_regstr = (Button) v;
                btn_regstr.setEnabled(true);
                final String userName = etUserName.getText().toString();
                final String mail = et_mail.getText().toString();


                // The user name is checked before the email, so only one dialog appears, naming
                // the first empty or invalid field.
                if (TextUtils.isEmpty(userName)) {
                    btn_regstr.setEnabled(true);
                    ShowCommonDialog(getString(R.string.username), getString(R.string.ok), "", "Finish", true);
                } else if (!isEmailValid(mail)) {
                    btn_regstr.setEnabled(true);
                    ShowCommonDialog(getString(R.string.vaildemail), getString(R.string.ok), "", "Finish", true);
                }else {
                    ShowLoader(getResources().getString(R.string.please_wait));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            RegisterFacade registerFacade = new RegisterFacade();
                            // Passing this activity as the listener sends the result to
                            // getResponse below.
                            registerFacade.ForgotPassword("YOUR_API_KEY", userName, mail, ForgotPasswordActivity.this, getApplicationContext());
                        }
                    }, 400);
                }

            }

        });
    }

    private void initViews() {

        etUserName = findViewById(R.id.etUserName);
        et_mail = findViewById(R.id.et_mail);
        btn_Update = findViewById(R.id.Update_Button);
    }

    private void SetUserDetails() {
        etUserName.setText(MyAppPreference.getString("USER_CODE", ""));
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void getResponse(ResponseModel responseModel) {
        // Branches are checked in order: internet error, 200 with SUCCESS, 200 with ERROR, 422,
        // 404 and 500; a null response or any other code shows "Unknown Error".
        if (responseModel != null && !TextUtils.isEmpty("" + responseModel.Error_Code) && (responseModel.Error_Code == ErrorCode.INTERNET_ERROR)) {
            ShowCommonDialog("Internet is not available", getString(R.string.ok), "","Finish", true);
        }  else if (responseModel != null && !TextUtils.isEmpty("" + responseModel.Error_Code) && responseModel.Error_Code == 200 && "SUCCESS".equalsIgnoreCase(responseModel.code)) {
            this.responseCode = responseModel.code;
            try {
                this.responseCode = responseModel.code;
                if (this.responseCode != null) {
                    ShowToast(responseModel.message);
                    // The login screen opens 500 ms after the success message toast is shown.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(ForgotPasswordActivity.this, LoginActivity.class);
                            // NEW_TASK with CLEAR_TASK clears the existing task, so pressing back
                            // from the login screen does not return here.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        }
                    }, 500);

                }
            } catch (NullPointerException e) {
                ShowToast(Log.getStackTraceString(e.getCause().getCause()));
            } catch (Exception e) {
                e.printStackTrace();
                ShowToast(Log.getStackTraceString(e.getCause().getCause()));
            }
        } else if (responseModel != null && !TextUtils.isEmpty("" + responseModel.Error_Code) && responseModel.Error_Code == 200 && "ERROR".equalsIgnoreCase(responseModel.code)) {
            this.responseCode = responseModel.code;
            if (this.responseCode != null) {
                ShowCommonDialog(responseModel.message, getString(R.string.ok), "","Finish", true);
            }
        } else if (responseModel != null && !TextUtils.isEmpty("" + responseModel.Error_Code) && responseModel.Error_Code == 422 && "ERROR".equalsIgnoreCase(responseModel.message)) {
            ShowCommonDialog("Could not Register", getString(R.string.ok), "","Finish", true);
        } else if (responseModel != null && !TextUtils.isEmpty("" + responseModel.Error_Code) && responseModel.Error_Code == 404) {
            ShowCommonDialog("Not Found Error", getString(R.string.ok), "","Finish", true);
        } else if (responseModel != null && !TextUtils.isEmpty("" + responseModel.Error_Code) && responseModel.Error_Code == 500) {
            ShowCommonDialog("Server Error", getString(R.string.ok), "","Finish", true);
        } else {
            ShowCommonDialog("Unknown Error", getString(R.string.ok), "","Finish", true);
        }
    }

    public static boolean isEmailValid(String email) {
        boolean isValid = false;

        String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";
        CharSequence inputStr = email;

        // A null or empty email returns false without running the pattern.
        if(!TextUtils.isEmpty(email)) {
            Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(inputStr);
            if (matcher.matches()) {
                isValid = true;
            }
        }
        return isValid;
    }

}
