/*
 * Runs the app's launch sequence inside the base activity's body: a store-version lookup, then the
 * version comparison in GetLatestVersion, then the one-second wait in AsyncShowImageView, and
 * finally either the first-launch pager or an automatic login whose answer comes back through
 * getResponse. Each stage starts the next from its own callback, so the order is fixed by the
 * calls and not by timers alone. The stages share the "globalvariable" preferences, which hold the
 * first-launch flag and the logged-in user's details, plus the MyAppPreference flags that decide
 * whether to log in automatically. A common popup helper offers a "SKIPUpdate" choice whose
 * buttons either rerun the version check or continue the startup.
 */
package com.solvaria.tracklit;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solvaria.tracklit.bussinesslayer.UserFacade;
import com.solvaria.tracklit.constants.MyAppPreference;
import com.solvaria.tracklit.models.responsemodels.GetLogin;
import com.solvaria.tracklit.models.responsemodels.GetVersion;
import com.solvaria.tracklit.models.responsemodels.ResponseModel;
import com.solvaria.tracklit.ui.activity.BaseActivity;
import com.solvaria.tracklit.ui.activity.GooglePlayAppVersion;
import com.solvaria.tracklit.utils.ErrorCode;
import com.solvaria.tracklit.utils.NetworkUtils;
import com.solvaria.tracklit.utils.Version;
import com.solvaria.tracklit.utils.interfaces.IResponseListnerUpdated;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;

/**
 * Splash screen that first checks the store version, then opens the update screen, the
 * first-launch pager, an automatic login or the login screen. Every path ends by starting another
 * activity and finishing this one; once the splash is finishing, the remaining steps stop.
 */
public class SplashActivity extends BaseActivity implements IResponseListnerUpdated {
    /*
     *view initilization
     */
    private ImageView Show_Image, imTextLogo;
    private ViewPager mViewPager;
    private View view1, view2, view3, view4, view5;
    private List<View> viewList;
    /**
     * Version and update strings; onCreate sets most of them to empty text, and latestVersion is
     * later replaced by the value the store lookup reports.
     */
    String latestVersion, message, versionno, devicetype, status, versiondate, iscritical;
    private LinearLayout viewPagerDown;
    private ImageView[] points;
    private RelativeLayout llayout;
    /*
     * view inner
     */
    private TextView title1, title2, title3, title4, title5,
            subTitle2_1, subTitle2_2, subTitle2_3,
            label2_1, label2_2, label2_3,
            subTitle3_1, subTitle3_2,
            label3_1, label3_2,
            subTitle4_1,
            subTitle5_1;
    private Button Buy_now;
    public GetVersion getVersion;
    private Dialog dialog;
    /*
     * view inner end
     */
    private Context context;
    /**
     * The "globalvariable" preferences file, holding IsFirstLAUNCHER, the user fields written
     * after login, DeviceCounts and WaitFormMark.
     */
    private SharedPreferences globalVariablesp;
    public GetLogin getLoginModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        latestVersion = "";
        message = "";
        versionno = "";
        devicetype = "";
        status = "";
        versiondate = "";
        // The splash layout goes into the base activity's llbody container instead of being set as
        // the content view, so the base toolbar is hidden and its drawer locked to leave a
        // full-screen splash.
        llayout = (RelativeLayout) LayoutInflater.from(SplashActivity.this).inflate(R.layout.activity_splash, null);
        llbody.addView(llayout);
        toolBarLayout.setVisibility(View.GONE);
        lockDrawer();

