/*
 * Shows a single button that reads the current Firebase instance ID token, then writes it to the
 * debug log and shows it in a short toast.
 */
package com.solvaria.tracklit;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.iid.FirebaseInstanceId;

public class NotificationActivity extends AppCompatActivity {

    /**
     * Tag used for the debug log entry that holds the token.
     */
    private static final String TAG = "NotificationActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        // The token is read only when the button is tapped, not when the screen opens.
        Button logTokenButton = findViewById(R.id.logTokenButton);
        logTokenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get token
                String token = FirebaseInstanceId.getInstance().getToken();

                // Log and toast
                String msg = getString(R.string.msg_token_fmt, token);
                // The same formatted message, built from R.string.msg_token_fmt, goes both to the
                // log and to the toast.
                Log.d(TAG, msg);
                Toast.makeText(NotificationActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
