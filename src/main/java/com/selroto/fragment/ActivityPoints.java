/*
 * Shows a bidding screen where the user builds a list of bids for one market and sends them to the
 * server in one request. onCreate reads the mode and game type from the intent, and the user,
 * market and wallet from shared preferences. It then binds the views and asks the server for bid
 * dates. The date reply sets selectedDate, and in jodi mode it goes straight on to the
 * market-status request. That request fills the Open/Close type popup, or sets the type directly
 * for jodi. Add Bids validates the entry for the current mode and appends it to the static
 * arrayList shown in the list, and Submit posts that list and, on success, lowers the stored
 * wallet.
 */
package com.selroto.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;

import com.selroto.MyApplication;
import com.selroto.R;
import com.selroto.adapters.MultipleBidsAdapters;
import com.selroto.models.DateModels;
import com.selroto.models.MultipleBidsModels;
import com.selroto.utils.NonScrollListView;
import com.selroto.utils.SharedPreferenceUtility;
import com.selroto.webservice.WebServiceHandler;
import com.selroto.webservice.WebServiceListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityPoints extends AppCompatActivity {

    /**
     * panna and rupees hold the text of the last entry read. Each validation method overwrites
     * them before using them.
     */
    private String marketId,marketName,userId,panna,rupees;
    String walletAmount;
    private Button btnAddBids,btnSubmit;
    private EditText etSingle1,etSingle2;
    private EditText etPanna,etPoints;
    AutoCompleteTextView autoCmpltTV1,autoCmpltTV2;
    private Button btnSelectDate;
    private LinearLayout btnSelectType;
    private Button btnSelectTypee;
    private LinearLayout lLayoutfirst,lLayoutSecond;
    private RelativeLayout layoutEt,layoutAutoCmpltTv,layoutForFullSangam,layoutEtAutoCmpltTv;
    public static  ArrayList<DateModels> dateList=new ArrayList<>();
    private Switch btnSwitch;
    String marketName_O_C;
    String openOrclose;
    private String gameType;
    /**
     * An empty string means no date is known yet. getDate sets it to the first date the server
     * returns, and the type button refuses to open its popup while it is empty.
     */
    private String selectedDate = "";
    String date1,date2,date3;
    private TextView tvWallet;
    private TextView tvGameType;
    private TextView tvGameTypeName;
    AutoCompleteTextView autocomplete,autoCmpltTvFullSangam1,autoCmpltTvFullSangam2;
    /**
     * maxLength1 caps the single-mode digit field at one character, and maxLength2 caps the jodi
     * field at two.
     */
    private int maxLength1 = 1;
    private int maxLength2 = 2;

    /**
     * Stays empty until an item is picked in the type popup. The single and patti validations
     * reject a bid while it is empty, but jodi never checks it.
     */
    private String selectedType = "";
    private TextView tvTitle;
    private NonScrollListView list_Multiple_Bids;
    /**
     * This static list is shared by every instance of the screen. It is the source both for the
     * wallet totals and for the request body, and it is cleared in onCreate and after a successful
     * submit.
     */
    public static ArrayList<MultipleBidsModels> arrayList=new ArrayList<>();
    private String selectedPoint,selectedPointForFullSangam;
    private ImageView imageLeft_arrow;
    MultipleBidsAdapters multipleBidsAdapters;
    /**
     * bidResult is reassigned only in jodi mode, from preferences. Otherwise it keeps the
     * four-letter string "null", not a null reference.
     */
    String clickFrom,bidResult="null";
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    OkHttpClient client = new OkHttpClient();
    boolean isSwitchActive;
    /**
     * submit fills these fields: amount becomes the total points in the list, and updatedAmount
     * becomes the wallet left after a successful request.
     */
    int amount,updatedAmount;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_point);
        // Because arrayList is static, bids left over from an earlier visit to this screen would
        // still be there without this clear.
        arrayList.clear();
        gameType= getIntent().getStringExtra("gameType");
        // clickFrom selects the mode. Every later branch calls equals on it, so the intent must
        // carry this extra.
        clickFrom= getIntent().getStringExtra("clickFrom");
        userId= SharedPreferenceUtility.getInstance().get("user_id","");
        marketId= SharedPreferenceUtility.getInstance().get("id","");
        marketName= SharedPreferenceUtility.getInstance().get("name","");
        // The wallet is kept as text. submit and amountValidation parse it with Integer.parseInt,
        // so stored text that is not a number throws there.
        walletAmount= SharedPreferenceUtility.getInstance().get("wallet_amount","");
        // The views must be bound before getDate runs, because its callback writes to
        // btnSelectDate.
        finById();
        getDate();

        imageLeft_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Log.e("gametype",""+gameType);
        tvGameType.setText(gameType);
        tvWallet.setText(walletAmount);
        tvTitle.setText(marketName);
        // A TextView set to marquee ellipsizing only scrolls while it is selected, so this lets a
        // long market name move across the title.
        tvTitle.setSelected( true );

        // Single mode swaps the autocomplete field for etPanna and limits it to one character. All
        // other modes type their number into autocomplete.
        if (clickFrom.equals("single")){
            autocomplete.setVisibility(View.GONE);
            etPanna.setVisibility(View.VISIBLE);
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(maxLength1);
            etPanna.setFilters(FilterArray);
            tvGameTypeName.setText("Single");
        }

        if (clickFrom.equals("jodi")){
            // Jodi hides the type picker. Its bids are labelled "Jodi", and its openOrclose is set
            // from the market-status reply instead.
            btnSelectType.setVisibility(View.GONE);
            bidResult=  SharedPreferenceUtility.getInstance().get("bid_result","");
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(maxLength2);
            autocomplete.setFilters(FilterArray);
            tvGameTypeName.setText("Jodi");
        }

        if (clickFrom.equals("singlePatti")){
            tvGameTypeName.setText("Single Patti");
        }

        if (clickFrom.equals("doublePatti")){
            tvGameTypeName.setText("Double Patti");
        }

        if (clickFrom.equals("triplePatti")){
            tvGameTypeName.setText("Triple Patti");
        }


        btnAddBids.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addValue();
            }
        });


        btnSelectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The menu starts from the inflated resource, and date1 from the server is added
                // as the one dynamic item.
                PopupMenu popup = new PopupMenu(ActivityPoints.this, btnSelectDate);
                popup.getMenuInflater().inflate(R.menu.select_date_menu, popup.getMenu());
                popup.setGravity(Gravity.RIGHT);
                popup.getMenu().add(date1);

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        Toast.makeText(ActivityPoints.this,"You Clicked : " + item.getTitle(), Toast.LENGTH_SHORT).show();
                        // The full menu title becomes selectedDate. dataForSetType later uses only
                        // its first ten characters.
                        selectedDate = item.getTitle()+"";
                        btnSelectDate.setText(selectedDate);
                        return true;
                    }
                });
                popup.show();


            }
        });


        btnSelectTypee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.e("MarketID",""+marketId);
                // selectedDate is still empty when getDate has not yet answered, so in that case
                // the user gets the closed message instead of the type list.
                if (!selectedDate.equals("") ){
                    dataForSetType(selectedDate);
                }
                else {
                    MyApplication.aleartPopUp(ActivityPoints.this,"Bid is closed for today");
                }
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
    }

    /**
     * Dispatches on clickFrom to the validation for the current mode. Single and the three patti
     * modes then run amountValidation whether or not the bid was added, while jodi runs it inside
     * validationForPatti only after a bid is added. halfSangam and fullSangam do nothing here.
     */
    public void addValue(){
        Log.e("chexDate",""+selectedDate);
        if (clickFrom.equals("single")){
            validationForSingle();
            amountValidation();
        }


        if (clickFrom.equals("jodi")){
            validationForPatti();
        }

        if (clickFrom.equals("singlePatti")){
            validationForSinglePatti();
            amountValidation();
        }

        if (clickFrom.equals("doublePatti")){
            validationForSinglePatti();
            amountValidation();
        }

        if (clickFrom.equals("triplePatti")){
            validationForSinglePatti();
            amountValidation();
        }
    }


    /**
     * Binds every view field. Every other method relies on these fields, so this must run before
     * any of them.
     */
    private void finById() {
        btnSwitch = findViewById(R.id.btnSwitch);
        layoutAutoCmpltTv = findViewById(R.id.layoutAutoCmpltTv);
        layoutEt = findViewById(R.id.layoutEt);
        layoutEtAutoCmpltTv = findViewById(R.id.layoutEtAutoCmpltTv);
        layoutForFullSangam = findViewById(R.id.layoutForFullSangam);
        etPanna = findViewById(R.id.etPanna);
        etPoints = findViewById(R.id.etPoints);
        tvGameType = findViewById(R.id.tvGameType);
        tvWallet =findViewById(com.sms.games.R.id.tvWallet);
        tvGameTypeName = findViewById(R.id.tvGameTypeName);
        btnSelectDate = findViewById(R.id.btnSelectDate);
        btnSelectType = findViewById(R.id.btnSelectType);
        btnAddBids = findViewById(R.id.btnAddBids);
        btnSubmit = findViewById(R.id.btnSubmit);
        btnSelectTypee = findViewById(R.id.btnSelectTypee);
        list_Multiple_Bids = findViewById(R.id.list_Multiple_Bids);
        tvTitle = findViewById(R.id.title);
        autocomplete = findViewById(R.id.autoCompleteTextView1);
        autoCmpltTV1 = findViewById(R.id.autoCmpltTV1);
        autoCmpltTV2 = findViewById(R.id.autoCmpltTV2);
        autoCmpltTvFullSangam1 = findViewById(R.id.autoCmpltTvFullSangam1);
        autoCmpltTvFullSangam2 = findViewById(R.id.autoCmpltTvFullSangam2);
        etSingle1 = findViewById(R.id.etSingle1);
        etSingle2 = findViewById(R.id.etSingle2);
        lLayoutfirst = findViewById(R.id.lLayoutfirst);
        lLayoutSecond = findViewById(R.id.lLayoutSecond);
        imageLeft_arrow = findViewById(R.id.imageLeft_arrow);

    }


    /**
     * Builds two request bodies: one with only market_id, and one that adds the "jodi" flag. The
     * flagged body is sent for jodi, halfSangam and fullSangam, and the plain one for every other
     * mode.
     */
    private void getDate(){
        String pramsValues ="";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("market_id", marketId);
            pramsValues = jsonObject.toString();
            Log.e("paramsValues",""+pramsValues);
        }
        catch (JSONException e1) {
            e1.printStackTrace();
        }

        //For Jodi
        String pramsValuesWithFlag ="";
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("market_id", marketId);
            jsonObject1.put("flag", "jodi");
            pramsValuesWithFlag = jsonObject1.toString();
            Log.e("paramsValues",""+pramsValuesWithFlag);
        }
        catch (JSONException e1) {
            e1.printStackTrace();
        }



        WebServiceHandler webServiceHandler = new WebServiceHandler(this);
        webServiceHandler.serviceListener = new WebServiceListener() {
            @Override
            public void onResponse(String response) {

                Log.e("response",""+response);
                try {
                    // The reply must be a JSON array of at least two strings. With fewer,
                    // getString(1) throws a JSONException, which is caught, so selectedDate keeps
                    // its previous value.
                    JSONArray jsonArray=new JSONArray(response);
                    date1=jsonArray.getString(0);
                    date2=jsonArray.getString(1);
                    // A third date is optional and is read only when the array has exactly three
                    // entries.
                    if (jsonArray.length()==3) {
                        date3=jsonArray.getString(2);
                    }

                    // The first date is chosen by default, so a bid can be added without opening
                    // the date popup.
                    selectedDate=date1;

                    // The callback is posted to the UI thread because it changes views and may
                    // open a dialog.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {


                            // Jodi has no type button, so the market-status request starts here as
                            // soon as a date is known.
                            if (clickFrom.equals("jodi")){
                                btnSelectDate.setText(selectedDate);

                                if (!selectedDate.equals("") ) {
                                    dataForSetType(selectedDate);
                                }
                                else {
                                    MyApplication.aleartPopUp(ActivityPoints.this,"Bid is closed for today");
                                }

                            }
                            btnSelectDate.setText(selectedDate);

                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        try {

            if (clickFrom.equals("jodi")) {
                Log.e("xxxxx", "clickJODI_" +pramsValuesWithFlag);
                webServiceHandler.postJSON_getDate("https://bids.example/admin/api/v1/getDates", ""+ pramsValuesWithFlag);
            }
            else if (clickFrom.equals("halfSangam")) {
                Log.e("xxxxx", "clickHlagSangam_" +pramsValuesWithFlag);
                webServiceHandler.postJSON_getDate("https://bids.example/admin/api/v1/getDates", ""+ pramsValuesWithFlag);
            }
            else if (clickFrom.equals("fullSangam")) {
                Log.e("xxxxx", "clickFullSangam_" +pramsValuesWithFlag);
                webServiceHandler.postJSON_getDate("https://bids.example/admin/api/v1/getDates", ""+ pramsValuesWithFlag);
            }
            else {
                webServiceHandler.postJSON_getDate("https://bids.example/admin/api/v1/getDates", ""+pramsValues);
                Log.e("xxxxx","youNotClickOnJodi" +pramsValues);
            }


        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * substring(0, 10) keeps the first ten characters of the chosen date title, so the title must
     * be at least that long. The date and market_id are posted to MarketStatus to find which
     * sessions are open.
     */
    public void dataForSetType(String date) {
        String Date= date.substring(0, 10);
        Log.e("datexx_xx",""+Date);
        String dataValues="";
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("date",Date);
            jsonObject.put("market_id",marketId);
            dataValues =jsonObject.toString();
            Log.e("values",dataValues);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        WebServiceHandler webServiceHandler=new WebServiceHandler(this);
        webServiceHandler.serviceListener=new WebServiceListener() {
            @Override
            public void onResponse(final String response) {
                Log.e("responceType",""+response);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            // The reply needs a boolean status. When it is true, it also needs
                            // data[0].name and marketstatus.status with Open, Close and Closed
                            // strings. A missing key throws a JSONException, which is caught, and
                            // then no popup or dialog appears.
                            Boolean status = jsonObj.getBoolean("status");

                            if (status){
                                JSONArray jsonArray=jsonObj.getJSONArray("data");
                                JSONObject jsonObject1=jsonArray.getJSONObject(0);
                                marketName_O_C=jsonObject1.getString("name");

                                JSONObject jsonObject2=jsonObj.getJSONObject("marketstatus");
                                JSONObject jsonObject3=jsonObject2.getJSONObject("status");
                                String open=jsonObject3.getString("Open");
                                String close=jsonObject3.getString("Close");
                                String closed=jsonObject3.getString("Closed");

                                // In jodi mode, a non-empty Open value makes every jodi bid an
                                // Open bid. An empty one shows the no-bids dialog, and openOrclose
                                // is left unchanged.
                                if (clickFrom.equals("jodi")){
                                    if (!open.equals("")){
                                        openOrclose = "Open";
                                    }
                                    else {
                                        MyApplication.alertDialog(ActivityPoints.this,"No Bids Available For Today",marketName);
                                    }
                                }
                                else {
                                    setTypeDate(marketName_O_C,open,close,closed);
                                }
                            }else{

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        MyApplication.alertDialog(ActivityPoints.this,"No Bids Available For Today",marketName);
                                    }
                                });
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        try{
            webServiceHandler.postJSON("https://bids.example/admin/api/v1/MarketStatus",""+dataValues);

        }catch (IOException e){
            e.printStackTrace();
        }
    }

    /**
     * Adds a menu item for each non-empty session string, joining the market name and that string.
     * A non-empty closed value only raises an alert, and the popup is still shown afterwards.
     */
    public void setTypeDate(String name , String  open, String close,String closed){

        PopupMenu popup = new PopupMenu(ActivityPoints.this, btnSelectTypee);
        popup.getMenuInflater().inflate(R.menu.select_type_menu, popup.getMenu());
        popup.setGravity(Gravity.RIGHT);

        if (!open.equals("")){
            popup.getMenu().add(name+open);
        }
        if (!close.equals("")){
            popup.getMenu().add(name+close);
        }
        if (!closed.equals("")){
            MyApplication.aleartPopUp(this,"No Bids Available For Today");
        }

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                Toast.makeText(ActivityPoints.this,"You Clicked : " + item.getTitle(), Toast.LENGTH_SHORT).show();
                selectedType = item.getTitle()+"";

                //last two characters of selectedType
                String itemName = selectedType.substring(Math.max(selectedType.length() - 2, 0));
                // The last two characters decide the session. A title ending in "Open" gives "en"
                // and so "Open". A title ending in "Close" gives "se", and any other ending also
                // gives "Close".
                if (itemName.equals("en")){
                    openOrclose = "Open";
                }
                else {
                    openOrclose = "Close";
                }

                Log.e("itemName",itemName);
                btnSelectTypee.setText(selectedType);
                return true;
            }
        });
        popup.show();

    }

    /**
     * Checks, in order: exactly one digit, at least 5 points, at most 999999 points, and a chosen
     * type. Only the first failing check is reported. For example, panna "7" with points "10" and
     * a type chosen is appended, while points "3" stops at the minimum check.
     */
    public void validationForSingle(){
        int amount = 0;
        panna= etPanna.getText().toString();
        rupees= etPoints.getText().toString();
        // Empty points leave amount at 0, so they fail the minimum check instead of throwing from
        // parseInt.
        if (! rupees.equals("")){
            amount= Integer.parseInt( rupees );
        }

        if (panna.isEmpty()||panna.length()>1){
            etPanna.setError("Please enter number");
            etPanna.requestFocus();
        }
        else if (amount<5){
            etPoints.setError("Please select minimum 5 rupees");
            etPoints.requestFocus();
        }
        else if (amount> 999999){
            etPoints.setError("Please select maximum 999999 rupees");
            etPoints.requestFocus();
        }
        else if (selectedType.equals("")){
            MyApplication.aleartPopUp(this, "Please select Any Type");
        }
          else {
            // The input fields are cleared only after a bid passes every check, so a rejected
            // entry stays on screen for correcting.
            etPanna.getText().clear();
            etPoints.getText().clear();
            SharedPreferenceUtility.getInstance().save("panna",panna);
            SharedPreferenceUtility.getInstance().save("points", rupees);

            MultipleBidsModels multipleBidsModels=new MultipleBidsModels();
            multipleBidsModels.setSelectType(openOrclose);
            multipleBidsModels.setSelectDate(selectedDate);
            multipleBidsModels.setPanna(panna);
            multipleBidsModels.setPoints(rupees);
            arrayList.add(multipleBidsModels);

            // A new adapter is built over the whole shared list each time, so the list view always
            // shows every bid added so far.
            multipleBidsAdapters=new MultipleBidsAdapters(ActivityPoints.this,arrayList);
            list_Multiple_Bids.setAdapter(multipleBidsAdapters);
        }

    }

    /**
     * Handles jodi bids. The input filter caps the field at two characters and this check requires
     * at least two, so a bid must have exactly two. The max check runs before the min check here,
     * and no type is required.
     */
    public void validationForPatti(){
        int amount = 0;
        panna=autocomplete.getText().toString();
        rupees= etPoints.getText().toString();
        if (!rupees.equals("")){
            amount= Integer.parseInt(rupees);
        }

        if (panna.isEmpty()||panna.length()<2){
            autocomplete.setError("Please enter minimum 2 digit");
            autocomplete.requestFocus();
        }
       else if (amount> 999999){
            etPoints.setError("Please select maximum 999999 rupees");
            etPoints.requestFocus();
        }
        else if (amount<5){
            etPoints.setError("Please select minimum 5 rupees");
            etPoints.requestFocus();
        }
        else {
            autocomplete.getText().clear();
            etPoints.getText().clear();
            SharedPreferenceUtility.getInstance().save( "panna",panna);
            SharedPreferenceUtility.getInstance().save( "points", rupees);

            MultipleBidsModels multipleBidsModels=new MultipleBidsModels();
            // Jodi bids always carry "Jodi" as their type instead of openOrclose.
            multipleBidsModels.setSelectType("Jodi");
            multipleBidsModels.setSelectDate(selectedDate);
            multipleBidsModels.setPanna(panna);
            multipleBidsModels.setPoints(rupees);
            arrayList.add(multipleBidsModels);

            // The new bid is already in the list here, so it is counted in the balance check. A
            // bid that goes over the balance still stays in the list.
            amountValidation();

            multipleBidsAdapters=new MultipleBidsAdapters(ActivityPoints.this,arrayList);
            Log.e("checkAdapter","checkAdapter");
            list_Multiple_Bids.setAdapter(multipleBidsAdapters);

        }
    }

    /**
     * Chooses the allowed set of numbers from clickFrom. addValue calls this only in the
     * singlePatti, doublePatti and triplePatti modes, and each of those assigns list before
     * contains runs.
     */
    public void validationForSinglePatti(){

        List<String> list = null;

        if(clickFrom.equals("singlePatti")) {
            String[] values = new String[]{"190", "569", "145", "460", "280", "235", "578", "370", "479", "389", "136", "127", "128", "137", "236", "678", "245", "290", "470", "579",
                    "380", "489", "560", "146", "129", "147", "246", "679", "345", "390", "480", "589", "570", "138", "156", "237", "120", "157", "256", "670", "139",
                    "148", "346", "689", "247", "490", "580", "238", "130", "158", "680", "356", "789", "347", "248", "239", "167", "149", "590", "257", "140",
                    "159", "456", "690", "230", "258", "357", "780", "249", "348", "168", "267", "123", "268", "367", "178", "240", "259", "457", "790",
                    "358", "349", "150", "169", "124", "179", "467", "269", "890", "458", "340", "359", "250", "368", "160", "278", "170", "567", "125",
                    "260", "189", "468", "369", "134", "279", "459", "350", "378", "180", "568", "135", "360", "379", "478", "289", "234", "126", "469",
                    "450", "270"};

            list = Arrays.asList(values);
        }

        if(clickFrom.equals("doublePatti")){
           String[] values = new String[]{"244","299","334","488","668","118","677","226","225","550","335","588","344","399","100","155","669","119",
                   "227","255","200","336","688","660","110","778","228","499","779","229","445","599","300","355","337","788","166","112","266","446","699",
                   "400","455","220","770","338","799","447","339","889","113","366","122","177","500","880","330","448","899","600","556","114",
                   "466","277","557","700","133","188","115","566","223","377","449","477","224","990","440","800","558","288","233","116",
                   "144","117","199","388","559","577","667","900"};

           list = Arrays.asList(values);

       }

        if(clickFrom.equals("triplePatti")){
            String[] values = new String[]{"000","111","222","333","444","555","666","777","888","999"};
            list = Arrays.asList(values);
        }


              int amount = 0;
             panna=autocomplete.getText().toString();
             rupees= etPoints.getText().toString();
             if (!rupees.equals("")){
                amount= Integer.parseInt(rupees);
             }

        // A number must have at least three characters and must appear in the chosen set. For
        // example, in triplePatti "111" passes, while "123" brings up the invalid-number popup.
        if (panna.isEmpty()||panna.length()<3){
            autocomplete.setError("Please enter minimum 3 digits");
            autocomplete.requestFocus();
        }
        else if (!list.contains(panna)){
            MyApplication.aleartPopUp(this,"Enter valied number!");
        }
        else if (amount<5){
            etPoints.setError("Please select minimum 5 rupees");
            etPoints.requestFocus();
        }
        else if (amount> 999999){
            etPoints.setError("Please select maximum 999999 rupees");
            etPoints.requestFocus();
        }
        else if (selectedType.equals("")){
            MyApplication.aleartPopUp(this, "Please select Any Type");
        }

        else {
            autocomplete.getText().clear();
            etPoints.getText().clear();
            SharedPreferenceUtility.getInstance().save( "panna",panna);
            SharedPreferenceUtility.getInstance().save( "points", rupees);

            MultipleBidsModels multipleBidsModels=new MultipleBidsModels();
            // Patti bids take the session chosen in the type popup, so they depend on setTypeDate
            // having run.
            multipleBidsModels.setSelectType(openOrclose);
            multipleBidsModels.setSelectDate(selectedDate);
            multipleBidsModels.setPanna(panna);
            multipleBidsModels.setPoints(rupees);
            arrayList.add(multipleBidsModels);


            multipleBidsAdapters=new MultipleBidsAdapters(ActivityPoints.this,arrayList);
            list_Multiple_Bids.setAdapter(multipleBidsAdapters);
            btnSubmit.setText("SUBMIT");

        }
    }

    /**
     * Reads the wallet from preferences again, not from the field, so the balance saved by an
     * earlier successful submit is the one used. The points in the list are totalled, and the
     * request is sent only when the total fits the wallet.
     */
    private void submit() {

        String walletAmount= SharedPreferenceUtility.getInstance().get("wallet_amount","");

       amount=0;
       updatedAmount=0;

        for (int i=0;i<arrayList.size();i++){
           String pointsText=arrayList.get(i).getPoints();
           int points= Integer.parseInt(pointsText);
           amount =amount+points;
        }

        // This check compares the whole list against the wallet. For example, a wallet of 500 with
        // bids of 100 and 20 gives 120, which is allowed.
        int wAmount=Integer.parseInt(walletAmount);
        Log.e("Amount",amount+"_walletAmount_"+wAmount);
        if ( amount > wAmount){
            MyApplication.aleartPopUp(this,"Sorry! Insufficient Balance");
        }else{
            // addValues is called once here only for the log, then again to build the body that is
            // sent.
            Log.e("submitData",addValues(userId,marketId,marketName,gameType,arrayList));
            WebServiceHandler webServiceHandler = new WebServiceHandler(this);
            webServiceHandler.serviceListener =new WebServiceListener() {
                @Override
                public void onResponse(final String response) {
                    Log.e("responce",response);
                    try {
                        JSONObject jsonObject=new JSONObject(response);
                        // The reply must contain a message. Without one, the JSONException is
                        // caught, and no popup appears, and the wallet is not changed.
                        final String msg=jsonObject.getString("message");

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.aleartPopUp(ActivityPoints.this,msg);
                                Toast.makeText(ActivityPoints.this,""+msg,Toast.LENGTH_SHORT).show();
                                // When the server accepted the bids, the stored balance becomes
                                // the wallet read at submit time minus the submitted total. For
                                // example, 500 - 120 = 380 is saved and shown. A refusal leaves
                                // the wallet and the bids as they were.
                                if (jsonObject.optBoolean("status")) {
                                    updatedAmount=wAmount-amount;
                                    SharedPreferenceUtility.getInstance().save("wallet_amount",""+updatedAmount);
                                    Log.e("updatedAmount",updatedAmount+"rupee");
                                    tvWallet.setText(SharedPreferenceUtility.getInstance().get("wallet_amount",""));
                                    arrayList.clear();
                                    if (multipleBidsAdapters != null) {
                                        multipleBidsAdapters.notifyDataSetChanged();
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
                // With no stored user id, the app shows a logout prompt instead of sending the
                // request.
                if (TextUtils.isEmpty(userId)){
                    MyApplication.aleartPopUpForLogOut(this,"LogOut your app first !");
                }
                else {
                    webServiceHandler.postJSON("https://bids.example/admin/api/v1/AddBidRecord", addValues(userId, marketId, marketName, gameType, arrayList));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the request body: the user, the market id and the market name at the top, then one
     * data entry per bid with its date, type, bid number and points. game_type is the same for
     * every entry. For example, two bids give a data array of two objects.
     */
    public  String addValues(String userId,String marketID,String marketName,String gameType, ArrayList<MultipleBidsModels> arrayList) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userId);
            jsonObject.put("market_id", marketID);
            jsonObject.put("market_name", marketName);
            JSONArray jsonArray = new JSONArray();

            for (int i = 0; i < arrayList.size(); i++) {
                JSONObject jsonObject1 = new JSONObject();

                jsonObject1.put("date",arrayList.get(i).getSelectDate());
                // Joining with an empty string turns a null type into the text "null" instead of
                // dropping the key.
                jsonObject1.put("market_type",""+arrayList.get(i).getSelectType());
                jsonObject1.put("game_type",gameType);
                jsonObject1.put("bid",arrayList.get(i).getPanna());
                jsonObject1.put("point",arrayList.get(i).getPoints());
                jsonArray.put(jsonObject1);
            }

            jsonObject.put("data", jsonArray);

          Log.e("sdf",""+jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();

    }

    /**
     * Totals the points of every bid in the list and compares the total with the stored wallet. It
     * only warns: for example, a wallet of 100 with bids of 60 and 50 gives 110, which shows the
     * insufficient-balance popup, and the list is left unchanged.
     */
    public void amountValidation(){
        String walletAmount= SharedPreferenceUtility.getInstance().get("wallet_amount","");
        int amount=0;

        for (int i=0;i<arrayList.size();i++){
            String pointsText=arrayList.get(i).getPoints();
            int points= Integer.parseInt(pointsText);
            amount =amount+points;
        }
        int wAmount=Integer.parseInt(walletAmount);
        Log.e("Amount",amount+"_walletAmount_"+wAmount);
        if ( amount > wAmount){
            MyApplication.aleartPopUp(this,"Sorry! Insufficient Balance");
        }
    }
}
