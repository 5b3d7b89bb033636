/*
 * Lets the logged-in user change their password. The submit handler reads the three fields and
 * checks them in order. Only when all checks pass does it post the user id, old password and new
 * password as JSON. The user id comes from the saved "user_id" preference, read once at creation.
 * The server's message is shown in a popup on the UI thread.
 */
package com.selroto.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.selroto.MyApplication;
import com.selroto.R;
import com.selroto.utils.SharedPreferenceUtility;
import com.selroto.webservice.WebServiceHandler;
import com.selroto.webservice.WebServiceListener;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityResetPassword extends AppCompatActivity {


    /**
     * The three passwords are refreshed on each submit tap; userID is set only in onCreate.
     */
    private String userID, oldPassword, newPassword, cnfrmPassword;
    private EditText etOldPassword, etNewPassword, etCnfrmPassword;
    private Button btnSubmit;
    private ImageView imageLeft_arrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        // Must run before the listeners below, which use the button and arrow views.
        findViewsID();
        userID = SharedPreferenceUtility.getInstance().get("user_id", "");

        imageLeft_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Text is read fresh on each tap, so edits made after a failed attempt are picked
                // up.
                oldPassword = etOldPassword.getText().toString();
                newPassword = etNewPassword.getText().toString();
                cnfrmPassword = etCnfrmPassword.getText().toString();
                Log.e("checkValid", "checkValid");
                // The first failing check wins: with all three fields empty, only the old-password
                // field gets the error and focus. TextUtils.isEmpty does not treat spaces as
                // empty, so " " passes.
                if (TextUtils.isEmpty(oldPassword)) {
                    etOldPassword.setError("Enter Valid Password");
                    etOldPassword.requestFocus();
                } else if (TextUtils.isEmpty(newPassword)) {
                    etNewPassword.setError("Enter Valid Password");
                    etNewPassword.requestFocus();
                } else if (TextUtils.isEmpty(cnfrmPassword)) {
                    etCnfrmPassword.setError("Enter Valid Password");
                    etCnfrmPassword.requestFocus();
                } else if (!newPassword.equals(cnfrmPassword)) {
                    MyApplication.aleartPopUp(ActivityResetPassword.this, "Password not match !!");
                } else {
                    Log.e("success", "success");

                    // A new handler and listener are created per tap, so two quick taps send two
                    // requests.
                    WebServiceHandler webServiceHandler = new WebServiceHandler(ActivityResetPassword.this);
                    webServiceHandler.serviceListener = new WebServiceListener() {
                        @Override
                        public void onResponse(String response) {
                            Log.e("changePass", "" + response);
                            try {
                                final JSONObject jsonObject = new JSONObject(response);
                                // A missing "status" key throws, so the popup is skipped and the
                                // error is only printed.
                                boolean status = jsonObject.getBoolean("status");
                                // A refusal (e.g. a wrong old password) shows the server's message too.
                                final String msg = status ? jsonObject.getString("message") : jsonObject.optString("message");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        MyApplication.aleartPopUp(ActivityResetPassword.this, "" + msg);
                                    }
                                });

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    try {
                        String URLs = "https://api.example/admin/api/v1/reset-password";
                        // If no user id was saved, userID is the empty string and is sent that
                        // way.
                        webServiceHandler.postJSON(URLs, addValues(userID, oldPassword, newPassword));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    public void findViewsID() {
        etOldPassword = findViewById(R.id.etOldPassword);
        etNewPassword = findViewById(R.id.etNewPassword);
        etCnfrmPassword = findViewById(R.id.etCnfrmPassword);
        btnSubmit = findViewById(R.id.btnSubmit);
        imageLeft_arrow = findViewById(R.id.imageLeft_arrow);
    }

    public String addValues(String userID, String oldPass, String NewPass) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userID);
            jsonObject.put("old_password", oldPass);
            jsonObject.put("new_password", NewPass);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
