/*
 * Shows the list of roulette market slots fetched from a web service and routes each tap by the
 * slot's time code. onCreate binds an adapter over the shared arrayList, starts the first fetch
 * and wires the list, result and refresh controls. marketType parses each reply into a fresh list,
 * then swaps it into arrayList on the main thread and binds a new adapter. A tap shows the slot's
 * message, opens Roulette2 with the winning digit, or saves the market id and opens
 * RoulettePointActivity. onResume reloads the wallet text from shared preferences each time the
 * screen returns.
 */
package com.selroto.roulette;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selroto.MyApplication;
import com.selroto.R;
import com.selroto.adapters.RouletteMarketsSloteAdapters;
import com.selroto.models.RouletteMarketSloteModels;
import com.selroto.utils.SharedPreferenceUtility;
import com.selroto.webservice.WebServiceHandler;
import com.selroto.webservice.WebServiceListener;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RouletteHomeActivity extends AppCompatActivity {
    
    private ListView listMarketSlot;
    /**
     * The adapter reads this same list. marketType refills it on the main thread, then binds a
     * new adapter.
     */
    private ArrayList<RouletteMarketSloteModels> arrayList = new ArrayList<>();
    private TextView tvWallet;
    private LinearLayout layoutResult,layoutRefrash;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.roulettee_home_activity);
        
        listMarketSlot = findViewById(R.id.listMarketSlot);
        tvWallet = findViewById(R.id.tvWallet);
        layoutResult = findViewById(R.id.layoutResult);
        layoutRefrash = findViewById(R.id.layoutRefrash);
        
        // This first adapter wraps the still-empty list, so no rows appear until the first fetch's
        // reply is swapped in.
        RouletteMarketsSloteAdapters rouletteMarketsSloteAdapters = new RouletteMarketsSloteAdapters(this, arrayList);
        listMarketSlot.setAdapter(rouletteMarketsSloteAdapters);
        
        // Runs once at creation. After that only the refresh layout fetches again; onResume does
        // not.
        marketType();
        
        listMarketSlot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                
                // time codes 0, 2 and 3 only show the slot's message; 4 shows the result
                if (arrayList.get(position).getTime_code().equals("0")){
                    // The empty-string prefix means a null message is shown as the text "null"
                    // instead of passing null.
                    MyApplication.aleartPopUp(RouletteHomeActivity.this, ""+arrayList.get(position).getMessage());
                    
                }else if (arrayList.get(position).getTime_code().equals("2")){
                    MyApplication.aleartPopUp(RouletteHomeActivity.this, ""+arrayList.get(position).getMessage());
                    
                }else if (arrayList.get(position).getTime_code().equals("3")){
                    MyApplication.aleartPopUp(RouletteHomeActivity.this, ""+arrayList.get(position).getMessage());
                    
                }else if (arrayList.get(position).getTime_code().equals("4")){

                    // The winning digit goes through unchanged as the "winningDigit" extra. For
                    // example, a slot with time_code "4" and winning_digit "7" opens Roulette2
                    // with "7".
                    String resultDigit = arrayList.get(position).getWinning_digit();
                    Log.e("winningDIGIT_",resultDigit);

                    startActivity(new Intent(RouletteHomeActivity.this,
                            Roulette2.class)
                            .putExtra("winningDigit",resultDigit));

                }else {
                    // Any time code other than 0, 2, 3 or 4 lands here, for instance "1". The id
                    // is saved under "id" in shared preferences and also passed as the "market_id"
                    // extra, so the next screen can read it either way.
                    String MarketId = arrayList.get(position).getMarketId();
                    SharedPreferenceUtility.getInstance().save("id",MarketId);
                    startActivity(new Intent(RouletteHomeActivity.this, RoulettePointActivity.class)
                            .putExtra("market_id", MarketId));
                }
            }
        });
        
        layoutResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the results screen with no extras.
                startActivity(new Intent(RouletteHomeActivity.this,RouletteResultActivity.class));
            }
        });
        layoutRefrash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts another request, and each successful reply replaces the whole
                // list.
                marketType();
            }
        });
    }
    
    private void marketType() {
        // The slots shown stay until a whole answer has arrived; a failed request, a false status
        // or a parse error leaves them as they were.
        WebServiceHandler webServiceHandler = new WebServiceHandler(this);
        webServiceHandler.serviceListener = new WebServiceListener() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Log.e("responce",""+response);
                    // A missing "status" key throws here and is only logged. A false status leaves
                    // the list as it was.
                    if(jsonObject.getBoolean("status")){
                        JSONArray jsonArray = jsonObject.getJSONArray("get_data");
                        // Rows are parsed into a local list first, so arrayList is never left
                        // half-filled when a later row throws.
                        final ArrayList<RouletteMarketSloteModels> slots = new ArrayList<>();
                        for (int i=0; i< jsonArray.length(); i++){
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            // getString throws when a key is missing. That ends the loop and
                            // skips the swap below.
                            String MarketId = jsonObject1.getString("id");
                            String OpenTime = jsonObject1.getString("open_at");
                            jsonObject1.getString("close_at");
                            String result_declare = jsonObject1.getString("result_declare");
                            // wait_for_result is the only optional key: when it is absent, the
                            // literal text "wait_for_result" is stored instead of throwing.
                            String wait_for_result = jsonObject1.optString("wait_for_result","wait_for_result");
                            String time_code = jsonObject1.getString("time_code");
                            String message = jsonObject1.getString("time_message");
                            String winningDigit = jsonObject1.getString("winning_digit");

                            RouletteMarketSloteModels rouletteMarketSloteModels = new RouletteMarketSloteModels();
                            rouletteMarketSloteModels.setMarketId(MarketId);
                            rouletteMarketSloteModels.setMarketOpenAt(OpenTime);
                            rouletteMarketSloteModels.setResult_declare(result_declare);
                            rouletteMarketSloteModels.setWait_for_result(wait_for_result);
                            rouletteMarketSloteModels.setTime_code(time_code);
                            rouletteMarketSloteModels.setMessage(message);
                            rouletteMarketSloteModels.setWinning_digit(winningDigit);
                            slots.add(rouletteMarketSloteModels);
                        }
                        // Views and the list they show may only be touched on the main thread,
                        // so the swap is posted there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Clearing and refilling the same list object keeps the reference
                                // the click handler reads, so positions in the handler match the
                                // rows of the new adapter.
                                arrayList.clear();
                                arrayList.addAll(slots);
                                RouletteMarketsSloteAdapters rouletteMarketsSloteAdapters = new RouletteMarketsSloteAdapters(RouletteHomeActivity.this, arrayList);
                                listMarketSlot.setAdapter(rouletteMarketsSloteAdapters);
                            }
                        });
                        
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        try {
            // A failed request is only logged. The user sees no error, just the slots shown before.
            webServiceHandler.get("https://api.example/admin/api/v1/spring-time");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Reads the cached wallet_amount with an empty-string default, so the label stays blank
        // until some other screen has saved a value.
        tvWallet.setText(SharedPreferenceUtility.getInstance().get("wallet_amount",""));
        
    }
}
