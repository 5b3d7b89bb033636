/*
 * Lists pending bids in row_multiple_bids rows, each with type, panna, points and a delete button.
 * getView reuses rows through a ViewHolder kept in the tag and sets the delete listener again on
 * every bind. A click removes that entry from the list and refreshes. The list is the caller's own
 * object, so the removal is also visible to whoever built the adapter.
 */
package com.selroto.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.selroto.R;
import com.selroto.models.MultipleBidsModels;

import java.util.ArrayList;

public class MultipleBidsAdapters extends BaseAdapter {

    private Context mContext;
    ArrayList<MultipleBidsModels> arrayMultipleBids = new ArrayList<>();

    public MultipleBidsAdapters(Context context, ArrayList<MultipleBidsModels> arrayListBids) {
        mContext = context;
        this.arrayMultipleBids = arrayListBids;
    }

    @Override
    public int getCount() {
        return arrayMultipleBids.size();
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
            convertView = inflater.inflate(R.layout.row_multiple_bids, null);
            holder.tvSelectType = (TextView) convertView.findViewById(R.id.tvSelectType);
            holder.tvPanna = (TextView) convertView.findViewById(R.id.tvPanna);
            holder.tvPoints = (TextView) convertView.findViewById(R.id.tvPoints);
            holder.btnDelete = (Button) convertView.findViewById(R.id.btnDelete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvSelectType.setText(arrayMultipleBids.get(position).getSelectType());
        holder.tvPanna.setText(arrayMultipleBids.get(position).getPanna());
        holder.tvPoints.setText(arrayMultipleBids.get(position).getPoints());


        // Each bind replaces the listener left from the row's previous position, so a recycled
        // button deletes the entry it now shows.
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Looks up the model at the position captured at bind time and removes the first
                // list element equal to it. notifyDataSetChanged then redraws, and later rows
                // shift up by one.
                arrayMultipleBids.remove(arrayMultipleBids.get(position));
                notifyDataSetChanged();
            }
        });


        return convertView;
    }

    private class ViewHolder {
        TextView tvSelectType, tvPanna, tvPoints;
        Button btnDelete;
    }
}
