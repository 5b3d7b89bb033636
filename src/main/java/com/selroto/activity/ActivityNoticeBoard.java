/*
 * Shows the admin mobile number cached under admin_mobile and opens a WhatsApp chat with it when
 * tapped. The number is read once in onCreate, so a value saved later by the login screen's
 * request appears only when this screen is created again. The parent layout's visibility follows
 * FragmentHome.isScreenVisiable at creation time, and the back arrow starts MainActivity.
 */
package com.selroto.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selroto.R;
import com.selroto.fragment.FragmentHome;
import com.selroto.utils.SharedPreferenceUtility;

public class ActivityNoticeBoard extends AppCompatActivity {
    private TextView tvAdminMobile;
    private String adminNo;
    private ImageView imageLeft_arrow;
    private RelativeLayout layoutParent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification);

        tvAdminMobile = (TextView) findViewById(R.id.tvAdminMobile);
        imageLeft_arrow = (ImageView) findViewById(R.id.imageLeft_arrow);
        layoutParent = (RelativeLayout) findViewById(R.id.layoutParent);

        if (FragmentHome.isScreenVisiable) {
            layoutParent.setVisibility(View.VISIBLE);
        } else {
            layoutParent.setVisibility(View.GONE);
        }

        adminNo = SharedPreferenceUtility.getInstance().get("admin_mobile", "");
        // With nothing cached, the displayed text is empty and the chat link ends in an empty
        // phone parameter.
        tvAdminMobile.setText("" + adminNo);

        tvAdminMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the adminNo captured in onCreate, not the current content of the text view.
                String url = "https://api.whatsapp.com/send?phone=" + adminNo;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);

            }
        });

        imageLeft_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ActivityNoticeBoard.this, MainActivity.class);
                startActivity(intent);
            }
        });
    }
}