        // Opened before any stage starts, because the pager buttons, AsyncShowImageView and
        // getResponse all read or write this file.
        globalVariablesp = getSharedPreferences("globalvariable", MODE_PRIVATE);
        context = SplashActivity.this;
        // initView must run before initPoint: initPoint creates one dot per entry of viewList,
        // which only initView fills.
        initView();
        initPoint();
        // GetLatestVersion is started only from this callback, so the comparison always sees the
        // version string the lookup reported rather than the empty default.
        GooglePlayAppVersion mVersion = new GooglePlayAppVersion("com.solvaria.tracklit", new GooglePlayAppVersion.Listener() {
            @Override
            public void result(String mversion) {
                latestVersion = mversion;
                System.out.println("Latest version of app is" + latestVersion);
                new GetLatestVersion().execute();
            }
        });
        mVersion.execute();

    }

    public void initView() {
        Show_Image = (ImageView) findViewById(R.id.Show_Image);
        imTextLogo = (ImageView) findViewById(R.id.imTextLogo);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        view1 = findViewById(R.layout.splash_layout1);
        view2 = findViewById(R.layout.splash_layout2);
        view3 = findViewById(R.layout.splash_layout3);
        getLayoutInflater();
        LayoutInflater inflater = LayoutInflater.from(this);
        // Each page layout is inflated without a parent; view1 and view3 serve only for looking up
        // their title views and are never shown in the pager.
        view1 = inflater.inflate(R.layout.splash_layout1, null);
        view2 = inflater.inflate(R.layout.splash_layout2, null);
        view3 = inflater.inflate(R.layout.splash_layout3, null);
        viewList = new ArrayList<View>();
        // Only view2 becomes a page, so the pager has one page, and position 0 is both the first
        // and the last page.
        viewList.add(view2);
        // The pages are the views in viewList themselves: instantiateItem adds the view and
        // returns it as the page key, and isViewFromObject matches by identity.
        PagerAdapter pAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return viewList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position,
                                    Object object) {
                // Removes the view by its position in viewList, which works because the list never
                // changes after this setup.
                container.removeView(viewList.get(position));
            }

            @Override
            public int getItemPosition(Object object) {
                return super.getItemPosition(object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                Toast.makeText(context, "" + position, Toast.LENGTH_SHORT).show();
                return null;
            }

            @Override//instantiateItem方法与destroyItem方法：前者相当于 getView中创建一个View后者的作用在于移除一个给定位置的页面
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(viewList.get(position));
                return viewList.get(position);
            }
        };

        mViewPager.setAdapter(pAdapter);

        /*
         *onclick button init
         */
        Buy_now = (Button) view2.findViewById(R.id.vonivo_layout4_Btn);
        Buy_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting IsFirstLAUNCHER to false sends later launches down the remember-password
                // path in AsyncShowImageView instead of showing the pager again.
                globalVariablesp.edit().putBoolean("IsFirstLAUNCHER", false).commit();
                Intent mintent = new Intent(SplashActivity.this, LoginActivity.class);
                startActivity(mintent);
                SplashActivity.this.finish();
            }
        });
        /*
         * listener init
         */
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With one page, viewList.size() - 1 is 0, so selecting position 0 hides the dots
                // and binds the same login handler to that page's button again; any other position
                // shows the dots.
                if (position == viewList.size() - 1) {
                    viewPagerDown.setVisibility(View.GONE);
                    Buy_now = (Button) viewList.get(position).findViewById(R.id.vonivo_layout4_Btn);
                    Buy_now.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            globalVariablesp.edit().putBoolean("IsFirstLAUNCHER", false).commit();
                            Intent mintent = new Intent(SplashActivity.this, LoginActivity.class);
                            startActivity(mintent);
                            SplashActivity.this.finish();
                        }
                    });
                } else {
                    viewPagerDown.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        /*
         * view inner title init
         */
        title1 = (TextView) view1.findViewById(R.id.layout1_title);
        title2 = (TextView) view2.findViewById(R.id.layout2_title);
        subTitle2_1 = (TextView) view2.findViewById(R.id.layout2_subtitle_1);
        subTitle2_2 = (TextView) view2.findViewById(R.id.layout2_subtitle_2);
        subTitle2_3 = (TextView) view2.findViewById(R.id.layout2_subtitle_3);
        label2_1 = (TextView) view2.findViewById(R.id.layout2_label_1);
        label2_2 = (TextView) view2.findViewById(R.id.layout2_label_2);
        label2_3 = (TextView) view2.findViewById(R.id.layout2_label_3);
        title3 = (TextView) view3.findViewById(R.id.layout3_title);
        subTitle3_1 = (TextView) view3.findViewById(R.id.layout3_subtitle_1);
        subTitle3_2 = (TextView) view3.findViewById(R.id.layout3_subtitle_2);
        label3_1 = (TextView) view3.findViewById(R.id.layout3_label_1);
        label3_2 = (TextView) view3.findViewById(R.id.layout3_label_2);
    }

    /*
     *init ViewPage mini point
     */
    private void initPoint() {
        // Adds one 30 by 30 pixel image per pager page, with 10 pixels at each side and 80 below;
        // for the single page this makes one dot, and no image is set on it here.
        LinearLayout.LayoutParams params;
        viewPagerDown = (LinearLayout) findViewById(R.id.viewPagerDown);
        params = new LinearLayout.LayoutParams(30, 30);
        params.setMargins(10, 0, 10, 80);
        for (int i = 0; i < viewList.size(); i++) {
            ImageView imageView = new ImageView(getApplicationContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(params);
            viewPagerDown.addView(imageView);
        }
    }

    @Override
    public void getResponse(ResponseModel mResponseModel) {
        // Result of the automatic login started in AsyncShowImageView. A null response or
        // Error_Code -100 goes straight to LiveLocationActivity, without stored user data.
        // After back has closed the splash, no screen is opened any more.
        if (isFinishing()) return;
        if (mResponseModel == null || TextUtils.isEmpty("" + mResponseModel.Error_Code) || mResponseModel.Error_Code == ErrorCode.INTERNET_ERROR) {
            Intent mIntent = new Intent(SplashActivity.this, LiveLocationActivity.class);
            startActivity(mIntent);
            finish();
        } else if (mResponseModel != null && !TextUtils.isEmpty("" + mResponseModel.Error_Code) && mResponseModel.Error_Code == 200 && "SUCCESS".equalsIgnoreCase(mResponseModel.code)) {
            // Login data is cast to GetLogin; the user fields and device count are stored with
            // commit so that the getInt call below reads back the value just written.
            getLoginModel = (GetLogin) mResponseModel.data;
            if (getLoginModel != null) {
                globalVariablesp.edit()
                        .putString("UserID", mResponseModel.userid)
                        .putString("LoginName", getLoginModel.parentname)
                        .putString("UserHeadImage", getLoginModel.profileimgpath)
                        .putString("UserEmail", getLoginModel.email)
                        .putString("usertype", getLoginModel.usertype)  //usertype
                        .putInt("DeviceCounts", mResponseModel.devicecount)
                        .commit();
                // The device count picks the next screen: for example, devicecount 3 opens
                // LiveLocationActivity, while devicecount 0 opens WaitActivity and records "Login"
                // as WaitFormMark.
                if (globalVariablesp.getInt("DeviceCounts", 0) > 0) {
                    Intent mintent = new Intent(SplashActivity.this, LiveLocationActivity.class);
                    startActivity(mintent);
                    finish();
                } else {
                    Intent mintent = new Intent(SplashActivity.this, WaitActivity.class);
                    startActivity(mintent);
                    globalVariablesp.edit().putString("WaitFormMark", "Login").commit();
                    finish();
                }
            } else {
                // A successful answer without login data falls back to the login screen.
                Intent mIntent = new Intent(SplashActivity.this, LoginActivity.class);
                startActivity(mIntent);
                finish();
            }
        } else if (mResponseModel != null && !TextUtils.isEmpty("" + mResponseModel.Error_Code) && mResponseModel.Error_Code == 200 && "FAIL".equalsIgnoreCase(mResponseModel.code)) {
            Intent mIntent = new Intent(SplashActivity.this, LoginActivity.class);
            startActivity(mIntent);
            finish();
        } else if (mResponseModel != null && !TextUtils.isEmpty("" + mResponseModel.Error_Code) && mResponseModel.Error_Code == 404) {
            Intent mIntent = new Intent(SplashActivity.this, LoginActivity.class);
            startActivity(mIntent);
            finish();
        } else if (mResponseModel != null && !TextUtils.isEmpty("" + mResponseModel.Error_Code) && mResponseModel.Error_Code == 500) {
            Intent mIntent = new Intent(SplashActivity.this, LoginActivity.class);
            startActivity(mIntent);
            finish();
        } else {
            Intent mIntent = new Intent(SplashActivity.this, LoginActivity.class);
            startActivity(mIntent);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back always leads to the login screen and closes the splash, at any step. The
            // steps still running then open nothing.
            Intent mIntent = new Intent(SplashActivity.this, LoginActivity.class);
            startActivity(mIntent);
            finish();
        }
        // Returns false for every key, so no key is reported as handled here.
        return false;
    }

    /**
     * Second startup stage: it waits one second on a background thread, then chooses the next
     * screen on the main thread. The wait result is always null, and an interrupted sleep is only
     * logged.
     */
    class AsyncShowImageView extends AsyncTask<String, Integer, Integer> {

        @Override
        protected Integer doInBackground(String... params) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // Once back has already finished the splash, nothing is shown or started.
            if (isFinishing()) return;
            // The default of true makes a fresh install, with no stored flag, show the pager: it
            // swaps the background image and hides the text logo.
            if (globalVariablesp.getBoolean("IsFirstLAUNCHER", true)) {
                mViewPager.setVisibility(View.VISIBLE);
                viewPagerDown.setVisibility(View.VISIBLE);
                Show_Image.setImageResource(R.drawable.bg_loging_new);
                imTextLogo.setVisibility(View.GONE);
            } else {
                // Automatic login needs both RememberPassword and LoginSuccess to be true; if
                // either is false, the user goes to LoginActivity.
                if (MyAppPreference.getboolean("RememberPassword", false)) {
                    if (MyAppPreference.getboolean("LoginSuccess", false)) {
                        // The login starts 400 ms later on the main thread's looper, with this
                        // activity as the listener, so its result arrives in getResponse; this
                        // runnable itself does not check whether the splash is finishing.
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                UserFacade loginFacade = new UserFacade();
                                loginFacade.Login(
                                        MyAppPreference.getString("USER_NAME", ""),
                                        MyAppPreference.getString("PASSWORD", ""),
                                        SplashActivity.this,
                                        getApplicationContext()
                                );
                            }
                        }, 400);

                    } else {
                        Intent mintent = new Intent(SplashActivity.this, LoginActivity.class);
                        startActivity(mintent);
                        SplashActivity.this.finish();
                    }
                } else {
                    Intent mintent = new Intent(SplashActivity.this, LoginActivity.class);
                    startActivity(mintent);
                    SplashActivity.this.finish();
                }
            }
            super.onPostExecute(result);
        }
    }


    @Override
    public void onClick(View v) {
    }

    /**
     * MakeUpdate Dialog
     *
     * @param message    Message
     * @param okButton   success Button
     * @param cancel     cancel Button
     * @param dialogTYpe DialogType
     */
    public void showCustomDialogOutSide(String message, String okButton, String cancel, final String dialogTYpe) {
        // Builds a popup from custom_common_popup that fills the width. okButton and cancel only
        // decide whether each button is visible, since no text from them is set here, and
        // dialogTYpe is handed to both click handlers.
        dialog = new Dialog(SplashActivity.this, R.style.my_dialog_theme);
        LayoutInflater inflate = this.getLayoutInflater();
        View dialodview = inflate.inflate(R.layout.custom_common_popup, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.addContentView(dialodview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView tvDialogMessage = (TextView) dialodview.findViewById(R.id.tvDialogMessage);
        CardView btnOk = (CardView) dialodview.findViewById(R.id.btnOk);
        CardView btnCancel = (CardView) dialodview.findViewById(R.id.btnCancel);
        tvDialogMessage.setText(message);
        // A "finish" type makes the dialog non-cancelable at this point.
        if (!TextUtils.isEmpty(dialogTYpe) && dialogTYpe.equalsIgnoreCase("finish")) {
            dialog.setCancelable(false);
        }
        if (TextUtils.isEmpty(cancel)) {
            btnCancel.setVisibility(View.GONE);
        } else {
            btnCancel.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(okButton)) {
            btnOk.setVisibility(View.GONE);
        } else {
            btnOk.setVisibility(View.VISIBLE);
        }
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDialogOkClick(dialogTYpe);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDialogCancelClick(dialogTYpe);
            }
        });
        // show is posted to the UI thread; when called from the UI thread it runs at once, before
        // the cancel settings below.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.show();
            }
        });
        // Whatever the type, these last calls leave the dialog closable by neither back nor an
        // outside touch, so only its buttons dismiss it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    private void onDialogOkClick(String dialogType) {
        // Only the "SKIPUpdate" type acts: OK closes the popup and runs the version check again;
        // the stored strings passed as parameters are not read by doInBackground.
        if (dialogType.equalsIgnoreCase("SKIPUpdate")) {

            if (dialog != null) {
                dialog.dismiss();
            }
            new GetLatestVersion().execute(message, versionno, devicetype, status, versiondate);
        }
    }

    private void onDialogCancelClick(String dialogTYpe) {
        // For "SKIPUpdate", Cancel closes the popup and skips the version check, going straight to
        // the one-second stage.
        if (dialogTYpe.equalsIgnoreCase("SKIPUpdate")) {
            if (dialog != null) {
                dialog.dismiss();
            }
            new SplashActivity.AsyncShowImageView().execute();
        }
    }


    @Override
    protected void onPause() {
        // The popup is dismissed when the activity leaves the foreground, so its window does not
        // outlive the activity.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Dismissed again on destroy for the case where the popup was created or shown after the
        // last pause.
        if (dialog != null) {
            dialog.dismiss();
        }

        super.onDestroy();
    }

    /**
     * First startup stage after the store lookup: it compares the store version with the installed
     * versionName and either opens Update or continues with AsyncShowImageView.
     */
    private class GetLatestVersion extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // The network check decides only whether the page is fetched; any exception is
                // logged, and the method still returns the current latestVersion.
                if (NetworkUtils.isNetworkAvailable(SplashActivity.this)) {
                    // Loads the store page; the fetched document is not used
                    Jsoup.connect(GooglePlayAppVersion.LISTING_URL + "com.solvaria.tracklit&hl=en").get();
                } else {
                    ShowToast("No Internet !");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return latestVersion;
        }

        @Override
        protected void onPostExecute(String result) {
            // Once back has finished the splash, the comparison and any later stage are skipped.
            if (isFinishing()) return;
            Log.d("testing", "called post");
            if (NetworkUtils.isNetworkAvailable(SplashActivity.this)) {
                // A null store version, an unreadable installed version or any parse failure
                // leaves one Version null, and startup then continues without the update check.
                if (latestVersion != null) {
                    PackageInfo pInfo = null;
                    Version newVersionWithDots = null;
                    Version currentVersionWithDot = null;
                    try {
                        // GET_META_DATA only loads package info here; versionName alone is used,
                        // and any exception leaves the Version objects null.
                        pInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);
                        String currentVersion = pInfo.versionName;
                        currentVersionWithDot = new Version(currentVersion);
                        newVersionWithDots = new Version(latestVersion);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (newVersionWithDots != null && currentVersionWithDot != null && !TextUtils.isEmpty(newVersionWithDots.toString()) && !TextUtils.isEmpty(currentVersionWithDot.toString())) {
                        // Only a result of exactly 1 (store newer than installed) opens
                        // Update. Equal or older versions carry on to the normal
                        // startup.
                        if (newVersionWithDots.compareTo(currentVersionWithDot) == 1) {
                            Intent intent = new Intent(SplashActivity.this.getApplicationContext(), Update.class);
                            startActivity(intent);
                            finish();
                        } else {
                            Log.d("testing", "called two" + currentVersionWithDot + "  " + newVersionWithDots);
                            new SplashActivity.AsyncShowImageView().execute("");
                        }
                    } else {
                        new SplashActivity.AsyncShowImageView().execute("");
                    }
                } else {
                    new SplashActivity.AsyncShowImageView().execute("");
                }
            } else {
                // When offline, the check is skipped after a toast and the one-second stage runs
                // as usual.
                ShowToast("There is no internet connection");
                new SplashActivity.AsyncShowImageView().execute("");
            }
            super.onPostExecute(result);
        }
    }

}
