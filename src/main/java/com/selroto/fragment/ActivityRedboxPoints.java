/*
 * Collects bids for one of several game modes chosen by the "clickFrom" intent extra
 * ("redBracket", "redBox", "spdptp" or others), keeps them in a shared static list shown in a list
 * view, and posts them to a server. On create it reads the user, market and wallet from
 * SharedPreferenceUtility, binds the views and requests the open dates. The date reply sets
 * selectedDate; a market status request then sets selectedType and openOrclose, and every add path
 * refuses input while selectedType is empty. Add buttons validate the typed number and points,
 * then place either that number or a whole group from the string tables below, each bid carrying
 * the date, openOrclose and the same points. Submit checks the summed points against the stored
 * wallet, posts the body built by addValues and, on a true status, lowers the stored wallet and
 * empties the list.
 */
package com.selroto.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;

import com.selroto.MyApplication;
import com.selroto.R;
import com.selroto.adapters.MultipleBidsAdapters;
import com.selroto.models.MultipleBidsModels;
import com.selroto.utils.NonScrollListView;
import com.selroto.utils.SharedPreferenceUtility;
import com.selroto.webservice.WebServiceHandler;
import com.selroto.webservice.WebServiceListener;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityRedboxPoints extends AppCompatActivity {

    private Button btnAddBids,btnSelectTypee;
    private  Button btnAddBidsSp,btnAddBidsDp,btnAddBidsTp;
    private Button  btnSelectDate;
    private LinearLayout btnSelectType;
    private  Button btnSubmit;
    private NonScrollListView list_Multiple_Bids;
    MultipleBidsAdapters multipleBidsAdapters;
    /**
     * Static, so it outlives this activity and is shared with any other instance; onCreate clears
     * it first. Every adapter here is built on this same list object, and submit and addValues
     * read it at send time.
     */
    public static ArrayList<MultipleBidsModels> arrayList = new ArrayList<MultipleBidsModels>();
    private EditText etPoints;
    private TextView  tvGameType,tvGameTypeName,tvTitle,tvWallet;

    /**
     * panna and rupees hold the last typed number and points as text; the CalculateValus methods
     * copy rupees into every bid they create.
     */
    private String gameType,marketId,panna,rupees,userId,marketName;
    private ImageView imageLeft_arrow ;
    AutoCompleteTextView autocomplete;
    private RelativeLayout rlButtonForRedBrecket,rlButtonForSpDpTp;
    /**
     * Filled from the date reply: date1 and date2 always, date3 only when the reply has exactly
     * three entries. Until that reply arrives they are null.
     */
    String date1,date2,date3;
    private Button btnAddBidsRedBr,btnAddAllBreckets;
    /**
     * openOrclose is "Open" or "Close" and is stored into every new bid as its type. walletAmount
     * is the stored balance text read in onCreate and shown in tvWallet.
     */
    String walletAmount,openOrclose,clickFrom;
    int updatedAmount;
    /**
     * An empty selectedType means no session is chosen yet; all four validation methods stop with
     * an alert in that case. It is set by the market status reply or by a pick in the type popup.
     */
    private  String selectedType="";
    private  String selectedDate="";
    String bidResult = "null";
    /**
     * Total points of the list, computed by submit and read again in its reply callback to lower
     * the wallet.
     */
    int amount;
    String marketName_O_C;
    /**
     * Decides game_type and market_type in addValues: "redBox" or "redBrecket" from onCreate, or
     * "Sp", "Dp" or "Tp" once validationForSpDpTp accepts a press.
     */
    String clickSpDpTp_redBox = "";


    /**
     * validationForRedBox tests the typed number against rbFamily1 to rbFamily15 in this order;
     * the first array that holds it is added whole. For example "62" is in rbFamily1, so all eight
     * of its entries become bids.
     */
    String[] rbFamily1 = { "12", "17", "62", "67", "21", "26", "71", "76" };
    String[] rbFamily2 = { "13", "18", "63", "68", "31", "36", "81", "86"} ;
    String[] rbFamily3 =  { "14", "19", "64", "69", "41", "46", "91", "96" };
    String[] rbFamily4 =  { "15", "10", "60", "65", "01", "06", "51", "56"};
    String[] rbFamily5 =  {"23", "28", "73", "78", "32", "37", "82", "87" };
    String[] rbFamily6 =  {"24", "29", "74", "79", "42", "47", "92", "97" };
    String[] rbFamily7 =  {"25", "20", "70", "75", "02", "07", "52", "57"};
    String[] rbFamily8 =  {"34", "39", "84", "89", "43", "48", "93", "98"} ;
    String[] rbFamily9 =  {"35", "30", "80", "85", "03", "08", "53", "58" };
    String[] rbFamily10 = {"45", "40", "90", "95", "04", "09", "54", "59" };
    String[] rbFamily11 = {"11", "16", "61", "66"};
    String[] rbFamily12 = {"22", "27", "72", "77" };
    String[] rbFamily13 = {"33", "38", "83", "88"};
    String[] rbFamily14 = {"44", "49", "94", "99"};
    String[] rbFamily15 = {"55", "50", "05", "00"};
    /**
     * Twenty entries: the suggestion list for the autocomplete in red bracket mode, and the exact
     * set placed by the add-all-brackets button.
     */
    String[] redBrecketFamily = {"00","11", "22", "33", "44", "55", "66", "77", "88", "99",  "05", "16", "27", "38", "49", "50", "61", "72", "83", "94"};

    //Family_Value_SPDPTP
    String[] spFamily0 = { "127", "136", "145", "190", "235", "280", "370", "389", "460", "479", "569", "578"  };
    /**
     * With spFamily0 above, addBids_spDpTp picks spFamilyN, dpFamilyN or tpFamilyN, where N is the
     * single digit typed, and places every entry of that array as a bid.
     */
    String[] spFamily1 = {"128", "137", "146", "236", "245", "290", "380", "470", "489", "560", "579", "678"  } ;
    String[] spFamily2 =  {"129", "138", "147", "156", "237", "246", "345", "390", "480", "570", "589", "679"  };
    String[] spFamily3 =  { "120", "139", "148", "157", "238", "247", "256", "346", "490", "580", "670", "689"  };
    String[] spFamily4 =  { "130", "149", "158", "167", "239", "248", "257", "347", "356", "590", "680", "789" };
    String[] spFamily5 =  { "140", "159", "168", "230", "249", "258", "267", "348", "357", "456", "690", "780"};
    String[] spFamily6 =  { "123", "150", "169", "178", "240", "259", "268", "349", "358", "367", "457", "790" };
    String[] spFamily7 =  { "124", "160", "179", "250", "269", "278", "340", "359", "368", "458", "467", "890"} ;
    String[] spFamily8 =  { "125", "134", "170", "189", "260", "279", "350", "369", "378", "459", "468", "567"};
    String[] spFamily9 =  { "126", "135", "180", "234", "270", "289", "360", "379", "450", "469", "478", "568" };


    /**
     * dpFamily0 to dpFamily9 are the groups placed by the Dp button, chosen by the typed digit in
     * the same way as the sp groups.
     */
    String[] dpFamily0 =  { "118", "226", "244", "299", "334", "488", "550", "668", "677" };
    String[] dpFamily1 =  { "100", "119", "155", "227", "335", "344", "399", "588", "669" };
    String[] dpFamily2 =  { "110", "200", "228", "255", "336", "499", "660", "688", "778" };
    String[] dpFamily3 =  { "166", "229", "300", "337", "355", "445", "599", "779", "788" };
    String[] dpFamily4 =  { "112", "220", "266", "338", "400", "446", "455", "699", "770" };
    String[] dpFamily5 =  { "113", "122", "177", "339", "366", "447", "500", "799", "889" };
    String[] dpFamily6 =  { "114", "277", "330", "448", "466", "556", "600", "880", "899" };
    String[] dpFamily7 =  { "115", "133", "188", "223", "377", "449", "557", "566", "700" };
    String[] dpFamily8 =  { "116", "224", "233", "288", "440", "477", "558", "800", "990" };
    String[] dpFamily9 =  { "117", "144", "199", "225", "388", "559", "577", "667", "900" };


    /**
     * Each tp group holds exactly one entry, so a Tp press places one bid; for example typing "3"
     * places "111" from tpFamily3.
     */
    String[] tpFamily0 =  {"000"};
    String[] tpFamily1 =  {"777"};
    String[] tpFamily2 =  {"444"};
    String[] tpFamily3 =  {"111"};
    String[] tpFamily4 =  {"888"};
    String[] tpFamily5 =  {"555"};
    String[] tpFamily6 =  {"222"};
    String[] tpFamily7 =  {"999"};
    String[] tpFamily8 =  {"666"};
    String[] tpFamily9 =  {"333"};


    //get Pana Values
    String[] getPanaFamily0 = {"111", "116", "116" , "666" };
    String[] getPanaFamily1 = {"112", "117", "126", "167", "266", "667"};
    String[] getPanaFamily2 = {"113", "118", "136", "168", "366", "668"};
    String[] getPanaFamily3 = {"114", "119", "146", "169", "466", "669"};
    String[] getPanaFamily4 = {"110", "115", "156", "160", "566", "660"};
    String[] getPanaFamily5 = {"122", "127", "177", "226", "267", "677"};
    String[] getPanaFamily6 = {"123", "128", "137", "178", "236", "268", "367", "678"};
    String[] getPanaFamily7 = {"124", "129", "147", "179", "246", "269", "467", "679"};
    String[] getPanaFamily8 = {"120", "125", "157", "170", "256", "260", "567", "670"};
    String[] getPanaFamily9 = {"133", "138", "188", "336", "368", "688"};
    String[] getPanaFamily10 = {"134", "139", "148", "189", "346", "369", "468", "689"};
    String[] getPanaFamily11 = {"130", "135", "158", "180", "356", "360", "568", "680"};
    String[] getPanaFamily12 = {"144", "149", "199", "446", "469", "699"};
    String[] getPanaFamily13 = {"140", "145", "159", "190", "456", "460", "569", "690"};
    String[] getPanaFamily14 = {"100", "150", "155", "556", "560", "600"};
    String[] getPanaFamily15 = {"222", "227", "277", "777"};
    String[] getPanaFamily16 = {"223", "228", "237", "278", "377", "778"};
    String[] getPanaFamily17 = {"224", "229", "247", "279", "477", "779"};
    String[] getPanaFamily18 = {"220", "225", "257", "270", "577", "770"};
    String[] getPanaFamily19 = {"233", "238", "288", "337", "378", "788"};
    String[] getPanaFamily20 = {"234", "239", "248", "289", "347", "379", "478", "789"};
    String[] getPanaFamily21 = {"230", "235", "258", "280", "357", "370", "578", "780"};
    String[] getPanaFamily22 = {"244", "249", "299", "447", "479", "799"};
    String[] getPanaFamily23 = {"240", "245", "259", "290", "457", "470", "579", "790"};
    String[] getPanaFamily24 = {"200", "250", "255", "557", "570", "700"};
    String[] getPanaFamily25 = {"333", "338", "388", "888"};
    String[] getPanaFamily26 = {"334", "339", "348", "389", "488", "889"};
    String[] getPanaFamily27 = {"330", "335", "358", "380", "588", "880"};
    String[] getPanaFamily28 = {"344", "349", "399", "448", "489", "899"};
    String[] getPanaFamily29 = {"340", "345", "359", "390", "458", "480", "589", "890"};
    String[] getPanaFamily30 = {"300", "350", "355", "558", "580", "800"};
    String[] getPanaFamily31 = {"444", "449", "499", "999"};
    String[] getPanaFamily32 = {"440", "445", "459", "490", "599", "990"};
    String[] getPanaFamily33 = {"400", "450", "455", "559", "590", "900"};
    String[] getPanaFamily34 = {"000", "500", "550", "555"};


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_point_red_box);
        // Bids left in the static list by an earlier screen would otherwise show and be submitted
        // here.
        arrayList.clear();
        // clickFrom must be present in the intent: it is compared with equals below, in getDate
        // and in later callbacks, so a missing extra throws a NullPointerException.
        gameType = getIntent().getStringExtra("gameType");
        clickFrom = getIntent().getStringExtra("clickFrom");
        userId = SharedPreferenceUtility.getInstance().get("user_id", "");
        marketId = SharedPreferenceUtility.getInstance().get("id", "");
        marketName = SharedPreferenceUtility.getInstance().get("name", "");
        walletAmount = SharedPreferenceUtility.getInstance().get("wallet_amount", "");

        // Views must be bound before the listeners and setText calls below touch them.
        finById();

        // Asynchronous: selectedDate and selectedType stay empty until the server replies, so add
        // buttons pressed earlier only raise errors or alerts.
        getDate();



        imageLeft_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Log.e("gametype", gameType + "");
        tvGameType.setText(gameType);
        tvWallet.setText(walletAmount);
        tvTitle.setText(marketName);
        tvTitle.setSelected(true);


        // Red bracket mode shows the bracket button row, hides the plain add button and the type
        // selector, suggests redBrecketFamily entries after one typed character and limits input
        // to two characters.
        if(clickFrom.equals("redBracket")){
            clickSpDpTp_redBox = "redBrecket";
            tvGameTypeName.setText("Red Brecket");
            rlButtonForRedBrecket.setVisibility(View.VISIBLE);
            btnAddBids.setVisibility(View.GONE);
            btnSelectType.setVisibility(View.GONE);

            ArrayAdapter adapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_list_item_1, redBrecketFamily);
            autocomplete.setAdapter(adapter);
            autocomplete.setThreshold(1);
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(2);
            autocomplete.setFilters(FilterArray);
        }

        // Red box mode keeps the plain add button and hides the type selector; the session comes
        // from the market status reply instead.
        if(clickFrom.equals("redBox")){
            clickSpDpTp_redBox = "redBox";
            btnSelectType.setVisibility(View.GONE);

            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(2);
            autocomplete.setFilters(FilterArray);
        }
        // Sp/Dp/Tp mode takes a single digit and shows the three group buttons; the session is
        // chosen through the type popup opened after btnSelectTypee.
        if(clickFrom.equals("spdptp")){
            btnAddBids.setVisibility(View.GONE);
            rlButtonForSpDpTp.setVisibility(View.VISIBLE);

            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(1);
            autocomplete.setFilters(FilterArray);
        }


        // addValue acts only in redBracket and redBox modes; in other modes this button does
        // nothing visible.
        btnAddBids.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                addValue();
            }
        });

        btnAddBidsRedBr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                addValue();
            }
        });


        // Places all twenty bracket entries with the typed points, after the same checks as a
        // single bracket bid.
        btnAddAllBreckets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                bidOnAllBreakets(redBrecketFamily);
            }
        });

        // The string passed tells validationForSpDpTp which group family to use; "click" is
        // stripped from it to set clickSpDpTp_redBox.
        btnAddBidsSp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validationForSpDpTp("clickSp");
            }
        });

        btnAddBidsDp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validationForSpDpTp("clickDp");
            }
        });

        btnAddBidsTp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validationForSpDpTp("clickTp");
            }
        });



        // The popup holds the items of select_date_menu plus date1 only; date2 and date3 are never
        // offered. Picking an item only changes selectedDate and the button text and does not
        // re-query the market status.
        btnSelectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(ActivityRedboxPoints.this, btnSelectDate);
                popup.getMenuInflater().inflate(R.menu.select_date_menu, popup.getMenu());
                popup.setGravity(Gravity.RIGHT);
                popup.getMenu().add(date1);

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        Toast.makeText(ActivityRedboxPoints.this, "You Clicked : " + item.getTitle(), Toast.LENGTH_SHORT).show();
                        selectedDate = item.getTitle()+"";
                        btnSelectDate.setText(selectedDate);
                        return true;
                    }
                });

                popup.show();//showing popup menu
            }
        });

        // Re-queries the market status for the current date. In spdptp mode the reply opens the
        // Open/Close popup; in the red modes it sets selectedType to "Open" when the market has an
        // open session.
        btnSelectTypee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("MarketID", marketId + "");
                if (!selectedDate.equals("")) {
                    dataForSetType(selectedDate);
                } else {
                    MyApplication.aleartPopUp(ActivityRedboxPoints.this, "Bid is closed for today");
                }

            }
        });




        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {

                    submit();

            }
        });

    }

    /**
     * Validation runs first so that amountValidation sums the list including any bids just added;
     * the balance alert does not remove them, and submit repeats the same check before sending.
     */
    public void addValue(){
        Log.e("chexDate", selectedDate + "");
        if(clickFrom.equals("redBracket")){
            validationForRedBracket();
            amountValidation();
        }
        if(clickFrom.equals("redBox")){
            validationForRedBox();
            amountValidation();
        }

    }


    /**
     * Binds every view field; all later code assumes these lookups found their views in
     * fragment_point_red_box.
     */
    private void finById() {
        etPoints = findViewById(R.id.etPoints);
        tvGameType = findViewById(R.id.tvGameType);
        tvWallet = findViewById(com.sms.games.R.id.tvWallet);
        tvGameTypeName = findViewById(R.id.tvGameTypeName);
        btnSelectDate = findViewById(R.id.btnSelectDate);
        btnAddBids = findViewById(R.id.btnAddBids);
        btnSubmit  = findViewById(R.id.btnSubmit);
        btnSelectTypee = findViewById(R.id.btnSelectTypee);
        list_Multiple_Bids = findViewById(R.id.list_Multiple_Bids);
        tvTitle = findViewById(R.id.title);
        autocomplete = findViewById(R.id.autoCompleteTextView1);
        rlButtonForRedBrecket = findViewById(R.id.rlButtonForRedBrecket);
        rlButtonForSpDpTp = findViewById(R.id.rlButtonForSpDpTp);
        btnAddBidsRedBr = findViewById(R.id.btnAddBidsRedBr);
        btnAddAllBreckets = findViewById(R.id.btnAddAllBreckets);
        btnAddBidsSp = findViewById(R.id.btnAddBidsSp);
        btnAddBidsDp = findViewById(R.id.btnAddBidsDp);
        btnAddBidsTp = findViewById(R.id.btnAddBidsTp);
        btnSelectType = findViewById(R.id.btnSelectType);
        imageLeft_arrow = findViewById(R.id.imageLeft_arrow);

    }


    /**
     * Builds two request bodies, one with only market_id and one adding flag "jodi". The flagged
     * body goes out for the "jodi", "halfSangam" and "fullSangam" modes and the plain one for
     * every other mode. The reply must be a JSON array of at least two strings; a shorter or
     * malformed reply throws JSONException, which is only logged, leaving the dates null and
     * selectedDate empty.
     */
    private void getDate() {
        String pramsValues = "";
        JSONObject jsonObject = new JSONObject();

        try
        {
            jsonObject.put("market_id", marketId);

            pramsValues = jsonObject.toString();
            Log.e("paramsValues", pramsValues + "");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }


        String pramsValuesWithFlag = "";
        JSONObject jsonObject1 = new JSONObject();

        try
        {
            jsonObject1.put("market_id", marketId);
            jsonObject1.put("flag", "jodi");
            pramsValuesWithFlag = jsonObject1.toString();
            Log.e("paramsValues", pramsValuesWithFlag + "");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        WebServiceHandler webServiceHandler = new WebServiceHandler(this);
        webServiceHandler.serviceListener = new WebServiceListener() {
            @Override
            public void onResponse(String response) {
                Log.e("response", response + "");
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    date1 = jsonArray.getString(0);
                    date2 = jsonArray.getString(1);
                    if(jsonArray.length() == 3){
                        date3 = jsonArray.getString(2);
                    }
                    // The first date becomes the default, so the date button and the status
                    // request start from date1.
                    selectedDate = date1;
                    // View changes and the follow-up request are posted with runOnUiThread from
                    // inside the service callback.
                    runOnUiThread(new Runnable() {


                        @Override
                        public void run() {
                            btnSelectDate.setText(selectedDate);
                            // The red modes hide the type selector, so the market status is
                            // fetched at once to set the session without a user pick.
                            if (clickFrom.equals("redBox") || clickFrom.equals("redBracket")) {
                                btnSelectDate.setText(selectedDate);
                                if (!selectedDate.equals("")) {
                                    dataForSetType(selectedDate);
                                } else {
                                    MyApplication.aleartPopUp(ActivityRedboxPoints.this, "Bid is closed for today");
                                }

                            }
                        }
                    });


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        try {
            if(clickFrom.equals("jodi")){
                Log.e("xxxxx", "clickJODI_"+ pramsValuesWithFlag + "");

                webServiceHandler.postJSON_getDate("https://games-api.example/admin/api/v1/getDates", pramsValuesWithFlag+ "");
            }
            else if(clickFrom.equals("halfSangam")){
                Log.e("xxxxx", "clickHlagSangam_"+ pramsValuesWithFlag + "");
                webServiceHandler.postJSON_getDate("https://games-api.example/admin/api/v1/getDates", pramsValuesWithFlag+ "");
            }
            else if(clickFrom.equals("fullSangam")){
                Log.e("xxxxx", "clickFullSangam_"+ pramsValuesWithFlag + "");
                webServiceHandler.postJSON_getDate("https://games-api.example/admin/api/v1/getDates", pramsValuesWithFlag+ "");
            }else{
                webServiceHandler.postJSON_getDate("https://games-api.example/admin/api/v1/getDates",pramsValues+"");
                Log.e("xxxxx", "youNotClickOnJodi" + pramsValues + "");
            }

        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }




    /**
     * Sends the first ten characters of the date with the market id to the market status service;
     * a date string shorter than ten characters throws StringIndexOutOfBoundsException here. The
     * reply must carry a boolean "status", a "data" array whose first object has "name", and
     * "marketstatus.status" with "Open", "Close" and "Closed" strings; any missing key throws
     * JSONException, which is logged and leaves selectedType as it was.
     */
    public void dataForSetType(String date) {
        String Date = date.substring(0, 10);
        Log.e("datexx_xx", Date + "");
        String dataValues = "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("date", Date);
            jsonObject.put("market_id", marketId);
            dataValues = jsonObject.toString();
            Log.e("values", dataValues);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        WebServiceHandler webServiceHandler = new WebServiceHandler(this);
        webServiceHandler.serviceListener = new WebServiceListener() {
            @Override
            public void onResponse(String response) {
                Log.e("responce", response + "");
                runOnUiThread(new Runnable() {
                    public void run() {
                        JSONObject jsonObj;
                        try {
                            jsonObj = new JSONObject(response);
                            boolean status = jsonObj.getBoolean("status");
                            if (status) {
                                JSONArray jsonArray = jsonObj.getJSONArray("data");
                                JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                                marketName_O_C = jsonObject1.getString("name");

                                JSONObject jsonObject = jsonObj.getJSONObject("marketstatus");
                                JSONObject jsonObject2 = jsonObject.getJSONObject("status");

                                String open = jsonObject2.getString("Open");
                                String close = jsonObject2.getString("Close");
                                String closed = jsonObject2.getString("Closed");

                                // Sp/Dp/Tp mode lets the user pick the session from a popup; the
                                // other modes only ever take the open session and ignore "Close".
                                if (clickFrom.equals("spdptp")) {
                                    setTypeDate(marketName_O_C,open,close,closed);
                                } else {
                                    // A non-empty "Open" value sets selectedType to "Open", which
                                    // is what unlocks the validation methods in the red modes.
                                    if (!open.equals("")) {
                                        openOrclose = "Open";
                                        selectedType = openOrclose;
                                    } else {
                                        MyApplication.alertDialog(ActivityRedboxPoints.this,"No Bids Available For Today",marketName);
                                    }


                                }
                            }else{

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        MyApplication.alertDialog(ActivityRedboxPoints.this,"No Bids Available For Today",marketName);

                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });
            }
        };
        try {
            webServiceHandler.postJSON("https://games-api.example/admin/api/v1/MarketStatus", dataValues);
        } catch (IOException e2) {

            e2.printStackTrace();
        }
    }




    /**
     * Each non-empty session adds a menu item named market name plus that session text. A
     * non-empty "Closed" only raises an alert; the popup is still shown with whatever items were
     * added.
     */
    public void setTypeDate(String name,String open,String close,String closed ) {
        PopupMenu popup = new PopupMenu(ActivityRedboxPoints.this, btnSelectTypee);
        popup.getMenuInflater().inflate(R.menu.select_type_menu, popup.getMenu());
        popup.setGravity(Gravity.RIGHT);
        if(!open.equals("")) {
            popup.getMenu().add(name+open);
        }if(!close.equals("")) {
            popup.getMenu().add(name+close);
        }if(!closed.equals("")) {
            MyApplication.aleartPopUp(ActivityRedboxPoints.this, "No Bids Available For Today");
        }



        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                Toast.makeText(ActivityRedboxPoints.this, "You Clicked : " + item.getTitle(), Toast.LENGTH_SHORT).show();
                selectedType = item.getTitle()+"";
                // the last two characters tell an "...Open" entry from a "...Close" one
                String itemName = selectedType.substring(Math.max(selectedType.length() - 2, 0));
                // For example "Main Open" ends in "en" and gives "Open", while "Main Close" ends
                // in "se" and gives "Close"; any other ending also counts as "Close".
                if(itemName.equals("en")) {
                    openOrclose = "Open";
                }else{
                    openOrclose = "Close";

                }
                Log.e("itemName",itemName+ "");

                // selectedType holds the whole item title, while openOrclose holds only the
                // session word stored into bids.
                btnSelectTypee.setText(selectedType);
                return true;
            }
        });

        popup.show();
    }



    /**
     * Checks in order: at least two typed characters, points from 5 to 999999, and a chosen
     * session. A non-numeric points entry throws NumberFormatException at the parse; an empty one
     * counts as 0 and fails the minimum.
     */
    public void validationForRedBox() {

        panna = "" + autocomplete.getText().toString();

        rupees = "" + etPoints.getText().toString();
        int amount = 0;
        if (!rupees.equals("")) {
            amount = Integer.parseInt(rupees);
        }

        if (panna.isEmpty() || panna.length() < 2) {
            autocomplete.setError("Please enter minimum 2 digits");
            autocomplete.requestFocus();
        } else if (amount < 5) {
            etPoints.setError("Please select minimum 5 points");
            etPoints.requestFocus();
        } else if (amount > 999999) {
            etPoints.setError("Please select maximum 999999 points");
            etPoints.requestFocus();
        } else if(selectedType.equals("")){
            MyApplication.aleartPopUp(ActivityRedboxPoints.this, "Bids Not Available!!");

        }else {
                 // contains adds the matching group as a side effect, and || stops at the first
                 // match, so one group is placed. For example "62" with 10 points adds eight bids
                 // of 10, 80 points in all. A number in no group adds nothing and leaves both
                 // fields filled.
                 if (contains(rbFamily1, panna)||contains(rbFamily2, panna)||contains(rbFamily3, panna)|| contains(rbFamily4, panna)||contains(rbFamily5, panna)||contains(rbFamily6, panna)||contains(rbFamily7, panna)||contains(rbFamily8, panna)||contains(rbFamily9, panna)
                   || contains(rbFamily10, panna)||contains(rbFamily11, panna)||contains(rbFamily12, panna)||contains(rbFamily13, panna)||contains(rbFamily14, panna)||contains(rbFamily15, panna)) {
                Log.e("Value foundc = ", " yes");
                autocomplete.getText().clear();
                etPoints.getText().clear();
            }
        }

    }

    /**
     * Same checks as validationForRedBox, but on success it places only the typed number as one
     * bid. It also saves that number and points to preferences and rebuilds the adapter on the
     * shared list.
     */
    public void validationForRedBracket(){
        panna = "" + autocomplete.getText().toString();

        rupees = "" + etPoints.getText().toString();
        int amount = 0;
        if (!rupees.equals("")) {
            amount = Integer.parseInt(rupees);
        }

        if (panna.isEmpty() || panna.length() < 2) {
            autocomplete.setError("Please enter minimum 2 digits");
            autocomplete.requestFocus();
        } else if (amount < 5) {
            etPoints.setError("Please select minimum 5 points");
            etPoints.requestFocus();
        } else if (amount > 999999) {
            etPoints.setError("Please select maximum 999999 points");
            etPoints.requestFocus();
        }else if(selectedType.equals("")){
            MyApplication.aleartPopUp(ActivityRedboxPoints.this, "Bids Not Available!!");
        }else {
            autocomplete.getText().clear();
            etPoints.getText().clear();
            SharedPreferenceUtility.getInstance().save("panna", panna);
            SharedPreferenceUtility.getInstance().save("points",rupees);
            MultipleBidsModels multipleBidsModels = new MultipleBidsModels();
            multipleBidsModels.setSelectType(openOrclose);
            multipleBidsModels.setSelectDate(selectedDate);
            multipleBidsModels.setPanna(panna);
            multipleBidsModels.setPoints(rupees);
            arrayList.add(multipleBidsModels);
            multipleBidsAdapters = new MultipleBidsAdapters(ActivityRedboxPoints.this, arrayList);
            list_Multiple_Bids.setAdapter(multipleBidsAdapters);
            btnSubmit.setText("SUBMIT");
        }
    }

    /**
     * The clickFrom parameter hides the field of the same name and holds "clickSp", "clickDp" or
     * "clickTp". The length check below repeats isEmpty, since length under 1 means empty.
     */
    public void validationForSpDpTp(String clickFrom) {

        panna = autocomplete.getText().toString();

        rupees = etPoints.getText().toString();
        int amount = 0;
        if (!rupees.equals("")) {
            amount = Integer.parseInt(rupees);
        }

        if (panna.isEmpty() || panna.length() < 1) {
            autocomplete.setError("Please enter minimum 1 digits");
            autocomplete.requestFocus();
        } else if (amount < 5) {
            etPoints.setError("Please select minimum 5 points");
            etPoints.requestFocus();
        } else if (amount > 999999) {
            etPoints.setError("Please select maximum 999999 points");
            etPoints.requestFocus();
        }else if(selectedType.equals("")){
            MyApplication.aleartPopUp(ActivityRedboxPoints.this, "Please select Any Type");
        }else {
            // Set before the digit is matched, so a typed character other than 0 to 9 changes the
            // game type sent by addValues without placing any bid.
            clickSpDpTp_redBox = clickFrom.replace("click", "");
            addBids_spDpTp(panna,clickFrom);
        }

    }




    /**
     * Sums the points of every bid and compares the total with the balance read again from
     * preferences; a non-numeric points value or an empty stored balance throws
     * NumberFormatException here. For example three bids of 10, 20 and 50 total 80, which passes
     * against a balance of 500.
     */
    private void submit() {
        String walletAmount = SharedPreferenceUtility.getInstance().get("wallet_amount", "");

        amount = 0;
        updatedAmount = 0;
        for (int i=0;i<arrayList.size();i++)
        {
            String pointsText = arrayList.get(i).getPoints();
            int pointsValue = Integer.parseInt(pointsText);
            amount+= pointsValue;

        }
        int wAmount =  Integer.parseInt(walletAmount);
        Log.e("Amount", amount+"_walletAmount_"+wAmount+"" );

        if (amount > wAmount)
        {
            MyApplication.aleartPopUp(this, "Sorry! Insufficient Balance");

        } else {


            Log.e("submitData", addValues(userId, marketId, marketName, gameType, arrayList)+"");

            WebServiceHandler webServiceHandler = new WebServiceHandler(this);
            webServiceHandler.serviceListener = new WebServiceListener() {
                @Override
                public void onResponse(String response) {
                    Log.e("responce", response + "");
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // The reply must carry a "message", which is shown both as an alert and as
                        // a toast; without it a JSONException is logged and nothing is shown.
                        final String msg = jsonObject.getString("message");

                        runOnUiThread(new Runnable() {
                            public void run() {
                                MyApplication.aleartPopUp(ActivityRedboxPoints.this, msg);
                                Toast.makeText(ActivityRedboxPoints.this, msg + "", Toast.LENGTH_SHORT).show();
                                // The stored balance is reduced locally once the server accepted
                                // the bids; a refusal leaves the wallet and the bids as they
                                // were. For example, a wallet of 500 and a total of 80 stores 420.
                                // The list is then cleared, and notifyDataSetChanged shows that
                                // because the adapter was built on this same static list.
                                if (jsonObject.optBoolean("status")) {
                                    updatedAmount = wAmount - amount;
                                    SharedPreferenceUtility.getInstance().save("wallet_amount", updatedAmount + "");
                                    Log.e("updatedAmount", updatedAmount + "rupee");
                                    tvWallet.setText(SharedPreferenceUtility.getInstance().get("wallet_amount", ""));
                                    arrayList.clear();
                                    if (multipleBidsAdapters != null) {
                                        multipleBidsAdapters.notifyDataSetChanged();
                                    }
                                }
                            }
                        });


                    } catch (JSONException e4) {

                        e4.printStackTrace();
                    }

                }
            };

            try {
                // With no stored user id the request is not sent and a logout prompt appears
                // instead.
                if (TextUtils.isEmpty(userId)) {
                    MyApplication.aleartPopUpForLogOut(ActivityRedboxPoints.this, "LogOut your app first !");
                } else {
                    webServiceHandler.postJSON("https://games-api.example/admin/api/v1/AddBidRecord", addValues(userId, marketId, marketName, gameType, arrayList)+"");
                 }
            } catch (IOException e3) {

                    e3.printStackTrace();
                }
        }
    }


    /**
     * Dispatches on the typed digit to the matching group of the family named by clickFrom.
     * CalculateValusSpDpTp replaces the list, so each press leaves only one group: for example "3"
     * with "clickSp" places the twelve entries of spFamily3, while "3" with "clickTp" places the
     * single entry of tpFamily3.
     */
    public void addBids_spDpTp(String value , String clickFrom){

                switch (value)
                {
                    case "0":
                        if(clickFrom.equals("clickSp")){
                            CalculateValusSpDpTp(spFamily0);
                        }
                        if(clickFrom.equals("clickDp")){
                            CalculateValusSpDpTp(dpFamily0);
                        }
                        if(clickFrom.equals("clickTp")){
                            CalculateValusSpDpTp(tpFamily0);
                        }
                    break;

                    case "1":
                        if(clickFrom.equals("clickSp")){
                            CalculateValusSpDpTp(spFamily1);
                        }
                        if(clickFrom.equals("clickDp")){
                            CalculateValusSpDpTp(dpFamily1);
                        }
                        if(clickFrom.equals("clickTp")){
                            CalculateValusSpDpTp(tpFamily1);
                        }

                    break;

                    case "2":
                        if(clickFrom.equals("clickSp")){
                            CalculateValusSpDpTp(spFamily2);
                        }
                        if(clickFrom.equals("clickDp")){
                            CalculateValusSpDpTp(dpFamily2);
                        }
                        if(clickFrom.equals("clickTp")){
                            CalculateValusSpDpTp(tpFamily2);
                        }

                    break;

                    case "3":
                        if(clickFrom.equals("clickSp")){
                            CalculateValusSpDpTp(spFamily3);
                        }
                        if(clickFrom.equals("clickDp")){
                            CalculateValusSpDpTp(dpFamily3);
                        }
                        if(clickFrom.equals("clickTp")){
                            CalculateValusSpDpTp(tpFamily3);
                        }

                    break;

                    case "4":
                        if(clickFrom.equals("clickSp")){
                            CalculateValusSpDpTp(spFamily4);
                        }
                        if(clickFrom.equals("clickDp")){
                            CalculateValusSpDpTp(dpFamily4);
                        }
                        if(clickFrom.equals("clickTp")){
                            CalculateValusSpDpTp(tpFamily4);
                        }

                        break;

                    case "5":
                        if(clickFrom.equals("clickSp")){
                            CalculateValusSpDpTp(spFamily5);
                        }
                        if(clickFrom.equals("clickDp")){
                            CalculateValusSpDpTp(dpFamily5);
                        }
                        if(clickFrom.equals("clickTp")){
                            CalculateValusSpDpTp(tpFamily5);
                        }


                        break;

                    case "6":
                        if(clickFrom.equals("clickSp")){
                            CalculateValusSpDpTp(spFamily6);
                        }
                        if(clickFrom.equals("clickDp")){
                            CalculateValusSpDpTp(dpFamily6);
                        }
                        if(clickFrom.equals("clickTp")){
                            CalculateValusSpDpTp(tpFamily6);
                        }

                    break;

                    case "7":
                        if(clickFrom.equals("clickSp")){
                            CalculateValusSpDpTp(spFamily7);
                        }
                        if(clickFrom.equals("clickDp")){
                            CalculateValusSpDpTp(dpFamily7);
                        }
                        if(clickFrom.equals("clickTp")){
                            CalculateValusSpDpTp(tpFamily7);
                        }

                    break;

                    case "8":
                        if(clickFrom.equals("clickSp")){
                            CalculateValusSpDpTp(spFamily8);
                        }
                        if(clickFrom.equals("clickDp")){
                            CalculateValusSpDpTp(dpFamily8);
                        }
                        if(clickFrom.equals("clickTp")){
                            CalculateValusSpDpTp(tpFamily8);
                        }

                    break;

                    case "9":
                        if(clickFrom.equals("clickSp")){
                            CalculateValusSpDpTp(spFamily9);
                        }
                        if(clickFrom.equals("clickDp")){
                            CalculateValusSpDpTp(dpFamily9);
                        }
                        if(clickFrom.equals("clickTp")){
                            CalculateValusSpDpTp(tpFamily9);
                        }

                    break;
                }
    }


    /**
     * Builds the submit body as an object with user_id, market_id, market_name and a "data" array
     * holding, for each bid, its date, market_type, game_type, bid number and points. On a
     * JSONException the stack trace is logged and whatever was already put is returned.
     */
    public String addValues(String userId, String marketID, String marketName, String gameType, ArrayList<MultipleBidsModels> arrayList)
    {
        JSONObject jsonObject = new JSONObject();


        try {

            jsonObject.put("user_id", userId);
            jsonObject.put("market_id", marketID);
            jsonObject.put("market_name", marketName);

            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < arrayList.size(); i++) {
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("date", arrayList.get(i).getSelectDate());
                // clickSpDpTp_redBox is read when the body is built, so the last Sp, Dp or Tp
                // press that validationForSpDpTp accepted sets game_type for every entry. redBox
                // and redBrecket send "Jodi" in both fields and ignore each bid's stored type.
                if (clickSpDpTp_redBox.equals("redBox")) {
                    jsonObject1.put("market_type", "Jodi");
                    jsonObject1.put("game_type", "Jodi");
                } else if (clickSpDpTp_redBox.equals("redBrecket")) {
                    jsonObject1.put("market_type", "Jodi");
                    jsonObject1.put("game_type", "Jodi");
                } else if (clickSpDpTp_redBox.equals("Sp")) {
                    jsonObject1.put("game_type", "Single Patti");
                    jsonObject1.put("market_type", arrayList.get(i).getSelectType() + "");
                }
                else if (clickSpDpTp_redBox.equals("Dp")) {
                    jsonObject1.put("game_type", "Double Patti");
                    jsonObject1.put("market_type", arrayList.get(i).getSelectType() + "");
                }
                else if (clickSpDpTp_redBox.equals("Tp")) {
                    jsonObject1.put("game_type", "Triple Patti");
                    jsonObject1.put("market_type", arrayList.get(i).getSelectType() + "");
                }
                else {
                    jsonObject1.put("game_type", gameType);
                    jsonObject1.put("market_type", arrayList.get(i).getSelectType() + "");
                }
                jsonObject1.put("bid", arrayList.get(i).getPanna());
                jsonObject1.put("point", arrayList.get(i).getPoints());
                jsonArray.put(jsonObject1);
            }
            jsonObject.put("data", jsonArray);
            Log.e("sdf", jsonObject.toString()+ "");

        } catch (JSONException e4) {
            e4.printStackTrace();
        }


        return jsonObject.toString();
    }



    /**
     * Only warns: it shows an alert when the list total exceeds the stored balance and changes
     * nothing else. For example a balance of 100 and bids totalling 110 raise the alert, yet the
     * bids stay listed.
     */
    public void amountValidation() {
        String walletAmount = SharedPreferenceUtility.getInstance().get("wallet_amount", "");
        int amount = 0;


        for (int i=0;i<arrayList.size();i++)
        {
            String pointsText = arrayList.get(i).getPoints();
            int pointsValue = Integer.parseInt(pointsText);

            amount+= pointsValue;

        }

        int wAmount =  Integer.parseInt(walletAmount);
        Log.e("Amount", amount+"_walletAmount_"+wAmount+"" );
        if ((amount > wAmount))
        {

            MyApplication.aleartPopUp(this, "Sorry! Insufficient Balance");
        }

    }




    /**
     * A lookup with a side effect: on the first equal entry it appends the whole array as bids
     * through CalculateValus before returning true, so a caller that only tests membership still
     * adds bids.
     */
    public boolean contains(String[] arr, String item) {
        for (int i = 0; i < arr.length; i++) {

            if (arr[i].equals(item)) {
                CalculateValus(arr);
                return true;
            }
        }
        return false;
    }

    /**
     * Appends without clearing, so repeated red box adds build up in the list. Each bid takes the
     * current openOrclose, selectedDate and rupees, and a new adapter is set so the list view
     * shows the added rows.
     */
    public void CalculateValus(String[] valuesArray) {

        for(int j=0;j<valuesArray.length; j++){
            Log.e("Values Contain _", "are " + valuesArray[j]);
            SharedPreferenceUtility.getInstance().save("points",rupees);
            MultipleBidsModels multipleBidsModels = new MultipleBidsModels();
            multipleBidsModels.setSelectType(openOrclose);
            multipleBidsModels.setSelectDate(selectedDate);
            multipleBidsModels.setPanna(valuesArray[j]+"");
            multipleBidsModels.setPoints(rupees);
            arrayList.add(multipleBidsModels);

        }

        multipleBidsAdapters = new MultipleBidsAdapters(ActivityRedboxPoints.this, arrayList);
        list_Multiple_Bids.setAdapter(multipleBidsAdapters);
        btnSubmit.setText("SUBMIT");

    }

    /**
     * Clears the list first, so any earlier bids, including ones added in other modes, are dropped
     * and only this group stays. For example a press with 10 points for spFamily3 leaves twelve
     * bids totalling 120.
     */
    public void CalculateValusSpDpTp(String[] valuesArray) {
        arrayList.clear();

        for (int j = 0; j < valuesArray.length; j++) {
            Log.e("Values Contain _", "are " + valuesArray[j]);
            SharedPreferenceUtility.getInstance().save("panna", panna);
            SharedPreferenceUtility.getInstance().save("points", rupees);
            MultipleBidsModels multipleBidsModels = new MultipleBidsModels();
            multipleBidsModels.setSelectType(openOrclose);
            multipleBidsModels.setSelectDate(selectedDate);
            multipleBidsModels.setPanna(valuesArray[j] + "");
            multipleBidsModels.setPoints(rupees);
            arrayList.add(multipleBidsModels);

        }

        multipleBidsAdapters = new MultipleBidsAdapters(ActivityRedboxPoints.this, arrayList);
        list_Multiple_Bids.setAdapter(multipleBidsAdapters);
        btnSubmit.setText("SUBMIT");
    }




    /**
     * Runs the same checks as a single bracket bid, so a two-character number must be typed even
     * though it is only saved to preferences; the bids placed are the entries of valuesArray.
     * Entries are appended, so with 10 points the twenty bracket entries add 200 points to
     * whatever the list already holds.
     */
    public void bidOnAllBreakets(String[] valuesArray){
        panna = autocomplete.getText().toString();

        rupees = etPoints.getText().toString();
        int amount = 0;
        if (!rupees.equals("")) {
            amount = Integer.parseInt(rupees);
        }

        if (panna.isEmpty() || panna.length() < 2) {
            autocomplete.setError("Please enter minimum 2 digits");
            autocomplete.requestFocus();
        } else if (amount < 5) {
            etPoints.setError("Please select minimum 5 points");
            etPoints.requestFocus();
        } else if (amount > 999999) {
            etPoints.setError("Please select maximum 999999 points");
            etPoints.requestFocus();
        }else if(selectedType.equals("")){
            MyApplication.aleartPopUp(ActivityRedboxPoints.this, "Bids Not Available!!");
        }else {
            for(int j=0;j<valuesArray.length; j++){
                Log.e("Values Contain _", "are " + valuesArray[j]);
                SharedPreferenceUtility.getInstance().save("panna", panna);
                SharedPreferenceUtility.getInstance().save("points",rupees);
                MultipleBidsModels multipleBidsModels = new MultipleBidsModels();
                multipleBidsModels.setSelectType(openOrclose);
                multipleBidsModels.setSelectDate(selectedDate);
                multipleBidsModels.setPanna(valuesArray[j]);
                multipleBidsModels.setPoints(rupees);
                arrayList.add(multipleBidsModels);

            }

            multipleBidsAdapters = new MultipleBidsAdapters(ActivityRedboxPoints.this, arrayList);
            list_Multiple_Bids.setAdapter(multipleBidsAdapters);
            btnSubmit.setText("SUBMIT");
        }
    }

}
