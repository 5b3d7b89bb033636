/*
 * Shows a history menu of three rows, and tapping a row opens that row's own screen. onCreateView
 * inflates the layout, binds the rows through findById and gives each row a click listener.
 * onResume sets the shared title label on MainActivity.
 */
package com.selroto.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.selroto.R;
import com.selroto.activity.ActivityBidHistory;
import com.selroto.activity.ApprovedAddFund;
import com.selroto.activity.ApprovedWithdrawFund;
import com.selroto.activity.MainActivity;

public class FragmentHistory extends Fragment {
    private RelativeLayout rl_Bid_History;
    private RelativeLayout rl_approved_add_fund;
    private RelativeLayout rl_approved_withdraw_fund;
    public FragmentHistory() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        // This must run before the listeners below are set, because they use the three row fields
        // it fills. A layout without one of these ids leaves that field null.
        findById(view);
        rl_Bid_History.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() is null once the fragment is detached, so this click is expected
                // only while the fragment is attached.
                Intent myIntent = new Intent(getActivity().getApplication(), ActivityBidHistory.class);
                startActivity(myIntent);
            }
        });
        rl_approved_add_fund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(getActivity().getApplication(), ApprovedAddFund.class);
                startActivity(myIntent);
            }
        });
        rl_approved_withdraw_fund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(getActivity().getApplication(), ApprovedWithdrawFund.class);
                startActivity(myIntent);
            }
        });
        return view;
    }

    private void findById(View view) {
        rl_Bid_History = view.findViewById(R.id.rl_Bid_History);
        rl_approved_add_fund = view.findViewById(R.id.rl_approved_add_fund);
        rl_approved_withdraw_fund = view.findViewById(R.id.rl_approved_withdraw_fund);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title label is a static field on MainActivity, and FragmentHome also writes to it.
        // Setting it here on every resume puts back "History" after a back press returns to this
        // screen.
        MainActivity.textview_title.setText("History");
    }
}
