/*
 * Binds orders to rows that show location, status, fee lines, date, total and a service icon
 * loaded from a URL. Two action labels are reset on every bind and then chosen by the order's
 * status code. The second label is visible only when the adapter was built with type 3. A tap on
 * the row's click area passes the order's id to the listener set through setOnOrderDetailClick.
 */
package com.syvovan.park.user.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvovan.park.user.R;
import com.syvovan.park.user.entity.response.OrderListResponse;
import com.syvovan.park.user.utils.ImageUtils;

import java.util.List;

public class UnderwayAdapter extends BaseQuickAdapter<OrderListResponse.ListBean, BaseViewHolder> {
    /**
     * May stay null, in which case clicks are ignored.
     */
    private OnOrderDetailClick onOrderDetailClick;
    public void setOnOrderDetailClick(OnOrderDetailClick onOrderDetailClick){
        this.onOrderDetailClick = onOrderDetailClick;
    }
    public interface OnOrderDetailClick{
        void onItemClick(View v, int id);
    }

    /**
     * Fixed at construction; only the value 3 is checked, and it shows the second label.
     */
    private int type;

    public UnderwayAdapter(List<OrderListResponse.ListBean> data, int type) {
        super(R.layout.adapter_underway, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final OrderListResponse.ListBean listBean) {

        //显示文本信息
        baseViewHolder.setText(R.id.locationName_tv,listBean.getParkSpot())
                .setText(R.id.status_tv,listBean.getStatusStr())
                .setText(R.id.boche_tv,"泊车费："+listBean.getParkFee()+"元")
                .setText(R.id.pickup_car,"取车费："+listBean.getCollectFee()+"元")
                .setText(R.id.tingche_tv,"停车费："+listBean.getParkMoney()+"元")
                .setText(R.id.favour_fee,"优惠金："+listBean.getDiscountMoney()+"元")
                .setText(R.id.date_tv,listBean.getCreateTimeStr())
                .setText(R.id.count_fee,"合计："+listBean.getPayMoney()+"元");

        //处理文字和图片的显示
        TextView mStateTv1 =  baseViewHolder.getView(R.id.state1_tv);
        TextView mStateTv2 =  baseViewHolder.getView(R.id.state2_tv);
        // Both labels start from the layout's text on every bind, so a recycled row keeps none of
        // the last order's. Statuses 90, 120 and 150 then change it.
        mStateTv1.setText("查看详情");
        mStateTv2.setText("立即评价");
        int status = listBean.getStatus();
        // Any status other than 90, 120 or 150 keeps the two labels as reset above.
        switch (status){
            case 90:
                mStateTv1.setText("立即支付");
                break;
            // Only this status changes both labels. Whether state2_tv shows depends on type alone,
            // not on status.
            case 120:
                mStateTv2.setText("立即停车");
                mStateTv1.setText("预约停车");
                break;
            case 150:
                mStateTv1.setText("预约停车");
                break;
        }
        if(type == 3){
            mStateTv2.setVisibility(View.VISIBLE);
        }else {
            mStateTv2.setVisibility(View.GONE);
        }

        // Loaded on every bind, so a recycled row's image is replaced with this order's icon.
        String serviceIcon = listBean.getServiceIcon();
        ImageUtils.getInstance().loadUrlImage(serviceIcon, (ImageView) baseViewHolder.getView(R.id.imageView));

        //点击回调订单详情
        baseViewHolder.setOnClickListener(R.id.click_ll, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so one set after binding still
                // receives clicks.
                if(onOrderDetailClick != null) {
                    onOrderDetailClick.onItemClick(v, listBean.getId());
                }
            }
        });
    }
}
