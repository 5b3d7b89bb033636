/*
 * Fetches the logged-in user's bid history from the backend and shows it in a list. onCreate binds
 * the views, starts the request, and hides the list when FragmentHome.isScreenVisiable is false,
 * independently of what the request returns. The response is parsed on the UI thread into
 * BidHistoryModels rows that feed a BidHistoryAdapters adapter. The back arrow starts MainActivity
 * instead of finishing this screen.
 */
package com.selroto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.selroto.MyApplication;
import com.selroto.R;
import com.selroto.adapters.BidHistoryAdapters;
import com.selroto.fragment.FragmentHome;
import com.selroto.models.BidHistoryModels;
import com.selroto.utils.SharedPreferenceUtility;
import com.selroto.webservice.WebServiceHandler;
import com.selroto.webservice.WebServiceListener;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityBidHistory extends AppCompatActivity {

    private ImageView imageLeft_arrow;
    private String userID;
    private ListView list_bid_history;
    /**
     * Rows are appended here as each response is parsed; nothing in this class clears it.
     */
    private ArrayList<BidHistoryModels> arrayList = new ArrayList<>();
    private BidHistoryAdapters bidHistoryAdapters;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_history);

        userID = SharedPreferenceUtility.getInstance().get("user_id", "");

        findById();
        // The request is started before the visibility check, so it runs even when the list will
        // stay hidden.
        BidHistory();

        if (FragmentHome.isScreenVisiable==true)
        {
            list_bid_history.setVisibility(View.VISIBLE);
        }
        else
        {
            list_bid_history.setVisibility(View.GONE);

        }
        imageLeft_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This activity is not finished, so it stays on the back stack beneath the new
                // MainActivity.
                Intent i=new Intent(ActivityBidHistory.this,MainActivity.class);
                startActivity(i);
            }
        });

    }

    private void findById() {
        imageLeft_arrow     = (ImageView) findViewById(R.id.imageLeft_arrow);
        list_bid_history = (ListView) findViewById(R.id.list_bid_history);

    }

    /**
     * Posts the user id and, when the status is true, turns every entry of "data" into a row; a
     * false status shows a "No Record Found" popup.
     */
    private void BidHistory() {

        WebServiceHandler webServiceHandler = new WebServiceHandler(ActivityBidHistory.this);
        webServiceHandler.serviceListener = new WebServiceListener() {
            @Override
            public void onResponse(final String resopnse) {
                Log.e("bidHistoryRes", "" + resopnse);
                // All parsing runs inside runOnUiThread, so the adapter and list view can be set
                // directly from this block.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            JSONObject jsonObject = new JSONObject(resopnse);
                            // getBoolean and getJSONArray throw when their keys are missing, which
                            // skips straight to the catch and leaves the list empty.
                            if (jsonObject.getBoolean("status")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i=0;i<jsonArray.length();i++)
                                {
                                    JSONObject data = jsonArray.getJSONObject(i);
                                    // getString throws if any entry lacks one of these keys; rows
                                    // already added stay in arrayList, but the adapter is never
                                    // set.
                                    String market_type = data.getString("market_type");
                                    String game_type = data.getString("game_type");
                                    String bid = data.getString("bid");
                                    // The server's "point" value is stored as the row's amount.
                                    String amount = data.getString("point");
                                    String date = data.getString("create_date");
                                    String market_name = data.getString("market_name");
                                    BidHistoryModels bidHistoryModels= new BidHistoryModels();
                                    bidHistoryModels.setMarketType(market_type);
                                    bidHistoryModels.setTvGameType(game_type);
                                    bidHistoryModels.setTvBid(bid);
                                    bidHistoryModels.setTvAmount(amount);
                                    bidHistoryModels.setTvDate(date);
                                    bidHistoryModels.setTvMarketName(market_name);
                                    arrayList.add(bidHistoryModels);
                                }
                                bidHistoryAdapters = new BidHistoryAdapters(ActivityBidHistory.this,arrayList);
                                list_bid_history.setAdapter(bidHistoryAdapters);

                                }
                            else {
                                MyApplication.aleartPopUp(ActivityBidHistory.this,"No Record Found!!");
                            }
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        try {
            // With no stored user id no request is made and the user is asked to log out.
            if (TextUtils.isEmpty(userID)) {
                MyApplication.aleartPopUpForLogOut(ActivityBidHistory.this, "LogOut your app first !");
            } else {
                webServiceHandler.postJSON("https://games-backend.example/admin/api/v1/BidHistory", addValues(userID));

            }
        } catch (IOException e3) {
            e3.printStackTrace();
        }

    }
    /**
     * Builds the request body, a JSON object whose only key is user_id.
     */
    public String addValues(String userId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userId);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return jsonObject.toString();
    }


}
