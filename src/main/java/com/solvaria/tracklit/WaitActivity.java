package com.solvaria.tracklit;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.solvaria.tracklit.ui.activity.BaseActivity;

/**
 * Shown to a user who owns no device yet: a short note and a button to AddDeviceActivity. The
 * drawer stays available.
 */
public class WaitActivity extends BaseActivity {

    private LinearLayout llayout;
    private Button btnWaitAddDevice;
    private SharedPreferences globalVariablesp;
    /**
     * "Login" when SplashActivity's automatic login sent the user here, "" from LoginActivity.
     */
    private String waitFormMark;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        llayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_wait, null);
        llbody.addView(llayout);
        toolbar_title1.setVisibility(View.GONE);
        toolbar_title2.setText("Add Device");
        toolbar_title2.setTextColor(Color.parseColor("#FFFFFF"));

        // The mark is read once and cleared, so a later visit from LoginActivity does not see it.
        globalVariablesp = getSharedPreferences("globalvariable", MODE_PRIVATE);
        waitFormMark = globalVariablesp.getString("WaitFormMark", "");
        globalVariablesp.edit().remove("WaitFormMark").commit();
        Log.d("WaitActivity", "WaitFormMark " + waitFormMark);

        btnWaitAddDevice = findViewById(R.id.btnWaitAddDevice);
        btnWaitAddDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WaitActivity.this, AddDeviceActivity.class));
            }
        });
    }

    @Override
    public void onClick(View view) {

    }
}
