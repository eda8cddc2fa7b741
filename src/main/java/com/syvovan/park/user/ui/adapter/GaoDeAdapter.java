/*
 * ListView adapter over a list of ParkingRangeInfoResponse items, one row each with name and
 * address; rows are inflated once and then reused.
 */
package com.syvovan.park.user.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvovan.park.user.R;
import com.syvovan.park.user.entity.response.ParkingRangeInfoResponse;

import java.util.List;

/**
 * ListView rows of places (found tips or parks), each with its name and address.
 */
public class GaoDeAdapter extends BaseAdapter {

    private Context mContext;
    private List<ParkingRangeInfoResponse> mList;

    public GaoDeAdapter(Context context, List<ParkingRangeInfoResponse> list) {
        mContext = context;
        // The caller's list is stored by reference here, so changes to it appear once the caller
        // notifies the adapter.
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.gaode_list, parent, false);
        }
        // Both text views are looked up on every call, since the row keeps no holder.
        ParkingRangeInfoResponse info = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(info.getName());
        ((TextView) convertView.findViewById(R.id.tv_address)).setText(info.getAddress());
        return convertView;
    }
}
