/*
 * Shows the points menu, where five tappable rows each open a separate screen: adding points,
 * withdrawing, withdrawal history, add history and online payment. The whole menu is shown or
 * hidden from the static FragmentHome.isScreenVisiable flag when the view is created. Each resume
 * sets the shared MainActivity title to Points.
 */
package com.selroto.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selroto.R;
import com.selroto.activity.ActivityAddFunds;
import com.selroto.activity.ActivityAddFundsWithGooglePay;
import com.selroto.activity.ActivityCashAddHistory;
import com.selroto.activity.ActivityCashWithdrownHistory;
import com.selroto.activity.ActivityWithdrawFunds;
import com.selroto.activity.MainActivity;

public class FragmentFunds extends Fragment {
    private RelativeLayout rl_Add_Funds, rl_Withdraw_Fund, rl_withdraw_Funds_History, rl_add_Funds_History, rl_online_payment;
    private LinearLayout layoutParent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_funds, container, false);
        // Must run before the visibility check and the listener setup, since both use the fields
        // it fills. If the layout lacks any id it looks up, the later calls fail with
        // NullPointerException.
        findById(view);
        // The flag is read only here, so a change after the view exists takes effect only when the
        // view is recreated.
        if (FragmentHome.isScreenVisiable) {
            layoutParent.setVisibility(LinearLayout.VISIBLE);
        } else {
            layoutParent.setVisibility(LinearLayout.GONE);
        }

        rl_Add_Funds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The application context only supplies the package for the explicit intent, and
                // the launch goes through the fragment's startActivity. getActivity() must be
                // non-null, which holds while the fragment is attached.
                Intent intent = new Intent(getActivity().getApplication(), ActivityAddFunds.class);
                startActivity(intent);
            }
        });

        rl_Withdraw_Fund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity().getApplication(), ActivityWithdrawFunds.class);
                startActivity(intent);
            }
        });

        rl_withdraw_Funds_History.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity().getApplication(), ActivityCashWithdrownHistory.class);
                startActivity(intent);
            }
        });

        rl_add_Funds_History.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity().getApplication(), ActivityCashAddHistory.class);
                startActivity(intent);
            }
        });

        rl_online_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity().getApplication(), ActivityAddFundsWithGooglePay.class);
                startActivity(intent);
            }
        });
        return view;
    }

    private void findById(View view) {
        rl_Add_Funds = view.findViewById(R.id.rl_Add_Funds);
        rl_Withdraw_Fund = view.findViewById(R.id.rl_Withdraw_Fund);
        rl_withdraw_Funds_History = view.findViewById(R.id.rl_withdraw_Funds_History);
        rl_add_Funds_History = view.findViewById(R.id.rl_add_Funds_History);
        rl_online_payment = view.findViewById(R.id.rl_online_payment);
        layoutParent = view.findViewById(R.id.layoutParent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from any of the opened screens restores this title.
        MainActivity.textview_title.setText("Points");
    }
}
