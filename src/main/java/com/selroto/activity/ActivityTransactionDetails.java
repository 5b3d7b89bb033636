/*
 * Lists the saved user's online transactions. onCreate reads "user_id" from preferences, binds the
 * views and calls transactionHistory. With no saved id, that shows a log-out popup; otherwise it
 * posts the id as a form. The reply's "get_data" array becomes TransactionHistoryModels rows shown
 * through a new TransactionHistoryAdapters, and a false status shows a no-records popup.
 */
package com.selroto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.selroto.MyApplication;
import com.selroto.R;
import com.selroto.adapters.TransactionHistoryAdapters;
import com.selroto.models.TransactionHistoryModels;
import com.selroto.utils.SharedPreferenceUtility;
import com.selroto.webservice.WebServiceHandler;
import com.selroto.webservice.WebServiceListener;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityTransactionDetails extends AppCompatActivity {
    private String userID;
    /**
     * Only ever appended to; rows from a request accumulate here, and this same list is handed to
     * the adapter.
     */
    private ArrayList<TransactionHistoryModels> arrayList = new ArrayList<>();
    private ListView list_bid_history;
    private ImageView imageLeft_arrow;
    private TransactionHistoryAdapters transactionHistoryAdapters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_details);
        userID = SharedPreferenceUtility.getInstance().get("user_id", "");


        // Views must be bound before transactionHistory, whose UI-thread callback sets the adapter
        // on list_bid_history.
        findByid();
        transactionHistory();

        imageLeft_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starts a new MainActivity on top instead of finishing, so this screen stays on
                // the back stack.
                Intent intent = new Intent(ActivityTransactionDetails.this, MainActivity.class);
                startActivity(intent);
            }
        });

    }

    private void findByid() {

        imageLeft_arrow = findViewById(R.id.imageLeft_arrow);
        list_bid_history = findViewById(R.id.list_bid_history);

    }

    private void transactionHistory() {

        // The form is built before the userID check, so it exists even when no request is sent.
        FormBody.Builder builder = WebServiceHandler.createBuilder(new String[]{"user_id"}, new String[]{userID});
        final WebServiceHandler webServiceHandler = new WebServiceHandler(this);
        webServiceHandler.serviceListener = new WebServiceListener() {
            @Override
            public void onResponse(final String response) {
                Log.e("bidHistoryRes", "" + response);
                ActivityTransactionDetails.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Parsing runs inside the UI-thread runnable, so arrayList and the
                            // adapter are touched only on that thread.
                            boolean status = jsonObject.getBoolean("status");
                            if (status) {
                                JSONArray jsonArray = jsonObject.getJSONArray("get_data");
                                // Every item must carry all six keys. A missing key throws, which
                                // stops the loop and skips the adapter. Example: with five items
                                // where the third lacks "payment_mode", two rows reach arrayList
                                // but nothing is shown.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    String ItemID = jsonObject1.getString("id");
                                    String transaction_id = jsonObject1.getString("transaction_id");
                                    String amount = jsonObject1.getString("amount");
                                    String payment_mode = jsonObject1.getString("payment_mode");
                                    String datetime = jsonObject1.getString("datetime");
                                    String transaction_status = jsonObject1.getString("transaction_status");


                                    final TransactionHistoryModels historyModels = new TransactionHistoryModels();
                                    historyModels.setItemID(ItemID);
                                    historyModels.setTransaction_id(transaction_id);
                                    historyModels.setAmount(amount);
                                    historyModels.setPayment_mode(payment_mode);
                                    historyModels.setDatetime(datetime);
                                    historyModels.setTransaction_status(transaction_status);

                                    arrayList.add(historyModels);
                                }
                                // A true status with an empty array still sets an adapter, showing
                                // an empty list rather than the popup.
                                transactionHistoryAdapters = new TransactionHistoryAdapters(ActivityTransactionDetails.this, arrayList);
                                list_bid_history.setAdapter(transactionHistoryAdapters);
                            } else {
                                MyApplication.aleartPopUp(ActivityTransactionDetails.this, "No Record Found!!");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        };
        try {
            // An empty id means nothing was saved under "user_id", so the request is skipped and
            // the user is told to log out.
            if (TextUtils.isEmpty(userID)) {
                MyApplication.aleartPopUpForLogOut(ActivityTransactionDetails.this, "LogOut your app first !");

            } else {
                String URLs = "https://api.example/admin/api/v1/online-transaction";
                webServiceHandler.postWithOutHeader(URLs, builder);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
