/*
 * Binds each meeting entry to a row of adapter_choose_meeting that shows only its name.
 */
package com.syvovan.park.user.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvovan.park.user.R;
import com.syvovan.park.user.entity.response.MeetingResponse;

import java.util.List;

public class MeetingAdapter  extends BaseQuickAdapter<MeetingResponse.ListBean, BaseViewHolder> {
    public MeetingAdapter(@Nullable List<MeetingResponse.ListBean> data) {
        super(R.layout.adapter_choose_meeting, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetingResponse.ListBean item) {
        // Only the name is written here, and this class sets no click handling of its own.
        helper.setText(R.id.tv_meetingName, item.getName());
    }
}
