/*
 * Shows a full-screen prompt to update the app, with the base toolbar hidden and the drawer
 * locked. It sets the title text, locks the screen to landscape on large or extra-large screens
 * and to portrait on others, and sets up two buttons. Download opens the app's store page and
 * closes this screen; cancel just closes it.
 */
package com.solvaria.tracklit;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvaria.tracklit.ui.activity.BaseActivity;

public class Update extends BaseActivity{

	private RelativeLayout llayout;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		llayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.update_new_activity, null);
		llbody.addView(llayout);
        toolBarLayout.setVisibility(View.GONE);
        lockDrawer();
        // Any exception from these window calls is logged, and the rest of the setup still runs.
        try{
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
	        }
        catch (Exception e)
        {
        	Log.e("Update Activity:", e.getLocalizedMessage());
        }
        
        TextView textView= (TextView) findViewById(R.id.textView1);
        textView.setText("TrackLit Update");
        
        // Large and extra-large screens get landscape; every other size gets portrait.
        if(isScreenLarge())
        {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        
        }
        else{
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        
        
        textView.setText("TrackLit Update");
        
        Button download = (Button) findViewById(R.id.download);
        Button cancel = (Button) findViewById(R.id.cancel);
        
       
        download.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 // ACTION_VIEW lets whichever installed app handles this address open it;
					 // finish() then removes this screen so Back does not return to the prompt.
					 Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.solvaria.tracklit"));
					 startActivity(browserIntent);
					 finish();
				}
			});
			
        cancel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
				}
			});

			
    }
	
	
	  /**
     * Checks whether the screen is large or extra large.
     *
     * @return True if the screen size is large or extra large.
     */
	
	  public boolean isScreenLarge() {

	        // screenLayout packs several attributes into one value; masking with
	        // SCREENLAYOUT_SIZE_MASK keeps only the size bits, so small and normal screens return
	        // false.
	        final int screenSize = getResources().getConfiguration().screenLayout &
	                Configuration.SCREENLAYOUT_SIZE_MASK;

	        return screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE ||
	                screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE;

	      }
	
		@Override
		public void onClick(View v) {
			
		}


}
