/*
 * Turns a list of bid history models into row_bid_history rows showing market name with type, game
 * type, bid, amount and date. getView reuses recycled rows through a ViewHolder kept in the view's
 * tag, so findViewById runs only when a row is first inflated. The adapter keeps a reference to
 * the caller's list, so changes to that list appear after notifyDataSetChanged.
 */
package com.selroto.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selroto.R;
import com.selroto.models.BidHistoryModels;

import java.util.ArrayList;

public class BidHistoryAdapters extends BaseAdapter {

    private Context mContext;
    ArrayList<BidHistoryModels> arrayListBidHistory = new ArrayList<>();

    public BidHistoryAdapters(Context context, ArrayList<BidHistoryModels> arrayListBidHistory) {
        mContext = context;
        this.arrayListBidHistory = arrayListBidHistory;
    }

    @Override
    public int getCount() {
        return arrayListBidHistory.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer, not the model.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_bid_history, null);
            holder.tvMarketName_Type = convertView.findViewById(R.id.tvMarketName_Type);
            holder.tvGameType = convertView.findViewById(R.id.tvGameType);
            holder.tvBid = convertView.findViewById(R.id.tvBid);
            holder.tvAmount = convertView.findViewById(R.id.tvAmount);
            holder.tvDate = convertView.findViewById(R.id.tvDate);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String marketName = arrayListBidHistory.get(position).getTvMarketName();
        String type = arrayListBidHistory.get(position).getMarketType();
        // Name and type are joined by one space, for example "Main" and "Open" give "Main Open".
        String markeTypetName = marketName + " " + type ;

        // Keeps the first ten characters of the stored date. A shorter string throws
        // StringIndexOutOfBoundsException.
        String Date = (arrayListBidHistory.get(position).getTvDate()).substring(0,10);

        holder.tvMarketName_Type.setText(markeTypetName);
        holder.tvGameType.setText(arrayListBidHistory.get(position).getTvGameType());
        holder.tvBid.setText(arrayListBidHistory.get(position).getTvBid());
        holder.tvAmount.setText(arrayListBidHistory.get(position).getTvAmount());
        holder.tvDate.setText(Date);

        return convertView;
    }

    private class ViewHolder {
        TextView tvMarketName_Type, tvGameType, tvBid, tvAmount, tvDate;
    }
}
