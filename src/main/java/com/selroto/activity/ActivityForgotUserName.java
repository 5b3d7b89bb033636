/*
 * Handles a forgotten user name by mobile number. Submit calls getUserName, which rejects an empty
 * field with an inline error. Otherwise it posts the number as JSON through WebServiceHandler.
 * When the response status is true, it reads data.username, logs it, and shows a popup that the
 * user name was sent to the mobile. dilogBox offers a separate OK dialog that leads to the login
 * screen.
 */
package com.selroto.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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

public class ActivityForgotUserName extends AppCompatActivity {

    private EditText MobileNo;
    private Button Submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_user_name);
        // Binding must come first, since Submit is used on the next statement.
        findByid();

        Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUserName();
            }
        });
    }
    private void findByid() {
        MobileNo = (EditText) findViewById(R.id.etMobileNo);
        Submit = (Button) findViewById(R.id.btnSubmit);
    }

    /**
     * Checks the input, then starts the request; the reply is handled asynchronously by the
     * listener set here.
     */
    public void getUserName() {
        String mobNo = MobileNo.getText().toString();
        // Only an empty field is refused; any other text, including spaces, goes to the server
        // unchanged.
        if (mobNo.isEmpty()) {
            MobileNo.setError("please enter mobile no");
            MobileNo.setFocusable(true);
        } else {
            WebServiceHandler webServiceHandler = new WebServiceHandler(ActivityForgotUserName.this);
            webServiceHandler.serviceListener = new WebServiceListener() {
                @Override
                public void onResponse(String response) {
                    Log.e("responce", "" + response);

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Both "message" and "data.username" must be present; a missing key throws
                        // JSONException, which is only printed, so the popup never shows.
                        if (jsonObject.getBoolean("status")) {

                            jsonObject.getString("message");
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            String userName = jsonObject1.getString("username");

                            Log.e("userName", "" + userName);
                            // Dialogs must be shown on the main thread, hence runOnUiThread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyApplication.aleartPopUp(ActivityForgotUserName.this,"New user name send to your mobile No.!");
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            try {
                // The body comes from addValus; for example, 12345 is sent as
                // {"phonenumber":"12345"}.
                webServiceHandler.postJSON("https://api.games.example/admin/api/v1/ForgetUserName", addValus(mobNo));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Wraps the number in a one-key JSON object; a JSONException is printed and leaves {} as the
     * result.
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




    /**
     * Shows a dialog with the given message and title. Its Ok button starts ActivityLogin from
     * this activity even when another activity is passed in, then dismisses the dialog. This
     * activity is not finished, so it stays on the back stack.
     */
    public void dilogBox(Activity activity, String msg, String titile) {

        AlertDialog.Builder adb = new AlertDialog.Builder(activity);
        adb.setMessage(msg);
        adb.setTitle(titile);
        adb.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                startActivity(new Intent(ActivityForgotUserName.this,ActivityLogin.class));
                dialog.dismiss();
            }
        });
        adb.show();
    }
}
