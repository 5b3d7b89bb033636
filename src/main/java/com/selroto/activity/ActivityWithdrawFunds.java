/*
 * Reads the saved user id once, then on Submit checks the amount field and that id, posts both as
 * a JSON body and shows the reply's "message" field in a popup. WebServiceHandler answers on
 * OkHttp's thread, so the popup is handed back to the main thread.
 */
package com.selroto.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.selroto.MyApplication;
import com.selroto.R;
import com.selroto.utils.SharedPreferenceUtility;
import com.selroto.webservice.WebServiceHandler;
import com.selroto.webservice.WebServiceListener;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a request to withdraw points from the wallet and shows the server's answer.
 */
public class ActivityWithdrawFunds extends AppCompatActivity {

    private EditText etEnterAmount;
    /**
     * Empty when no user id is saved; withdrawFund then offers a log-out instead of sending.
     */
    private String userID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_funds);

        userID = SharedPreferenceUtility.getInstance().get("user_id", "");
        etEnterAmount = findViewById(R.id.etEnterAmount);

        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                withdrawFund();
            }
        });
        findViewById(R.id.imageLeft_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void withdrawFund() {
        // Only emptiness is checked here; the text goes to the server as typed.
        if (etEnterAmount.getText().toString().isEmpty()) {
            etEnterAmount.setError("Enter Amount");
        } else if (TextUtils.isEmpty(userID)) {
            MyApplication.aleartPopUpForLogOut(this, "LogOut your app first !");
        } else {
            WebServiceHandler webServiceHandler = new WebServiceHandler(this);
            // Set before postJSON, because the response callback reads this field.
            webServiceHandler.serviceListener = new WebServiceListener() {
                @Override
                public void onResponse(String response) {
                    Log.e("withdrawFund", "" + response);
                    try {
                        // A reply that is not JSON or lacks "message" throws here, leaving only a
                        // stack trace and no popup.
                        final String msg = new JSONObject(response).getString("message");
                        // Dialogs must be shown from the main thread, and onResponse runs on
                        // OkHttp's.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.aleartPopUp(ActivityWithdrawFunds.this, msg);
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            try {
                // Returns at once; the answer arrives later through the listener above.
                webServiceHandler.postJSON("https://api.games.example/admin/api/v1/AddWithdrawl", addValues(userID, etEnterAmount.getText().toString()));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both values go in as strings, so ("7", "500") gives an object with user_id "7" and amount
     * "500".
     */
    public String addValues(String userId, String amount) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userId);
            jsonObject.put("amount", amount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
