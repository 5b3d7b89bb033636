/*
 * Lets a user ask for a password reset by mobile number. Submit runs forgotPassword, which flags
 * an empty field with an inline error. Otherwise it posts the number as JSON through
 * WebServiceHandler. When the response status is true, it shows a popup saying a new password was
 * sent to the mobile number. Failures and false statuses end silently.
 */
package com.selroto.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.selroto.MyApplication;
import com.selroto.R;
import com.selroto.webservice.WebServiceHandler;
import com.selroto.webservice.WebServiceListener;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityForgotPassword extends AppCompatActivity {

    private EditText MobileNo;
    private Button Submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Views must be bound before Submit gets its listener, or the call below would hit a null
        // field.
        findByid();

        Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forgotPassword();
            }
        });
    }

    private void findByid() {
        MobileNo = (EditText) findViewById(R.id.etMobileNo);
        Submit = (Button) findViewById(R.id.btnSubmit);
    }

    /**
     * Validates the typed number, then sends it; the outcome is shown later by the response
     * listener, not returned.
     */
    public void forgotPassword() {
        String mobNo = MobileNo.getText().toString();
        // Only an empty string is rejected; spaces or a malformed number are sent exactly as
        // typed.
        if (mobNo.isEmpty()) {
            MobileNo.setError("please enter registered mobile no");
            MobileNo.setFocusable(true);
        } else {
            WebServiceHandler webServiceHandler = new WebServiceHandler(ActivityForgotPassword.this);
            webServiceHandler.serviceListener = new WebServiceListener() {
                @Override
                public void onResponse(String response) {
                    // the response carries the password, so it is not logged

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // A false status shows nothing; a missing "data" or "mobile" key throws
                        // JSONException, which is only printed, so no popup appears.
                        if (jsonObject.getBoolean("status")) {

                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            String mobileNo = jsonObject1.getString("mobile");
                            jsonObject1.getString("password");

                            // Only the mobile number is logged; the password value read just above
                            // is discarded.
                            Log.e("Mob_&_pass_", mobileNo);
                            // The popup is a UI action, so it is posted to the main thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                   MyApplication.aleartPopUp(ActivityForgotPassword.this,"New password send to your mobile No.!");
                                }
                            });

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            try {
                // The body comes from addValus; for example, typing 12345 sends
                // {"phonenumber":"12345"}.
                webServiceHandler.postJSON("https://api.games.example/admin/api/v1/ForgetPassword", addValus(mobNo));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Returns the number as a one-key JSON string; if put throws, the error is printed and {} is
     * returned.
     */
    public String addValus(String mobileNo) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phonenumber", mobileNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("addValues", jsonObject.toString());
        return jsonObject.toString();
    }
}
