package com.syvovan.park.user.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import de.greenrobot.event.EventBus;

import com.syvovan.park.user.R;
import com.syvovan.park.user.common.IEventBus;
import com.syvovan.park.user.http.ApiService;
import com.syvovan.park.user.http.RetrofitClient;
import com.syvovan.park.user.utils.AppManager;

/**
 * Base of every screen: a title bar (Toolbar "toolbar" holding TextView "title_txt") when
 * setTitle() gives one, then the layout of getInflaterLayout() (0: none). After binding the views
 * it runs parseInt, initView, initListener and initData in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected BaseActivity mthis;
    protected ApiService api;

    /** Layout of the screen, 0 for none. */
    protected abstract int getInflaterLayout();

    /** Title shown in the title bar; null: no title bar. */
    protected abstract String setTitle();

    /** Whether the title bar has a back arrow that closes the screen. */
    protected abstract boolean isLeftBack();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mthis = this;
        api = RetrofitClient.getInstance().getApi();
        AppManager.getInstance().addActivity(this);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        String title = setTitle();
        Toolbar bar = null;
        if (title != null) {
            bar = new Toolbar(this);
            bar.setId(R.id.toolbar);
            bar.setBackgroundColor(ContextCompat.getColor(this, R.color.title_color));
            TextView titleTxt = new TextView(this);
            titleTxt.setId(R.id.title_txt);
            titleTxt.setText(title);
            titleTxt.setTextColor(Color.WHITE);
            titleTxt.setTextSize(18);
            bar.addView(titleTxt, new Toolbar.LayoutParams(Gravity.CENTER));
            root.addView(bar, ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (48 * getResources().getDisplayMetrics().density));
        }
        if (getInflaterLayout() != 0) {
            getLayoutInflater().inflate(getInflaterLayout(), root, true);
        }
        setContentView(root);
        ButterKnife.bind(this);
        // After binding: a screen's isLeftBack may use its views
        if (bar != null && isLeftBack()) {
            bar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
            bar.setNavigationOnClickListener(v -> finish());
        }

        parseInt();
        initView();
        initListener();
        initData();
        if (this instanceof IEventBus) {
            EventBus.getDefault().register(this);
        }
    }

    /** Reads the intent's extras. */
    protected void parseInt() {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showSnackbar(View view, String msg) {
        Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show();
    }

    public void gotoActivity(Class<?> cls) {
        gotoActivity(cls, false, null);
    }

    public void gotoActivity(Class<?> cls, boolean finish) {
        gotoActivity(cls, finish, null);
    }

    /** Opens cls with the extras in bundle; finish also closes this screen. */
    public void gotoActivity(Class<?> cls, boolean finish, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        if (finish) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this instanceof IEventBus) {
            EventBus.getDefault().unregister(this);
        }
        AppManager.getInstance().removeActivity(this);
    }
}
