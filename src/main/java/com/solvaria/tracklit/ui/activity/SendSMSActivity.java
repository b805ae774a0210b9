/*
 * Collects a destination phone number and a message, with the message field pre-filled from a
 * default string. On confirm it hands both to whichever app handles an ACTION_VIEW "smsto:"
 * intent, so this code itself sends nothing.
 */
package com.solvaria.tracklit.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;

import com.solvaria.tracklit.R;
import com.solvaria.tracklit.ui.common.CustomEditText;

public class SendSMSActivity extends BaseActivity {

    private EditText etNumber1, etNumber2;
    private CardView btnConfirm;
    /**
     * strNumber2 is only the initial text of the message field. Both values are overwritten from
     * the fields on each confirm tap.
     */
    private String strNumber1 = null, strNumber2 = "#host#=203.0.113.10,1782#";
    private ScrollView llayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        llayout = (ScrollView) LayoutInflater.from(this).inflate(R.layout.activity_send_sms, null);
        llbody.addView(llayout);

        toolbar_title1.setVisibility(View.GONE);
        toolbar_title2.setText("Send  SMS");
        toolbar_title2.setTextColor(Color.parseColor("#FFFFFF"));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
    }

    private void initView() {
        // The layout views are cast to CustomEditText but held as plain EditText.
        etNumber1 = (CustomEditText) findViewById(R.id.etNumber1);
        etNumber2 = (CustomEditText) findViewById(R.id.etNumber2);
        btnConfirm = (CardView) findViewById(R.id.btnConfirm);
        etNumber2.setText(strNumber2);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are read again on each tap, so any edits, including clearing the
                // pre-filled message, take effect.
                strNumber1 = etNumber1.getText().toString();
                strNumber2 = etNumber2.getText().toString();

                // An empty number is reported before the message is checked, so only one toast
                // appears per tap.
                if (TextUtils.isEmpty(strNumber1) && TextUtils.isEmpty(strNumber1)) {
                    ShowToast("Please enter device sim number.");
                } else if (TextUtils.isEmpty(strNumber2) && TextUtils.isEmpty(strNumber2)) {
                    ShowToast("Please enter receipient message.");
                } else {
                    try {
                        // The number goes both into the "smsto:" URI and into the "address" extra.
                        // The text goes in the "sms_body" extra for the receiving app to pre-fill.
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.putExtra("address", strNumber1);
                        i.putExtra("sms_body", strNumber2);
                        i.setData(Uri.parse("smsto:" + strNumber1));
                        startActivity(i);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {

    }
}
