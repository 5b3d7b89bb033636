/*
 * Shows the game-type tiles for one market and opens the matching betting screen when a tile is
 * tapped. On view creation it clears the shared static list and requests the game types from the
 * backend; the response handler appends one model per returned entry, in server order. Each tile
 * is bound to a fixed index in that list and does nothing until the list holds that index. Once it
 * does, a tap passes the entry's name, the market name and a tile tag to the tile's screen.
 * Resuming refreshes the wallet amount and the dashboard title in MainActivity's shared views.
 */
package com.selroto.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selroto.R;
import com.selroto.activity.ActivityFullAndHalfsangam;
import com.selroto.activity.MainActivity;
import com.selroto.models.GameTypeModels;
import com.selroto.utils.SharedPreferenceUtility;
import com.selroto.webservice.WebServiceHandler;
import com.selroto.webservice.WebServiceListener;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentGameType extends Fragment {

    /**
     * This list is static and filled asynchronously by gameType(). Until the response arrives it
     * may be empty or short, and a tile whose entry is missing then opens nothing.
     */
    public static ArrayList<GameTypeModels> arrayList = new ArrayList<>();
    private RelativeLayout rlSingle, rlJodi, rlSinglePatti, rlDoublePatti, rlTriplePatti, rlHalfSangam, rlFullSangam, rlRedBox, rlRedBracket, rlSpDpTp;

    /**
     * marketName comes from the fragment arguments and feeds both the intents and the title;
     * amount is the wallet balance read from shared preferences.
     */
    private String marketName,amount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_type_new, container, false);

        // The list is static, so without clearing it a second visit would append the new response
        // after the old entries, and every tile would keep reading the old ones.
        arrayList.clear();
        amount = SharedPreferenceUtility.getInstance().get("wallet_amount", "");
        // Hides the refresh icon held in a static MainActivity field.
        MainActivity.imgRefrash.setVisibility(View.GONE);
        findById(view);
        // This only starts the request; the list fills later inside the response callback, so taps
        // before then hit the size guards.
        gameType();
        // The caller must supply an arguments bundle, since a null from getArguments() throws
        // here. A missing "name" key leaves marketName null.
        marketName = getArguments().getString("name");
        Log.e("dbcchxjcb", "" + marketName);


        rlSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each guard compares the size against the tile's fixed index. With five entries,
                // indices 0 to 4 open, while half sangam at index 5 and all later tiles return
                // silently.
                if (arrayList.size() <= 0) return;
                String name = arrayList.get(0).getName();
                String selectedGame = arrayList.get(0).getId();
                // "gameType" carries the entry's server-side name, "name" the market, and
                // "clickFrom" a fixed tag telling the target screen which tile opened it.
                Intent intent = new Intent(getActivity(), ActivityPoints.class);
                Bundle bundle = new Bundle();
                intent.putExtra("gameType", name);
                intent.putExtra("name", marketName);
                intent.putExtra("clickFrom", "single");
                startActivity(intent);
            }
        });

        rlJodi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (arrayList.size() <= 1) return;
                String name = arrayList.get(1).getName();
                String selectedGame = arrayList.get(1).getId();
                Intent intent = new Intent(getActivity(), ActivityPoints.class);
                Bundle bundle = new Bundle();
                intent.putExtra("gameType", name);
                intent.putExtra("name", marketName);
                intent.putExtra("clickFrom", "jodi");
                startActivity(intent);
            }
        });

        rlSinglePatti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (arrayList.size() <= 2) return;
                String name = arrayList.get(2).getName();
                String selectedGame = arrayList.get(2).getId();
                // This tile passes no "name" extra, only the game type and the tile tag.
                Intent intent = new Intent(getActivity(), ActivityPoints.class);
                intent.putExtra("gameType", name);
                intent.putExtra("clickFrom", "singlePatti");
                startActivity(intent);
            }
        });

        rlDoublePatti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (arrayList.size() <= 3) return;
                String name = arrayList.get(3).getName();
                String selectedGame = arrayList.get(3).getId();
                Log.e("sfdsdf", "" + name);
                Intent intent = new Intent(getActivity(), ActivityPoints.class);
                intent.putExtra("gameType", name);
                intent.putExtra("name", marketName);
                intent.putExtra("clickFrom", "doublePatti");
                startActivity(intent);
            }
        });

        rlTriplePatti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (arrayList.size() <= 4) return;
                String name = arrayList.get(4).getName();
                String selectedGame = arrayList.get(4).getId();
                Intent intent = new Intent(getActivity(), ActivityPoints.class);
                intent.putExtra("gameType", name);
                intent.putExtra("name", marketName);
                intent.putExtra("clickFrom", "triplePatti");
                startActivity(intent);
            }
        });

        rlHalfSangam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (arrayList.size() <= 5) return;
                String name = arrayList.get(5).getName();
                String selectedGame = arrayList.get(5).getId();
                // The two sangam tiles open a different screen from the single, jodi and patti
                // tiles.
                Intent intent = new Intent(getActivity(), ActivityFullAndHalfsangam.class);
                intent.putExtra("gameType", name);
                intent.putExtra("name", marketName);
                intent.putExtra("clickFrom", "halfSangam");
                startActivity(intent);
            }
        });
        rlFullSangam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (arrayList.size() <= 6) return;
                String name = arrayList.get(6).getName();
                String selectedGame = arrayList.get(6).getId();
                Intent intent = new Intent(getActivity(), ActivityFullAndHalfsangam.class);
                intent.putExtra("gameType", name);
                intent.putExtra("name", marketName);
                intent.putExtra("clickFrom", "fullSangam");
                startActivity(intent);
            }
        });

        rlSpDpTp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (arrayList.size() <= 7) return;
                String name = arrayList.get(7).getName();
                String selectedGame = arrayList.get(7).getId();
                // SP DP TP and both red tiles share ActivityRedboxPoints and are told apart by
                // clickFrom.
                Intent intent = new Intent(getActivity(), ActivityRedboxPoints.class);
                intent.putExtra("gameType", name);
                intent.putExtra("name", marketName);
                intent.putExtra("clickFrom", "spdptp");
                startActivity(intent);
            }
        });
        rlRedBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Red box reads index 9 and red bracket reads index 8, the reverse of their
                // declaration order.
                if (arrayList.size() <= 9) return;
                String name = arrayList.get(9).getName();
                String selectedGame = arrayList.get(9).getId();
                Intent intent = new Intent(getActivity(), ActivityRedboxPoints.class);
                intent.putExtra("gameType", name);
                intent.putExtra("name", marketName);
                intent.putExtra("clickFrom", "redBox");
                startActivity(intent);
            }
        });
        rlRedBracket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (arrayList.size() <= 8) return;
                String name = arrayList.get(8).getName();
                String selectedGame = arrayList.get(8).getId();
                Intent intent = new Intent(getActivity(), ActivityRedboxPoints.class);
                intent.putExtra("gameType", name);
                intent.putExtra("name", marketName);
                intent.putExtra("clickFrom", "redBracket");
                startActivity(intent);
            }
        });

        // These fixed sample times go to checkTimings, whose only effect is a log line.
        String myTime = "11:20 AM";
        String endTime = "11:10 AM";

        checkTimings(myTime, endTime);
        return view;
    }

    /**
     * Parses both strings with the 24-hour HH:mm pattern and logs check1 when the first time is
     * earlier, otherwise check2. parse reads from the start and stops at the first unmatched text,
     * so "11:20 AM" yields 11:20 and the suffix is ignored. With 11:20 and 11:10 the first is not
     * earlier, so check2 is logged. A string that does not start with hours and minutes raises
     * ParseException, which is only printed.
     */
    public void checkTimings(String time, String endtime) {
        String pattern = "HH:mm";

        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            Date date1 = sdf.parse(time);
            Date date2 = sdf.parse(endtime);

            if (date1.before(date2)) {
                Log.e("sdf", "check1");
            } else {
                Log.e("sdf", "check2");
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void findById(View view) {
        rlSingle = view.findViewById(R.id.rlSingle);
        rlJodi = view.findViewById(R.id.rlJodi);
        rlSinglePatti = view.findViewById(R.id.rlSinglePatti);
        rlDoublePatti = view.findViewById(R.id.rlDoublePatti);
        rlTriplePatti = view.findViewById(R.id.rlTriplePatti);
        rlHalfSangam = view.findViewById(R.id.rlHalfSangam);
        rlFullSangam = view.findViewById(R.id.rlFullSangam);
        rlRedBox = view.findViewById(R.id.rlRedBox);
        rlRedBracket = view.findViewById(R.id.rlRedBracket);
        rlSpDpTp = view.findViewById(R.id.rlSpDpTp);
    }

    private void gameType() {
        final WebServiceHandler webServiceHandler = new WebServiceHandler(getActivity());
        webServiceHandler.serviceListener = new WebServiceListener() {
            @Override
            public void onResponse(String response) {
                Log.e("gameType", "" + response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Entries are added only when status is true; otherwise the list stays as
                    // cleared. A JSON error, such as an element lacking id, name or status, jumps
                    // to the catch and keeps whatever entries were added before it.
                    if (jsonObject.getBoolean("status")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                            String Id = jsonObject1.getString("id");
                            String Name = jsonObject1.getString("name");
                            String Status = jsonObject1.getString("status");

                            GameTypeModels gameTypeModels = new GameTypeModels();

                            gameTypeModels.setId(Id);
                            gameTypeModels.setName(Name);
                            gameTypeModels.setStatus(Status);
                            // Entries are appended in response order, which is the order the
                            // tiles' fixed indices rely on.
                            arrayList.add(gameTypeModels);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        };

        try {
            // An IOException from the request is only printed and not retried.
            webServiceHandler.get("https://backend.example/admin/api/v1/game-types");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets a vertical linear gradient on the TextView's paint, running between the two colors over
     * the first 20 pixels from the top. CLAMP extends the end colors beyond that range.
     */
    public void gredientTextColor(TextView textView, String text) {
        Shader textShader = new LinearGradient(0, 0, 0, 20,
                new int[]{Color.parseColor("#e66c00"), Color.parseColor("#ff800f")}, new float[]{0, 1},
                Shader.TileMode.CLAMP);
        textView.getPaint().setShader(textShader);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-read on each resume so that a balance saved elsewhere while this screen was paused
        // shows on return.
        amount = SharedPreferenceUtility.getInstance().get("wallet_amount", "");
        MainActivity.tvWallet.setText(amount);
        // A missing market name prints as "null DASHBOARD" through string concatenation.
        MainActivity.textview_title.setText(marketName + " DASHBOARD");
        // Selection is what lets a TextView with marquee ellipsizing scroll, so a long title can
        // move.
        MainActivity.textview_title.setSelected(true);
    }
}
