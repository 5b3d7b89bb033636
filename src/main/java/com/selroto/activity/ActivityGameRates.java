/*
 * Shows a fixed table of seven game names and prices fetched from the rates endpoint. onCreate
 * binds the views through findById, starts the request in getRates, wires the back arrow and sets
 * the parent layout's visibility from FragmentHome.isScreenVisiable. The response callback later
 * fills the rows on the UI thread. Row n of the layout always takes element n-1 of the response's
 * data array, so the layout order and the server order must match. onResume writes the screen
 * title into MainActivity's shared title view.
 */
package com.selroto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selroto.R;
import com.selroto.fragment.FragmentHome;
import com.selroto.webservice.WebServiceHandler;
import com.selroto.webservice.WebServiceListener;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityGameRates extends AppCompatActivity {

    private ImageView imageLeft_arrow;
    private ImageView imgLogo;
    private TextView price1;
    private TextView gamename1;
    private TextView gamename2;
    private TextView gamename3;
    private TextView gamename4;
    private TextView gamename5;
    private TextView gamename6;
    private TextView gamename7;

    private TextView price2;
    private TextView price3;
    private TextView price4;
    private TextView price5;
    private TextView price6;
    private TextView price7;

    private RelativeLayout layoutParent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_rates);
        // findById must run first, since the click listener setup below and the response callback
        // both dereference the view fields it assigns.
        findById();
        getRates();

        imageLeft_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No intent flags are set and finish() is not called, so this activity stays on
                // the back stack beneath the screen it opens.
                Intent intent = new Intent(ActivityGameRates.this, MainActivity.class);
                startActivity(intent);
            }
        });

        // The flag is read once here, so a later change to FragmentHome.isScreenVisiable does not
        // affect a screen already created; GONE hides the whole parent layout and frees its space.
        if (FragmentHome.isScreenVisiable) {
            layoutParent.setVisibility(View.VISIBLE);
        } else {
            layoutParent.setVisibility(View.GONE);
        }

    }

    private void findById() {
        gamename1 = (TextView) findViewById(R.id.gamename1);
        gamename2 = (TextView) findViewById(R.id.gamename2);
        gamename3 = (TextView) findViewById(R.id.gamename3);
        gamename4 = (TextView) findViewById(R.id.gamename4);
        gamename5 = (TextView) findViewById(R.id.gamename5);
        gamename6 = (TextView) findViewById(R.id.gamename6);
        gamename7 = (TextView) findViewById(R.id.gamename7);

        price1 = (TextView) findViewById(R.id.price1);
        price2 = (TextView) findViewById(R.id.price2);
        price3 = (TextView) findViewById(R.id.price3);
        price4 = (TextView) findViewById(R.id.price4);
        price5 = (TextView) findViewById(R.id.price5);
        price6 = (TextView) findViewById(R.id.price6);
        price7 = (TextView) findViewById(R.id.price7);

        imageLeft_arrow = (ImageView) findViewById(R.id.imageLeft_arrow);
        imgLogo = (ImageView) findViewById(R.id.imgLogo);
        layoutParent = (RelativeLayout) findViewById(R.id.layoutParent);

    }

    /**
     * Creates a new handler on each call, attaches the listener before sending, and then posts an
     * empty JSON body to the rates endpoint. The response is parsed into a JSONObject on whatever
     * thread delivers it, and only the view updates move to the UI thread. A malformed body raises
     * JSONException at parse time; it is only printed, and the rows keep their layout text.
     */
    public void getRates() {
        WebServiceHandler webServiceHandler = new WebServiceHandler(this);
        webServiceHandler.serviceListener = new WebServiceListener() {
            @Override
            public void onResponse(final String response) {
                Log.e("GameRatesResponce", "" + response);
                try {
                    final JSONObject jsonObject = new JSONObject(response);
                    // Views may only be changed on the main thread, so the rows are filled inside
                    // runOnUiThread; jsonObject is final so the Runnable can capture it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // getBoolean throws if "status" is missing, which lands in the
                                // catch below; a false status leaves every row untouched.
                                if (jsonObject.getBoolean("status")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");

                                    // Entries are read by fixed index 0 to 6. If data holds, say,
                                    // four entries, getJSONObject(4) throws, rows 1 to 4 keep
                                    // their new text and rows 5 to 7 keep their layout text.
                                    // Entries beyond the seventh are ignored.
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                                    gamename1.setText(jsonObject1.getString("gamename"));
                                    price1.setText(jsonObject1.getString("price"));

                                    JSONObject jsonObject2 = jsonArray.getJSONObject(1);
                                    gamename2.setText(jsonObject2.getString("gamename"));
                                    price2.setText(jsonObject2.getString("price"));


                                    JSONObject jsonObject3 = jsonArray.getJSONObject(2);
                                    gamename3.setText(jsonObject3.getString("gamename"));
                                    price3.setText(jsonObject3.getString("price"));


                                    JSONObject jsonObject4 = jsonArray.getJSONObject(3);
                                    gamename4.setText(jsonObject4.getString("gamename"));
                                    price4.setText(jsonObject4.getString("price"));

                                    JSONObject jsonObject5 = jsonArray.getJSONObject(4);
                                    gamename5.setText(jsonObject5.getString("gamename"));
                                    price5.setText(jsonObject5.getString("price"));

                                    JSONObject jsonObject6 = jsonArray.getJSONObject(5);
                                    gamename6.setText(jsonObject6.getString("gamename"));
                                    price6.setText(jsonObject6.getString("price"));


                                    JSONObject jsonObject7 = jsonArray.getJSONObject(6);
                                    gamename7.setText(jsonObject7.getString("gamename"));
                                    price7.setText(jsonObject7.getString("price"));


                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
        try {
            String fullURL = "https://games-portal.example/admin/api/v1/Gamerates";
            // If postJSON throws an IOException it is only printed, and the screen keeps the
            // layout's default values.
            webServiceHandler.postJSON(fullURL, "");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the shared title is reset each time this screen comes back to
        // the front, even if another screen changed it in between.
        MainActivity.textview_title.setText("Game Rates");
    }
}
