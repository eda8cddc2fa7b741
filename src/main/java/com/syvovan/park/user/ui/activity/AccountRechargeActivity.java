/*
 * Runs the account recharge screen: initData loads recharge options from api.rechargepanel into a
 * three-column grid, and tapping one stores its id, shows its pay value in mTv_jine and enables
 * the confirm button. The payment method is kept in payMonent as "alipay" or "wxpay" and toggled
 * by the two checkboxes or their rows. On confirm, the alipay path passes the displayed amount
 * text straight to PaymentHelper.startAliPay. The wxpay path first asks api.rechargeWX for order
 * data, sending the chosen option id, and hands the reply to PaymentHelper.startWeChatPay.
 */
package com.syvovan.park.user.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.syvovan.park.user.R;
import com.syvovan.park.user.base.BaseActivity;
import com.syvovan.park.user.entity.response.RechargePanelResponse;
import com.syvovan.park.user.entity.response.WXPayReponse;
import com.syvovan.park.user.ui.adapter.AccountRechargeAdapter;
import com.syvovan.park.user.utils.DataUtils;
import com.syvovan.park.user.utils.PaymentHelper;
import com.syvovan.park.user.utils.PreferenceUtils;
import com.syvovan.park.user.utils.SchedulersCompat;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountRechargeActivity extends BaseActivity implements AccountRechargeAdapter.itemOnClickListener,View.OnClickListener {

    @BindView(R.id.jine_recyclerview)
    RecyclerView mJineRecyclerView;
    @BindView(R.id.text_money_desc)
    TextView mTextMoneyDesc;
    @BindView(R.id.zhifubao_rl)
    RelativeLayout mZhifubaoRl;
    @BindView(R.id.checkbox_zhifubao)
    CheckBox mCheckBoxZhifubao;
    @BindView(R.id.wx_rl)
    RelativeLayout mWxRl;
    @BindView(R.id.checkbox_wx)
    CheckBox mCheckBoxWx;
    @BindView(R.id.tv_jine)
    TextView mTv_jine;
    @BindView(R.id.btn_sure)
    Button mBtnSure;
    /**
     * Read from preferences in initView and sent as "userId" in the WeChat recharge request.
     */
    private String userId;
    /**
     * Id of the last tapped option; it stays 0 until onItemClick runs and is sent as "id" to
     * rechargeWX.
     */
    private int rechargeId;
    /**
     * Holds "alipay" or "wxpay"; onClick compares against these exact strings, so any other value
     * makes confirm do nothing.
     */
    private String payMonent;

    private AccountRechargeAdapter adapter;
    @Override
    protected String setTitle() {
        return getResources().getString(R.string.account_recharge);
    }

    @Override
    protected boolean isLeftBack() {
        return true;
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.acountrecharge_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        userId = PreferenceUtils.getInstance().getUserId();
        // Defaults to alipay, so confirming without touching a method selector takes the Alipay
        // branch.
        payMonent = "alipay";
        mJineRecyclerView.setLayoutManager(new GridLayoutManager(this,3));
        // Starts with an empty list so the grid exists before the network reply; initData swaps in
        // the loaded options.
        adapter = new AccountRechargeAdapter(new ArrayList<>());
        adapter.setItemonClickListener(this);
        mJineRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Response code 1200 counts as success; any other code, a null body or an empty list
        // leaves the grid unchanged with no message, while a thrown error is shown as a toast of
        // its text.
        api.rechargepanel(true).compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(o -> {
                    if (o != null){
                        if (o.getCode() == 1200) {
                            RechargePanelResponse oT = o.getT();
                            if (oT != null) {
                                List<RechargePanelResponse.ListBean> list = oT.getList();
                                if (DataUtils.notEmpty(list)) {
                                    adapter.setNewData(list);
                                }
                            }
                        }
                    }
                }, throwable -> showToast(throwable.toString()));
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBtnSure.setOnClickListener(this);
        // Each checkbox and its surrounding row share one handler, so tapping either selects that
        // payment method.
        mCheckBoxZhifubao.setOnClickListener(v -> setCheckBoxState(v));
        mCheckBoxWx.setOnClickListener(v -> setCheckBoxState(v));
        mZhifubaoRl.setOnClickListener(v -> setCheckBoxState(v));
        mWxRl.setOnClickListener(v -> setCheckBoxState(v));
    }

    /**
     * 刷新支付方式选择状态
     * @param view
     */
    private void setCheckBoxState(View view) {
        // Only these two views select alipay; every other view passed in, the wx checkbox or row,
        // selects wxpay.
        if (view == mCheckBoxZhifubao || view == mZhifubaoRl) {
            payMonent = "alipay";
            // Checked state and background are both swapped, so exactly one method shows as
            // selected after each tap.
            mCheckBoxZhifubao.setChecked(true);
            mCheckBoxWx.setChecked(false);
            mCheckBoxZhifubao.setBackgroundResource(R.mipmap.checkbox);
            mCheckBoxWx.setBackgroundResource(R.mipmap.un_checkbox);
        } else {
            payMonent = "wxpay";
            mCheckBoxZhifubao.setChecked(false);
            mCheckBoxWx.setChecked(true);
            mCheckBoxZhifubao.setBackgroundResource(R.mipmap.un_checkbox);
            mCheckBoxWx.setBackgroundResource(R.mipmap.checkbox);
        }
    }

    @Override
    public void onItemClick(View view,int money,double pay,int id) {
        // Keeps the id for the WeChat request; only pay is shown, e.g. pay 50 becomes the text
        // "50.0", which is the string the Alipay path later sends.
        rechargeId = id;
        BigDecimal bigDecimalrmb = new BigDecimal(money);
        BigDecimal bigDecimalmone = new BigDecimal(pay);
        mTv_jine.setText(pay+"");
        // Confirm is enabled from the first option tap onward and is never disabled again here.
        mBtnSure.setEnabled(true);
        mBtnSure.setBackgroundResource(R.drawable.btn_shape);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                // Empty text means no option has been tapped yet, in which case confirm does
                // nothing.
                String payRMB = mTv_jine.getText().toString().trim();
                if (!TextUtils.isEmpty(payRMB)) {
                    if (TextUtils.equals(payMonent, "alipay")) {
                        PaymentHelper paymentHelper = new PaymentHelper();
                        // Alipay gets the displayed amount string directly; no server request is
                        // made on this path.
                        paymentHelper.startAliPay(mthis, payRMB);
                    } else if (TextUtils.equals(payMonent, "wxpay")) {
                        // The WeChat order names the option by rechargeId rather than by amount,
                        // with tradeType fixed to "APP".
                        Map<String,Object> map = new HashMap<>();
                        map.put("id",rechargeId);
                        map.put("userId",userId);
                        map.put("tradeType","APP");
                        api.rechargeWX(map).compose(SchedulersCompat.applyIoSchedulers())
                                .subscribe(o -> {
                                    if (o != null)  {
                                        int code = o.getCode();
                                        String msg = o.getMsg();
                                        // On 1200 a null payload does nothing; other codes show
                                        // the server message as a toast.
                                        if (code == 1200) {
                                            WXPayReponse oT = o.getT();
                                            if (oT != null) {
                                                PaymentHelper paymentHelper = new PaymentHelper();
                                                paymentHelper.startWeChatPay(mthis,oT);
                                            }
                                        } else {
                                            showToast(msg);
                                        }
                                    }
                                }, throwable -> showToast(throwable.toString()));
                    }
                }
                break;
        }
    }
}
