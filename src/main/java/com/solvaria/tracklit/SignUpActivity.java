/*
 * Runs the sign-up screen: it inflates its form into the base activity's body, checks the fields
 * and the terms checkbox when Register is tapped, and after 400 ms passes the values to
 * RegisterFacade.SignUp with this activity as the listener. The result comes back through
 * getResponse, which picks a branch from Error_Code and code and shows a toast for each. On
 * success it opens LoginActivity in a cleared task after 500 ms. The isButtonEnable flag and the
 * button's enabled state block a second submission while a request is pending, and every branch of
 * getResponse resets both.
 */
package com.solvaria.tracklit;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvaria.tracklit.bussinesslayer.RegisterFacade;
import com.solvaria.tracklit.constants.MyAppPreference;
import com.solvaria.tracklit.models.responsemodels.ResponseModel;
import com.solvaria.tracklit.ui.activity.BaseActivity;
import com.solvaria.tracklit.utils.ErrorCode;
import com.solvaria.tracklit.utils.interfaces.IResponseListnerUpdated;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SignUpActivity extends BaseActivity implements IResponseListnerUpdated {
    /**
     * Submission guard: set to false just before a request starts and set back to true by each
     * branch of getResponse.
     */
    private boolean isButtonEnable = true;
    private Button btnRegister;
    private EditText etUserName, etPassword, etConfirmPassword, et_mail, et_Mobileno;
    /**
     * Holds the code string of the last SUCCESS or ERROR response.
     */
    private String responseCode;
    private CheckBox termsCheckBox;
    private ImageView viewPass, viewPassConfirm;

    private LinearLayout llayout;
    private TextView UserAgreement;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent and then added to llbody, the container supplied
        // by BaseActivity.
        llayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_signup, null);
        llbody.addView(llayout);
        toolbar_title1.setVisibility(View.GONE);
        toolbar_title2.setText("Sign Up");
        toolbar_title2.setTextColor(Color.parseColor("#FFFFFF"));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initViews();
        // The tag records the toggle state, 0 for masked and 1 for visible; it must be set before
        // the first click because the handler casts it to Integer.
        viewPass.setTag(0);
        this.viewPass.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if ((Integer) viewPass.getTag() == 0) {
                    viewPass.setTag(1);
                    viewPass.setImageResource(R.drawable.view);
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Changing the transformation method moves the cursor, so it is put back at
                    // the end of the text.
                    etPassword.setSelection(etPassword.getText().length());
                } else {
                    viewPass.setTag(0);
                    viewPass.setImageResource(R.drawable.hide);
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPassword.setSelection(etPassword.getText().length());
                }
            }
        });
        // Same masked/visible tag scheme as viewPass, applied to the confirm field.
        viewPassConfirm.setTag(0);
        this.viewPassConfirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if ((Integer) viewPassConfirm.getTag() == 0) {
                    viewPassConfirm.setTag(1);
                    viewPassConfirm.setImageResource(R.drawable.view);
                    etConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etConfirmPassword.setSelection(etConfirmPassword.getText().length());
                } else {
                    viewPassConfirm.setTag(0);
                    viewPassConfirm.setImageResource(R.drawable.hide);
                    etConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etConfirmPassword.setSelection(etConfirmPassword.getText().length());
                }
            }
        });
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnRegister.setEnabled(true);
                final String userName = etUserName.getText().toString();
                final String password = etPassword.getText().toString();
                final String Confirmpassword = etConfirmPassword.getText().toString();

                final String mail = et_mail.getText().toString();
                final String strNumber = et_Mobileno.getText().toString();
                // The username must be non-empty and contain no space; for example "john doe" goes
                // to the username dialog in the final else.
                if (!TextUtils.isEmpty(userName) && !userName.contains(" ")) {
                    // Checks run in this order: password, confirm password, mobile, email, terms.
                    // The first failure shows its message and stops. Only emptiness is checked for
                    // the two password fields, and both are passed on to SignUp.
                    if (TextUtils.isEmpty(password)) {
                        btnRegister.setEnabled(true);
                        ShowCommonDialog(getString(R.string.password), getString(R.string.ok), "", "Finish", true);
                    } else if (TextUtils.isEmpty(Confirmpassword)) {
                        btnRegister.setEnabled(true);
                        ShowCommonDialog(getString(R.string.confirmpassword), getString(R.string.ok), "", "Finish", true);
                    } else if (!isValidMobile(strNumber)) {
                        btnRegister.setEnabled(true);
                        ShowCommonDialog(getString(R.string.validMobileno), getString(R.string.ok), "", "Finish", true);
                    } else if (!isEmailValid(mail)) {
                        btnRegister.setEnabled(true);
                        ShowCommonDialog(getString(R.string.vaildemail), getString(R.string.ok), "", "Finish", true);
                    } else if (!termsCheckBox.isChecked()) {
                        // An unchecked terms box shows a toast instead of a dialog.
                        ShowToast(getString(R.string.app_terms_error));
                    } else if (isButtonEnable) {
                        isButtonEnable = false;
                        btnRegister.setEnabled(isButtonEnable);
                        ShowLoader(getResources().getString(R.string.please_wait));
                        // The 400 ms delay lets the loader appear before SignUp is called. The
                        // final locals capture the field values at the moment of the click.
                        new android.os.Handler().postDelayed(new Runnable() {
                            public void run() {
                                RegisterFacade registerFacade = new RegisterFacade();
                                // Passing SignUpActivity.this as the listener routes the facade's
                                // result into getResponse.
                                registerFacade.SignUp("API_KEY_PLACEHOLDER", userName, password, Confirmpassword, mail, strNumber, SignUpActivity.this, getApplicationContext());
                            }
                        }, 400);
                    }
                } else {
                    btnRegister.setEnabled(true);
                    ShowCommonDialog(getString(R.string.username), getString(R.string.ok), "", "Finish", true);
                }


            }
        });
    }

    /**
     * Binds the views and sets up the agreement link; onCreate calls it before it attaches any
     * listener that uses these fields.
     */
    private void initViews() {
        etUserName = (EditText) findViewById(R.id.etUserName);
        etPassword = (EditText) findViewById(R.id.etPassword);
        etConfirmPassword = (EditText) findViewById(R.id.etConfirmPassword);
        et_mail = (EditText) findViewById(R.id.et_mail);
        et_Mobileno = (EditText) findViewById(R.id.et_Mobileno);
        btnRegister = (Button) findViewById(R.id.Register_Button);
        viewPass = (ImageView) findViewById(R.id.viewPass);
        viewPassConfirm = (ImageView) findViewById(R.id.viewPassConfirm);
        termsCheckBox = (CheckBox) findViewById(R.id.terms_register_Check);

        UserAgreement = (TextView) findViewById(R.id.tvUserAgreement);
        // Turning off long-click on both password fields removes their copy/paste context menu.
        etPassword.setLongClickable(false);
        etConfirmPassword.setLongClickable(false);

        // messageWithLink must be at least 16 characters long; a shorter string gives a negative
        // span start, and setSpan throws an exception.
        SpannableString ss = new SpannableString(getString(R.string.messageWithLink));
        // Tapping the linked text starts an ACTION_VIEW intent, so the page opens in whatever app
        // handles web links.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent i = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://app-site.example/privacy-policy/"));
                startActivity(i);
            }
        };
        // The last 16 characters of the message act as the link
        ss.setSpan(clickableSpan, ss.length() - 16, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        UserAgreement.setText(ss, TextView.BufferType.SPANNABLE);
        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpan.
        UserAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Fills the username and password fields from the stored USER_CODE and PASSWORD preferences,
     * using an empty string when a key is missing.
     */
    private void SetUserDetails() {
        etUserName.setText(MyAppPreference.getString("USER_CODE", ""));
        etPassword.setText(MyAppPreference.getString("PASSWORD", ""));

    }


    @Override
    public void getResponse(ResponseModel responseModel) {

        // Branches are tried in order: internet error, 200 with SUCCESS, 200 with ERROR, 422, 404,
        // 500. A null responseModel, or a 200 whose code is neither SUCCESS nor ERROR, falls
        // through to "Unknown Error".
        if (responseModel != null && !TextUtils.isEmpty("" + responseModel.Error_Code) && responseModel.Error_Code == ErrorCode.INTERNET_ERROR) {
            isButtonEnable = true;
            btnRegister.setEnabled(isButtonEnable);
            ShowToast("Internet is not available");
        } else if (responseModel != null && !TextUtils.isEmpty("" + responseModel.Error_Code) && responseModel.Error_Code == 200 && "SUCCESS".equalsIgnoreCase(responseModel.code)) {
            isButtonEnable = true;
            btnRegister.setEnabled(isButtonEnable);
            try {
                this.responseCode = responseModel.code;
                if (this.responseCode != null) {
                    ShowToast(responseModel.message);
                    // The 500 ms delay leaves the toast visible before the switch. The flags clear
                    // the task, so pressing Back from login does not return to this screen.
                    new android.os.Handler().postDelayed(new Runnable() {
                        public void run() {
                            Intent intent = new Intent(SignUpActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        }
                    }, 500);
                }
            } catch (NullPointerException e) {
                // Shows the stack trace of the exception's cause's cause as a toast.
                ShowToast(Log.getStackTraceString(e.getCause().getCause()));

            } catch (Exception e) {
                e.printStackTrace();
                ShowToast(Log.getStackTraceString(e.getCause().getCause()));
            }
        } else if (responseModel != null && !TextUtils.isEmpty("" + responseModel.Error_Code) && responseModel.Error_Code == 200 && "ERROR".equalsIgnoreCase(responseModel.code)) {
            isButtonEnable = true;
            btnRegister.setEnabled(isButtonEnable);
            try {
                this.responseCode = responseModel.code;
                if (this.responseCode != null) {
                    ShowToast(responseModel.message);
                }
            } catch (NullPointerException e) {
                ShowToast(Log.getStackTraceString(e.getCause().getCause()));

            } catch (Exception e) {
                ShowToast(Log.getStackTraceString(e.getCause().getCause()));
            }
        } else if (responseModel != null && !TextUtils.isEmpty("" + responseModel.Error_Code) && responseModel.Error_Code == 422) {
            /* Could not register. Unprocessable entity */
            isButtonEnable = true;
            btnRegister.setEnabled(isButtonEnable);
            ShowToast("Could not register unprocessed error");
        } else if (responseModel != null && !TextUtils.isEmpty("" + responseModel.Error_Code) && responseModel.Error_Code == 404) {
            /* Not Found Error */
            isButtonEnable = true;
            btnRegister.setEnabled(isButtonEnable);
            ShowToast("Not Found Error");
        } else if (responseModel != null && !TextUtils.isEmpty("" + responseModel.Error_Code) && responseModel.Error_Code == 500) {
            /* Internal Server Error */
            isButtonEnable = true;
            btnRegister.setEnabled(isButtonEnable);
            ShowToast("Server Error");
        } else {
            isButtonEnable = true;
            btnRegister.setEnabled(isButtonEnable);
            ShowToast("Unknown Error");
        }
    }

    @Override
    public void onClick(View v) {

    }

    public static boolean isEmailValid(String email) {
        boolean isValid = false;

        String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";
        CharSequence inputStr = email;

        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Returns true only for a non-empty string that is not made up entirely of letters. For
     * example "12ab" and "+44" pass, while "abc" and "" fail. Digit count and format are not
     * checked.
     */
    private boolean isValidMobile(String phone) {
        boolean check = false;
        if (!TextUtils.isEmpty(phone)) {
            // Pattern.matches must match the whole string, so any single non-letter character
            // makes this test false and lets the number through.
            if (!Pattern.matches("[a-zA-Z]+", phone)) {
                if (phone.length() < 1) {
                    check = false;
                } else {
                    check = true;
                }
            } else {
                check = false;
            }
        } else {
            check = false;
        }
        return check;
    }


}
