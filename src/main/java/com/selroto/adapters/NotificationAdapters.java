/*
 * Binds each NotificationModels of the caller's list to a row_notification view, reusing rows
 * through a ViewHolder kept in the view's tag. The list is held by reference, so the caller's
 * later changes show after notifyDataSetChanged.
 */
package com.selroto.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selroto.R;
import com.selroto.models.NotificationModels;

import java.util.ArrayList;

/**
 * Lists the notices sent to every user, each with its time.
 */
public class NotificationAdapters extends BaseAdapter {
    private Context mContext;
    /**
     * Replaced by the caller's list in the constructor; a null list there makes getCount throw.
     */
    ArrayList<NotificationModels> arrayListNotification = new ArrayList<>();

    public NotificationAdapters(Context context, ArrayList<NotificationModels> arrayListNotification) {
        this.mContext = context;
        this.arrayListNotification = arrayListNotification;
    }

    @Override
    public int getCount() {
        return arrayListNotification.size();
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
        // Only a new row is inflated and searched; a recycled one carries its holder in its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_notification, null);

            viewHolder.tvDescription = (TextView) convertView.findViewById(R.id.tvDescription);
            viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both texts are set on every bind, so a recycled row never shows the previous notice.
        viewHolder.tvDescription.setText(arrayListNotification.get(i).getTvDescription());
        viewHolder.tvTime.setText(arrayListNotification.get(i).getTvTime());
        return convertView;
    }

    private class ViewHolder {
        TextView tvDescription, tvTime;
    }
}
