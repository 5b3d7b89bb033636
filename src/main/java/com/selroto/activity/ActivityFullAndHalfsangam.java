/*
 * Collects Half Sangam or Full Sangam bids entered on one screen and posts them as one JSON
 * request. onCreate reads the user, market and wallet from SharedPreferenceUtility and the mode
 * from the intent extra "clickFrom", which picks both the layout and the validator that addValue
 * runs. Each validator checks its three-character fields against a fixed list, requires 5 to
 * 999999 points and checks the stored wallet before adding the bid to the static arrayList shown
 * by MultipleBidsAdapters. submit posts that list as built by addValues. When the server reports
 * status true, it lowers the stored wallet by the total and empties the list, while getDate fills
 * the date button from a web call at startup.
 */
package com.selroto.activity;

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

public class ActivityFullAndHalfsangam extends AppCompatActivity {

    private ImageView imageLeft_arrow;
    private NonScrollListView list_Multiple_Bids;
    private EditText etPanna, etPoints, etSingle1, etSingle2;
    private TextView title, title1, tvWallet, tvGameType;
    private String rupees, panna, marketName, marketId, userId, selectedPoint, selectedPointForFullSangam;
    private String gameType;
    private RelativeLayout layoutForFullSangam, layoutHalfSangam,layoutEtAutoCmpltTv;
    /**
     * Static, so the list outlives one instance of the screen; onCreate clears it so each opening
     * starts with no bids. Both validators append to it, amountValidation and submit sum it, and a
     * successful submit clears it.
     */
    public static ArrayList<MultipleBidsModels> arrayList = new ArrayList<MultipleBidsModels>();
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Recreated over arrayList on every accepted bid; it stays null until the first one, which is
     * why submit checks it before notifying.
     */
    MultipleBidsAdapters multipleBidsAdapters;
    /**
     * Date attached to each new bid. It is set to the first date returned by getDate and replaced
     * when the user picks a popup item; it stays empty until either happens.
     */
    private String selectedDate = "";
    private Button btnAddBids, btnSubmit, btnSelectDate, btnSelectType;
    private LinearLayout lLayoutSecond, lLayoutfirst,layoutChange;
    OkHttpClient client = new OkHttpClient();
    public static ArrayList<DateModels> dateList = new ArrayList<DateModels>();
    AutoCompleteTextView autocomplete,autoCmpltTV1,autoCmpltTV2,autoCmpltTvFullSangam1,autoCmpltTvFullSangam2;
    /**
     * date1 to date3 hold the dates from getDate; date3 is set only when three dates come back,
     * and only date1 is offered in the popup.
     */
    String date1, date2, date3, marketName_O_C, walletAmount;
    /**
     * submit sets amount to the bid total before posting, and the response callback subtracts it
     * from the wallet to get updatedAmount.
     */
    int amount, updatedAmount;
    String batType;
    /**
     * false shows lLayoutfirst and makes the half sangam validator read etSingle1 and
     * autoCmpltTV1; true shows lLayoutSecond and reads etSingle2 and autoCmpltTV2. It starts
     * false.
     */
    boolean isSwitchActive;
    /**
     * Length cap applied to the two single-character fields in half sangam mode.
     */
    private int maxLength1=1;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_half_and_fullsangam);
        // Drops bids left in the static list by an earlier instance of this screen.
        arrayList.clear();

        userId = SharedPreferenceUtility.getInstance().get("user_id", "");
        marketId = SharedPreferenceUtility.getInstance().get("id", "");
        marketName = SharedPreferenceUtility.getInstance().get("name", "");
        walletAmount = SharedPreferenceUtility.getInstance().get("wallet_amount", "");
        gameType = getIntent().getStringExtra("gameType");
        // clickFrom is compared with "halfSangam" and "fullSangam"; any other value applies
        // neither layout change below and makes addValue add nothing.
        batType = getIntent().getStringExtra("clickFrom");

        // Views must be bound before the listeners and setText calls below use them.
        finById();
        imageLeft_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Log.e("gametype", "" + gameType);
        tvWallet.setText(walletAmount);
        title.setText(marketName);
        title.setSelected(true);

        // Each single field accepts one character and each autocomplete field three, so typed
        // values have the same length as the entries of the validator's list.
        if (batType.equals("halfSangam")) {

            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(maxLength1);

            etSingle1.setFilters(FilterArray);
            etSingle2.setFilters(FilterArray);

            InputFilter[] FilterArray1 = new InputFilter[1];
            FilterArray1[0] = new InputFilter.LengthFilter(3);

            autoCmpltTV1.setFilters(FilterArray1);
            autoCmpltTV2.setFilters(FilterArray1);
            title1.setText("Half Sangam");
        }
        // Shows the layout with the two full sangam autocomplete fields and hides the half sangam
        // inputs and the layout that holds the switch.
        if (batType.equals("fullSangam")) {

            layoutForFullSangam.setVisibility(View.VISIBLE);
            layoutHalfSangam.setVisibility(View.GONE);
            layoutChange.setVisibility(View.GONE);
            title1.setText("Full Sangam");

        }
        // Starts the date request; the button text is filled only when the response arrives.
        getDate();


        btnAddBids.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addValue();
            }
        });
        btnSelectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup holds the items from select_date_menu plus date1; picking any item
                // stores its title as the date for bids added afterwards.
                PopupMenu popup = new PopupMenu(ActivityFullAndHalfsangam.this, btnSelectDate);
                //Inflating the Popup using xml file
                popup.getMenuInflater().inflate(R.menu.select_date_menu, popup.getMenu());
                popup.setGravity(Gravity.RIGHT);
                popup.getMenu().add(date1);

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        Toast.makeText(ActivityFullAndHalfsangam.this, "You Clicked : " + item.getTitle(), Toast.LENGTH_SHORT).show();
                        selectedDate = item.getTitle() + "";
                        btnSelectDate.setText(selectedDate);
                        return true;
                    }
                });

                popup.show();

            }
        });


        btnSelectType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles which input pair is visible and clears the pair being shown, so text
                // typed into it earlier is not reused for the next bid.
                if (!isSwitchActive) {
                    //if isSwitchActive = false
                    //Switch is active
                    lLayoutfirst.setVisibility(View.GONE);
                    lLayoutSecond.setVisibility(View.VISIBLE);
                    isSwitchActive = true;
                    etSingle2.setText("");
                    autoCmpltTV2.setText("");
                } else {
                    //Switch is NOT active
                    lLayoutfirst.setVisibility(View.VISIBLE);
                    lLayoutSecond.setVisibility(View.GONE);
                    isSwitchActive = false;
                    etSingle1.setText("");
                    autoCmpltTV1.setText("");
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
     * Binds every view field used by the listeners and validators; it has to run after
     * setContentView, since findViewById searches that layout.
     */
    private void finById() {
        layoutEtAutoCmpltTv = findViewById(R.id.layoutEtAutoCmpltTv);
        layoutHalfSangam = findViewById(R.id.layoutHalfSangam);
        layoutForFullSangam = findViewById(R.id.layoutForFullSangam);
        etPanna = findViewById(R.id.etPanna);
        etPoints = findViewById(R.id.etPoints);
        tvGameType = findViewById(R.id.tvGameType);
        tvWallet = findViewById(com.sms.games.R.id.tvWallet);
        title1 = findViewById(R.id.tvGameTypeName);
        btnSelectDate = findViewById(R.id.btnSelectDate);
        btnSelectType = findViewById(R.id.btnSelectType);
        btnAddBids = findViewById(R.id.btnAddBids);
        btnSubmit = findViewById(R.id.btnSubmit);
        list_Multiple_Bids = findViewById(R.id.list_Multiple_Bids);
        title = findViewById(R.id.title);
        autocomplete = findViewById(R.id.autoCompleteTextView1);
        autoCmpltTV1 = findViewById(R.id.autoCmpltTV1);
        autoCmpltTV2 = findViewById(R.id.autoCmpltTV2);
        autoCmpltTvFullSangam1 = findViewById(R.id.autoCmpltTvFullSangam1);
        autoCmpltTvFullSangam2 = findViewById(R.id.autoCmpltTvFullSangam2);

        etSingle1 = findViewById(R.id.etSingle1);
        etSingle2 = findViewById(R.id.etSingle2);
        lLayoutfirst = findViewById(R.id.lLayoutfirst);
        lLayoutSecond = findViewById(R.id.lLayoutSecond);
        layoutChange = findViewById(R.id.layoutChange);
        imageLeft_arrow = findViewById(R.id.imageLeft_arrow);

    }

    /**
     * Routes the add button to the validator for the current mode; with any other clickFrom value
     * nothing is added.
     */
    public void addValue() {
        Log.e("chexDate", "" + selectedDate);

        if (batType.equals("halfSangam"))
            validationForSangam();

        if (batType.equals("fullSangam"))
            validationForFullSangam();

    }

    /**
     * Validates one half sangam bid and appends it to arrayList when valid. Checks run in order
     * and only the first failure is reported: the visible single field must be non-empty, the
     * visible three-character field must be in strArray, and the points must be from 5 to 999999.
     */
    public void validationForSangam() {

        String[] strArray = new String[]{"190", "569", "145", "460", "280", "235", "578", "370", "479", "389", "136", "127", "128", "137", "236",
                "678", "245", "290", "470", "579", "380", "489", "560", "146", "129", "147", "246", "679", "345", "390", "480", "589", "570", "138",
                "156", "237", "120", "157", "256", "670", "139", "148", "346", "689", "247", "490", "580", "238", "130", "158", "680", "356", "789", "347",
                "248", "239", "167", "149", "590", "257", "140", "159", "456", "690", "230", "258", "357", "780", "249", "348", "168", "267", "123", "268",
                "367", "178", "240", "259", "457", "790", "358", "349", "150", "169", "124", "179", "467", "269", "890", "458", "340", "359", "250", "368", "160",
                "278", "170", "567", "125", "260", "189", "468", "369", "134", "279", "459", "350", "378", "180", "568", "135", "360", "379", "478", "289", "234", "126",
                "469", "450", "270", "244", "299", "334", "488", "668", "118", "677", "226", "225", "550", "335", "588", "344", "399", "100", "155", "669", "119", "227",
                "255", "200", "336", "688", "660", "110", "778", "228", "499", "779", "229", "445", "599", "300", "355", "337", "788", "166", "112", "266", "446", "699", "400", "455", "220",
                "770", "338", "799", "447", "339", "889", "113", "366", "122", "177", "500", "880", "330", "448", "899", "600", "556", "114", "466", "277", "557", "700", "133", "188", "115", "566", "223",
                "377", "449", "477", "224", "990", "440", "800", "558", "288", "233", "116", "117", "667", "144", "199", "900", "559", "255", "577", "388", "000", "111", "222", "333", "444", "555", "666", "777", "888", "999"};

        // contains compares exact text, so "12" or " 123" is rejected even if it looks close to an
        // entry.
        List<String> list = Arrays.asList(strArray);

        String secondValue;
        int amount = 0;

        // The order of the pair in panna follows the visible layout. With the switch on, the
        // single value comes first, e.g. "4-123"; with it off, the three-character value comes
        // first, e.g. "123-4".
        if (isSwitchActive) {

            secondValue = autoCmpltTV2.getText().toString();
            String singleValue = etSingle2.getText().toString();
            rupees = etPoints.getText().toString();
            Log.e("sanamActive", "" + singleValue + "-" + secondValue);
            panna = singleValue + "-" + secondValue;
        } else {
            secondValue = autoCmpltTV1.getText().toString();
            String singleValue = etSingle1.getText().toString();
            rupees = etPoints.getText().toString();
            Log.e("sanamActive2", "" + secondValue + "-" + singleValue);
            panna = secondValue + "-" + singleValue;
        }

        // Empty points leave amount at 0, which the minimum check below rejects.
        if (!rupees.equals(""))
            amount = Integer.parseInt(rupees);


        // Only the single field of the visible pair is checked here; its three-character partner
        // is checked against list in the next branch.
        if (TextUtils.isEmpty(etSingle1.getText().toString()) && !isSwitchActive) {

            etSingle1.setError("Please enter minimum 1 digits");
            etSingle1.requestFocus();
        } else if (TextUtils.isEmpty(etSingle2.getText().toString()) && isSwitchActive) {

            etSingle2.setError("Please enter minimum 1 digits");
            etSingle2.requestFocus();
        } else if (!list.contains(secondValue)) {

            MyApplication.aleartPopUp(ActivityFullAndHalfsangam.this, "Enter valied number!");

        } else if (amount < 5) {

            etPoints.setError("Please select minimum 5 rupees");
            etPoints.requestFocus();
        } else if (amount > 999999) {

            etPoints.setError("Please select maximum 999999 rupees");
            etPoints.requestFocus();
        } else {
            // Only the points field is cleared after a valid bid; the other inputs keep their text
            // for the next bid.
            etPoints.getText().clear();
            // Keeps the last valid bid and points in preferences; the list entry built below is
            // what submit sends.
            SharedPreferenceUtility.getInstance().save("panna", panna);
            SharedPreferenceUtility.getInstance().save("points", rupees);
            MultipleBidsModels multipleBidsModels = new MultipleBidsModels();
            multipleBidsModels.setSelectType("Half Sangam");
            multipleBidsModels.setSelectDate("" + selectedDate);
            multipleBidsModels.setPanna(panna);
            multipleBidsModels.setPoints(rupees);
            // The bid is appended before amountValidation runs, so the total it checks already
            // includes this bid. The list view is rebound only when that total is within the
            // wallet; otherwise the bid is taken out again.
            arrayList.add(multipleBidsModels);
            if (amountValidation()) {
                multipleBidsAdapters = new MultipleBidsAdapters(this, arrayList);
                list_Multiple_Bids.setAdapter(multipleBidsAdapters);
            } else {
                arrayList.remove(multipleBidsModels);
            }

            btnSubmit.setText("SUBMIT");

        }

    }

    /**
     * Validates one full sangam bid and appends it when valid. Both autocomplete values must be in
     * strArray and the points must be from 5 to 999999; for example "123" and "456" with 10 points
     * give panna "123-456". Only the first failing check is reported, and nothing is added on
     * failure.
     */
    public void validationForFullSangam() {

        String[] strArray = new String[]{"190", "569", "145", "460", "280", "235", "578", "370", "479", "389", "136", "127", "128", "137", "236",
                "678", "245", "290", "470", "579", "380", "489", "560", "146", "129", "147", "246", "679", "345", "390", "480", "589", "570", "138",
                "156", "237", "120", "157", "256", "670", "139", "148", "346", "689", "247", "490", "580", "238", "130", "158", "680", "356", "789", "347",
                "248", "239", "167", "149", "590", "257", "140", "159", "456", "690", "230", "258", "357", "780", "249", "348", "168", "267", "123", "268",
                "367", "178", "240", "259", "457", "790", "358", "349", "150", "169", "124", "179", "467", "269", "890", "458", "340", "359", "250", "368", "160",
                "278", "170", "567", "125", "260", "189", "468", "369", "134", "279", "459", "350", "378", "180", "568", "135", "360", "379", "478", "289", "234", "126",
                "469", "450", "270", "244", "299", "334", "488", "668", "118", "677", "226", "225", "550", "335", "588", "344", "399", "100", "155", "669", "119", "227",
                "255", "200", "336", "688", "660", "110", "778", "228", "499", "779", "229", "445", "599", "300", "355", "337", "788", "166", "112", "266", "446", "699", "400", "455", "220",
                "770", "338", "799", "447", "339", "889", "113", "366", "122", "177", "500", "880", "330", "448", "899", "600", "556", "114", "466", "277", "557", "700", "133", "188", "115", "566", "223",
                "377", "449", "477", "224", "990", "440", "800", "558", "288", "233", "116", "117", "667", "144", "199", "900", "559", "255", "577", "388", "000", "111", "222", "333", "444", "555", "666", "777", "888", "999"};

        List<String> list = Arrays.asList(strArray);

        int amount = 0;

        String firstValueFullSangam = autoCmpltTvFullSangam1.getText().toString();
        String secondValueFullSangam = autoCmpltTvFullSangam2.getText().toString();

        rupees = etPoints.getText().toString();
        Log.e("FullSanamValue", "" + firstValueFullSangam + "-" + secondValueFullSangam);
        panna = firstValueFullSangam + "-" + secondValueFullSangam;


        if (!rupees.equals(""))
            amount = Integer.parseInt(rupees);


        if (!list.contains(firstValueFullSangam)) {

            MyApplication.aleartPopUp(ActivityFullAndHalfsangam.this, "Enter valied number!");

        } else if (!list.contains(secondValueFullSangam)) {

            MyApplication.aleartPopUp(ActivityFullAndHalfsangam.this, "Enter valied number!");

        } else if (amount < 5) {

            etPoints.setError("Please select minimum 5 rupees");
            etPoints.requestFocus();
        } else if (amount > 999999) {

            etPoints.setError("Please select maximum 999999 rupees");
            etPoints.requestFocus();
        } else {
            etPoints.getText().clear();
            SharedPreferenceUtility.getInstance().save("panna", panna);
            SharedPreferenceUtility.getInstance().save("points", rupees);
            MultipleBidsModels multipleBidsModels = new MultipleBidsModels();
            multipleBidsModels.setSelectType("FullSangam");
            multipleBidsModels.setSelectDate("" + selectedDate);
            multipleBidsModels.setPanna(panna);
            multipleBidsModels.setPoints(rupees);
            // Added before amountValidation so this bid counts toward the total, and taken out
            // again when that total is above the wallet.
            arrayList.add(multipleBidsModels);
            if (amountValidation()) {
                multipleBidsAdapters = new MultipleBidsAdapters(this, arrayList);
                list_Multiple_Bids.setAdapter(multipleBidsAdapters);
            } else {
                arrayList.remove(multipleBidsModels);
            }

            btnSubmit.setText("SUBMIT");

        }

    }

    /**
     * Sums the points of every bid in arrayList and compares the total with the wallet amount
     * stored in preferences, showing a popup when the total is larger. Example: a wallet of 100
     * with bids of 30 and 50 plus a new 40 gives 120, so it returns false; a total equal to the
     * wallet passes.
     */
    public boolean amountValidation() {
        // Read fresh from preferences, so a wallet already lowered by an earlier submit is used
        // instead of the value read in onCreate.
        String walletAmount = SharedPreferenceUtility.getInstance().get("wallet_amount", "");

        int amount = 0;
        for (int i = 0; i < arrayList.size(); i++) {
            String a = arrayList.get(i).getPoints();
            int b = Integer.parseInt(a);
            amount = amount + b;
        }

        int wAmount = Integer.parseInt(walletAmount);
        Log.e("Amount", amount + "" + "_walletAmount_" + wAmount);
        if (amount > wAmount) {
            MyApplication.aleartPopUp(this, "Sorry! Insufficient Balance");

            return false;
        }
        return true;
    }

    /**
     * Posts an empty body and expects a JSON array of date strings. The first two elements are
     * read every time, and the third only when the array has exactly three.
     */
    private void getDate() {

        WebServiceHandler webServiceHandler = new WebServiceHandler(this);
        //set the service listener
        webServiceHandler.serviceListener = new WebServiceListener() {
            @Override
            public void onResponse(String response) {
                Log.e("response", "" + response);
                JSONArray object;

                try {
                    object = new JSONArray(response);
                    date1 = object.getString(0);
                    date2 = object.getString(1);
                    if (object.length() == 3) {
                        date3 = object.getString(2);
                    }
                    // The first date becomes the default for new bids until the user picks
                    // another.
                    selectedDate = date1;
                    // The button is changed through runOnUiThread because views must be updated on
                    // the main thread.
                    ActivityFullAndHalfsangam.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btnSelectDate.setText(selectedDate);
                        }
                    });
                } catch (JSONException e) {
                    // On a parse error only the stack trace is printed; the button text is not
                    // set.
                    e.printStackTrace();
                }
            }
        };
        //post and execute the service call
        try {
            webServiceHandler.postJSON_getDate("https://games.example/admin/api/v1/getDates", "");
            Log.e("xxxxx", "youNotClickOnJodi");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Recomputes the total of all bids, rejects the submit when it exceeds the stored wallet, and
     * otherwise posts the list. With an empty list the total is 0, the check passes and the
     * request carries an empty data array.
     */
    private void submit() {
        final String walletAmount = SharedPreferenceUtility.getInstance().get("wallet_amount", "");
        amount = 0;
        updatedAmount = 0;
        for (int i = 0; i < arrayList.size(); i++) {
            String a = arrayList.get(i).getPoints();
            int b = Integer.parseInt(a);
            amount = amount + b;

        }

        final int wAmount = Integer.parseInt(walletAmount);
        Log.e("Amount", amount + "" + "_walletAmount_" + wAmount);
        if (amount > wAmount) {
            MyApplication.aleartPopUp(ActivityFullAndHalfsangam.this, "Sorry! Insufficient Balance");
        } else {
            // addValues builds the body once for this log and again for the request; both are
            // built from the same list at this point.
            Log.e("submitData", addValues(userId, marketId, marketName, gameType, arrayList));
            WebServiceHandler webServiceHandler = new WebServiceHandler(this);

            //set the service listener
            webServiceHandler.serviceListener = new WebServiceListener() {
                @Override
                public void onResponse(String responce) {
                    Log.e("responce", responce);

                    final JSONObject object;
                    try {
                        object = new JSONObject(responce);
                        // The message is shown whatever the status; a response without it throws
                        // JSONException, and then nothing is shown and the wallet is not changed.
                        final String msg = object.getString("message");
                        ActivityFullAndHalfsangam.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.aleartPopUp(ActivityFullAndHalfsangam.this, msg);
                                Toast.makeText(ActivityFullAndHalfsangam.this, "" + msg, Toast.LENGTH_SHORT).show();
                                // The wallet is reduced locally by the total computed before the
                                // request. This runs only when the server accepted the bids.
                                // Otherwise the wallet and the bids stay as they were.
                                if (object.optBoolean("status")) {
                                    // Example: with a wallet of 500 and a total of 120, 380 is
                                    // stored and the label is refreshed from preferences.
                                    updatedAmount = wAmount - amount;
                                    SharedPreferenceUtility.getInstance().save("wallet_amount", updatedAmount + "");
                                    Log.e("updatedAmount", "" + updatedAmount + "rupee");
                                    tvWallet.setText(SharedPreferenceUtility.getInstance().get("wallet_amount", ""));
                                    // Clearing the shared list and notifying the adapter empties the
                                    // visible bid list after a successful submit. The adapter is null
                                    // when no bid was ever added on this screen.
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
                // The listener is attached first, but no request is sent when no user id is
                // stored; a logout popup is shown instead.
                if (TextUtils.isEmpty(userId)) {
                    MyApplication.aleartPopUpForLogOut(ActivityFullAndHalfsangam.this, "LogOut your app first !");
                } else
                    webServiceHandler.postJSON("https://games.example/admin/api/v1/AddBidRecord",
                            addValues(userId, marketId, marketName, gameType, arrayList));
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Builds the request body: user id, market id and market name at the top, and under data one
     * object per bid with its date, type, panna as bid and points. gameType is the same in every
     * entry. Example: one bid "123-4" for 10 points gives data [{"date":d,"market_type":"Half
     * Sangam","game_type":g,"bid":"123-4","point":"10"}].
     */
    public String addValues(String userId, String marketID, String marketName, String gameType, ArrayList<MultipleBidsModels> arrayList) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("user_id", userId);
            jsonObject.put("market_id", marketID);
            jsonObject.put("market_name", marketName);
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < arrayList.size(); i++) {
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("date", arrayList.get(i).getSelectDate());
                // Appending "" turns a null type into the text "null", so the key is kept instead
                // of being dropped by put.
                jsonObject1.put("market_type", arrayList.get(i).getSelectType() + "");
                jsonObject1.put("game_type", gameType);
                jsonObject1.put("bid", arrayList.get(i).getPanna());
                jsonObject1.put("point", arrayList.get(i).getPoints());
                jsonArray.put(jsonObject1);
            }

            jsonObject.put("data", jsonArray);
            Log.e("sdf", "" + jsonObject.toString());
        } catch (JSONException e) {
            // On a JSON error the partly built object is still returned, so the body may lack
            // later keys such as data.
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

}
