/*
 * Takes a deposit amount, pays it through a UPI app using the EasyUpiPayment library, and reports
 * the result to the backend. On creation it starts two requests: one fetches the admin's UPI ids,
 * one decides whether the payment options panel is shown. Tapping an app tile, or a choice in the
 * dialog opened by the add-points button, calls pay(), which validates the amount and launches the
 * payment. The library then calls back into this activity, and only success and failure post a
 * transaction record through depositeFund() and addValues(). The shared fields carry the payee id,
 * transaction id and payment mode from pay() to that record.
 */
package com.selroto.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.selroto.MyApplication;
import com.selroto.R;
import com.selroto.utils.SharedPreferenceUtility;
import com.selroto.webservice.WebServiceHandler;
import com.selroto.webservice.WebServiceListener;
import com.shreyaspatil.EasyUpiPayment.EasyUpiPayment;
import com.shreyaspatil.EasyUpiPayment.listener.PaymentStatusListener;
import com.shreyaspatil.EasyUpiPayment.model.PaymentApp;
import com.shreyaspatil.EasyUpiPayment.model.TransactionDetails;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAddFundsWithGooglePay extends AppCompatActivity implements PaymentStatusListener {

    private LinearLayout layoutPhonePay, layoutGooglePay, layoutBhimUpi, layoutPaytm, layoutAmzonPay, layoutOther,linearLayout1;
    private EditText etEnterAmount;
    private ImageView imageLeft_arrow;

    /**
     * Rebuilt on every accepted pay() call, so each payment gets its own builder state and
     * listener registration.
     */
    private EasyUpiPayment mEasyUpiPayment;

    /**
     * Set to the "upi" value when the admin UPI response arrives, then overwritten by pay() with
     * the id of the chosen app; addValues() sends whichever was assigned last.
     */
    private String receiverVPA_ID = "";

    /**
     * transactionId is generated by pay() and read back by addValues(), so a deposit record always
     * carries the id of the most recent launched payment.
     */
    private String transactionId, adminMobileNo, userID, transactionRefId;
    private Button btnAddAmountWithGooglepay,btnAddPoint;
    private TextView txtMobileNo;

    /**
     * These stay null until getAdminUPI() succeeds; pay() treats null and "" alike through
     * TextUtils.isEmpty and shows an error instead of paying.
     */
    private String vpa_phonePay, vpa_googlePay, vpa_BHIM, vpa_paytm, vpa_amzonPay,vpa_0ther;
    /**
     * Assigned by each click handler after pay() returns, even when pay() rejected the input, and
     * sent as payment_mode in the deposit record.
     */
    private String paymentMode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_add_funds_with_googlepay);

        // Views must be bound before the requests below start, because their callbacks touch
        // linearLayout1 and the vpa fields on the UI thread.
        findByid();
        // Both requests are asynchronous; until they answer, the panel keeps its layout visibility
        // and every vpa field is null.
        screenVisiablityStatus();
        userID = SharedPreferenceUtility.getInstance().get("user_id", "");
        adminMobileNo = SharedPreferenceUtility.getInstance().get("admin_mobile", "");
        Log.e("adminMob__",adminMobileNo);

        txtMobileNo.setText("After requesting a Add Points please contact this no " + adminMobileNo);


        getAdminUPI();

        layoutPhonePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pay() runs before paymentMode changes, so the mode for this tap is in place by
                // the time a later status callback builds the record.
                pay("phone_pay", vpa_phonePay);
                paymentMode = "PhonePay";
            }
        });
        layoutGooglePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pay("google_pay", vpa_googlePay);
                paymentMode = "GooglePay";
            }
        });
        layoutBhimUpi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                pay("bhim_upi", vpa_BHIM);
                paymentMode = "BhimUPI";
            }
        });
        layoutPaytm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pay("paytm", vpa_paytm);
                paymentMode = "paytm";

            }
        });
        layoutAmzonPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                pay("amazon_pay", vpa_amzonPay);
                paymentMode = "AmazonePay";

            }
        });

        layoutOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "Other" matches none of the app checks in pay(), so no default app is set and
                // the library's own choice applies.
                pay("Other", vpa_0ther);
                paymentMode = "Other";

            }
        });

        btnAddPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field counts as 0 and gets the minimum alert; for example "499" shows
                // the alert while "500" opens the UPI dialog.
                Integer amount = 0;
                if (!etEnterAmount.getText().toString().isEmpty()) {
                    amount = Integer.valueOf(etEnterAmount.getText().toString());
                }
                if (amount < 500) {
                    MyApplication.aleartPopUp(ActivityAddFundsWithGooglePay.this, "Minimum Deposit Points is 500/-");
                } else {
                    upi_Dialog();
                }
            }
        });
        imageLeft_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    private void findByid() {

        etEnterAmount = (EditText) findViewById(R.id.etEnterAmount);
        btnAddAmountWithGooglepay = (Button) findViewById(R.id.btnAddAmountWithGooglepay);
        btnAddPoint = findViewById(R.id.btnAddPoint);

        imageLeft_arrow = (ImageView) findViewById(R.id.imageLeft_arrow);
        txtMobileNo = (TextView) findViewById(R.id.txtMobileNo);


        layoutPhonePay = (LinearLayout) findViewById(R.id.layoutPhonePay);
        layoutGooglePay = (LinearLayout) findViewById(R.id.layoutGooglePay);
        layoutBhimUpi = (LinearLayout) findViewById(R.id.layoutBhimUpi);
        layoutPaytm = (LinearLayout) findViewById(R.id.layoutPaytm);
        layoutAmzonPay = (LinearLayout) findViewById(R.id.layoutAmzonPay);
        layoutOther = (LinearLayout) findViewById(R.id.layoutOther);
        linearLayout1=(LinearLayout)findViewById(R.id.linearLayout1);

    }


    /**
     * Posts the transaction record for the last payment; a response whose status is true shows its
     * message, while a false status shows nothing.
     */
    public void depositeFund(String transation_status) {
        Log.e("xxcheck", transation_status + "_");

        Log.e("sdf", "sdf");
        WebServiceHandler webServiceHandler = new WebServiceHandler(ActivityAddFundsWithGooglePay.this);
        webServiceHandler.serviceListener = new WebServiceListener() {
            @Override
            public void onResponse(String resopnse) {
                try {
                    Log.e("AddFund", "" + resopnse);
                    JSONObject jsonObject = new JSONObject(resopnse);
                    // getBoolean throws when "status" is missing, which lands in the catch below
                    // and only prints the stack trace.
                    if (jsonObject.getBoolean("status")) {

                        String msg = jsonObject.getString("message");

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.aleartPopUp(ActivityAddFundsWithGooglePay.this, "" + msg);
                            }
                        });
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        try {
            // Without a stored user id no request is sent; the user is asked to log out instead.
            if (TextUtils.isEmpty(userID)) {
                MyApplication.aleartPopUpForLogOut(ActivityAddFundsWithGooglePay.this, "LogOut your app first !");
            } else {
                // The amount is read from the field at the time the callback fires, not copied
                // when the payment was launched.
                webServiceHandler.postJSON("https://games-backend.example/admin/api/v1/transaction-data", addValues(userID, etEnterAmount.getText().toString(), transation_status));

            }
        } catch (IOException e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Builds the request body from the fields pay() last set; a failed put stops filling and
     * returns the keys written so far.
     */
    public String addValues(String userId, String amount, String transation_status) {
        Log.e("xxcheck2", transation_status + "_");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("transaction_id", transactionId);
            jsonObject.put("amount", amount);
            jsonObject.put("user_id", userId);
            jsonObject.put("user_name", SharedPreferenceUtility.getInstance().get("username", ""));
            jsonObject.put("user_mobile_number", SharedPreferenceUtility.getInstance().get("mobile", ""));
            jsonObject.put("receiver_upi_id", receiverVPA_ID);
            jsonObject.put("payment_mode", paymentMode);
            jsonObject.put("transaction_status", transation_status);
            Log.e("values", jsonObject.toString());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return jsonObject.toString();
    }


    /**
     * Checks run in a fixed order: empty field, then amount below 500, then missing payee id; only
     * when all pass is a payment built and launched.
     */
    private void pay(String paymentMathod, String vpaID) {
        Log.e("receiverVPA", "" + vpaID);
        receiverVPA_ID = vpaID;

        Integer amount = 0;
        if(!etEnterAmount.getText().toString().isEmpty()) {
             amount = Integer.valueOf(etEnterAmount.getText().toString());
        }
        if (etEnterAmount.getText().toString().isEmpty()) {
            etEnterAmount.setError("Enter Amount");
        }
        else if (amount < 500) {
            MyApplication.aleartPopUp(ActivityAddFundsWithGooglePay.this, "Minimum Deposit Points is 500/-");
        }
        else if (TextUtils.isEmpty(vpaID)) {
            // the admin's UPI ids have not come, so there is no one to pay yet
            MyApplication.aleartPopUp(ActivityAddFundsWithGooglePay.this, "Opps! Something went wrong\n Either check your internet connection or try again latter");
        }
        else {
            // Both ids come from the clock in milliseconds, so each launch gets fresh ids; the two
            // calls may read different milliseconds.
            transactionId= "TID" + System.currentTimeMillis();
            transactionRefId= "T_REF" + System.currentTimeMillis();

            mEasyUpiPayment = new EasyUpiPayment.Builder()
                    .with(ActivityAddFundsWithGooglePay.this)
                    .setPayeeVpa(receiverVPA_ID)
                    .setPayeeName(SharedPreferenceUtility.getInstance().get("username", "userName"))
                    .setTransactionId(transactionId)
                    .setTransactionRefId(transactionRefId)
                    .setDescription("Amount for fees")
                    .setAmount(etEnterAmount.getText().toString()+".00")
                    .build();
            mEasyUpiPayment.setPaymentStatusListener(this);

            // Each known key selects the matching PaymentApp constant as the default app; any
            // other key leaves it unset.
            if (paymentMathod.equals("phone_pay")) {
                mEasyUpiPayment.setDefaultPaymentApp(PaymentApp.PHONE_PE);
            }
            if (paymentMathod.equals("google_pay")) {
                mEasyUpiPayment.setDefaultPaymentApp(PaymentApp.GOOGLE_PAY);
            }
            if (paymentMathod.equals("bhim_upi")) {
                mEasyUpiPayment.setDefaultPaymentApp(PaymentApp.BHIM_UPI);
            }
            if (paymentMathod.equals("paytm")) {
                mEasyUpiPayment.setDefaultPaymentApp(PaymentApp.PAYTM);
            }
            if (paymentMathod.equals("amazon_pay")) {
                mEasyUpiPayment.setDefaultPaymentApp(PaymentApp.AMAZON_PAY);
            }

            mEasyUpiPayment.startPayment();

        }

    }


    /**
     * Only logs the library's transaction details; the record sent to the backend uses the locally
     * generated transactionId instead.
     */
    @Override
    public void onTransactionCompleted(TransactionDetails transactionDetails) {
        String transID = transactionDetails.getTransactionId();
        String trans = transactionDetails.toString();
        Log.e("transationDetails_", "" + transID);
        Log.e("transationD_", "" + trans);

    }

    /**
     * Success is the only outcome reported with status "Success".
     */
    @Override
    public void onTransactionSuccess() {

        Toast.makeText(this, "Success", Toast.LENGTH_SHORT).show();
        depositeFund("Success");
        Log.e("xxxxx", "success");
    }

    /**
     * A submitted, still-pending payment is only shown to the user and is not posted to the
     * backend.
     */
    @Override
    public void onTransactionSubmitted() {
        Toast.makeText(this, "Pending | Submitted", Toast.LENGTH_SHORT).show();
        MyApplication.alertDialog(ActivityAddFundsWithGooglePay.this, "Pending | Submitted", "Transation Status!!");
        Log.e("xxxxx", "failed");
    }

    /**
     * Failures are also posted, with status "Failed", so the backend receives a record for them.
     */
    @Override
    public void onTransactionFailed() {
        MyApplication.alertDialog(ActivityAddFundsWithGooglePay.this, "Opps! Something went wrong\n Either check your internet connection or try again latter", "Transaction Failed !!");
        depositeFund("Failed");
    }

    /**
     * Cancellation and a missing app only show dialogs and send nothing.
     */
    @Override
    public void onTransactionCancelled() {
        MyApplication.alertDialog(ActivityAddFundsWithGooglePay.this, "Transaction cancelled", "Transaction Cancelled !!");

    }

    @Override
    public void onAppNotFound() {
        Toast.makeText(this, "App Not Found", Toast.LENGTH_SHORT).show();
        MyApplication.alertDialog(ActivityAddFundsWithGooglePay.this, "Selected Application not found!", "App Not Found !!");
    }

    /**
     * Loads the admin's payee ids; without a true status the vpa fields keep their earlier values
     * and pay() refuses to start.
     */
    public void getAdminUPI() {
        WebServiceHandler webServiceHandler = new WebServiceHandler(ActivityAddFundsWithGooglePay.this);
        webServiceHandler.serviceListener = new WebServiceListener() {
            @Override
            public void onResponse(String resopnse) {
                Log.e("AdminUPI_", "" + resopnse);
                try {
                    JSONObject jsonObject = new JSONObject(resopnse);
                    if (jsonObject.optBoolean("status")) {
                        // This assignment runs on the response thread, unlike the per-app ids
                        // below, which are written on the UI thread.
                        receiverVPA_ID = jsonObject.optString("upi");

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // optString returns "" for a missing key, so an app without a
                                // configured id is turned away by pay() with the error popup.
                                vpa_phonePay = jsonObject.optString("phone_pay_upi");
                                vpa_googlePay = jsonObject.optString("google_pay_upi");
                                vpa_BHIM = jsonObject.optString("bhim_upi");
                                vpa_paytm = jsonObject.optString("paytm_upi");
                                vpa_amzonPay = jsonObject.optString("amazon_pay_upi");
                                vpa_0ther = jsonObject.optString("other_upi");
                                Log.e("allVpa =", vpa_phonePay + "_" + vpa_googlePay + "_" + vpa_BHIM + "_" + vpa_paytm + "_" + vpa_amzonPay + "_"+vpa_0ther+"_");
                            }
                        });
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        try {
            webServiceHandler.get("https://games-backend.example/admin/api/v1/get-upi");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the payment-app choices in a dialog; a pick calls pay() but leaves the dialog open,
     * and only the cancel icon dismisses it.
     */
    public void upi_Dialog() {
        final Dialog dialog = new Dialog(ActivityAddFundsWithGooglePay.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_upi_options);
        // A transparent window background lets the dialog layout's own shape show without the
        // default frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RelativeLayout layoutPhonePe = (RelativeLayout) dialog.findViewById(R.id.layoutPhonePe);
        RelativeLayout layoutGooglePayy = (RelativeLayout) dialog.findViewById(R.id.layoutGooglePayy);
        RelativeLayout layoutBhim = (RelativeLayout) dialog.findViewById(R.id.layoutBhim);
        RelativeLayout layoutPaytm = (RelativeLayout) dialog.findViewById(R.id.layoutPaytm);
        RelativeLayout layoutOtherUpi = (RelativeLayout) dialog.findViewById(R.id.layoutOtherUpi);
        ImageView imgCancel = (ImageView) dialog.findViewById(R.id.imgCancel);
        layoutPhonePe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pay("phone_pay", vpa_phonePay);
                paymentMode = "PhonePay";


            }
        });
        layoutGooglePayy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pay("google_pay", vpa_googlePay);
                paymentMode = "GooglePay";

            }
        });
        layoutBhim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pay("bhim_upi", vpa_BHIM);
                paymentMode = "BhimUPI";


            }
        });
        layoutPaytm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pay("paytm", vpa_paytm);
                paymentMode = "paytm";

            }
        });
        layoutOtherUpi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pay("Other", vpa_0ther);
                paymentMode = "Other";

            }
        });
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Asks the backend whether the payment options panel should appear; a parse error leaves the
     * panel as the layout declares it.
     */
    public void screenVisiablityStatus() {

        WebServiceHandler webServiceHandler = new WebServiceHandler(ActivityAddFundsWithGooglePay.this);
        webServiceHandler.serviceListener = new WebServiceListener() {
            @Override
            public void onResponse(String resopnse) {
                Log.e("Status ", "" + resopnse);
                try {
                    JSONObject jsonObject = new JSONObject(resopnse);
                    // optBoolean gives false for a missing or non-boolean status, so such a
                    // response hides the panel.
                    if (jsonObject.optBoolean("status")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                linearLayout1.setVisibility(View.VISIBLE);


                            }
                        });
                    }
                    else
                    {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                linearLayout1.setVisibility(View.GONE);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        try {
            webServiceHandler.getWithOutHeader("https://games-backend.example/admin/api/v1/status-manage");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
