/*
 * Binds each TransactionHistoryModels of the caller's list to a row_transaction_history view with
 * five texts, reusing rows through a ViewHolder kept in the view's tag. The list is held by
 * reference, so the caller's later changes show after notifyDataSetChanged.
 */
package com.selroto.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selroto.R;
import com.selroto.models.TransactionHistoryModels;

import java.util.ArrayList;

/**
 * Lists the user's online payments with their mode and status.
 */
public class TransactionHistoryAdapters extends BaseAdapter {
    private Context mContext;
    /**
     * Replaced by the caller's list in the constructor; a null list there makes getCount throw.
     */
    ArrayList<TransactionHistoryModels> arrayListTransaction = new ArrayList<>();

    public TransactionHistoryAdapters(Context context, ArrayList<TransactionHistoryModels> arrayListTransaction) {
        this.mContext = context;
        this.arrayListTransaction = arrayListTransaction;
    }

    @Override
    public int getCount() {
        return arrayListTransaction.size();
    }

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
        final ViewHolder viewHolder;
        // A new row is inflated and its five views found once; later binds of a recycled row read
        // them back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_transaction_history, null);

            viewHolder.tvTransactionId = (TextView) convertView.findViewById(R.id.tvTransactionId);
            viewHolder.tvAmount = (TextView) convertView.findViewById(R.id.tvAmount);
            viewHolder.tvPaymentMode = (TextView) convertView.findViewById(R.id.tvPaymentMode);
            viewHolder.tvStatus = (TextView) convertView.findViewById(R.id.tvStatus);
            viewHolder.tvDate = (TextView) convertView.findViewById(R.id.tvDate);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The model is fetched once and all five texts are set on every bind, so a recycled row
        // keeps nothing of its last transaction.
        TransactionHistoryModels transaction = arrayListTransaction.get(i);
        viewHolder.tvTransactionId.setText(transaction.getTransaction_id());
        viewHolder.tvAmount.setText(transaction.getAmount());
        viewHolder.tvPaymentMode.setText(transaction.getPayment_mode());
        // The status is shown as its text, with no mapping to labels.
        viewHolder.tvStatus.setText(transaction.getTransaction_status());
        viewHolder.tvDate.setText(transaction.getDatetime());
        return convertView;
    }

    private class ViewHolder {
        TextView tvTransactionId, tvAmount, tvPaymentMode, tvStatus, tvDate;
    }
}
