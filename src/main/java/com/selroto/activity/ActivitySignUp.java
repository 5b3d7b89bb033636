/*
 * Registers a new account. onCreate binds the form and starts an async Firebase instance-ID
 * request; its token is saved under "PlayerID". The register button runs clickSignUp, which checks
 * the fields in order and then calls doSignUp. doSignUp reads the token back from preferences
 * rather than the field and posts the form. On a true status it saves the returned user data and
 * opens the login screen with the returned otp and user id as extras. If register is tapped before
 * the token arrives, the stored value is one saved earlier, or the empty string.
 */
package com.selroto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.selroto.MyApplication;
import com.selroto.R;
import com.selroto.utils.SharedPreferenceUtility;
import com.selroto.webservice.WebServiceHandler;
import com.selroto.webservice.WebServiceListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.io.IOException;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySignUp extends AppCompatActivity {

    private EditText etName, etMobileNo, etUserName, etPassword, etRetypePassword, etEmail;
    private Button btnRegister;
    /**
     * clickSignUp compares its checked state with its clickability, not the checked state alone.
     */
    private CheckBox checkbox;
    /**
     * Set by the token callback, then set again from preferences in doSignUp.
     */
    private String playerID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        findById();
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                // On failure nothing is saved, so a later sign-up sends whatever "PlayerID"
                // already held, or the empty default.
                if (!task.isSuccessful()) {
                    Log.w("TokenExeption", "getInstanceId failed", task.getException());
                    return;
                }

                // Get new Instance ID token
                playerID = task.getResult().getToken();
                Log.e("newTKNsignUp", "" + playerID);

                SharedPreferenceUtility.getInstance().save("PlayerID", playerID);

            }
        });


        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSignUp();
            }
        });

    }

    private void findById() {

        etName = findViewById(R.id.etName);
        etMobileNo = findViewById(R.id.etMobileNo);
        etUserName = findViewById(R.id.etUserName);
        etPassword = findViewById(R.id.etPassword);
        etRetypePassword = findViewById(R.id.etRetypePassword);
        btnRegister = findViewById(R.id.btnRegister);
        checkbox = findViewById(R.id.checkbox);

    }

    public void clickSignUp() {
        // Requires exactly ten digits 0-9. matches tests the whole string, so "98765 43210" or an
        // 11-digit number fails.
        String MobilePattern = "[0-9]{10}";
        String Password = etPassword.getText().toString();
        String RetypePassword = etRetypePassword.getText().toString();

        // Checks run top to bottom and stop at the first failure. Only the name is trimmed, so a
        // username of spaces is caught by the contains(" ") check instead.
        if (etName.getText().toString().trim().equals("")) {
            etName.setError("Please enter your name");
            etName.requestFocus();
        } else if (!etMobileNo.getText().toString().matches(MobilePattern)) {
            etMobileNo.setError("Please enter valid 10 digit phone number");
            etMobileNo.requestFocus();

        } else if (etUserName.getText().toString().equals("")) {
            etUserName.setError("please enter valied user name");
            etUserName.requestFocus();

        } else if (etUserName.getText().toString().contains(" ")) {
            etUserName.setError("username may not contain space");
            etUserName.requestFocus();
        } else if (!Password.equals(RetypePassword)) {

            Toast.makeText(ActivitySignUp.this, "Password Not matching", Toast.LENGTH_SHORT).show();
        } else if (checkbox.isChecked() != checkbox.isClickable()) {
            Toast.makeText(ActivitySignUp.this, "I Accept Terms And Conditions", Toast.LENGTH_SHORT).show();
        } else {

            doSignUp(etName.getText().toString(), etMobileNo.getText().toString(), etUserName.getText().toString(), etPassword.getText().toString());
        }
    }

    /**
     * Form keys are sent exactly as written, including "palyer_id". The log line includes name,
     * mobile and username but not the password.
     */
    private void doSignUp(String Name, String Mobile, String UserName, String Password) {
        Log.e("doSignUp", "_Name_" + Name + "_mobile_" + Mobile + "_userName_" + UserName);
        playerID = SharedPreferenceUtility.getInstance().get("PlayerID", "");

        FormBody.Builder builder = WebServiceHandler.createBuilder(new String[]{"name", "mobile", "username", "password", "palyer_id"},
                new String[]{Name, Mobile, UserName, Password, playerID});
        final WebServiceHandler webServiceHandler = new WebServiceHandler(this);
        webServiceHandler.serviceListener = new WebServiceListener() {
            @Override
            public void onResponse(final String Response) {
                Log.e("doLogin", Response);
                ActivitySignUp.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final JSONObject jsonObject = new JSONObject(Response);
                            boolean status = jsonObject.getBoolean("status");
                            if (status) {
                                // The saved values are the ones other screens read: "user_id" for
                                // password reset and transactions, and "mobile" for resending the
                                // code.
                                JSONObject jsonObjectData = jsonObject.optJSONObject("data");


                                SharedPreferenceUtility.getInstance().save("user_id", jsonObjectData.optString("user_id"));
                                SharedPreferenceUtility.getInstance().save("name", jsonObjectData.optString("name"));
                                SharedPreferenceUtility.getInstance().save("mobile", jsonObjectData.optString("mobile"));
                                SharedPreferenceUtility.getInstance().save("username", jsonObjectData.optString("username"));


                                // optString returns "" for a missing key, so the extras are empty
                                // strings rather than null.
                                String otp = jsonObjectData.optString("otp");
                                String userId = jsonObjectData.optString("user_id");

                                Intent intent = new Intent(ActivitySignUp.this, ActivityLogin.class);
                                intent.putExtra("otp", otp);
                                intent.putExtra("userID", userId);
                                // This screen is not finished, so back returns to the filled form.
                                startActivity(intent);


                            } else {

                                // A refusal shows the server's message in a dialog tagged
                                // "SIGNUP"; a missing message shows empty text.
                                MyApplication.alertDialog(ActivitySignUp.this, jsonObject.optString("message", ""), "SIGNUP");

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        try {

            String URLS = "https://api.example/admin/api/v1/register";
            webServiceHandler.postWithOutHeader(URLS, builder);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
