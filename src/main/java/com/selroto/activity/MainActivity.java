/*
 * Checks the saved log-in flag before inflating anything, then publishes its header views through
 * static fields, routes every id in BUTTONS to its own onClick and shows FragmentHome. onClick
 * either swaps a tab fragment into R.id.container, keeping this activity, logs out, or starts
 * another screen on top of it.
 */
package com.selroto.activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selroto.MyApplication;
import com.selroto.R;
import com.selroto.fragment.FragmentFunds;
import com.selroto.fragment.FragmentHistory;
import com.selroto.fragment.FragmentHome;
import com.selroto.fragment.FragmentProfileDetails;
import com.selroto.roulette.RouletteHomeActivity;
import com.selroto.utils.SharedPreferenceUtility;

/**
 * The main screen after log-in: a header that the fragments and screens set, the fragment
 * container, and the navigation. A user who is not logged in is sent on to log-in.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so fragments and other screens reach the header without a reference to this
     * activity; they hold the views of the most recent MainActivity that passed the log-in check.
     */
    public static TextView textview_title, tvWallet;
    public static LinearLayout layoutWallet;
    public static Button playRoulette;
    public static ImageView imgRefrash;

    /**
     * Each id must exist in activity_main, since the loop sets its listener without a null check,
     * and needs a branch in onClick, which ignores ids it does not know.
     */
    private static final int[] BUTTONS = {R.id.playRoulette, R.id.imgRefrash, R.id.btnHome, R.id.btnFunds,
            R.id.btnHistory, R.id.btnProfile, R.id.btnGameRates, R.id.btnHowToPlay, R.id.btnNoticeBoard,
            R.id.btnNotification, R.id.btnTransactions, R.id.btnChangePassword, R.id.btnLogout};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to false, so a device with nothing saved counts as logged out.
        if (!SharedPreferenceUtility.getInstance().get("isLogin", false)) {
            startActivity(new Intent(this, ActivityLogin.class));
            finish();
            // finish() does not end onCreate; returning keeps a closing activity from inflating
            // and binding views.
            return;
        }
        setContentView(R.layout.activity_main);

        textview_title = findViewById(R.id.textview_title);
        tvWallet = findViewById(R.id.tvWallet);
        layoutWallet = findViewById(R.id.layoutWallet);
        playRoulette = findViewById(R.id.playRoulette);
        imgRefrash = findViewById(R.id.imgRefrash);
        for (int id : BUTTONS) {
            findViewById(id).setOnClickListener(this);
        }

        // On recreation the fragment manager restores the shown fragment itself; adding Home again
        // would replace it.
        if (savedInstanceState == null) {
            showFragment(new FragmentHome());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnHome) {
            showFragment(new FragmentHome());
        } else if (id == R.id.btnFunds) {
            showFragment(new FragmentFunds());
        } else if (id == R.id.btnHistory) {
            showFragment(new FragmentHistory());
        } else if (id == R.id.btnProfile) {
            showFragment(new FragmentProfileDetails());
        } else if (id == R.id.btnLogout) {
            MyApplication.logOut(this);
        } else if (id == R.id.playRoulette) {
            open(RouletteHomeActivity.class);
        } else if (id == R.id.imgRefrash) {
            // reloads as the home screen's pull-to-refresh does
            open(MainActivity.class);
        } else if (id == R.id.btnGameRates) {
            open(ActivityGameRates.class);
        } else if (id == R.id.btnHowToPlay) {
            open(ActivityHowToPlay.class);
        } else if (id == R.id.btnNoticeBoard) {
            open(ActivityNoticeBoard.class);
        } else if (id == R.id.btnNotification) {
            open(ActivityNotification.class);
        } else if (id == R.id.btnTransactions) {
            open(ActivityTransactionDetails.class);
        } else if (id == R.id.btnChangePassword) {
            open(ActivityResetPassword.class);
        }
    }

    private void showFragment(Fragment fragment) {
        // replace removes the container's current fragment, and nothing goes on the back stack, so
        // Back leaves the activity rather than returning to the previous tab.
        getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    private void open(Class<?> screen) {
        // Starts a new instance of the screen above this one on each call.
        startActivity(new Intent(this, screen));
    }
}
