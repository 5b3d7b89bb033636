/*
 * Adapts a list of withdrawal records to rows of name, amount, a status word and date. It inflates
 * row_withdraw_history and reuses cached text views through a ViewHolder stored as the row's tag.
 * The status and name columns are derived from raw string codes rather than copied as they are.
 */
package com.selroto.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selroto.R;
import com.selroto.models.WithdrawHistoryModels;

import java.util.ArrayList;

public class WithdrawHistoryAdapters extends BaseAdapter {
    private Context mContext;
    ArrayList<WithdrawHistoryModels> arrayListWithdrawHistory = new ArrayList<>();

    public WithdrawHistoryAdapters(Context context, ArrayList<WithdrawHistoryModels> arrayListWithdrawHistory) {
        this.mContext = context;
        this.arrayListWithdrawHistory = arrayListWithdrawHistory;
    }

    @Override
    public int getCount() {
        return arrayListWithdrawHistory.size();
    }

    /**
     * Gives back the position, not the record; getItemId does the same.
     */
    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        final WithdrawHistoryAdapters.ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new WithdrawHistoryAdapters.ViewHolder();
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_withdraw_history, null);

            viewHolder.tvWithdrawHistoryName = (TextView) convertView.findViewById(R.id.tvName);
            viewHolder.tvWithdrawHistoryAmount = (TextView) convertView.findViewById(R.id.tvAmount);
            viewHolder.tvStatus = (TextView) convertView.findViewById(R.id.tvApproved_declined);
            viewHolder.tvDate = (TextView) convertView.findViewById(R.id.tvDate);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Keeps the first ten characters of the date; a shorter string throws
        // StringIndexOutOfBoundsException from substring.
        String Date = arrayListWithdrawHistory.get(i).getDate().substring(0,10);
        Log.e("datexx",""+Date);

        // Status "0" shows Approved; every other value, including unknown codes, shows Decline.
        if (arrayListWithdrawHistory.get(i).getStatus().equals("0")) {
            viewHolder.tvStatus.setText("Approved");

        } else {
            viewHolder.tvStatus.setText("Decline");
        }

        // A name holding the literal four-letter text "null" is blanked. This is a string
        // comparison, so an actual null reference throws here instead.
        if(arrayListWithdrawHistory.get(i).getTvName().equals("null")){
            viewHolder.tvWithdrawHistoryName.setText("");
        }else {
            viewHolder.tvWithdrawHistoryName.setText(arrayListWithdrawHistory.get(i).getTvName());
        }
        viewHolder.tvWithdrawHistoryAmount.setText(arrayListWithdrawHistory.get(i).getTvAmount());
        viewHolder.tvDate.setText(Date);
        return convertView;
    }

    private class ViewHolder {
        TextView tvWithdrawHistoryName, tvWithdrawHistoryAmount, tvStatus, tvDate;
    }
}
