/*
 * One watcher is attached per bid field; after each edit it stores the text in the matching row,
 * then, only when the context is a RoulettePointActivity, sums every row's amount into that
 * screen's total.
 */
package com.selroto.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.selroto.models.RoulettePointsModels;
import com.selroto.roulette.RoulettePointActivity;

import java.util.ArrayList;

/**
 * Keeps the typed points as the amount of the row whose position is the EditText's tag, and shows
 * the total of all rows on the roulette bid screen.
 */
public class RouletteTextWatcher implements TextWatcher {

    private final ArrayList<RoulettePointsModels> points;
    private final EditText editText;
    private final Context context;

    public RouletteTextWatcher(ArrayList<RoulettePointsModels> points, EditText editText, Context context) {
        this.points = points;
        this.editText = editText;
        this.context = context;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The tag must be an Integer index into points; a missing tag or one of another type
        // throws here. The text is stored as typed, so clearing the field stores "" and drops the
        // row from the total.
        points.get((Integer) editText.getTag()).setAmount(s.toString());

        if (context instanceof RoulettePointActivity) {
            int total = 0;
            for (RoulettePointsModels point : points) {
                if (!point.getAmount().equals("")) {
                    // Every non-empty amount must be a whole number or parseInt throws; amounts
                    // "10", "" and "25" give a total of 35.
                    total += Integer.parseInt(point.getAmount());
                }
            }
            ((RoulettePointActivity) context).getTvTotalAmount().setText("" + total);
        }
    }
}
