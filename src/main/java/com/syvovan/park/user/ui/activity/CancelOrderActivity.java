/*
 * Lets the user pick one of three fixed cancellation reasons or type their own, then cancels the
 * order named by the "orderId" extra. initCancelMoney fetches the fee from the server up front and
 * keeps it in money as a string. The submit branch reads that value to refuse, cancel directly,
 * fetch again, or first show a confirmation popup stating the fee. initCancelOrder sends the order
 * id, reason and fee, and on success posts a ParkingRangeEvent and closes the screen.
 */
package com.syvovan.park.user.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.syvovan.park.user.R;
import com.syvovan.park.user.base.BaseActivity;
import com.syvovan.park.user.entity.event.ParkingRangeEvent;
import com.syvovan.park.user.entity.response.BaseResponse;
import com.syvovan.park.user.utils.SchedulersCompat;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

public class CancelOrderActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_cancel_one)
    ImageView iv_cancel_one;
    @BindView(R.id.tv_cancel_one)
    TextView tv_cancel_one;
    @BindView(R.id.ll_cancel_one)
    LinearLayout ll_cancel_one;
    @BindView(R.id.iv_cancel_two)
    ImageView iv_cancel_two;
    @BindView(R.id.tv_cancel_two)
    TextView tv_cancel_two;
    @BindView(R.id.ll_cancel_two)
    LinearLayout ll_cancel_two;
    @BindView(R.id.iv_cancel_three)
    ImageView iv_cancel_three;
    @BindView(R.id.tv_cancel_three)
    TextView tv_cancel_three;
    @BindView(R.id.ll_cancel_three)
    LinearLayout ll_cancel_three;
    @BindView(R.id.iv_cancel_four)
    ImageView iv_cancel_four;
    @BindView(R.id.tv_cancel_four)
    TextView tv_cancel_four;
    @BindView(R.id.ll_cancel_four)
    LinearLayout ll_cancel_four;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.et_cancel_reason)
    EditText et_cancel_reason;
    /**
     * Created again by popupWindowHint() each time the confirmation is opened; kept so submit can
     * toggle it and onDestroy can dismiss it.
     */
    private PopupWindow popupWindowHint;
    /**
     * "1" while the typed-reason option is selected and "0" for the fixed options; on submit it
     * decides whether the text field is read again.
     */
    private String isEditText = "0";
    /**
     * The reason sent to the server. onCreate seeds it with the first option's text, so a submit
     * without picking an option still carries a reason.
     */
    private String des;
    private String orderId;
    /**
     * The fee in the server's string form; it stays null until a lookup answers with code 1200.
     */
    private String money;
    @Override
    protected void parseInt() {
        super.parseInt();
        if (getIntent() != null) {
            // getExtras() is called with no null check, so the intent must carry extras.
            orderId = getIntent().getExtras().getString("orderId");
        }
        // The fee lookup starts as soon as the order id is known, so the fee can arrive before the
        // user submits.
        initCancelMoney();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        des = tv_cancel_one.getText().toString();
    }

    @Override
    protected String setTitle() {
        return getResources().getString(R.string.cancel_order);
    }

    @Override
    protected boolean isLeftBack() {
        return true;
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_cancel_order;
    }

    @Override
    protected void initListener() {
        super.initListener();
        btn_submit.setOnClickListener(this);
        ll_cancel_one.setOnClickListener(this);
        ll_cancel_two.setOnClickListener(this);
        ll_cancel_three.setOnClickListener(this);
        ll_cancel_four.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each option stores its reason, shows its own icon as selected and the other three as
        // not, keeping one icon marked at a time.
        switch (v.getId()) {
            case R.id.ll_cancel_one:
                des = tv_cancel_one.getText().toString();
                isEditText = "0";
                iv_cancel_one.setImageResource(R.mipmap.cancel_selected);
                iv_cancel_two.setImageResource(R.mipmap.cancel_no);
                iv_cancel_three.setImageResource(R.mipmap.cancel_no);
                iv_cancel_four.setImageResource(R.mipmap.cancel_no);
                break;
            case R.id.ll_cancel_two:
                des = tv_cancel_two.getText().toString();
                isEditText = "0";
                iv_cancel_one.setImageResource(R.mipmap.cancel_no);
                iv_cancel_two.setImageResource(R.mipmap.cancel_selected);
                iv_cancel_three.setImageResource(R.mipmap.cancel_no);
                iv_cancel_four.setImageResource(R.mipmap.cancel_no);
                break;
            case R.id.ll_cancel_three:
                des = tv_cancel_three.getText().toString();
                isEditText = "0";
                iv_cancel_one.setImageResource(R.mipmap.cancel_no);
                iv_cancel_two.setImageResource(R.mipmap.cancel_no);
                iv_cancel_three.setImageResource(R.mipmap.cancel_selected);
                iv_cancel_four.setImageResource(R.mipmap.cancel_no);
                break;
            case R.id.ll_cancel_four:
                isEditText = "1";
                // The typed text is only a snapshot here; submit reads the field again because the
                // user may keep typing after tapping the option.
                des = et_cancel_reason.getText().toString();
                iv_cancel_one.setImageResource(R.mipmap.cancel_no);
                iv_cancel_two.setImageResource(R.mipmap.cancel_no);
                iv_cancel_three.setImageResource(R.mipmap.cancel_no);
                iv_cancel_four.setImageResource(R.mipmap.cancel_selected);

                break;
            case R.id.btn_submit:
                if ("1".equals(isEditText)) {
                    des = et_cancel_reason.getText().toString();
                }

                // An empty reason, such as an empty text field with the typed option selected,
                // stops the submission.
                if ("".equals(des)) {
                    showToast("请输入取消原因");
                } else {
                    // "-1" blocks cancelling, and "0" cancels immediately without confirmation.
                    // While the fee is unknown (lookup pending or failed) it is asked for again and
                    // nothing is sent. Any other value is treated as a fee, and the confirmation
                    // popup is shown first.
                    if ("0".equals(money)||"-1".equals(money)) {
                        if("-1".equals(money)){
                            showToast("订单已经不能取消了！");
                        }else if("0".equals(money)){
                            initCancelOrder();
                        }
                    } else if (money == null) {
                        showToast("正在查询手续费，请稍后再试");
                        initCancelMoney();
                    } else {
                        // Tapping submit while the popup is showing closes it instead of opening
                        // another.
                        if (popupWindowHint != null && popupWindowHint.isShowing()) {
                            popupWindowHint.dismiss();
                        } else {
                            // popupWindowHint() has to run first, because it creates the window
                            // that showAtLocation then displays.
                            popupWindowHint();
                            popupWindowHint.showAtLocation(btn_submit, Gravity.CENTER, 0, 0);
                        }
                    }
                }
                break;
        }
    }

    /**
     * 查询是否需要付款
     */
    private void initCancelMoney() {
        // The result is applied in the subscription callback. A code other than 1200, or an error,
        // leaves money unchanged, so the next submit asks for the fee again.
        api.cancelMoney(orderId).compose(SchedulersCompat.applyIoSchedulers()).subscribe(new Action1<BaseResponse>() {
            @Override
            public void call(BaseResponse response) {
                if (response != null) {
                    if (response.getCode() == 1200) {
                        // String.valueOf stores the payload's text form, so an integer 5 becomes
                        // "5", which the submit branch compares with "0" and "-1".
                        money = String.valueOf(response.getT());
                        Log.d("money==", money);
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.d("throwable=", "throwable=" + throwable.toString());
            }
        });

    }
     /*
      * 取消订单
      * */
    private void initCancelOrder() {
        // The fee sent is the same string checked on submit: "0" on the direct path, or the amount
        // the popup showed.
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("des", des);
        map.put("money", money);
        Log.d("map==", "" + map.toString());
        api.cancelOrder(map).compose(SchedulersCompat.applyIoSchedulers()).subscribe(new Action1<BaseResponse>() {
            @Override
            public void call(BaseResponse response) {
                int code;
                // A null response does nothing, leaving the screen open with no toast.
                if (response != null) {
                    code = response.getCode();
                    // Only code 1200 posts the cancelOrder event and closes the screen. Other codes
                    // and errors show a failure toast.
                    if (code == 1200) {
                        showToast("订单已经取消");
                        EventBus.getDefault().post(new ParkingRangeEvent("cancelOrder"));
                        CancelOrderActivity.this.finish();
                    }else {
                        showToast("订单取消失败");
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.d("throwable=", "throwable=" + throwable.toString());
                showToast("订单取消失败");
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Dismissed before super so the popup's window does not outlive the activity.
        if (popupWindowHint != null) {
            popupWindowHint.dismiss();
        }
        super.onDestroy();
    }

    private void popupWindowHint() {
        // Inflated with no parent, since the PopupWindow itself supplies the full-screen size.
        View view = LayoutInflater.from(this).inflate(R.layout.dailog_hint, null);
        TextView tv_hint = (TextView) view.findViewById(R.id.tv_hint);
        TextView tv_look = (TextView) view.findViewById(R.id.tv_look);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        // The message shows money exactly as fetched, followed by 元.
        tv_hint.setText("取消订单您需要支付：" + money + "元手续费");
        tv_look.setText("确定");
        tv_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming sends the cancellation and closes the popup; on success,
                // initCancelOrder's callback then finishes the activity.
                initCancelOrder();
                popupWindowHint.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowHint.dismiss();
            }
        });
        popupWindowHint = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowHint.update();
        popupWindowHint.setTouchable(true);
        // Returning false lets every touch reach the popup's own views, so its two buttons stay
        // clickable.
        popupWindowHint.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Not focusable, so key events such as back go to the activity rather than to the popup.
        popupWindowHint.setFocusable(false);
        // A partly transparent ARGB grey fills the full-screen window behind the dialog content.
        ColorDrawable dw = new ColorDrawable(0x7dC0C0C0);
        popupWindowHint.setBackgroundDrawable(dw);
        popupWindowHint.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
