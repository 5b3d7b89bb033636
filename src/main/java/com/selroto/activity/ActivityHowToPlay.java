/*
 * Loads a how-to-play link and description with a GET request and shows them in two text views.
 * The response callback stores the link and the description in the url and text fields, then sets
 * the views on the UI thread. The link view's click handler reads url, so until a successful
 * response arrives it sees null. The back arrow opens MainActivity, and onResume sets the shared
 * title.
 */
package com.selroto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selroto.MyApplication;
import com.selroto.R;
import com.selroto.webservice.WebServiceHandler;
import com.selroto.webservice.WebServiceListener;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityHowToPlay extends AppCompatActivity {
    private TextView tvDescription;
    private String url, text;
    private ImageView imageLeft_arrow;
    private TextView tvYoutubeLinksURL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_play);
        finById();
        howToPlay();

        imageLeft_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityHowToPlay.this, MainActivity.class);
                startActivity(intent);

            }
        });

        tvYoutubeLinksURL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty treats both null (no response yet, or a failed request) and ""
                // as empty, and in that case a popup is shown; a non-empty link triggers nothing
                // in this handler.
                if (TextUtils.isEmpty(url)) {
                    MyApplication.aleartPopUp(ActivityHowToPlay.this, "Temporary video not avilable!");
                }

            }
        });

    }

    private void finById() {
        tvDescription = (TextView) findViewById(R.id.tvDescription);
        imageLeft_arrow = (ImageView) findViewById(R.id.imageLeft_arrow);
        tvYoutubeLinksURL = (TextView) findViewById(R.id.tvYoutubeLinksURL);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Written into MainActivity's static title view on each resume.
        MainActivity.textview_title.setText("How To Pay");
    }

    public void howToPlay() {
        WebServiceHandler webServiceHandler = new WebServiceHandler(this);
        webServiceHandler.serviceListener = new WebServiceListener() {
            @Override
            public void onResponse(String response) {

                Log.e("responce", "" + response);
                try {
                    // Here parsing and field assignment happen on the delivering thread, and only
                    // the setText calls are posted to the UI thread. Only the first element of
                    // data is used; an empty array throws JSONException, which is printed and
                    // leaves url and text unchanged.
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("status")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                        url = jsonObject1.getString("link");
                        text = jsonObject1.getString("text");

                        runOnUiThread(new Runnable() {
                            public void run() {
                                tvYoutubeLinksURL.setText(url);
                                tvDescription.setText(text);
                            }
                        });
                        Log.e("Url", "" + url);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
        try {
            // A GET with no body; an IOException is only printed, and the views keep their layout
            // text.
            webServiceHandler.get("https://games-portal.example/admin/api/v1/HowToPlayLink");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
