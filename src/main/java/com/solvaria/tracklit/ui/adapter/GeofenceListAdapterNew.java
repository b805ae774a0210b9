/*
 * Lists geofences held as LoginResponse records, showing the name, address, a radius rounded to at
 * most two decimals, the trigger direction and an active checkbox. A toggle updates the record,
 * shows a loader and, after a 400 ms delay, sends the new status through GeoFanceFacade. The list
 * the server returns is fed back into RefreshList, which redraws all rows. The adapter-wide
 * isChange flag gates the toggle listener so that checkbox changes made while binding send no
 * update. Row taps pass the bound record to the ClickListner.
 */
package com.solvaria.tracklit.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvaria.tracklit.R;
import com.solvaria.tracklit.bussinesslayer.GeoFanceFacade;
import com.solvaria.tracklit.constants.MyAppPreference;
import com.solvaria.tracklit.models.responsemodels.LoginResponse;
import com.solvaria.tracklit.ui.activity.BaseActivity;
import com.solvaria.tracklit.utils.StringUtils;
import com.solvaria.tracklit.utils.interfaces.ClickListner;
import com.solvaria.tracklit.utils.interfaces.IResponseListner;
import com.solvaria.tracklit.utils.interfaces.SingleChoiceSelectListner;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.MissingFormatArgumentException;

public class GeofenceListAdapterNew extends RecyclerView.Adapter {

    public ClickListner listItemSelectListner;
    private Context context;
    private IResponseListner iResponseListner;
    private List<LoginResponse> geoFenceLists;
    private String deviceId;
    private int selectPosition = -1;
    /**
     * Shared by all rows rather than kept per row; it is false only while a row's checkbox state
     * is being set in onBindViewHolder.
     */
    private Boolean isChange = false;
    private String status = "InActive";
    String formatPattern = "#.##";
    /**
     * Formats the radius with up to two fraction digits and no trailing zeros; for example,
     * 3.14159 gives "3.14" and 100.0 gives "100".
     */
    public NumberFormat df = null;


    public GeofenceListAdapterNew(final Context context, ClickListner listItemSelectListner, IResponseListner iResponseListner, String deviceId) {
        this.context = context;
        this.listItemSelectListner = listItemSelectListner;
        this.iResponseListner = iResponseListner;
        this.deviceId = deviceId;
        df = new DecimalFormat(formatPattern);

    }

    /**
     * Ignores an empty list and leaves the current rows. It is also reached from the status-update
     * response, so an empty server answer keeps what is shown.
     */
    public void RefreshList(List<LoginResponse> geoFenceLists) {
        if (geoFenceLists.size() > 0) {
            this.geoFenceLists = geoFenceLists;
            notifyDataSetChanged();
        }
    }

