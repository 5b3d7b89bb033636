/*
 * Shows a list of notifications fetched from the server when the screen opens. onCreate inflates
 * the layout, starts getNotifications and then binds the back arrow. The request's listener parses
 * the "data" array into NotificationModels and collects them in arrayList. It then attaches a
 * fresh NotificationAdapters on the UI thread.
 */
package com.selroto.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.selroto.R;
import com.selroto.adapters.NotificationAdapters;
import com.selroto.models.NotificationModels;
import com.selroto.webservice.WebServiceHandler;
import com.selroto.webservice.WebServiceListener;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityNotification extends AppCompatActivity {
    private ListView listView;
    /**
     * Cleared in onCreate before the fetch, so the list holds only rows from this screen's
     * request.
     */
    private ArrayList<NotificationModels> arrayList = new ArrayList<>();
    private ImageView imageLeft_arrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        arrayList.clear();
        getNotifications();

        // Must run before the click listener is set, since it assigns imageLeft_arrow.
        findByid();
        imageLeft_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    private void findByid() {
        listView = (ListView) findViewById(R.id.listNotification);

        imageLeft_arrow = (ImageView) findViewById(R.id.imageLeft_arrow);
    }

    /**
     * Posts an empty body to the notification-history endpoint. Each element of "data" must carry
     * "message" and "create_date", or getString throws and the rest of the parse is dropped.
     * Example: with three entries where the second lacks create_date, the first row is added, the
     * exception is printed and no adapter is set.
     */
    public void getNotifications() {
        WebServiceHandler webServiceHandler = new WebServiceHandler(this);
        webServiceHandler.serviceListener = new WebServiceListener() {
            @Override
            public void onResponse(String response) {
                Log.e("responce", "" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // Rows keep the server's array order; an empty array still sets an adapter
                    // over an empty list.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        String msg = jsonObject1.getString("message");
                        String date = jsonObject1.getString("create_date");
                        NotificationModels notificationModels = new NotificationModels();
                        notificationModels.setTvDescription(msg);
                        notificationModels.setTvTime(date);
                        arrayList.add(notificationModels);
                    }
                    // The adapter is built inside runOnUiThread because setAdapter changes a view.
                    ActivityNotification.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            NotificationAdapters notificationAdapters = new NotificationAdapters(ActivityNotification.this, arrayList);
                            listView.setAdapter(notificationAdapters);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        try {
            String URLs = "https://api.example/admin/api/v1/NotificationHistory";
            // An IOException is only printed; the list then stays empty and the user gets no
            // message.
            webServiceHandler.postJSON(URLs, "");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
