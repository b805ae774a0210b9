package com.solvaria.tracklit.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.solvaria.tracklit.AccountSettingActivity;
import com.solvaria.tracklit.AddDeviceActivity;
import com.solvaria.tracklit.DeviceListActivity;
import com.solvaria.tracklit.LiveLocationActivity;
import com.solvaria.tracklit.LoginActivity;
import com.solvaria.tracklit.R;
import com.solvaria.tracklit.SystemMessageActivity;
import com.solvaria.tracklit.SystemSettingActivity;
import com.solvaria.tracklit.constants.MyAppPreference;
import com.solvaria.tracklit.ui.common.LoaderUtils;

/**
 * Shell of every screen: a drawer around a toolbar and the body. A screen inflates its layout into
 * llbody right after super.onCreate. Screens that keep the default navigation icon open the drawer
 * with it; the others put their own back arrow there.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected LinearLayout llbody;
    protected Toolbar toolbar;
    protected TextView toolbar_title1, toolbar_title2;
    protected LinearLayout toolBarLayout;
    public LayoutInflater inflater;
    public SharedPreferences preference;

    private DrawerLayout drawerLayout;
    private ImageView drawer_head_image;
    private Dialog commonDialog;
    /**
     * The profile picture shared by every screen's drawer header. Null falls back to the stored
     * "Profileuserimage".
     */
    private static String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        inflater = LayoutInflater.from(this);
        preference = getSharedPreferences("globalvariable", MODE_PRIVATE);
        preference.edit()
                .putInt("DEVICE_DISPLAY_WIDTH", getResources().getDisplayMetrics().widthPixels)
                .putInt("DEVICE_DISPLAY_HEIGHT", getResources().getDisplayMetrics().heightPixels)
                .apply();

        drawerLayout = findViewById(R.id.base_drawer_layout);
        toolBarLayout = findViewById(R.id.toolBarLayout);
        toolbar = findViewById(R.id.toolbar);
        toolbar_title1 = findViewById(R.id.toolbar_title1);
        toolbar_title2 = findViewById(R.id.toolbar_title2);
        llbody = findViewById(R.id.llbody);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The default navigation icon opens the drawer. Screens that set their own icon and
        // listener replace both.
        DrawerArrowDrawable drawerIcon = new DrawerArrowDrawable(this);
        drawerIcon.setColor(Color.WHITE);
        toolbar.setNavigationIcon(drawerIcon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });
        initDrawer();
    }

    private void initDrawer() {
        drawer_head_image = findViewById(R.id.base_drawer_head_image);
        ((TextView) findViewById(R.id.base_drawer_nickname)).setText(MyAppPreference.getString("USERNICKNAME", ""));
        ((TextView) findViewById(R.id.base_drawer_email)).setText(MyAppPreference.getString("EMAIL", ""));
        showHeadImage();

        View.OnClickListener drawerListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(GravityCompat.START);
                int id = v.getId();
                if (id == R.id.base_drawer_home) {
                    // Home comes back to the front instead of stacking another copy.
                    Intent intent = new Intent(BaseActivity.this, LiveLocationActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else if (id == R.id.base_drawer_devices) {
                    openScreen(DeviceListActivity.class);
                } else if (id == R.id.base_drawer_add_device) {
                    openScreen(AddDeviceActivity.class);
                } else if (id == R.id.base_drawer_account) {
                    openScreen(AccountSettingActivity.class);
                } else if (id == R.id.base_drawer_system_message) {
                    openScreen(SystemMessageActivity.class);
                } else if (id == R.id.base_drawer_notification) {
                    openScreen(SystemSettingActivity.class);
                } else if (id == R.id.base_drawer_logout) {
                    // Without LoginSuccess the splash no longer logs in by itself.
                    MyAppPreference.saveBoolean("LoginSuccess", false);
                    MyAppPreference.commitPreference();
                    Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
            }
        };
        int[] items = {R.id.base_drawer_home, R.id.base_drawer_devices, R.id.base_drawer_add_device, R.id.base_drawer_account,
                R.id.base_drawer_system_message, R.id.base_drawer_notification, R.id.base_drawer_logout};
        for (int item : items) {
            findViewById(item).setOnClickListener(drawerListener);
        }
    }

    /**
     * A screen already open is not opened again on top of itself.
     */
    private void openScreen(Class<?> screen) {
        if (!screen.equals(getClass())) {
            startActivity(new Intent(this, screen));
        }
    }

    private void showHeadImage() {
        String path = imagePath != null ? imagePath : MyAppPreference.getString("Profileuserimage", "");
        if (TextUtils.isEmpty(path)) {
            drawer_head_image.setImageResource(R.drawable.app_defult_headimage_gray);
        } else {
            Glide.with(this).load(path).fitCenter().override(100, 100).placeholder(R.drawable.app_defult_headimage_gray)
                    .error(R.drawable.app_defult_headimage_gray).into(drawer_head_image);
        }
    }

    /**
     * Keeps the drawer closed and stops it opening by swipe, for full-screen pages.
     */
    protected void lockDrawer() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * Back first closes an open drawer, at once.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START, false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Stores the profile picture for every screen's drawer header. Null clears it.
     */
    protected void SetImagePath(String path) {
        imagePath = path;
        showHeadImage();
    }

    /**
     * May be called from any thread. A message means the wait is over, so a loader still up is
     * hidden. Null or empty text shows no toast.
     */
    protected void ShowToast(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoaderUtils.HideLoader();
                if (!TextUtils.isEmpty(message)) {
                    Toast.makeText(BaseActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Modal loader, hidden by LoaderUtils.HideLoader. Only one is up at a time.
     */
    public void ShowLoader(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ProgressDialog loader = new ProgressDialog(BaseActivity.this);
                loader.setMessage(message);
                loader.setCancelable(false);
                LoaderUtils.setLoader(loader);
                loader.show();
            }
        });
    }

    /**
     * The screens' own showCustomDialogOutSide made common. An empty button text hides that
     * button. OK calls PerformPositiveButton(dialogFrom) and cancel dismisses. As in those
     * copies, only the buttons close the dialog, whatever cancelable holds. A loader still up is
     * hidden. May be called from any thread.
     */
    public void ShowCommonDialog(final String message, final String okButton, final String cancel, final String dialogFrom, boolean cancelable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoaderUtils.HideLoader();
                final Dialog dialog = new Dialog(BaseActivity.this, R.style.my_dialog_theme);
                View dialogView = getLayoutInflater().inflate(R.layout.custom_common_popup, null);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.addContentView(dialogView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                TextView tvDialogMessage = (TextView) dialogView.findViewById(R.id.tvDialogMessage);
                CardView btnOk = (CardView) dialogView.findViewById(R.id.btnOk);
                CardView btnCancel = (CardView) dialogView.findViewById(R.id.btnCancel);
                tvDialogMessage.setText(message);
                btnCancel.setVisibility(TextUtils.isEmpty(cancel) ? View.GONE : View.VISIBLE);
                btnOk.setVisibility(TextUtils.isEmpty(okButton) ? View.GONE : View.VISIBLE);
                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PerformPositiveButton(dialogFrom);
                    }
                });
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                commonDialog = dialog;
                if (!isFinishing()) {
                    dialog.show();
                }
            }
        });
    }

    /**
     * OK of the common dialog. By default it only dismisses the dialog.
     */
    public void PerformPositiveButton(String dialogFrom) {
        if (commonDialog != null) {
            commonDialog.dismiss();
        }
    }
}
