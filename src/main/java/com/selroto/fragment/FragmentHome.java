/*
 * Builds the home screen: the wallet amount, a help line number, a row of blinking stars and a
 * list of markets, each kept current by its own server call. onCreateView shows cached preference
 * values at once and wires the listeners. onResume starts four requests. Each reply checks that
 * the activity is still attached and then applies its view changes through runOnUiThread. Tapping
 * an open market saves its fields to preferences and replaces the container with FragmentGameType.
 * A status request switches between the live market list and a demo view and records the result in
 * a static flag.
 */
package com.selroto.fragment;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selroto.MyApplication;
import com.selroto.R;
import com.selroto.activity.MainActivity;
import com.selroto.activity.StarAnimationView;
import com.selroto.adapters.MarketsTypeAdapters;
import com.selroto.models.MarketModel;
import com.selroto.utils.SharedPreferenceUtility;
import com.selroto.webservice.WebServiceHandler;
import com.selroto.webservice.WebServiceListener;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentHome extends Fragment {
    private TextView adminMobileNo, tvCall, tvWhatsapp, tvcontcode, tvMSL, tvMobileNo, tvCountryCode;
    private LinearLayout layoutPhoneNo;
    private ImageView imgStar1, imgStar2, imgStar3, imgStar4;
    private SwipeRefreshLayout pullToRefresh;
    private RelativeLayout demoMarket;
    private StarAnimationView mAnimationView;

    /**
     * amount and adminNo start from preferences and are overwritten by the server replies. userID
     * is read once in onCreateView and is the only value sent with the wallet request.
     */
    private String amount, userID, adminNo;
    /**
     * Backs the list adapter and is indexed by the click position, so it changes only on the main
     * thread, where marketType refills it.
     */
    private ArrayList<MarketModel> arrayList = new ArrayList<>();
    private ListView list_Home;
    /**
     * Static, so it can be read without an instance and outlives this fragment. It is set only by
     * the status reply, and is true when the server reports status on.
     */
    public static boolean isScreenVisiable = false;

    public FragmentHome() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Inflate the layout for this fragment
        findById(view);
        // The cached values show at once. An empty string appears when nothing has been saved yet.
        amount = SharedPreferenceUtility.getInstance().get("wallet_amount", "");
        MainActivity.tvWallet.setText(amount);

        adminNo = SharedPreferenceUtility.getInstance().get("admin_mobile", "");
        userID = SharedPreferenceUtility.getInstance().get("user_id", "");
        Log.e("userID__", userID + "");

        // Returns before the server answers. The response stores the amount in the field and in
        // preferences and shows it on the wallet label.
        getUpdatedAmount();
        adminMobileNo.setText("Help Line " + adminNo);
        tvcontcode.setText("Let's Start Playing Now,For Further Details contact On +91 " + adminNo);
        // A TextView scrolls marquee text only while it is selected, so this starts any marquee
        // set on it in the layout.
        tvcontcode.setSelected(true);
        RunAnimation();
        list_Home.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a status equal to this exact text shows the alert. Any other text,
                // including different casing, opens the game type screen.
                if (arrayList.get(position).getMarketstatus().equals("Bid is Closed For Today")) {
                    MyApplication.aleartPopUp(getActivity(), "Bid is closed for today");
                } else {
                    String MarketId = arrayList.get(position).getMarketId();
                    String MarketName = arrayList.get(position).getName();
                    String OpenTime = arrayList.get(position).getOpen_at();
                    String CloseTime = arrayList.get(position).getClose_at();
                    String bidResult = arrayList.get(position).getResult();
                    Log.e("bidResult", bidResult);
                    // These are saved before the transaction commits, so they are already in
                    // preferences when FragmentGameType is created. The name also goes into the
                    // fragment arguments below.
                    SharedPreferenceUtility.getInstance().save("bid_result", bidResult);
                    SharedPreferenceUtility.getInstance().save("id", MarketId);
                    SharedPreferenceUtility.getInstance().save("name", MarketName);
                    SharedPreferenceUtility.getInstance().save("open_at", OpenTime);
                    SharedPreferenceUtility.getInstance().save("close_at", CloseTime);

                    Fragment fragment = new FragmentGameType();
                    Bundle bundle = new Bundle();
                    bundle.putString("name", MarketName);
                    fragment.setArguments(bundle);
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.container, fragment);
                    // The back stack entry lets back return to this list. That runs onResume again
                    // and fetches all four server values again.
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
            }
        });

        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts MainActivity instead of fetching here. The spinner is stopped
                // only when a market list loads successfully.
                Intent refresh = new Intent(getActivity(), MainActivity.class);
                startActivity(refresh);//Start the same activity
            }
        });

        adminMobileNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // adminNo is the cached value read in onCreateView until getAdminMobileNo brings
                // the server's number.
                String url = "https://api.whatsapp.com/send?phone=" + adminNo;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });
        return view;
    }

    private void findById(View view) {
        list_Home = view.findViewById(R.id.grid_Home);
        adminMobileNo = view.findViewById(R.id.adminMobileNo);
        tvcontcode = view.findViewById(R.id.tvcontcode);
        tvMSL = view.findViewById(R.id.tvMSL);
        imgStar1 = view.findViewById(R.id.imgStar1);
        imgStar2 = view.findViewById(R.id.imgStar2);
        imgStar3 = view.findViewById(R.id.imgStar3);
        imgStar4 = view.findViewById(R.id.imgStar4);
        pullToRefresh = view.findViewById(R.id.pullToRefresh);
        layoutPhoneNo = view.findViewById(R.id.layoutPhoneNo);
        demoMarket = view.findViewById(R.id.demoMarket);

    }

    private void marketType() {
        // The markets shown stay until a whole list has arrived, so they are kept if the call
        // fails or status is false. The adapter is only replaced on success.
        WebServiceHandler webServiceHandler = new WebServiceHandler(getActivity());
        webServiceHandler.serviceListener = new WebServiceListener() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Log.e("responce", "" + response);
                    // A missing or non-boolean status throws JSONException rather than counting as
                    // false.
                    if (jsonObject.getBoolean("status")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // Every field is read with getString, so a market missing any key throws
                        // and ends the loop. The markets shown before then stay.
                        final ArrayList<MarketModel> markets = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            String MarketId = jsonObject1.getString("id");
                            String MarketName = jsonObject1.getString("name");
                            String OpenTime = jsonObject1.getString("open_at");
                            String CloseTime = jsonObject1.getString("close_at");
                            String result = jsonObject1.getString("result");
                            String marketstatus = jsonObject1.getString("marketstatus");
                            MarketModel marketModel = new MarketModel();
                            marketModel.setMarketId(MarketId);
                            marketModel.setName(MarketName);
                            marketModel.setOpen_at(OpenTime);
                            marketModel.setClose_at(CloseTime);
                            marketModel.setResult(result);
                            marketModel.setMarketstatus(marketstatus);
                            markets.add(marketModel);
                        }
                        // The response can arrive after the fragment is detached. In that case the
                        // parsed list is dropped. The list the adapter reads changes only on the
                        // main thread.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Clearing and refilling the same list instance keeps the
                                    // field that the click listener indexes in step with the new
                                    // adapter.
                                    arrayList.clear();
                                    arrayList.addAll(markets);
                                    // A new adapter is built each time instead of notifying the
                                    // old one.
                                    MarketsTypeAdapters marketsTypeAdapters = new MarketsTypeAdapters(getActivity(), arrayList);
                                    list_Home.setAdapter(marketsTypeAdapters);
                                    pullToRefresh.setRefreshing(false);
                                }
                            });

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        try {
            // The listener posts its view changes with runOnUiThread, so onResponse does not have
            // to run on the main thread.
            webServiceHandler.get("https://play-server.example/admin/api/v1/markets");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the user id. On a true status it takes the first element of data as the wallet record,
     * then saves its amount string unchanged and shows it. For example,
     * {"status":true,"data":[{"amount":"250"}]} shows 250.
     */
    public void getUpdatedAmount() {
        WebServiceHandler webServiceHandler = new WebServiceHandler(getActivity());
        webServiceHandler.serviceListener = new WebServiceListener() {
            @Override
            public void onResponse(String response) {
                Log.e("updatedAmountResponce", "" + response);
                // getActivity() is null once the fragment is detached, and calling runOnUiThread
                // on it would throw, so the reply is dropped here instead.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("status")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // An empty data array makes getJSONObject(0) throw. The catch then
                                // leaves the previous amount in place.
                                JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                                amount = jsonObject1.getString("amount");
                                SharedPreferenceUtility.getInstance().save("wallet_amount", amount);
                                MainActivity.tvWallet.setText(amount);
                                Log.e("homeAmount", "" + amount);
                            } else {
                                // getString throws if message is absent, and the catch below
                                // absorbs that.
                                Log.e("updatedAmount_else", "" + jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        try {
            // With no saved user id no request is sent. The log out alert shows instead, on each
            // onCreateView and onResume while the id stays empty.
            if (TextUtils.isEmpty(userID)) {
                MyApplication.aleartPopUpForLogOut(getActivity(),"LogOut your app first !");
                Log.e("logoutx","logout");
            } else {
                webServiceHandler.postJSON("https://play-server.example/admin/api/v1/getUpdatedWalletAmount", addAmoundValue());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The body is a one-key object. For example, user id 42 gives {"user_id":"42"}. An empty id
     * never gets here because getUpdatedAmount checks it first.
     */
    public String addAmoundValue() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("xxxxx", "" + jsonObject);
        return jsonObject.toString();
    }

    private void RunAnimation() {
        // Do the blink animation...
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(100); //You can manage the time of the blink with this parameter
        anim.setStartOffset(25);
        // The alpha goes from 0 to 1 in 100 ms, and REVERSE runs it back to 0 on the next cycle,
        // so the stars fade in and out forever.
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        // The four stars share one Animation instance and its timing, so they blink in step.
        imgStar1.startAnimation(anim);
        imgStar2.startAnimation(anim);
        imgStar3.startAnimation(anim);
        imgStar4.startAnimation(anim);
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.textview_title.setText("WELCOME");
        MainActivity.imgRefrash.setVisibility(View.VISIBLE);
        getUpdatedAmount();
        // getUpdatedAmount returns before its reply, so this shows the amount held so far, either
        // cached or last received. The reply updates the label later.
        MainActivity.tvWallet.setText(amount);
        Log.e("homeAmountOR", "" + amount);
        // These requests run independently and their replies can arrive in any order. Each reply
        // updates its own views.
        getAdminMobileNo();
        marketType();
        screenVisiablityStatus();
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("WeAreInOnStart", "WeAreInOnStart");
    }

    /**
     * Posts an empty body and takes mobile from the first data element. The number replaces
     * adminNo, so later help line taps use it. It is also saved for the next onCreateView.
     */
    public void getAdminMobileNo() {
        WebServiceHandler webServiceHandler = new WebServiceHandler(getActivity());
        webServiceHandler.serviceListener = new WebServiceListener() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("status")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                        // Parsing happens before the attach check, so a malformed reply is logged
                        // even after the fragment has gone.
                        String adminMobile = jsonObject1.getString("mobile");
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("INloginMob", "" + adminMobile);
                                SharedPreferenceUtility.getInstance().save("admin_mobile", "" + adminMobile);
                                adminNo = adminMobile;
                                adminMobileNo.setText("Help Line " + adminMobile);
                                tvcontcode.setText("Let's Start Playing Now,For Further Details contact On +91 " + adminMobile);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        try {
            webServiceHandler.postJSON("https://play-server.example/admin/api/v1/GetMobileNumber", "");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server, without headers, whether the full screen is on, then toggles two groups of
     * views. On shows the phone row, wallet, roulette entry and market list and hides the demo
     * market. Off does the reverse.
     */
    public void screenVisiablityStatus() {
        WebServiceHandler webServiceHandler = new WebServiceHandler(getActivity());
        webServiceHandler.serviceListener = new WebServiceListener() {
            @Override
            public void onResponse(String response) {
                Log.e("Status ", "" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optBoolean gives false for a missing or non-boolean status, so a reply such
                    // as {} switches to the demo view. Only text that cannot be parsed falls to
                    // the catch, which leaves the views as they were.
                    boolean isStatusOn = jsonObject.optBoolean("status");
                    if (getActivity() == null) {
                        return;
                    }
                    if (isStatusOn) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                layoutPhoneNo.setVisibility(View.VISIBLE);
                                // The static flag is set on the main thread together with the
                                // views, so code on that thread sees it match the layout.
                                isScreenVisiable = true;
                                MainActivity.layoutWallet.setVisibility(View.VISIBLE);
                                MainActivity.playRoulette.setVisibility(View.VISIBLE);
                                demoMarket.setVisibility(View.GONE);
                                list_Home.setVisibility(View.VISIBLE);
                            }
                        });
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                layoutPhoneNo.setVisibility(View.GONE);
                                isScreenVisiable = false;
                                MainActivity.layoutWallet.setVisibility(View.GONE);
                                MainActivity.playRoulette.setVisibility(View.GONE);
                                demoMarket.setVisibility(View.VISIBLE);
                                list_Home.setVisibility(View.GONE);
                            }
                        });

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        try {
            webServiceHandler.getWithOutHeader("https://play-server.example/admin/api/v1/status-manage");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
