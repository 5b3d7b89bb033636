/*
 * Binds market models to row_home rows showing name, open and close times, result and a status
 * line, reusing rows through a ViewHolder kept in each view's tag. The status colour depends on
 * the text: one exact closed message is shown in red and any other text in green. A result equal
 * to the text "null" is replaced by a fixed placeholder.
 */
package com.selroto.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selroto.R;
import com.selroto.models.MarketModel;

import java.util.ArrayList;

public class MarketsTypeAdapters extends BaseAdapter {

    private Context mContext;
    ArrayList<MarketModel> arrayListMarket = new ArrayList<>();

    public MarketsTypeAdapters(Context context, ArrayList<MarketModel> arrayListMarket) {
        mContext = context;
        this.arrayListMarket = arrayListMarket;
    }

    @Override
    public int getCount() {
        return arrayListMarket.size();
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
            convertView = inflater.inflate(R.layout.row_home, null);
            holder.tvMarketName = (TextView) convertView.findViewById(R.id.tvMarketName);
            holder.tvOpen_Bids = (TextView) convertView.findViewById(R.id.tvOpen_Bids);
            holder.tvClose_Bids = (TextView) convertView.findViewById(R.id.tvClose_Bids);
            // tvBidOpenOrClose is bound to the view with id tvStatusa, and result to the view with
            // id results.
            holder.tvBidOpenOrClose = (TextView) convertView.findViewById(R.id.tvStatusa);
            holder.result = (TextView) convertView.findViewById(R.id.results);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvMarketName.setText(arrayListMarket.get(position).getName());
        holder.tvOpen_Bids.setText(arrayListMarket.get(position).getOpen_at());
        holder.tvClose_Bids.setText(arrayListMarket.get(position).getClose_at());

        String marketstatus1 = arrayListMarket.get(position).getMarketstatus();
        String result = arrayListMarket.get(position).getResult();

        // Matches the four-letter text "null", not a Java null. A Java null result would throw
        // here.
        if (result.equals("null")){
            holder.result.setText("xxx-xx-xxx");
        }else {
            holder.result.setText(result);
        }

        // The match is exact and case-sensitive, and any other wording gets green. Both branches
        // set the colour, so a recycled row never keeps the previous row's colour.
        if (marketstatus1.equals("Bid is Closed For Today")) {
            holder.tvBidOpenOrClose.setText(marketstatus1);
            holder.tvBidOpenOrClose.setTextColor(Color.parseColor("#ab0503"));
        } else {
            holder.tvBidOpenOrClose.setText(marketstatus1);
            holder.tvBidOpenOrClose.setTextColor(Color.parseColor("#07710b"));
        }
        return convertView;
    }

    private class ViewHolder {
        TextView tvMarketName, tvOpen_Bids, tvClose_Bids, tvBidOpenOrClose, result;
    }
}
