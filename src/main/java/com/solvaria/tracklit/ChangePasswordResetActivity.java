/*
 * Sets a new password for the stored user without asking for the old one. onCreate adds the form
 * to BaseActivity's body container, sets up the toolbar and calls initViews, which binds the
 * single field and the submit button. The eye icon is wired only after that call. A non-empty new
 * password is sent 400 ms later through UserFacade.ResetPassword with the stored user id, and the
 * response becomes a toast. On success LoginActivity is reopened as a fresh task after 500 ms.
 */
package com.solvaria.tracklit;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solvaria.tracklit.bussinesslayer.UserFacade;
import com.solvaria.tracklit.constants.MyAppPreference;
import com.solvaria.tracklit.models.responsemodels.ResponseModel;
import com.solvaria.tracklit.ui.activity.BaseActivity;
import com.solvaria.tracklit.utils.ErrorCode;
import com.solvaria.tracklit.utils.interfaces.IResponseListnerUpdated;

public class ChangePasswordResetActivity extends BaseActivity {
    private EditText NewPassword_EditText;
    private ImageView viewNewPassword;
    private Button ChangePassword_Button;
    /**
     * Copied from the field on each submit click and read by the delayed request, so the request
     * sends the value typed at the moment of the click.
     */
    private String strNew;


    private LinearLayout llayout;

    /**
     * Required override from the superclass, left empty; the controls use their own listeners.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        LayoutInflater inflater = LayoutInflater.from(ChangePasswordResetActivity.this);
        llayout = (LinearLayout) inflater.inflate(R.layout.change_password_reset_view, null);
        llbody.addView(llayout);
        toolbar_title1.setVisibility(View.GONE);
        toolbar_title2.setText("Change Password");
        toolbar_title2.setTextColor(Color.parseColor("#FFFFFF"));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initViews();

        // Tag 0 means the new password is masked and 1 means it is shown as plain text. It is set
        // before any click, because the listener's int cast would throw on a null tag.
        viewNewPassword.setTag(0);
        viewNewPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if((int)viewNewPassword.getTag() == 0){
                    viewNewPassword.setTag(1);
                    viewNewPassword.setImageResource(R.drawable.view);
                    NewPassword_EditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // The cursor goes back to the end of the text after the transformation
                    // changes.
                    NewPassword_EditText.setSelection(NewPassword_EditText.getText().length());
                } else {
                    viewNewPassword.setTag(0);
                    viewNewPassword.setImageResource(R.drawable.hide);
                    NewPassword_EditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    NewPassword_EditText.setSelection(NewPassword_EditText.getText().length());
                }
            }
        });
    }

    private void initViews() {

        NewPassword_EditText = findViewById(R.id.NewPasswordEditText);
        viewNewPassword = findViewById(R.id.viewNewPassword);
        ChangePassword_Button = findViewById(R.id.ChangePassword_Button);

        // With long-press off, the selection menu and its copy and paste actions cannot be opened
        // on the password field.
        NewPassword_EditText.setLongClickable(false);

        ChangePassword_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                strNew = NewPassword_EditText.getText().toString();

                // An empty field only shows a dialog; no request is made.
                if (TextUtils.isEmpty(strNew)){
                    ShowCommonDialog(getString(R.string.ChangePassword_Tips_NewPasswordEmpty), getString(R.string.ok),""
                            ,"Finish",true);
                }else {
                    // The loader shows at once, and the call runs 400 ms later on the UI thread
                    // where this Handler was created.
                    ShowLoader("Please wait...");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            UserFacade userFacade = new UserFacade();
                            // Unlike UpdatePassword, this call takes no old password, only the
                            // stored user id and the new value.
                            userFacade.ResetPassword("YOUR_API_KEY",MyAppPreference.getString("USER_ID", ""),
                                    strNew, new IResponseListnerUpdated() {
                                        @Override
                                        public void getResponse(ResponseModel responseModel) {

                                            // Checked in order, and each branch needs a non-null
                                            // response. Error_Code 200 with code "Success" counts
                                            // as success because case is ignored. A 200 with any
                                            // other code than SUCCESS or ERROR ends in Unknown
                                            // Error.
                                            if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") &&
                                                    responseModel.Error_Code == ErrorCode.INTERNET_ERROR) {

                                                ShowToast("Internet is not available");
                                            } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") &&
                                                    responseModel.Error_Code == 200 && "SUCCESS".equalsIgnoreCase(responseModel.code)) {
                                                ShowToast(responseModel.message);
                                                // Waits 500 ms after the success toast before
                                                // leaving, so the message appears before the screen
                                                // closes.
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Intent intent = new Intent(ChangePasswordResetActivity.this, LoginActivity.class);
                                                        // These flags clear the whole task, so LoginActivity
                                                        // starts alone and Back cannot come back here.
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                        startActivity(intent);
                                                        ChangePasswordResetActivity.this.finish();
                                                    }
                                                }, 500);
                                            } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") &&
                                                    responseModel.Error_Code == 200 && "ERROR".equalsIgnoreCase(responseModel.code)) {
                                                // A 200 reply marked ERROR shows the server's own
                                                // message unchanged.
                                                ShowToast(responseModel.message);
                                            } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "")
                                                    && responseModel.Error_Code == 422) {
                                                // The codes 422, 404 and 500 map to fixed texts
                                                // instead of any text in the response.
                                                ShowToast("Unprocessed error");
                                            } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "")
                                                    && responseModel.Error_Code == 404) {
                                                ShowToast("Not Found Error");
                                            }else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "")
                                                    && responseModel.Error_Code == 500) {
                                                ShowToast("Server Error");
                                            } else {
                                                // Also reached by a null response or any code not
                                                // matched above.
                                                ShowToast("Unknown Error");
                                            }
                                        }
                                    }, getApplicationContext());
                        }

                    }, 400);

                }

            }
        });
    }
}
