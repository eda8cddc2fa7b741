package com.syvovan.park.user.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvovan.park.user.R;
import com.syvovan.park.user.entity.response.CouponResponse;
import com.syvovan.park.user.utils.HongshiUtil;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<CouponResponse.ListBean, BaseViewHolder> {
    public CouponAdapter(List<CouponResponse.ListBean> data) {
        super(R.layout.coupon_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponResponse.ListBean item) {
        // Only type 1 gets a discount text. Rows of any other type show the layout's own "优惠券",
        // so a recycled view keeps nothing of the coupon it showed before.
        if (item.getType() == 1) {
            double money = item.getMoney();
            // A money value of 0 shows as a free coupon.
            if (HongshiUtil.getStr(money).equals("0")) {
                helper.setText(R.id.discount_coupon_tv, "免费券");
            } else {
                // Discount rate times ten, cut to an integer. For example, 0.8 gives 8 and shows
                // "8折券".
                helper.setText(R.id.discount_coupon_tv, (int)(money * 10) + "折券");
            }
        } else {
            helper.setText(R.id.discount_coupon_tv, "优惠券");
        }
        helper.setText(R.id.validity_tv, "有效期:" + item.getExpiryTimeStr());

    }
}
