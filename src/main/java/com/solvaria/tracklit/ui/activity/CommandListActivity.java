/*
 * Shows nine fixed device commands and opens the matching setting screen on tap. onCreate fills
 * the body and reads the device's id and name from the intent. It then puts a back arrow in place
 * of the drawer icon and builds one Command per name for CommandListAdapter. The adapter reports a
 * tapped position through OnClick, which picks the screen from SCREENS and forwards the same two
 * extras.
 */
package com.solvaria.tracklit.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvaria.tracklit.R;
import com.solvaria.tracklit.models.Command;
import com.solvaria.tracklit.ui.adapter.CommandListAdapter;
import com.solvaria.tracklit.utils.interfaces.ClickListnerCommand;

import java.util.ArrayList;

/**
 * Lists the setting screens of one family device. Each command is named by its screen's title, and
 * a tap opens that screen with the device's id and name.
 */
public class CommandListActivity extends BaseActivity implements ClickListnerCommand {

    /**
     * Names and screens are kept in the same order, so a clicked position picks both.
     */
    private static final String[] NAMES = {"SOS Number", "Setting Family Number", "White List Number", "Ring Tone",
            "Ring Tone Mode", "GPS Positioning Time", "GPS Working Period", "Class Time Period", "Send SMS"};
    /**
     * Must match NAMES in length and order. Position 4, "Ring Tone Mode", opens
     * RingToneModeActivity. A name without a screen would throw ArrayIndexOutOfBoundsException on
     * tap.
     */
    private static final Class[] SCREENS = {SosActivity.class, SystemFamilyMemberActivity.class, SystemWhiteListNumberActivity.class,
            RingToneSettingActivity.class, RingToneModeActivity.class, GpsPositioningTimeActivity.class,
            GpsWorkingPeriodActivity.class, ClassTimeSettingActivity.class, SendSMSActivity.class};

    private LinearLayout llayout;
    private RecyclerView rvCommandList;
    private ArrayList<Command> commandArrayList = new ArrayList<>();
    private String deviceId, deviceName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        llayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_command_list, null);
        llbody.addView(llayout);
        if (getIntent().getExtras() != null) {
            // deviceName is read only when deviceId is present. Otherwise both stay null and the
            // title reads "Commands - null".
            if (getIntent().getSerializableExtra("deviceId") != null) {
                deviceId = (String) getIntent().getSerializableExtra("deviceId");
                deviceName = (String) getIntent().getSerializableExtra("deviceName");
            }
        }
        toolbar_title1.setVisibility(View.GONE);
        toolbar_title2.setText("Commands - " + deviceName);
        toolbar_title2.setTextColor(Color.parseColor("#FFFFFF"));
        // This replaces BaseActivity's drawer icon and listener, so the toolbar no longer opens
        // the drawer and the arrow just finishes this screen.
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The list is filled only here, so each onCreate builds it from NAMES.
        for (String name : NAMES) {
            Command command = new Command();
            command.Name = name;
            commandArrayList.add(command);
        }
        rvCommandList = findViewById(R.id.lvCommandList);
        rvCommandList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvCommandList.setAdapter(new CommandListAdapter(CommandListActivity.this, this, commandArrayList));
    }

    @Override
    public void OnClick(int position) {
        // position indexes SCREENS directly and assumes the adapter's rows keep NAMES order.
        Intent intent = new Intent(CommandListActivity.this, SCREENS[position]);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("deviceName", deviceName);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {

    }
}
