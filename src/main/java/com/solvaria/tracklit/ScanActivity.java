/*
 * Opens the camera in a ZXingScannerView and returns the first decoded code to the caller.
 * onCreate asks for camera permission when it is missing. The camera starts in onResume when
 * permission is already granted, or in onRequestPermissionsResult once it is granted, and it stops
 * in onPause. handleResult puts the text in extra "obj", sets result code 200 and finishes. A
 * denial shows a toast and finishes with no result.
 */
package com.solvaria.tracklit;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Scans a device's bar or QR code with the camera and returns its text as the Serializable extra
 * "obj", as AddDeviceActivity reads it. Back returns nothing.
 */
public class ScanActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    /**
     * onRequestPermissionsResult uses this code to recognise the camera request.
     */
    private static final int CAMERA_REQUEST = 300;
    private ZXingScannerView mScannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mScannerView = new ZXingScannerView(this);
        setContentView(mScannerView);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // handleResult receives scans only after this handler is set.
        mScannerView.setResultHandler(this);
        // Without the permission the camera starts from onRequestPermissionsResult instead.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            mScannerView.startCamera();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is released whenever the screen leaves the front, and onResume starts it
        // again.
        mScannerView.stopCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_REQUEST) {
            // grantResults is empty when the request is cancelled, and that case is treated as a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mScannerView.startCamera();
            } else {
                Toast.makeText(this, "Camera permission is needed to scan", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    public void handleResult(Result rawResult) {
        Intent intent = new Intent();
        intent.putExtra("obj", rawResult.getText());
        // The result code is 200, not RESULT_OK, so the caller must compare against 200.
        setResult(200, intent);
        // Finishing on the first scan means only one code is ever returned.
        finish();
    }
}
