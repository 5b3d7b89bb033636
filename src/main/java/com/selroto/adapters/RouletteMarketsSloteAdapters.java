/*
 * Lists roulette market time slots in row_roulette_market_slot rows of one text view each,
 * recycled through a ViewHolder kept in the tag. Each slot's time code decides the display. Code
 * "1" shows the opening time and the slot's message at full opacity. Every other code, listed or
 * not, shows only the opening time at half opacity.
 */
package com.selroto.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selroto.R;
import com.selroto.models.RouletteMarketSloteModels;

import java.util.ArrayList;

public class RouletteMarketsSloteAdapters extends BaseAdapter {

    private Context mContext;
    ArrayList<RouletteMarketSloteModels> arrayListMarket = new ArrayList<>();

    public RouletteMarketsSloteAdapters(Context context, ArrayList<RouletteMarketSloteModels> arrayListMarket) {
        mContext = context;
        this.arrayListMarket = arrayListMarket;
    }

    @Override
    public int getCount() {
        return arrayListMarket.size();
    }

    @Override
    public Object getItem(int position) {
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
            convertView = inflater.inflate(R.layout.row_roulette_market_slot, null);
            holder.tvPoint = (TextView) convertView.findViewById(R.id.tvPoint);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Codes are compared as strings, and a null code throws NullPointerException. "0", "2",
        // "3", "4" and any unmatched value all produce the same dimmed display as the final else.
        if (arrayListMarket.get(position).getTime_code().equals("0")){
            holder.tvPoint.setAlpha(0.5f);
            holder.tvPoint.setText(arrayListMarket.get(position).getMarketOpenAt());
        }else if (arrayListMarket.get(position).getTime_code().equals("1")){
            // Alpha is set in every branch, so a dimmed recycled row becomes fully opaque again
            // when reused for code "1".
            holder.tvPoint.setAlpha(1);
            // Two spaces separate time and message, for example "10:00" and "Open" give "10:00
            // Open".
            holder.tvPoint.setText(arrayListMarket.get(position).getMarketOpenAt() + "  " + arrayListMarket.get(position).getMessage());
        }else if (arrayListMarket.get(position).getTime_code().equals("2")){
            holder.tvPoint.setAlpha(0.5f);
            holder.tvPoint.setText(arrayListMarket.get(position).getMarketOpenAt());
        }else if (arrayListMarket.get(position).getTime_code().equals("3")){
            holder.tvPoint.setAlpha(0.5f);
            holder.tvPoint.setText(arrayListMarket.get(position).getMarketOpenAt());
        }else if (arrayListMarket.get(position).getTime_code().equals("4")){
            holder.tvPoint.setAlpha(0.5f);
            holder.tvPoint.setText(arrayListMarket.get(position).getMarketOpenAt());
        }else {
            holder.tvPoint.setText(arrayListMarket.get(position).getMarketOpenAt());
            holder.tvPoint.setAlpha(0.5f);
        }
        return convertView;
    }

    private class ViewHolder {
        TextView tvPoint;
    }
}
