/*
 * Renders roulette bet history rows. Each row shows the entered digit and the bid time, and either
 * a pending marker or the winning point with a Win or Lost verdict. Rows come from the
 * RouletteHistoryModel list handed to the constructor, not from the ArrayAdapter's own item
 * storage, so getCount and getView both index that list directly.
 */
package com.selroto.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selroto.R;
import com.selroto.models.RouletteHistoryModel;
import com.selroto.models.RoulettePointsModels;

import java.util.ArrayList;

public class RouletteResultAdapter extends ArrayAdapter<RoulettePointsModels> {

    ArrayList<RouletteHistoryModel> arrayListMarket = new ArrayList<>();
    int resource;
    private Context mContext;

    /**
     * The base adapter is built with no items, so row count and content come only from
     * arrayListMarket. That list is held by reference, so edits to the caller's list show after
     * notifyDataSetChanged.
     */
    public RouletteResultAdapter(Context context, int resource, ArrayList<RouletteHistoryModel> arrayListMarket) {
        super(context, resource);
        mContext = context;
        this.arrayListMarket = arrayListMarket;
        this.resource = resource;
    }

    @Override
    public int getCount() {
        return arrayListMarket.size();
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {

            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(resource, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.tvEnterPoint = convertView.findViewById(R.id.tvEnterDigit);
            viewHolder.tvDigit = convertView.findViewById(R.id.tvDigit);
            viewHolder.tvMarketName = convertView.findViewById(R.id.tvMarketName);
            viewHolder.tvStatus = convertView.findViewById(R.id.tvStatus);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String status = arrayListMarket.get(position).getIsWinning();
        String result_declare = arrayListMarket.get(position).getResult_declare();

        viewHolder.tvEnterPoint.setText(arrayListMarket.get(position).getDigit());


        // A declare flag of "0" means no result yet, so both the digit and status columns read
        // Pending. Any other value shows the winning point, and only status "1" with declare "1"
        // counts as Win; for example, declare "2" with status "1" shows Lost.
        if (result_declare.equals("0")){

            viewHolder.tvDigit.setText("Pending");
            viewHolder.tvStatus.setText("Pending");
        }else {
            viewHolder.tvDigit.setText(arrayListMarket.get(position).getWinningPoint());

            if (status.equals("1") && result_declare.equals("1")) {
                viewHolder.tvStatus.setText("Win");
            } else {
                viewHolder.tvStatus.setText("Lost");
            }
        }
        viewHolder.tvMarketName.setText(arrayListMarket.get(position).getBidTime());
        // Tagging here, after binding, also covers a freshly inflated row whose holder was not yet
        // attached.
        convertView.setTag(viewHolder);
        return convertView;
    }

    private class ViewHolder {
        TextView tvEnterPoint, tvDigit, tvMarketName, tvStatus;
    }
}
