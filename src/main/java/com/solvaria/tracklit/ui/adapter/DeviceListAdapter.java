/*
 * Feeds an AdapterView with one avatar cell per GetCoordinates device and keeps the online,
 * offline and inactive totals in LiveLocationActivity's static fields. updateListView resets those
 * counters; when the new list is non-empty it swaps that list in, tallies each device's is_online
 * value and redraws. getView reuses cells through a GalleryView holder kept in the view tag. It
 * sizes the avatars from the screen width, drawing the selected item larger, and picks online or
 * offline images from is_online. setSelectPosition changes which item is enlarged and redraws.
 */
package com.solvaria.tracklit.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solvaria.tracklit.LiveLocationActivity;
import com.solvaria.tracklit.R;
import com.solvaria.tracklit.models.responsemodels.GetCoordinates;
import com.solvaria.tracklit.utils.CircularImage;

import java.util.ArrayList;
import java.util.Arrays;

public class DeviceListAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<GetCoordinates> mDeviceList;
    private int SelectPosition = -1;

    public DeviceListAdapter(Context context, ArrayList<GetCoordinates> listdevice) {
        mContext = context;
        mDeviceList = listdevice;
    }

    public void updateListView( ArrayList<GetCoordinates> DeviceStatus ) {

        // The counters are zeroed even when the new list is empty; in that case the old list stays
        // on screen but the totals read zero.
        LiveLocationActivity.inactiveDevice=0;
        LiveLocationActivity.offlineDevice =0;
        LiveLocationActivity.onlineDevice=0;
        LiveLocationActivity.totaldevice=0;
        // The argument must be non-null, because size() is called on it before any check.
        if (DeviceStatus.size()>0){
            mDeviceList = DeviceStatus;
            Log.e("DeviceStatusTrack", Arrays.toString(mDeviceList.toArray()));
            LiveLocationActivity.totaldevice= mDeviceList.size();
            for (int i=0;i<mDeviceList.size();i++){
                GetCoordinates  device= mDeviceList.get(i);

                // is_online 0 counts as offline, 1 as online, and 2 goes to inactiveDevice. Any
                // other value adds only to the total. Example: states 0,1,1,2,5 give offline 1,
                // online 2, inactiveDevice 1 and totaldevice 5.
                if (device.is_online==0){
                    LiveLocationActivity.offlineDevice+=1;
                }else if (device.is_online==1){
                    LiveLocationActivity.onlineDevice+=1;

                }else if (device.is_online==2){
                    LiveLocationActivity.inactiveDevice+=1;
                }
                Log.e("DeviceStatusTrack---",String.valueOf(i));

                Log.e("DeviceStatusTrack",String.valueOf(device.is_online));


            }
            // Called once the loop ends, so counting is finished before the view rebuilds its
            // cells.
            notifyDataSetChanged();
            System.out.println("Update notifiy called");
        }

        return;
    }

    /**
     * Any int is accepted; an index outside the list, such as the initial -1, leaves every item at
     * the smaller size.
     */
    public void setSelectPosition(int selectposition) {
        SelectPosition = selectposition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // mDeviceList must be non-null here, since the constructor stores whatever it is given.
        return mDeviceList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the device.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GalleryView galleryView = null;
        // A new cell finds its four views once and stores them in the tag; a recycled cell gets
        // them back from the tag, so each view lookup happens only on creation.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.device_list_item_view, parent, false);
            galleryView = new GalleryView();
            galleryView.Device_OnlineHeadImageView = convertView.findViewById(R.id.Device_OnlineHeadImageView);
            galleryView.Device_NameTextView = convertView.findViewById(R.id.Device_NameTextView);
            galleryView.Device_OfflineHeadImageView=convertView.findViewById(R.id.Device_OfflineHeadImageView);
            galleryView.Device_CoverImageView=convertView.findViewById(R.id.Device_CoverImageView);
            convertView.setTag(galleryView);
        } else {
            galleryView = (GalleryView) convertView.getTag();
        }


        // Sizes are whole-pixel fractions of the screen width, evaluated left to right: for 1080
        // pixels the selected item gets 1080 / 6 = 180 square, and the others get 180 * 3 / 4 =
        // 135.
        if (SelectPosition == position) {
            // One LayoutParams object, taken from the online image, is set on all three image
            // views, so they share it and match in size.
            ViewGroup.LayoutParams layoutParams1 = galleryView.Device_OnlineHeadImageView.getLayoutParams();
            layoutParams1.height = (mContext.getResources().getDisplayMetrics().widthPixels / 6);
            layoutParams1.width = (mContext.getResources().getDisplayMetrics().widthPixels / 6);
            galleryView.Device_OnlineHeadImageView.setLayoutParams(layoutParams1);
            galleryView.Device_OfflineHeadImageView.setLayoutParams(layoutParams1);
            galleryView.Device_CoverImageView.setLayoutParams(layoutParams1);
        } else {
            ViewGroup.LayoutParams layoutParams1 = galleryView.Device_OnlineHeadImageView.getLayoutParams();
            layoutParams1.height = (mContext.getResources().getDisplayMetrics().widthPixels / 6 * 3 / 4);
            layoutParams1.width = (mContext.getResources().getDisplayMetrics().widthPixels / 6 * 3 / 4);
            galleryView.Device_OnlineHeadImageView.setLayoutParams(layoutParams1);
            galleryView.Device_OfflineHeadImageView.setLayoutParams(layoutParams1);
            galleryView.Device_CoverImageView.setLayoutParams(layoutParams1);
        }
        galleryView.Device_NameTextView.setText(mDeviceList.get(position).devicename);

        galleryView.Device_OnlineHeadImageView.setVisibility(View.VISIBLE);

        if (mDeviceList.get(position).is_online==1){
            galleryView.Device_OnlineHeadImageView.setVisibility(View.VISIBLE);
            // Only a non-null, empty deviceimg shows the marker drawable; null or a non-empty
            // value goes to Glide, which loads a 100 by 100 image and uses the gray default head
            // image as placeholder and on error.
            if (mDeviceList.get(position).deviceimg!=null && TextUtils.isEmpty(mDeviceList.get(position).deviceimg)){
                galleryView.Device_OnlineHeadImageView.setImageResource(R.drawable.marker);
            }else{
                Glide.with(mContext).load(mDeviceList.get(position).deviceimg).fitCenter().override(100, 100).placeholder(R.drawable.app_defult_headimage_gray).error(R.drawable.app_defult_headimage_gray).into(galleryView.Device_OnlineHeadImageView);
            }

            galleryView.Device_OfflineHeadImageView.setVisibility(View.GONE);
            galleryView.Device_CoverImageView.setVisibility(View.GONE);
        }else{
            // Any is_online other than 1, including 2 for inactive, takes this branch: it draws
            // the offline image and makes the cover view visible.
            galleryView.Device_OfflineHeadImageView.setVisibility(View.VISIBLE);
            if (mDeviceList.get(position).deviceimg!=null && TextUtils.isEmpty(mDeviceList.get(position).deviceimg)){
                galleryView.Device_OfflineHeadImageView.setImageResource(R.drawable.marker);
            }else{

                Glide.with(mContext).load(mDeviceList.get(position).deviceimg).fitCenter().override(100, 100).placeholder(R.drawable.app_defult_headimage_gray).error(R.drawable.app_defult_headimage_gray).into(galleryView.Device_OfflineHeadImageView);
            }
            galleryView.Device_OnlineHeadImageView.setVisibility(View.VISIBLE);
            galleryView.Device_CoverImageView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Holds a cell's views so getView can skip findViewById when a cell is reused.
     */
    class GalleryView {
        TextView Device_NameTextView;
        CircularImage Device_OnlineHeadImageView;
        CircularImage Device_OfflineHeadImageView;
        ImageView Device_CoverImageView;
    }
}
