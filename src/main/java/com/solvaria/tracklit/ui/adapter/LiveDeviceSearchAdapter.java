/*
 * Shows a list of devices, each row with the device name coloured by its online code and its IMEI
 * underneath. The caller supplies one View.OnClickListener that is shared by every row. Each row's
 * layout carries its GetCoordinates record as a tag, so that listener can tell which device was
 * tapped. RefreshList swaps in any list, even an empty or null one, and getItemCount treats null
 * as no rows.
 */
package com.solvaria.tracklit.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvaria.tracklit.R;
import com.solvaria.tracklit.models.responsemodels.GetCoordinates;

import java.util.ArrayList;

public class LiveDeviceSearchAdapter extends RecyclerView.Adapter<LiveDeviceSearchAdapter.DeviceViewHolder> {

    /**
     * Shared by every row; it receives the row layout as the clicked view, not a position.
     */
    public View.OnClickListener listItemSelectListner;
    private Context context;
    private ArrayList<GetCoordinates> devicesList;

    public LiveDeviceSearchAdapter(final Context context, View.OnClickListener listItemSelectListner, ArrayList<GetCoordinates> devicesList) {
        this.context = context;
        this.listItemSelectListner = listItemSelectListner;
        this.devicesList = devicesList;

    }

    /**
     * Accepts any list, empty or null included, and redraws; a null list shows no rows because
     * getItemCount returns zero for it.
     */
    public void RefreshList(ArrayList<GetCoordinates> devices) {
        if (devices != null && devices.size() > 0) {
            this.devicesList = devices;
            notifyDataSetChanged();
        } else {
            this.devicesList = devices;
            notifyDataSetChanged();
        }
    }


    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_device_search, parent, false);
        return new DeviceViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
        GetCoordinates device = devicesList.get(position);
        // is_online 1 shows the name in green, 0 in red and 2 in grey. Any other value sets no
        // colour, so the name keeps the colour the view already had, which on a reused holder is
        // the previous row's.
        if (device.is_online == 1) {

            holder.device_name.setTextColor(Color.parseColor("#4CAF50"));
            holder.device_name.setText(device.devicename);
        } else if (device.is_online == 0) {

            holder.device_name.setTextColor(Color.parseColor("#F44336"));
            holder.device_name.setText(device.devicename);
        } else if (device.is_online == 2) {

            holder.device_name.setTextColor(Color.parseColor("#8D8C8C"));
            holder.device_name.setText(device.devicename);
        } else {

            holder.device_name.setText(device.devicename);
        }
        holder.device_code.setText(device.imei);


        // The record is stored as the tag so the shared listener can get it back with getTag() on
        // the clicked view; the listener is reattached on every bind.
        holder.itemLayout.setTag(device);
        holder.itemLayout.setOnClickListener(listItemSelectListner);


    }


    /**
     * Returns zero for a null list, so RefreshList(null) empties the view without onBindViewHolder
     * being called.
     */
    @Override
    public int getItemCount() {
        if (devicesList != null && devicesList.size() > 0)
            return devicesList.size();
        return 0;
    }

    public static class DeviceViewHolder extends RecyclerView.ViewHolder {
        public TextView device_name, device_code;
        public RelativeLayout itemLayout;


        public DeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.itemLayout);
            device_name = itemView.findViewById(R.id.device_name);
            device_code = itemView.findViewById(R.id.device_code);

        }
    }


}
