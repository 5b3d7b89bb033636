/*
 * Adapts a list of winning-amount records to rows of amount, market name, market type and date. It
 * inflates wining_history_row and caches the row's four text views in a ViewHolder stored as the
 * row's tag, so recycled rows skip the lookups.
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
import com.selroto.models.WiningAmountModel;

import java.util.ArrayList;

public class WiningAmountHistoryAdapters extends BaseAdapter {

    private Context mContext;
    ArrayList<WiningAmountModel> alWiningAmount = new ArrayList<>();

    public WiningAmountHistoryAdapters(Context context, ArrayList<WiningAmountModel> arrayListWithdrawHistory) {
        this.mContext = context;
        this.alWiningAmount = arrayListWithdrawHistory;
    }

    @Override
    public int getCount() {
        return alWiningAmount.size();
    }

    /**
     * Returns the position itself rather than the record, so a caller gets an Integer; getItemId
     * likewise returns the position.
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
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.wining_history_row, null);

            viewHolder.tvAmount = (TextView) convertView.findViewById(R.id.tvAmount);
            viewHolder.tvMarketName = (TextView) convertView.findViewById(R.id.tvMarketName);
            viewHolder.tvMarketType = (TextView) convertView.findViewById(R.id.tvMarketType);
            viewHolder.tvDate = (TextView) convertView.findViewById(R.id.tvDate);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Only the first ten characters of the stored date are shown, dropping anything after
        // them, such as a time part. A date string shorter than ten characters makes substring
        // throw StringIndexOutOfBoundsException.
        String Date = alWiningAmount.get(i).getDate().substring(0,10);
        // Every bound row logs its trimmed date at error level under the tag datexx.
        Log.e("datexx",""+Date);

        viewHolder.tvAmount.setText(alWiningAmount.get(i).getAmount());
        viewHolder.tvMarketName.setText(alWiningAmount.get(i).getMarketName());
        viewHolder.tvMarketType.setText(alWiningAmount.get(i).getMarketType());
        viewHolder.tvDate.setText(Date);
        return convertView;
    }

    private class ViewHolder {
        TextView tvAmount, tvMarketName, tvMarketType, tvDate;
    }
}
