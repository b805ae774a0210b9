/*
 * Shows a list of geofence records, each row with a name, an address and an on/off checkbox, and
 * turns a checkbox toggle into a status update sent through GeoFanceFacade for the device given at
 * construction. Data arrives only through RefreshList; until then getItemCount reports zero and
 * nothing is bound. Each bind stores the row position on its holder, so a row tap hands the
 * matching record to the ClickListnerGeofence. A toggle writes the new status back into the record
 * and shows a loader from the hosting activity.
 */
package com.solvaria.tracklit.ui.adapter;

import android.content.Context;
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
import com.solvaria.tracklit.models.responsemodels.GetGeoFenceList;
import com.solvaria.tracklit.ui.activity.BaseActivity;
import com.solvaria.tracklit.utils.interfaces.ClickListnerGeofence;
import com.solvaria.tracklit.utils.interfaces.IResponseListnerUpdated;

import java.util.ArrayList;

public class GeofenceListAdapter extends RecyclerView.Adapter {

    public ClickListnerGeofence listItemSelectListner;
    /**
     * Must be a BaseActivity, because a checkbox toggle casts it to show the loader; the
     * application context taken from it is passed to the facade call.
     */
    private Context context;
    private IResponseListnerUpdated iResponseListner;
    private ArrayList<GetGeoFenceList> geoFenceLists;
    /**
     * Device identifier sent with every status update from this list.
     */
    private String deviceid;
    private int selectPosition = -1;
    boolean isCheckBoxChecked = false;
    public String status;

    public GeofenceListAdapter(final Context context, ClickListnerGeofence listItemSelectListner, IResponseListnerUpdated iResponseListner, String deviceid) {
        this.context = context;
        this.listItemSelectListner = listItemSelectListner;
        this.iResponseListner = iResponseListner;
        this.deviceid = deviceid;


    }

    /**
     * An empty list is ignored, so the rows already shown stay; a non-empty list replaces the held
     * reference and redraws every row.
     */
    public void RefreshList(ArrayList<GetGeoFenceList> geoFenceLists) {
        if (geoFenceLists.size() > 0) {
            this.geoFenceLists = geoFenceLists;
            notifyDataSetChanged();
        }
    }

    /**
     * Called from a row tap with the position stored at bind time; forwards the record at that
     * position, or does nothing if no listener was given.
     */
    void OnClick(int position) {
        GetGeoFenceList lr = geoFenceLists.get(position);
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

        // The cast holds because onCreateViewHolder only ever creates MachineListAdapterHolder.
        final MachineListAdapterHolder machineHolder = (MachineListAdapterHolder) holder;
        final GetGeoFenceList lr = geoFenceLists.get(position);
        machineHolder.tvName.setText(lr.GeoFenceName);
        machineHolder.tvAddress.setVisibility(View.VISIBLE);
        machineHolder.tvAddress.setText(lr.GeoFenceAddress);

        // Each bind shows the row's own status, with the reused holder's old listener detached
        // first, then replaces the listener. Checking sets status to "Active", unchecking to
        // "InActive"; the loader shows until the server answers the status change.
        machineHolder.Switch_CheckBox.setOnCheckedChangeListener(null);
        machineHolder.Switch_CheckBox.setChecked("Active".equalsIgnoreCase(lr.GeoFenceStatus));
        machineHolder.Switch_CheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, final boolean isChecked) {
                selectPosition = position;
                // Re-applying the state the box already has does not fire this listener again,
                // since CompoundButton only notifies on an actual change.
                machineHolder.Switch_CheckBox.setChecked(isChecked);
                isCheckBoxChecked = true;
                status = isChecked ? "Active" : "InActive";
                // Writing the status into the record means a later bind of this row, for example
                // after scrolling back, shows the toggled state rather than the old one.
                lr.GeoFenceStatus = status;
                ((BaseActivity) context).ShowLoader(((BaseActivity) context).getResources().getString(R.string.please_wait));
                new GeoFanceFacade().GeoFanceStatus("YOUR_API_KEY", MyAppPreference.getString("USER_ID", ""),
                        deviceid, lr.GeoFenceID, status, (response, lists) -> { }, (o, i) -> { }, context.getApplicationContext());

            }
        });

        // Recorded so the click listener set in the holder's constructor reports the position this
        // holder was last bound to.
        machineHolder.posision = position;
    }


    /**
     * Returns zero while no list has been set, which keeps onBindViewHolder from reading a null
     * list.
     */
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

        public MachineListAdapterHolder(final View view) {
            super(view);
            // Attached once per holder and reads posision at tap time, so it stays correct when
            // the holder is rebound to a different row.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnClick(posision);

                }
            });
            tvAddress = view.findViewById(R.id.GeoFenceAddress);
            tvName = view.findViewById(R.id.GeoFenceName);
            Switch_CheckBox = view.findViewById(R.id.Switch_CheckBox);

        }
    }


}
