/*
 * Shows a splash with a countdown ring, then after two seconds opens the guide, the login or the
 * main screen, based on the stored user name and the first-launch flag. A one-shot Timer task and
 * a tap on the ring both lead to skipCls; whichever first cancels the pending task wins, and the
 * timer is cancelled on destroy.
 */
package com.syvovan.park.user.ui.activity;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.syvovan.park.user.R;
import com.syvovan.park.user.base.TranslucentBarActivity;
import com.syvovan.park.user.utils.PreferenceUtils;
import com.syvovan.park.user.widget.view.ProgressView;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends TranslucentBarActivity {


    @BindView(R.id.progressview)
    ProgressView mProgressView;
    /**
     * Delay in milliseconds, used both for the timer and for the ring's countdown so they end
     * together.
     */
    private int DEFAULT_SKIP_TIME = 2000;
    /**
     * Runs the scheduled jump on the timer's own background thread.
     */
    private Timer timer = new Timer();
    private boolean firstlaunch;

    private String username;
    private PreferenceUtils instance;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        super.initView();

        instance=PreferenceUtils.getInstance();
        username = instance.getUserName();
        // Both preference values are read once here; skipCls routes on these copies.
        firstlaunch = instance.getFirstlaunch();


        final TimerTask timeTask = new TimerTask() {
            @Override
            public void run() {
                skipCls();
            }
        };
        // One-shot: the task runs once after DEFAULT_SKIP_TIME unless cancelled first.
        timer.schedule(timeTask, DEFAULT_SKIP_TIME);
        mProgressView.setPaintColor("#46d8e7");
        mProgressView.startDownTime(DEFAULT_SKIP_TIME, new ProgressView.OnFinishListener() {
            @Override
            public void onFinish() {


            }
        });
        mProgressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a tap that cancels the jump before it runs routes, so neither a second
                // tap nor a tap as the timer fires runs skipCls a second time.
                if (timeTask.cancel()) {
                    timer.cancel();
                    skipCls();
                }
            }
        });
    }

    /** Leaving the splash before the jump cancels it; the timer's thread ends either way. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    /**
     * An empty or null user name counts as logged out; then the first-launch flag picks the guide,
     * otherwise login, and a stored name goes straight to the main screen.
     */
    private void skipCls() {
        if (TextUtils.isEmpty(username)) {
            if (firstlaunch) {
                gotoActivity(GuideActivity.class, true);
                // The flag is cleared after leaving for the guide, so later launches without a
                // user name go to login.
                instance.setFirstLaunch(false);
            }else {
                gotoActivity(LoginActivity.class, true);
            }

        } else {
            gotoActivity(MainActivity.class, true);
        }

    }
}