    void OnClick(int position) {
        LoginResponse lr = geoFenceLists.get(position);
        if (listItemSelectListner != null) {
            listItemSelectListner.OnClick(lr);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_geofence_list, parent, false);
        return new MachineListAdapterHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final MachineListAdapterHolder machineHolder = (MachineListAdapterHolder) holder;
        final LoginResponse geofence = geoFenceLists.get(position);
        machineHolder.tvName.setText(geofence.GeoFenceName);
        machineHolder.tvAddress.setVisibility(View.VISIBLE);
        machineHolder.tvAddress.setText(geofence.GeoFenceAddress);

        // The radius arrives as text; it is parsed by StringUtils.getDouble and re-formatted
        // through df before display.
        String value = geofence.Radious;
        try {
            value = df.format(StringUtils.getDouble(value));
            // The combined text is used as a format string, so the catch only applies if the
            // radius text itself held a format specifier; in that case the label keeps whatever it
            // showed before.
            machineHolder.tvgeofenceradiousvalue.setText(String.format("Radius : " + value));
        } catch (MissingFormatArgumentException ex) {
            ex.printStackTrace();
        }
        // Maps the inclusion code case-insensitively: "In" shows Entry, "Out" shows Exit, and any
        // other value, null included, shows both.
        if ("In".equalsIgnoreCase(geofence.GeoFenceIsInclusion)) {
            machineHolder.GeoFenceInclusionValue.setText("Entry");
        } else if ("Out".equalsIgnoreCase(geofence.GeoFenceIsInclusion)) {
            machineHolder.GeoFenceInclusionValue.setText("Exit");
        } else {
            machineHolder.GeoFenceInclusionValue.setText("Entry & Exit");
        }

        // Keep the status update from firing while the checkbox state is set during binding
        isChange = false;

        // A recycled holder still has the previous row's listener attached here; because isChange
        // is false, that listener ignores this setChecked call. InUse is synced with the status
        // text before it is applied to the checkbox.
        if ("Active".equalsIgnoreCase(geoFenceLists.get(position).GeoFenceStatus)) {
            geoFenceLists.get(position).InUse = true;
            machineHolder.Switch_CheckBox.setChecked(geoFenceLists.get(position).InUse);
            isChange = true;
        } else {
            geoFenceLists.get(position).InUse = false;
            machineHolder.Switch_CheckBox.setChecked(geoFenceLists.get(position).InUse);
            isChange = true;
        }

        // Replaces the listener for this row; it captures this position and record, so a toggle
        // always updates the record bound here.
        machineHolder.Switch_CheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, final boolean isChecked) {
                selectPosition = position;
                // True only once binding has finished, so this branch runs for user toggles.
                if (isChange) {
                    geoFenceLists.get(position).InUse = isChecked;
                    geoFenceLists.get(position).InUse = isChecked;
                    // Checked maps to "Active" and unchecked to "InActive", the same strings
                    // onBindViewHolder tests when it sets the checkbox.
                    if (isChecked) {
                        geofence.GeoFenceStatus = "Active";
                    } else {
                        geofence.GeoFenceStatus = "InActive";
                    }

                    ((BaseActivity) context).ShowLoader(((BaseActivity) context).getResources().getString(R.string.please_wait));

                    // The request runs 400 ms later on the Handler of the current thread's looper.
                    // The status sent is read from the record when the request runs, so a second
                    // toggle inside that window makes both requests send the latest value.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            new GeoFanceFacade().GeoFanceStatus("YOUR_API_KEY", MyAppPreference.getString("USER_ID", ""),
                                    deviceId, geofence.GeoFenceID, geofence.GeoFenceStatus, new IResponseListner() {
                                        @Override
                                        public void getResponse(LoginResponse response, ArrayList<LoginResponse> lists) {

                                            // Replacing the list with the server's answer redraws
                                            // every row, which rebinds the toggled checkbox from
                                            // the returned status.
                                            RefreshList(lists);
                                        }
                                    }, new SingleChoiceSelectListner() {
                                        @Override
                                        public void OnOKButtonClick(Object o, int i) {

                                        }
                                    }, context.getApplicationContext());
                        }
                    }, 400);
                }

            }
        });

        // Read by the row click listener in the holder, so a tap reports the position this holder
        // was last bound to.
        machineHolder.posision = position;
    }


    @Override
    public int getItemCount() {
        if (geoFenceLists != null && geoFenceLists.size() > 0)
            return geoFenceLists.size();
        return 0;
    }

    class MachineListAdapterHolder extends RecyclerView.ViewHolder {
        public TextView tvType, tvName, tvSerialNum, visited, tvAddress;
        public int posision = -1;
        private CheckBox Switch_CheckBox;
        private TextView GeoFenceInclusionValue;
        private TextView tvgeofenceradiousvalue;

        public MachineListAdapterHolder(final View view) {
            super(view);
            // Set once per holder; it reads posision when tapped, so it follows whichever row the
            // holder currently shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnClick(posision);

                }
            });
            tvAddress = view.findViewById(R.id.GeoFenceAddress);
            tvName = view.findViewById(R.id.GeoFenceName);
            Switch_CheckBox = view.findViewById(R.id.Switch_CheckBox);
            GeoFenceInclusionValue = view.findViewById(R.id.GeoFenceInclusionValue);
            tvgeofenceradiousvalue = view.findViewById(R.id.tvgeofenceradiousvalue);

        }
    }


}
