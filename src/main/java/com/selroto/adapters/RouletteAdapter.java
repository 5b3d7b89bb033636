/*
 * Shows roulette points with an editable amount on each row, using the layout resource passed in.
 * When a row is first inflated, its EditText gets one RouletteTextWatcher over the shared list.
 * Each bind writes the current position into that field's tag before filling its text. getCount
 * uses the held list, since the ArrayAdapter storage is empty because super receives no items.
 */
package com.selroto.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.selroto.R;
import com.selroto.models.RoulettePointsModels;
import com.selroto.utils.RouletteTextWatcher;

import java.util.ArrayList;

public class RouletteAdapter extends ArrayAdapter<RoulettePointsModels> {
    private Context mContext;
    int resource;
    ArrayList<RoulettePointsModels> arrayListMarket = new ArrayList<>();

    public RouletteAdapter(Context context, int resource, ArrayList<RoulettePointsModels> points) {
        super(context, resource);
        mContext = context;
        arrayListMarket = points;
        this.resource = resource;
    }

    @Override
    public int getCount() {
        return arrayListMarket.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ViewHolder holder;
        if (v == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            v = inflater.inflate(resource, parent, false);
            holder = new ViewHolder();
            holder.etAmount = (EditText) v.findViewById(R.id.etAmount);
            holder.tvPoint = (TextView) v.findViewById(R.id.tvPoint);
            // One watcher per field, added when the row is made; it reads the row from the tag.
            holder.etAmount.addTextChangedListener(new RouletteTextWatcher(arrayListMarket, holder.etAmount,
                    mContext));
        } else {
            holder = (ViewHolder) v.getTag();
        }

        // The tag must be set before the setText below, because setText fires the watcher, which
        // would otherwise update the row's previous position.
        holder.etAmount.setTag(position);
        holder.tvPoint.setText(arrayListMarket.get(position).getPoint());
        // Concatenating with "" turns the amount into text whatever its type.
        holder.etAmount.setText("" + arrayListMarket.get(position).getAmount());

        // The holder tag is set on every bind, which also covers newly inflated rows.
        v.setTag(holder);

        return v;

    }

    private class ViewHolder {
        EditText etAmount;
        TextView tvPoint;
    }
}
