/*
 * Stores a small string list as JSON in the "App_settings" preferences when the screen is created
 * and reads it back on a button press. onCreate serialises arrayList with Gson and writes it under
 * "list". The click handler parses that string back into a List<String> and logs it together with
 * arrayList1.
 */
package com.selroto.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.selroto.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ActivityLogin1 extends AppCompatActivity {
    private Button btnLogin;
    ArrayList<String> arrayList = new ArrayList<>();
    ArrayList<String> arrayList1 = new ArrayList<>();

    SharedPreferences shared;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login1);

        btnLogin = (Button) findViewById(R.id.btnLogin);

        arrayList.add("R");
        arrayList.add("a");
        arrayList.add("h");
        arrayList.add("u");
        arrayList.add("l");

        Gson gson = new Gson();
        String JSONList = gson.toJson(arrayList);
        // MODE_PRIVATE limits the preference file to this app; every onCreate overwrites "list"
        // with the same five entries.
        shared = this.getSharedPreferences("App_settings", MODE_PRIVATE);//App_settings is file name
        //Storing JosnList in sharedPreferences
        SharedPreferences.Editor editor = shared.edit();
        editor.putString("list", JSONList);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the read in the click handler already sees the value.
        editor.apply();
        Log.e("storesharedPreferences", "" + JSONList);


        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String httpParamJSONList = shared.getString("list", "");//Get the stored arraylist from sharedPreference
                // The anonymous TypeToken subclass keeps the generic type List<String> at runtime,
                // which a plain class literal cannot carry. The parsed list replaces the field's
                // previous contents.
                arrayList = new Gson().fromJson(httpParamJSONList, new TypeToken<List<String>>() {
                }.getType());
                Log.e("arryList From Set", "" + arrayList);
                Log.e("listValues2", "" + arrayList1);


            }
        });

    }


}
