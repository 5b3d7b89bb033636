/*
 * Shows the admin contact number stored in shared preferences and wires two buttons: one opens a
 * chat with that number in the app named by a package id, or its store page if that app is absent,
 * and the other goes back. depositeFund checks the typed amount and, when a user id is stored,
 * posts a JSON body from addValues through WebServiceHandler. Its listener parses the reply and
 * shows a success popup on the UI thread.
 */
package com.selroto.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.selroto.MyApplication;
import com.selroto.R;
import com.selroto.utils.SharedPreferenceUtility;
import com.selroto.webservice.WebServiceHandler;
import com.selroto.webservice.WebServiceListener;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAddFunds extends AppCompatActivity {
    private EditText etEnterAmount;
    private Button btnSendAddRequest;
    private ImageView imageLeft_arrow;
    private String userID;
    private TextView txtMobileNo;
    private String adminMobileNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findByid runs, because findViewById only finds views in
        // the inflated layout and the fields would otherwise stay null when setText is called
        // below.
        setContentView(R.layout.acticity_add_funds);


        findByid();

        // Both reads default to an empty string when the key is missing, and depositeFund treats
        // an empty userID as logged out.
        userID = SharedPreferenceUtility.getInstance().get("user_id", "");
        adminMobileNo = SharedPreferenceUtility.getInstance().get("admin_mobile", "");
        Log.e("adminMob__",adminMobileNo);
        txtMobileNo.setText("After requesting a Add Points please contact this no "+adminMobileNo);

        btnSendAddRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                boolean isWhatsappInstalled = whatsappInstalledOrNot("com.whatsapp");
                if (isWhatsappInstalled) {

                    // ACTION_SENDTO with an smsto: URI, narrowed by setPackage to one app, opens a
                    // chat addressed to adminMobileNo instead of showing a chooser.
                    Uri uri = Uri.parse("smsto:" + adminMobileNo);
                    Intent i = new Intent(Intent.ACTION_SENDTO, uri);
                    i.putExtra(Intent.EXTRA_TEXT, "Hai Good Morning");
                    i.setPackage("com.whatsapp");
                    startActivity(i);

                } else {

                    Toast.makeText(ActivityAddFunds.this, "WhatsApp not Installed",
                            Toast.LENGTH_SHORT).show();
                    // The market: URI sends the user to the store listing for the missing package
                    // so it can be installed.
                    Uri uri = Uri.parse("market://details?id=com.whatsapp");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);

                }

            }
        });

        imageLeft_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The back arrow uses the default back handling, which finishes this screen.
                onBackPressed();


            }
        });
    }

    private void findByid() {
        etEnterAmount = findViewById(R.id.etEnterAmount);
        btnSendAddRequest = findViewById(R.id.btnSendAddRequest);
        imageLeft_arrow = findViewById(R.id.imageLeft_arrow);
        txtMobileNo = findViewById(R.id.txtMobileNo);
    }

    public void depositeFund() {
        // The empty check runs first so the amount is only parsed when text exists; anything but
        // a whole number from 1000 to 999999 gets the popup instead of a request.
        if (etEnterAmount.getText().toString().isEmpty()) {

            etEnterAmount.setError("Enter Amount");
        } else if (!etEnterAmount.getText().toString().matches("\\d{1,6}") || Integer.valueOf(etEnterAmount.getText().toString()) < 1000) {
            MyApplication.aleartPopUp(this, "Minimum Deposit Amount is 1000 And Maximum Deposit Amount is 999999");
        } else {
            Log.e("sdf", "sdf");
            WebServiceHandler webService = new WebServiceHandler(this);
            // Only a reply whose status is true leads to the popup; a false status shows nothing.
            // If data is missing or empty, reading index 0 throws JSONException, which is only
            // printed.
            webService.serviceListener = new WebServiceListener() {
                @Override
                public void onResponse(String responsee) {

                    try {
                        JSONObject jsonObject = new JSONObject(responsee);

                        Log.e("AddFund", "" + responsee);
                        boolean status = jsonObject.getBoolean("status");
                        if (status) {

                            String message = jsonObject.getString("message");
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            JSONObject objInsideArray = jsonArray.getJSONObject(0);
                            String amount = objInsideArray.getString("amount");

                            // The popup is posted with runOnUiThread so it is shown on the main
                            // thread whichever thread calls onResponse.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    MyApplication.aleartPopUp(ActivityAddFunds.this, "Your deposit request successfully send to admin");
                                }
                            });

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };

            try {
                // With no stored user id, a logout popup appears and no request is sent. An
                // IOException from postJSON is only printed, so the user sees nothing.
                if (TextUtils.isEmpty(userID)) {
                    MyApplication.aleartPopUpForLogOut(this, "LogOut your app first !");
                } else

                    webService.postJSON("https://games-service.example/admin/api/v1/AddWallet", addValues(userID, etEnterAmount.getText().toString()));

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Builds the request body with the amount kept as text, so ("42", "1500") becomes
     * {"user_id":"42","amount":"1500"}. If put throws, the error is printed and whatever was
     * already added is returned.
     */
    public String addValues(String userId, String enterAmount) {
        JSONObject params = new JSONObject();

        try {
            params.put("user_id", userId);
            params.put("amount", enterAmount);

            Log.e("values", params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toString();
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package it cannot find, so true is
     * returned only when the lookup succeeds.
     */
    private boolean whatsappInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();

        boolean app_installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;

        }

        return app_installed;

    }

}
