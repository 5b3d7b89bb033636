/*
 * Shows the signed-in user's approved withdrawal history in a list. onCreate reads the stored user
 * id and binds the list view, then calls withdrawHistory. withdrawHistory builds a JSON body with
 * addValues and posts it to historyUrl through WebServiceHandler. The listener parses the reply on
 * whichever thread delivers it and fills the shared arrayList, and only then moves to the UI
 * thread to attach a new adapter. An empty stored id sends no request and shows a log-out prompt
 * instead.
 */
package com.selroto.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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

public class ApprovedWithdrawFund extends AppCompatActivity  {

    private String userID;
    private ListView addFundHistoryList;
    private WithdrawHistoryAdapters withdrawHistoryAdapters;
    /**
     * Backing list for the adapter, emptied at the start of every withdrawHistory call so that a
     * repeat call does not stack duplicate rows.
     */
    private ArrayList<WithdrawHistoryModels> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_fund);
        // Falls back to "" when no id is stored, which withdrawHistory treats as not signed in.
        userID = SharedPreferenceUtility.getInstance().get("user_id", "");
        // Must run before withdrawHistory, because the response callback uses addFundHistoryList.
        findViewsID();
        withdrawHistory();
    }
    public void findViewsID(){
        addFundHistoryList = findViewById(R.id.approvedWithroawList);
    }

    // withdraw History Api
    public void withdrawHistory() {

        arrayList.clear();

        WebServiceHandler webServiceHandler = new WebServiceHandler(this);
        webServiceHandler.serviceListener = new WebServiceListener() {
            @Override
            public void onResponse(String responce) {
                Log.e("withdrawResponce", responce);
                try {
                    JSONObject jsonObject = new JSONObject(responce);
                    Boolean status = jsonObject.getBoolean("status");
                    // A false status leaves the list without an adapter and shows nothing else.
                    if (status) {
                        // Each element of "data" must have all five keys. A missing key makes
                        // getString throw JSONException, which is caught below, so the rows parsed
                        // so far stay in arrayList but are never attached.
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++){
                            JSONObject responceData = jsonArray.getJSONObject(i);
                            String name = responceData.getString("username");
                            String amount = responceData.getString("amount");
                            String user_id = responceData.getString("user_id");
                            String status1 = responceData.getString("status");
                            String date = responceData.getString("create_date");
                            WithdrawHistoryModels addFundHistoryModels = new WithdrawHistoryModels();
                            addFundHistoryModels.setTvName(name);
                            addFundHistoryModels.setTvAmount(amount);
                            addFundHistoryModels.setUserId(user_id);
                            addFundHistoryModels.setStatus(status1);
                            addFundHistoryModels.setDate(date);
                            arrayList.add(addFundHistoryModels);

                        }
                        // Creating the adapter and calling setAdapter touch views, so they are
                        // posted to the UI thread after every row has been built.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                withdrawHistoryAdapters = new WithdrawHistoryAdapters(ApprovedWithdrawFund.this, arrayList);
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
            // The listener is already in place, but with no id no request is sent and it never
            // runs.
            if (TextUtils.isEmpty(userID)) {
                MyApplication.aleartPopUpForLogOut(ApprovedWithdrawFund.this, "LogOut your app first !");
            } else {
                webServiceHandler.postJSON(historyUrl(), addValues(userID));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    protected String historyUrl() {
        return "https://api.server.example/admin/api/v1/ApprovedWithdrawlReport";
    }

    /**
     * Produces a body of the form {"user_id": userid}. If put throws, the error is only logged and
     * the object is returned as it stands.
     */
    public String addValues(String userid){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id",userid);
            Log.e("values", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();

    }
}
