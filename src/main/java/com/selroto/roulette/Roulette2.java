/*
 * Shows the winning digit passed in the starting Intent and closes on the back arrow; it reads
 * nothing else and calls no server.
 */
package com.selroto.roulette;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selroto.R;

/**
 * Shows the digit declared for a roulette slot whose result is out.
 */
public class Roulette2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roulette2);

        TextView tvWinningDigit = findViewById(R.id.tvWinningDigit);
        // The caller must put the digit as a String extra named "winningDigit"; an extra of
        // another type reads as null.
        tvWinningDigit.setText(getIntent().getStringExtra("winningDigit"));

        findViewById(R.id.imageLeft_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
