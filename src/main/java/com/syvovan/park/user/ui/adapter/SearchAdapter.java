/*
 * Lists parking range results, with a number counting from 1 before each name and the address
 * below it.
 */
package com.syvovan.park.user.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvovan.park.user.R;
import com.syvovan.park.user.entity.response.ParkingRangeInfoResponse;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<ParkingRangeInfoResponse, BaseViewHolder> {
    public SearchAdapter(@Nullable List<ParkingRangeInfoResponse> data) {
        super(R.layout.gaode_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParkingRangeInfoResponse item) {
        // Adapter positions start at 0, so the first row reads "1." followed by the name.
        int position = helper.getAdapterPosition();
        helper.setText(R.id.tv_name, (position + 1) + "." + item.getName())
                .setText(R.id.tv_address, item.getAddress());
    }
}
