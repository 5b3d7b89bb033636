/*
 * Shows the signed-in user's fund-add history as a list. onCreate reads the stored user id and
 * binds the views, then calls withdrawHistory. That method posts the id as JSON through
 * WebServiceHandler. Its listener turns each entry of the response's "data" array into a
 * WithdrawHistoryModels, appends it to arrayList, and then attaches a new WithdrawHistoryAdapters
 * over that list on the UI thread. If no user id is stored, a log-out popup is shown and no
 * request is sent.
 */
package com.selroto.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.selroto.MyApplication;
import com.selroto.R;
import com.selroto.adapters.WithdrawHistoryAdapters;
import com.selroto.models.WithdrawHistoryModels;
import com.selroto.utils.SharedPreferenceUtility;
import com.selroto.webservice.WebServiceHandler;
import com.selroto.webservice.WebServiceListener;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityCashAddHistory extends AppCompatActivity {

    private ListView addFundHistoryList;
    /**
     * Read from shared preferences in onCreate; an empty value stops withdrawHistory from sending
     * any request.
     */
    private String userID;
    /**
     * Shared by the response listener, which fills it, and the adapter, which displays it; it is
     * cleared before each fetch so repeated calls do not stack old rows.
     */
    private ArrayList<WithdrawHistoryModels> arrayList = new ArrayList<>();
    private WithdrawHistoryAdapters withdrawHistoryAdapters;
    private ImageView imageLeft_arrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_fund_history);

        // Falls back to an empty string when nothing is stored, which withdrawHistory treats as
        // logged out.
        userID = SharedPreferenceUtility.getInstance().get("user_id", "");

        // Views must be bound first, because the back-arrow listener below and the response
        // callback both use these fields.
        findViewsID();
        arrayList.clear();
        withdrawHistory();

        imageLeft_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
    }

    public void findViewsID() {
        addFundHistoryList = (ListView) findViewById(R.id.addFundHistoryList);
        imageLeft_arrow = (ImageView) findViewById(R.id.imageLeft_arrow);
    }


    /**
     * Runs the whole fetch: it clears the list, wires a response listener, then either posts the
     * request or shows the log-out popup. Results arrive later through the listener, not as a
     * return value.
     */
    public void withdrawHistory() {
        arrayList.clear();
        WebServiceHandler webServiceHandler = new WebServiceHandler(ActivityCashAddHistory.this);
        // The listener is set before postJSON so the response has a handler to reach.
        webServiceHandler.serviceListener = new WebServiceListener() {
            @Override
            public void onResponse(String response) {
                Log.e("withdrawResponce", response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only a true status fills the list; a false status leaves the screen empty
                    // with no message, and a missing key throws JSONException, which is only
                    // printed.
                    if (jsonObject.getBoolean("status")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            String userName = jsonObject1.getString("username");
                            String userAmount = jsonObject1.getString("amount");
                            // This local userID shadows the field and holds the id from each
                            // record, not the signed-in user's id.
                            String userID = jsonObject1.getString("user_id");
                            String status = jsonObject1.getString("status");
                            String date = jsonObject1.getString("create_date");

                            WithdrawHistoryModels withdrawHistoryModels = new WithdrawHistoryModels();
                            withdrawHistoryModels.setTvName(userName);
                            withdrawHistoryModels.setTvAmount(userAmount);
                            withdrawHistoryModels.setUserId(userID);
                            withdrawHistoryModels.setStatus(status);
                            withdrawHistoryModels.setDate(date);

                            // Rows are added in the order the server returns them.
                            arrayList.add(withdrawHistoryModels);
                        }

                        // Views may only be touched on the main thread, so the adapter is created
                        // and attached through runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A fresh adapter is built for every response instead of updating
                                // an existing one.
                                withdrawHistoryAdapters = new WithdrawHistoryAdapters(ActivityCashAddHistory.this, arrayList);
                                addFundHistoryList.setAdapter(withdrawHistoryAdapters);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
        try {


            if (TextUtils.isEmpty(userID)) {
                MyApplication.aleartPopUpForLogOut(ActivityCashAddHistory.this, "LogOut your app first !");

            } else {

                // The body comes from addValues; for example, a stored id of 42 is sent as
                // {"user_id":"42"}.
                webServiceHandler.postJSON("https://api.games.example/admin/api/v1/FundHistory", addValues(userID));

            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the id in a one-key JSON object and returns its text; if put throws, the error is only
     * printed and the empty object {} is returned.
     */
    public String addValues(String userid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userid);

            Log.e("values", jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

}
