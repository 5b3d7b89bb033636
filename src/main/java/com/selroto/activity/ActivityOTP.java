/*
 * Checks a one-time code for the user named in the starting Intent, confirms it with the server
 * and then opens the login screen. onCreate reads the "otp" and "userID" extras, binds the views
 * and wires the two buttons. Submit compares the typed text with the stored otp before any request
 * is made, while resend can replace that stored otp with the server's reply. The otp and userID
 * fields are shared state between the extras, the resend listener and the submit request.
 */
package com.selroto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.selroto.R;
import com.selroto.utils.SharedPreferenceUtility;
import com.selroto.webservice.WebServiceHandler;
import com.selroto.webservice.WebServiceListener;

import java.io.IOException;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityOTP extends AppCompatActivity {

    private EditText OTP;
    private Button Submit,btnResendOTP;
    /**
     * Either may be null if the Intent lacked the extra; otp is overwritten by resendOTP.
     */
    String otp,userID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);

        otp =getIntent().getStringExtra("otp");
        userID =getIntent().getStringExtra("userID");
        findByid();

        Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("xdd","xdd");

                confirmOTP();

            }
        });
        btnResendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resendOTP();
            }
        });

    }

    private void findByid() {
        OTP=findViewById(R.id.et_OTP);
        Submit=findViewById(R.id.btnSubmitOtp);
        btnResendOTP=findViewById(R.id.btnResendOTP);
    }
    /**
     * The match is exact: a typed "1234 " with a trailing space against "1234", or any text
     * against a null otp, fails and shows the toast.
     */
    public void confirmOTP(){
        if (OTP.getText().toString().equals(otp)){
            submit();
        }else {
            Toast.makeText(this, "Your OTP not match", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the stored otp rather than the typed text, though after confirmOTP the two are equal.
     */
    public void submit() {
        WebServiceHandler webServiceHandler = new WebServiceHandler(this);
        webServiceHandler.serviceListener = new WebServiceListener() {
            @Override
            public void onResponse(final String response) {
                Log.e("responce",""+response);
                ActivityOTP.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a verification the server accepted goes on to log in.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (!jsonObject.optBoolean("status")) {
                                Toast.makeText(ActivityOTP.this, ""+jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        // Login is opened and this screen is finished, so back does not return to
                        // code entry.
                        Intent intent = new Intent(ActivityOTP.this, ActivityLogin.class);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        };
        try {
            String URLs = "https://api.example/admin/api/v1/Otp";
            Log.e("OTP_userID",""+userID);
            webServiceHandler.postJSON(URLs, addValues(userID,otp));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds {"user_id":…, "otp":…} as a string. With a null value, org.json's put drops that key
     * instead of writing it.
     */
    public String addValues(String userID,String otp) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userID);
            jsonObject.put("otp", otp);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Sends user_id and the mobile number saved in preferences as a form through
     * postWithOutHeader. If no mobile was saved, the number sent is the empty default.
     */
    public void resendOTP() {
        FormBody.Builder builder = WebServiceHandler.createBuilder(new String[]{"user_id", "number"},
                new String[]{userID,SharedPreferenceUtility.getInstance().get("mobile","")});

        final WebServiceHandler webServiceHandler = new WebServiceHandler(this);
        webServiceHandler.serviceListener = new WebServiceListener() {
            @Override
            public void onResponse(final String responce) {
                Log.e("resendOTP_",""+responce);
                try {
                    // A reply that is not JSON is only printed, leaving otp and the screen
                    // unchanged.
                    final JSONObject jsonObject = new JSONObject(responce);
                    ActivityOTP.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Read as text, so a leading zero stays; without an otp the code
                            // sent before still counts.
                            otp = jsonObject.optString("otp", otp);
                            Toast.makeText(ActivityOTP.this, ""+jsonObject.optString("message"), Toast.LENGTH_SHORT).show();

                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        try {
            String URL = "https://api.example/admin/api/v1/resent-otp";
            webServiceHandler.postWithOutHeader(URL, builder);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
