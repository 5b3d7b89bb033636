/*
 * Signs a user in with username, password, push token and app version, stores the session data in
 * preferences, then routes to the main screen, the OTP screen or an error dialog. onCreate
 * requests the admin mobile number, reads the installed version name, binds the views, asks
 * Firebase for the instance token and prefills the username saved under after_logout_name. The
 * token reaches the login request only through the "PlayerID" preference: the Firebase callback
 * saves it and doLogin reads it back. A login pressed before that callback completes therefore
 * sends whatever value was stored earlier, or "". Other links open the sign-up screen, the
 * forgotten username and password screens, and a WhatsApp chat with the admin number.
 */
package com.selroto.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.selroto.MyApplication;
import com.selroto.R;
import com.selroto.utils.SharedPreferenceUtility;
import com.selroto.utils.SharedPreferenceUtility1;
import com.selroto.webservice.WebServiceHandler;
import com.selroto.webservice.WebServiceListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityLogin extends AppCompatActivity {
    private Button btnLogin;
    private EditText  etUserName, etPassword;
    private TextView tv_username, tv_password, tvAdminNo;
    private String playerID;
    LinearLayout  layoutSignup;
    WebView webView;
    /**
     * Fallback version sent with the login request; onCreate replaces it with the installed
     * package's versionName unless the package lookup fails.
     */
    String codeVersion ="3.3";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getAdminMobileNo();

        try {
            // Flags 0 return the basic package record, which is enough to read versionName.
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            codeVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        findById();


        //FireBase Token
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        // On failure the token is not saved and playerID keeps its old value, so
                        // login sends whatever "PlayerID" already held.
                        if (!task.isSuccessful()) {
                            Log.w("TokenExeption", "getInstanceId failed", task.getException());
                            return;
                        }

                        // Get new Instance ID token
                        playerID = task.getResult().getToken();
                        Log.e("newTKNsignUp", "" + playerID);

                        // Saving here is what makes the token available to doLogin, which reads it
                        // from preferences and not from the field.
                        SharedPreferenceUtility.getInstance().save("PlayerID", playerID);
                    }
                });

        // Runs right after the listener is registered, not after it fires, so it saves the field's
        // current value; the token itself is stored by the callback above.
        SharedPreferenceUtility.getInstance().save("PlayerID", playerID);
        Log.e("playerIDxx", "" + playerID);

        String UserName = SharedPreferenceUtility1.getInstance().get("after_logout_name", "");
        Log.e("fixUser", "" + UserName);

        Log.e("INlogin", "xxxxx");


        // The stored name is skipped both when it is empty and when it is the literal text "null",
        // so neither ends up in the field.
        if (!UserName.equals("null") && !TextUtils.isEmpty(UserName)) {
            etUserName.setText(UserName);
        }

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickLogIn();
            }
        });
        layoutSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityLogin.this, ActivitySignUp.class);
                startActivity(intent);
            }
        });
        tv_username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityLogin.this, ActivityForgotUserName.class);
                startActivity(intent);
            }
        });
        tv_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityLogin.this, ActivityForgotPassword.class);
                startActivity(intent);
            }
        });
        // Shows the number cached by an earlier getAdminMobileNo response; the request started at
        // the top of onCreate overwrites it when its response arrives.
        tvAdminNo.setText(SharedPreferenceUtility.getInstance().get("admin_mobile", ""));
        tvAdminNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the preference at click time rather than the text view, so it uses the
                // latest saved number; with none saved, the link ends in an empty phone parameter.
                String url = "https://api.whatsapp.com/send?phone=" +
                        SharedPreferenceUtility.getInstance().get("admin_mobile", "");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });


    }

    private void findById() {
        etUserName = (EditText) findViewById(R.id.etUserName);
        etPassword = (EditText) findViewById(R.id.etPassword);
        btnLogin = (Button) findViewById(R.id.btnLogin);
        tv_password = (TextView) findViewById(R.id.tv_password);
        tv_username = (TextView) findViewById(R.id.tv_username);
        tvAdminNo = (TextView) findViewById(R.id.tvAdminNo);
        layoutSignup = (LinearLayout) findViewById(R.id.layoutSignup);

    }

    public void clickLogIn() {
        // Both fields are read at click time and passed to doLogin as typed, without trimming.
        doLogin(etUserName.getText().toString(), etPassword.getText().toString());

    }

    private boolean isValidEmail(String email) {
        String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    private boolean isValidPassword(String pass) {
        if (pass != null && pass.length() > 6) {
            return true;
        }
        return false;
    }

    /**
     * Builds a form body from two parallel arrays, so names and values must stay in the same
     * order: username, password, player_id, version. The request goes through postWithOutHeader,
     * and the whole response is parsed and handled on the UI thread.
     */
    private void doLogin(String userName, String pass) {
        // Reads the token saved by the Firebase callback; "" is sent if none was ever stored.
        playerID = SharedPreferenceUtility.getInstance().get("PlayerID", "");
        Log.e("doLogin", "_Email_" + userName + "_playerID_" + playerID+"__versioncode="+codeVersion);

        FormBody.Builder builder = WebServiceHandler.createBuilder(
                new String[]{"username", "password", "player_id",
               "version"
                }, new String[]{userName, pass, playerID,codeVersion}
        );

        WebServiceHandler webServiceHandler = new WebServiceHandler(this);
        webServiceHandler.serviceListener = new WebServiceListener() {
            @Override
            public void onResponse(final String Response) {
                Log.e("doLogin", "response received");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            JSONObject jsonObject = new JSONObject(Response);
                            if (jsonObject.getBoolean("status")) {
                                JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                                // Profile fields are saved one by one before the wallet is read.
                                // If the amount array below is missing, these values are already
                                // stored, but isLogin is not set and no navigation happens.
                                SharedPreferenceUtility.getInstance().save("user_id", jsonObject1.optString("user_id"));
                                SharedPreferenceUtility.getInstance().save("mobile", jsonObject1.optString("mobile"));
                                SharedPreferenceUtility.getInstance().save("username", jsonObject1.optString("username"));
                                SharedPreferenceUtility.getInstance().save("address", jsonObject1.optString("address"));


                                // The authorization token sits at the top level of the response,
                                // next to data rather than inside it; optString yields "" when it
                                // is absent.
                                String authorization = jsonObject.optString("authorization");
                                SharedPreferenceUtility.getInstance().save("AuthKey", authorization);

                                String fixUser = jsonObject1.optString("username");
                                Log.e("fixUser1", "" + fixUser);


                                // The wallet balance is the amount field of the first element of
                                // the top-level amount array, stored as a string.
                                JSONArray jsonArray = jsonObject.getJSONArray("amount");
                                JSONObject jsonObject2 = jsonArray.getJSONObject(0);
                                String walletAmount = jsonObject2.getString("amount");
                                SharedPreferenceUtility.getInstance().save("wallet_amount", walletAmount);

                                // isLogin is written last, so it is set only after every earlier
                                // read has succeeded.
                                SharedPreferenceUtility.getInstance().save("isLogin", true);
                                Intent intent = new Intent(ActivityLogin.this, MainActivity.class);
                                // NEW_TASK together with CLEAR_TASK clears the existing task
                                // before MainActivity starts, so Back does not return to this
                                // login screen.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);

                            } else {
                                // A missing code defaults to 200, so only an explicit 201 opens
                                // the OTP screen, and every other failed status shows the server
                                // message. Example:
                                // {"status":false,"code":201,"otp":"1234","user_id":"7"} starts
                                // ActivityOTP with extras otp "1234" and userID "7".
                                if(jsonObject.optInt("code",200)==201){
                                    final String otp = jsonObject.optString("otp");
                                    final String userId = jsonObject.optString("user_id");
                                    Intent intent = new Intent(ActivityLogin.this, ActivityOTP.class);
                                    intent.putExtra("otp", otp);
                                    intent.putExtra("userID", userId);
                                    startActivity(intent);
                                }else {
                                    MyApplication.alertDialog(ActivityLogin.this, jsonObject.optString("message", ""), "SIGNUP");
                                }


                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

            }
        };
        try {
            webServiceHandler.postWithOutHeader("https://games-portal.example/admin/api/v1/login", builder);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts an empty JSON body and takes mobile from the first element of data. The number is
     * cached under admin_mobile, where ActivityNoticeBoard also reads it, and is shown in
     * tvAdminNo. A false status or a parse error leaves the previous cached value in place.
     */
    public void getAdminMobileNo() {
        WebServiceHandler webServiceHandler = new WebServiceHandler(this);
        webServiceHandler.serviceListener = new WebServiceListener() {
            @Override
            public void onResponse(String response) {
                try {
                    Log.e("AmtResponce", "" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("status")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                        final String adminMobileNo = jsonObject1.getString("mobile");
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Log.e("INlogin", "" + adminMobileNo);
                                SharedPreferenceUtility.getInstance().save("admin_mobile", "" + adminMobileNo);
                                tvAdminNo.setText("" + adminMobileNo);

                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
        try {
            String fullUrl = "https://games-portal.example/admin/api/v1/GetMobileNumber";
            webServiceHandler.postJSON(fullUrl, "");
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    /**
     * Shows a full-screen, non-cancelable dialog holding a WebView, which only the OK button
     * dismisses. The progress bar is hidden once loading reports 100.
     */
    public void callWebView() {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.term_and_condition_pop_up);
        final ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.progress_bar);
        Button buttonOk = (Button) dialog.findViewById(R.id.button_ok);
        webView = (WebView) dialog.findViewById(R.id.webview_id);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // setTitle here is the activity's method, so it changes the activity's title and
                // not the dialog's, which was created with no title feature.
                setTitle("Loading...");
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        // JavaScript is enabled before loadUrl so the page can run scripts from its first load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://api.whatsapp.com/send?phone=910000000000");


        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The attributes are copied from the dialog window first so that only width, height and
        // gravity change; MATCH_PARENT in both directions makes the dialog fill the screen.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);

        dialog.show();
    }
}
