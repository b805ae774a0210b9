/*
 * Lets a signed-in user replace their password by entering the old one and the new one. onCreate
 * adds the form to the body container inherited from BaseActivity and sets up the toolbar. It then
 * calls initViews, which binds the fields and wires the submit button; the two eye icons are wired
 * only after that call, because their fields are still null until initViews runs. Submitting
 * checks that both fields are filled, shows a loader, waits 400 ms, and sends both values with the
 * stored user id through UserFacade.UpdatePassword. The response becomes a toast, and on success
 * LoginActivity is reopened as a fresh task after 500 ms.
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

public class ChangePasswordActivity extends BaseActivity {
    private EditText OldPassword_EditText,NewPassword_EditText;
    private ImageView viewPass,viewNewPassword;
    private Button ChangePassword_Button;
    /**
     * Both inputs are copied here on each submit click, and the delayed request reads these fields
     * rather than the EditTexts, so it sends the values typed at the moment of the click.
     */
    private String strOld,strNew;


    private LinearLayout llayout;

    /**
     * Required override from the superclass, left empty; every control on this screen has its own
     * listener instead.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        LayoutInflater inflater = LayoutInflater.from(ChangePasswordActivity.this);
        // Inflated without a parent and then added to llbody, so the form sits inside the layout
        // BaseActivity provides, beside the inherited toolbar views set below.
        llayout = (LinearLayout) inflater.inflate(R.layout.change_password_view, null);
        llbody.addView(llayout);
        toolbar_title1.setVisibility(View.GONE);
        toolbar_title2.setText("Change Password");
        toolbar_title2.setTextColor(Color.parseColor("#FFFFFF"));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow only closes this screen, returning to whatever activity lies
                // beneath it.
                finish();
            }
        });
        initViews();
        // The tag holds the eye icon's state: 0 means the old password is masked, 1 means it is
        // shown as plain text. It must be set before the first click, because the listener casts
        // the tag to int and a null tag would throw.
        viewPass.setTag(0);
        viewPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if((int)viewPass.getTag() == 0){
                    viewPass.setTag(1);
                    viewPass.setImageResource(R.drawable.view);
                    OldPassword_EditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Changing the transformation method can move the cursor, so it is put back at
                    // the end of the text.
                    OldPassword_EditText.setSelection(OldPassword_EditText.getText().length());
                } else {
                    viewPass.setTag(0);
                    viewPass.setImageResource(R.drawable.hide);
                    OldPassword_EditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    OldPassword_EditText.setSelection(OldPassword_EditText.getText().length());
                }
            }
        });

        // Same toggle for the new-password field, with its own tag so the two icons switch
        // independently.
        viewNewPassword.setTag(0);
        viewNewPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if((int)viewNewPassword.getTag() == 0){
                    viewNewPassword.setTag(1);
                    viewNewPassword.setImageResource(R.drawable.view);
                    NewPassword_EditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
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

        OldPassword_EditText = findViewById(R.id.OldPassword_EditText);
        NewPassword_EditText = findViewById(R.id.NewPasswordEditText);
        viewPass = findViewById(R.id.viewPass);
        viewNewPassword = findViewById(R.id.viewNewPassword);
        ChangePassword_Button = findViewById(R.id.ChangePassword_Button);

        // Turning off long-press on both password fields stops the long-press selection menu, with
        // its copy and paste actions, from opening on them.
        OldPassword_EditText.setLongClickable(false);
        NewPassword_EditText.setLongClickable(false);

        ChangePassword_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                strOld = OldPassword_EditText.getText().toString();
                strNew = NewPassword_EditText.getText().toString();
                // The old password is checked first, so with both fields blank only the
                // old-password dialog appears. Either empty case shows a dialog and sends nothing.
                if (TextUtils.isEmpty(strOld)){
                    ShowCommonDialog(getString(R.string.ChangePassword_Tips_OldPasswordEmpty), getString(R.string.ok),""
                            ,"Finish",true);
                }

                else if (TextUtils.isEmpty(strNew)){
                    ShowCommonDialog(getString(R.string.ChangePassword_Tips_NewPasswordEmpty), getString(R.string.ok),""
                            ,"Finish",true);
                }else {
                    // The loader appears at once, and the request starts 400 ms later. The Handler
                    // is created on the UI thread that delivers the click, so the posted runnable
                    // also runs there.
                    ShowLoader("Please wait...");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            UserFacade userFacade = new UserFacade();
                            // Sends the USER_ID stored in preferences with the old and new
                            // passwords; the outcome comes back through the listener passed here.
                            userFacade.UpdatePassword("YOUR_API_KEY",MyAppPreference.getString("USER_ID", ""), strOld,
                                    strNew, new IResponseListnerUpdated() {
                                        @Override
                                        public void getResponse(ResponseModel responseModel) {

                                            // The branches are tested in order, and each one needs
                                            // a non-null response. For example, Error_Code 200
                                            // with code "success" matches the success branch
                                            // because the comparison ignores case. Error_Code 200
                                            // with a code other than SUCCESS or ERROR, or a null
                                            // response, falls through to Unknown Error.
                                            if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") &&
                                                    responseModel.Error_Code == ErrorCode.INTERNET_ERROR) {

                                                ShowToast("Internet is not available");
                                            } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") &&
                                                    responseModel.Error_Code == 200 && "SUCCESS".equalsIgnoreCase(responseModel.code)) {
                                                // On success the server's message is shown, and
                                                // navigation waits 500 ms so the toast can appear
                                                // before this screen goes away.
                                                ShowToast(responseModel.message);
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Intent intent = new Intent(ChangePasswordActivity.this, LoginActivity.class);
                                                        // CLEAR_TASK together with NEW_TASK empties the
                                                        // current task. LoginActivity becomes its only
                                                        // activity, so Back cannot return to this screen or
                                                        // to any screen before it.
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                        startActivity(intent);
                                                        ChangePasswordActivity.this.finish();
                                                    }
                                                }, 500);
                                            } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") &&
                                                    responseModel.Error_Code == 200 && "ERROR".equalsIgnoreCase(responseModel.code)) {
                                                // A 200 reply marked ERROR carries its own message
                                                // from the server, and that message is shown
                                                // unchanged.
                                                ShowToast(responseModel.message);
                                            } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "")
                                                    && responseModel.Error_Code == 422) {
                                                // The codes 422, 404 and 500 get fixed texts, and
                                                // any message in the response is ignored.
                                                ShowToast("Unprocessed error");
                                            } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "")
                                                    && responseModel.Error_Code == 404) {
                                                ShowToast("Not Found Error");
                                            }else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "")
                                                    && responseModel.Error_Code == 500) {
                                                ShowToast("Server Error");
                                            } else {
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
