/*
 * Shows one parking order's details. parseInt reads the order id from the launching intent's
 * extras, and initData requests that order. A successful reply fills the fee, time and staff
 * labels and sorts the order's files by type into two photo lists. Type 0 photos feed the grid,
 * whose item clicks open a full-screen pager fragment, and type 2 photos are inflated into a
 * linear container. The loaded order stays in tBean and the staff name in name; the phone and chat
 * buttons read both later, so those taps do nothing until the reply has arrived.
 */
package com.syvovan.park.user.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvovan.park.user.R;
import com.syvovan.park.user.base.BaseActivity;
import com.syvovan.park.user.entity.response.BaseResponse;
import com.syvovan.park.user.entity.response.OrderDetailResponse;
import com.syvovan.park.user.ui.adapter.ImageAdapter;
import com.syvovan.park.user.ui.component.dialog.DialDialog;
import com.syvovan.park.user.ui.fragment.ViewPagerFragment;
import com.syvovan.park.user.utils.DataUtils;
import com.syvovan.park.user.utils.ImageUtils;
import com.syvovan.park.user.utils.SchedulersCompat;
import com.syvovan.park.user.widget.others.ImageInfo;
import com.syvovan.park.user.widget.others.PhotoView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.bochefee_tv)
    TextView    mBochefeeTv;
    @BindView(R.id.pickupfee_tv)
    TextView    mPickupfeeTv;
    @BindView(R.id.tingchefee_tv)
    TextView    mTingchefeeTv;
    @BindView(R.id.time_tv)
    TextView    mTimeTv;
    @BindView(R.id.count_fee_tv)
    TextView    mCountfeeTv;
    @BindView(R.id.service_name_tv)
    TextView    mServiceNameTv;
    @BindView(R.id.iv_phone)
    ImageView       mIvPhone;
    @BindView(R.id.iv_msg)
    ImageView       mIvMsg;
    @BindView(R.id.btn_evaluate)
    Button          mBtnEvalute;
    @BindView(R.id.gridview_recycler)
    GridView mGridViewRecycler;
    @BindView(R.id.add_img_type2)
    LinearLayout mAddImgType2;
    /**
     * Stays 0 when the intent has no extras, and Bundle.getInt also returns 0 when the key is
     * absent.
     */
    private int orderid;
    /**
     * Paths of type 0 files, shown in the grid and passed whole to the pager; appended on each
     * load and never cleared here.
     */
    private ArrayList<String> imgListType0 = new ArrayList<>();
    /**
     * Paths of type 2 files, drawn into mAddImgType2 by addReceiptImg.
     */
    private ArrayList<String> imgListType2 = new ArrayList<>();
    /**
     * Null until a reply with code 1200 arrives; the click handlers test it before reading it.
     */
    private OrderDetailResponse tBean;
    /**
     * Reused on every grid tap and sent to the pager as its infos list.
     */
    private ArrayList<ImageInfo> imageInfoList=new ArrayList<>();

    @Override
    protected void parseInt() {
        super.parseInt();
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            orderid = bundle.getInt("orderid");
        }
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_order_details;
    }

    @Override
    protected String setTitle() {
        return getResources().getString(R.string.order_detail);
    }

    @Override
    protected boolean isLeftBack() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();

    }

    /**
     * Runs the query through SchedulersCompat.applyIoSchedulers and handles the single
     * BaseResponse in onNext; onError only logs and toasts the exception text, leaving the labels
     * as they were.
     */
    @Override
    protected void initData() {
        super.initData();
        api.queryOrder(orderid).compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new Subscriber<BaseResponse<OrderDetailResponse>>() {
                    @Override
                    public void onCompleted() {
                        Log.d("zjp","onCompleted()……");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("zjp","onError() e="+e.toString());
                        showToast("onError() e="+e.toString());
                    }

                    @Override
                    public void onNext( BaseResponse<OrderDetailResponse> orderDetailResponse) {
                        int code = orderDetailResponse.getCode();
                        String msg = orderDetailResponse.getMsg();
                        // Only code 1200 fills the screen; any other code shows the server's
                        // message as a toast.
                        if (code==1200){
                            tBean = orderDetailResponse.getT();
                            OrderDetailResponse.ParkServiceBean parkService = tBean.getParkService();
                            int money = parkService.getMoney();
                            mBochefeeTv.setText("泊车服务费："+money+"元");
                            int collectType = tBean.getCollectType();
                               // A collect type of 1, or a missing collect service, shows a pickup
                               // fee of 0; otherwise the collect service's money is shown, e.g.
                               // type 2 with money 30 shows 30.
                               if (collectType==1){
                                   mPickupfeeTv.setText("取车服务费：0元");
                               }else{
                                   OrderDetailResponse.CollectServiceBean collectService = tBean.getCollectService();
                                   if (collectService!=null){
                                       int collmoney = collectService.getMoney();
                                       mPickupfeeTv.setText("取车服务费："+collmoney+"元");
                                   }else{
                                       mPickupfeeTv.setText("取车服务费：0元");
                                   }
                               }
                            int parkMoney = tBean.getParkMoney();
                            mTingchefeeTv.setText("停车费："+parkMoney+"元");
                            String createTimeStr = tBean.getCreateTimeStr();
                            mTimeTv.setText("创建时间："+createTimeStr);
                            // The total is the server's payMoney as sent, not a sum of the three
                            // fees shown above.
                            int payMoney = tBean.getPayMoney();
                            mCountfeeTv.setText("总计："+ payMoney+"元");
                            // Kept in the field so the chat button can use it as the chat title
                            // and user name.
                            name = tBean.getServiceName();
                            mServiceNameTv.setText("此次为您服务人员："+name);
                            List<OrderDetailResponse.FilesBean> files = tBean.getFiles();
                            // With no files, neither photo area is filled and the grid gets no
                            // adapter.
                            if (DataUtils.notEmpty(files)){
                                for (OrderDetailResponse.FilesBean tb:files){
                                    int type = tb.getType();
                                    String path = tb.getPath();
                                    // Types other than 0 and 2 are dropped, e.g. files of types 0,
                                    // 2, 1, 0 give two grid photos and one receipt photo.
                                    switch (type) {
                                        case 0:
                                            imgListType0.add(path);
                                            break;
                                        case 2:
                                            imgListType2.add(path);
                                            break;
                                        default:
                                            break;
                                           }
                                }
                                addReceiptImg(imgListType2);
                                ImageAdapter imageAdapter = new ImageAdapter(imgListType0,mthis);
                                mGridViewRecycler.setAdapter(imageAdapter);
                            }
                        }else{
                            showToast(msg);
                        }
                    }
                });
    }
    /**
     * Inflates one receipt_item_img row per path, using the container for layout params with
     * attachToRoot false, then loads the URL into its receipt_iv and adds the row. Rows already
     * present stay, so a second call appends.
     */
    private void addReceiptImg(List<String> imgListType2) {
        for (int i = 0; i < imgListType2.size(); i++) {
            RelativeLayout mRelativeLayout = (RelativeLayout) LayoutInflater.from(mthis).inflate(R.layout.receipt_item_img, mAddImgType2, false);
            ImageView mReceiptIv = ButterKnife.findById(mRelativeLayout, R.id.receipt_iv);
            ImageUtils.getInstance().loadUrlImage(imgListType2.get(i),mReceiptIv);
            mAddImgType2.addView(mRelativeLayout);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mIvPhone.setOnClickListener(this);
        mBtnEvalute.setOnClickListener(this);
        mIvMsg.setOnClickListener(this);
        // Treats every grid cell view as a PhotoView. Bundles all type 0 paths, the tapped cell's
        // info, its position and per-path infos, then shows ViewPagerFragment over the whole
        // content area on the back stack, so Back returns to the details.
        mGridViewRecycler.setOnItemClickListener((parent, view, position, id) -> {
            PhotoView p = (PhotoView) view;
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("imgs",imgListType0);
            bundle.putParcelable("info", p.getInfo());
            bundle.putInt("position", position);
            // Cleared before refilling so entry i of infos lines up with entry i of imgs. Only
            // cells on screen have a view, the first visible position being child 0; a photo
            // scrolled off gets no info.
            imageInfoList.clear();
            for (int i = 0; i < imgListType0.size(); i++) {
                // Subtracting the first visible position turns a list index into a child index,
                // e.g. with position 3 first on screen, photo 5 is child 2, and photo 1 gives -2,
                // for which getChildAt returns null.
                PhotoView photoView = (PhotoView) parent.getChildAt(i - parent.getFirstVisiblePosition());
                ImageInfo info = photoView != null ? photoView.getInfo() : null;
                imageInfoList.add(info);
            }
            bundle.putParcelableArrayList("infos", imageInfoList);
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, ViewPagerFragment.getInstance(bundle), "ViewPagerFragment")
                    .addToBackStack(null)
                    .commit();
        });
    }
    /**
     * Dispatches the three buttons registered in initListener by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_phone:
                // Taps before the order has loaded, or on an order no driver took, do nothing.
                if (tBean!=null && tBean.getServiceForm() != null && !TextUtils.isEmpty(tBean.getServiceForm().getPhone())){
                    String phone = tBean.getServiceForm().getPhone();
                    DialDialog diallog = new DialDialog(mthis);
                    diallog.setPositiveButton(view12 -> {
                        diallog.dismiss();
                        // ACTION_DIAL opens the dialer with the number filled in; it does not
                        // place the call.
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + phone));
                        startActivity(dialIntent);
                    }).setNegativeButton(view1 -> diallog.dismiss());
                    diallog.show();
                    diallog.mDialTxt.setText(phone);
                }
                break;
            case R.id.iv_msg:
                if (tBean != null) {
                    OrderDetailResponse.ServiceFormBean serviceForm = tBean.getServiceForm();
                    if (serviceForm != null) {
                        String code = serviceForm.getCode();
                        String iconPath = serviceForm.getIconPath();
                        // Chat opens only when the staff code and icon path are both non-empty;
                        // the code is passed as the private chat target id.
                        if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(iconPath)){
                            if (RongIM.getInstance() != null) {
                                RongIM.getInstance().startPrivateChat(mthis,code, name);
                                RongIM.getInstance().setCurrentUserInfo(new UserInfo(code, name, Uri.parse(iconPath)));
                            }
                        }
                    }
                }
                break;
            case R.id.btn_evaluate:
                gotoActivity(RightNowEvaluationActivity.class,false);
                break;
            default:
                break;
        }
    }

    /**
     * Staff name from the last loaded order; null before a successful reply.
     */
    private String name;

}
