/*
 * Shows recharge options as a list in which at most one row is marked as chosen, and reports the
 * chosen row's amount, price and id to a listener. Each row uses one of two layouts, depending on
 * whether its coupon list has entries. That layout gets a selected or unselected background,
 * looked up in a map from position to flag. A click first moves the selection through
 * setItemChecked, which rebinds the rows so the backgrounds repaint, and then calls the listener.
 */
package com.syvovan.park.user.ui.adapter;

import android.support.annotation.Nullable;
import android.util.SparseBooleanArray;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvovan.park.user.R;
import com.syvovan.park.user.entity.response.RechargePanelResponse;
import com.syvovan.park.user.utils.DataUtils;

import java.util.List;

public class AccountRechargeAdapter extends BaseQuickAdapter<RechargePanelResponse.ListBean, BaseViewHolder> {
    /**
     * Called on every row click with no null check, so setItemonClickListener must run before the
     * user can tap a row.
     */
    private AccountRechargeAdapter.itemOnClickListener itemonClickListener;

    public void setItemonClickListener(itemOnClickListener itemonClickListener) {
        this.itemonClickListener = itemonClickListener;
    }

    /**
     * Adapter position of the chosen row, or -1 while nothing has been chosen yet.
     */
    private int mLastCheckedPosition = -1;
    /**
     * Maps each adapter position to its chosen state; setItemChecked keeps at most one position
     * set to true.
     */
    private SparseBooleanArray mBooleanArray;

    public AccountRechargeAdapter(@Nullable List<RechargePanelResponse.ListBean> data) {
        super(R.layout.account_recharge_item, data);
        mBooleanArray = new SparseBooleanArray(data == null ? 0 : data.size());
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargePanelResponse.ListBean item) {
        List<RechargePanelResponse.ListBean.CouponListBean> couponList = item.getCouponList();
        if (DataUtils.notEmpty(couponList)) {
            helper.getView(R.id.ll_have_coupon).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_no_coupon).setVisibility(View.GONE);

            // Read at bind time, so the background follows the position the row holds now.
            if (mBooleanArray.get(helper.getAdapterPosition())) {
                helper.setBackgroundRes(R.id.ll_have_coupon, R.drawable.acount_recharge_select_shape);
            } else {
                helper.setBackgroundRes(R.id.ll_have_coupon, R.drawable.acount_recharge_unselect_shape);
            }

            helper.setText(R.id.tv_money1, item.getMoney() + "元")
                    .setText(R.id.tv_pay1, "售价：" + item.getPay() + "元");
            helper.setOnClickListener(R.id.ll_have_coupon, v -> {
                // The position is read when the click happens, not when the row was bound, so a
                // row that has moved still selects its current position.
                setItemChecked(helper.getAdapterPosition());
                itemonClickListener.onItemClick(v, item.getMoney(), item.getPay(),item.getId());
            });
        } else {
            helper.getView(R.id.ll_have_coupon).setVisibility(View.GONE);
            helper.getView(R.id.ll_no_coupon).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_money, item.getMoney() + "元")
                    .setText(R.id.tv_pay, "售价：" + item.getPay() + "元");
            if (mBooleanArray.get(helper.getAdapterPosition())) {
                helper.setBackgroundRes(R.id.ll_no_coupon, R.drawable.acount_recharge_select_shape);
            } else {
                helper.setBackgroundRes(R.id.ll_no_coupon, R.drawable.acount_recharge_unselect_shape);
            }
            helper.setOnClickListener(R.id.ll_no_coupon, v -> {
                setItemChecked(helper.getAdapterPosition());
                itemonClickListener.onItemClick(v, item.getMoney(), item.getPay(),item.getId());
            });
        }
    }

    /**
     * A click on the row that is already chosen does nothing, so the selection is only ever moved,
     * never cleared. Example: with 2 chosen, a click on 5 sets 5 to true, sets 2 to false, redraws
     * 2, rebinds all rows and stores 5 as the last position.
     */
    public void setItemChecked(int position) {
        if (mLastCheckedPosition != position) {
            mBooleanArray.put(position, true);
            if (mLastCheckedPosition > -1) {
                mBooleanArray.put(mLastCheckedPosition, false);
                notifyItemChanged(mLastCheckedPosition);
            }
            // Rebinding every row repaints the newly chosen row as well, because convert reads its
            // background from the map.
            notifyDataSetChanged();
            mLastCheckedPosition = position;
        }
    }

    //设置每项点击事件
    public interface itemOnClickListener {
        //对应的点击回调方法 每个子项布局、子项金额、子项售价、子项充值id
        void onItemClick(View view, int money, double pay,int id);
    }
}
