/*
 * Shows a fixed coming-soon screen by inflating its layout in onCreate; it binds no views and
 * makes no requests.
 */
package com.selroto.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selroto.R;

public class ActivityComingSoon extends AppCompatActivity {

    private TextView tvAdminMobile;
    private String adminNo;
    private ImageView imageLeft_arrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coming_soon);
    }



}
