/*
 * Lists distance report entries in a RecyclerView with each entry's address and server time, and
 * opens a map view of an entry's coordinates when its row is tapped. Holders find the two text
 * views and set a click listener once. onBindViewHolder fills those views and stores the index.
 * OnClick uses that index to fetch the entry and build a view intent. RefreshList replaces the
 * data only for a non-empty list.
 */
package com.solvaria.tracklit.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvaria.tracklit.R;
import com.solvaria.tracklit.models.responsemodels.GetDistanceReport;
import com.solvaria.tracklit.utils.interfaces.ClickListnerGeofence;
import com.solvaria.tracklit.utils.interfaces.IResponseListnerUpdated;

import java.util.ArrayList;

public class DistanceReportAdapter extends RecyclerView.Adapter {
    private Context context;
    private int selectPosition = -1;
    private IResponseListnerUpdated iResponseListner;
    private ArrayList<GetDistanceReport> distanceReportList;
    float xOffset = 0;
    public ClickListnerGeofence listItemSelectListner;

    public DistanceReportAdapter(Context context, IResponseListnerUpdated iResponseListner, ArrayList<GetDistanceReport> distanceReportList) {
        this.context = context;
        this.iResponseListner = iResponseListner;
        this.distanceReportList = distanceReportList;
    }

    public void RefreshList(ArrayList<GetDistanceReport> distanceReportList) {
        // Null or empty input keeps the existing list and rows.
        if (distanceReportList != null && distanceReportList.size() > 0) {
            this.distanceReportList = distanceReportList;
            notifyDataSetChanged();
        }
    }


    void OnClick(int position) {

        GetDistanceReport distanceReport = distanceReportList.get(position);
        // The query is the latitude and longitude joined by a comma, then a space and the app
        // label; Latitude 12.5 and Longitude 77.6 give loc:12.5,77.6 followed by the label.
        String url = "http://maps.google.com/maps?q=loc:" + distanceReport.Latitude + "," + distanceReport.Longitude + " " + "Tracklit";
        // ACTION_VIEW lets the system pick an app that can show this URI.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_device_report, parent, false);
        return new DistanceReportAdapter.MachineListAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int posision) {

        DistanceReportAdapter.MachineListAdapterHolder holderr = (DistanceReportAdapter.MachineListAdapterHolder) holder;

        GetDistanceReport distanceReport = distanceReportList.get(posision);
        // Concatenating with an empty string turns a null address into the text null instead of
        // passing null to setText.
        holderr.address.setText("" + distanceReport.address);
        holderr.date.setText(  distanceReport.ServerTime);
        // Read by the click listener, so a tap opens the location of the entry bound now.
        holderr.posision = posision;


    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, the same as an empty one.
        if (distanceReportList != null && distanceReportList.size() > 0) {
            return distanceReportList.size();
        } else {
            return 0;
        }

    }

    class MachineListAdapterHolder extends RecyclerView.ViewHolder {
        public int posision = -1;

        public TextView date;
        public TextView address;


        public MachineListAdapterHolder(View view) {
            super(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnClick(posision);
                }
            });


            date = (TextView) itemView.findViewById(R.id.datee);
            address = (TextView) itemView.findViewById(R.id.address);

        }
    }

}
