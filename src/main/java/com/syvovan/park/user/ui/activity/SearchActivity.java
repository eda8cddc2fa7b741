/*
 * Shows a search field that slides up from a screen height the caller passes in, asks the AMap
 * input-tips service for places matching the typed text inside the given city, and lists the
 * results that have a point. Tapping a result stores the typed text in the local database and
 * starts GPS navigation from the start coordinates in the extras to the tapped place. The extras
 * read in parseInt supply the city, the start coordinates and that height. afterTextChanged and
 * onGetInputtips fill listInfo and the adapter together, and the item click handler reads both
 * listInfo and newText.
 */
package com.syvovan.park.user.ui.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvovan.park.user.R;
import com.syvovan.park.user.base.BaseActivity;
import com.syvovan.park.user.entity.response.ParkingRangeInfoResponse;
import com.syvovan.park.user.navi.GPSNaviActivity;
import com.syvovan.park.user.ui.adapter.SearchAdapter;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 *  搜索目的地
 */
public class SearchActivity extends BaseActivity implements  TextWatcher, Inputtips.InputtipsListener {
    @BindView(R.id.rl)
    RelativeLayout mRl;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.recycler_search)
    RecyclerView mRecyclerSearch;

    private SearchAdapter searchAdapter;
    private String cityName;


    /**
     * Screen y, in pixels, that the search field starts its entry animation from; it is read from
     * the "y" int extra.
     */
    private float originY;
    private String Latitude;

    private String Longitude;
    private boolean finishing;

    /**
     * Holds the tips shown in the list, in list order, so an adapter position can index it; it
     * stays null until the first successful tips reply.
     */
    private List<ParkingRangeInfoResponse> listInfo;

    /**
     * Last trimmed query text; the item click saves this, not the tapped tip's own address.
     */
    private String newText;



    @Override
    protected void parseInt() {
        super.parseInt();
        // Start coordinates arrive as strings and are parsed only when a result is tapped.
        if (getIntent() != null) {
            Bundle extras=getIntent().getExtras();
            cityName = extras.getString("cityName");
            Latitude= extras.getString("Latitude");
            Longitude=extras.getString("Longitude");
            originY = extras.getInt("y");
        }
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_search;
    }


    @Override
    protected String setTitle() {
        return "";
    }

    @Override
    protected boolean isLeftBack() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();

        // Positions and heights are only real after layout, and the animation needs both.
        mEtSearch.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Global layout fires again on later layouts, so the listener removes itself to
                // run the entry animation once.
                mEtSearch.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                performEnterAnimation();
            }
        });

        mRecyclerSearch.setLayoutManager(new LinearLayoutManager(mthis));
        // The adapter starts empty and is filled only by onGetInputtips.
        searchAdapter = new SearchAdapter(new ArrayList<ParkingRangeInfoResponse>());
        mRecyclerSearch.setAdapter(searchAdapter);

        //先从数据库查询
        List<ParkingRangeInfoResponse> allData = DataSupport.findAll(ParkingRangeInfoResponse.class);
        for(int i=0;i<allData.size();i++){
            String address = allData.get(i).getAddress();
        }
    }


    @Override
    protected void initListener() {
        mEtSearch.addTextChangedListener(this);

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //先存db，再开始导航
                ParkingRangeInfoResponse parking = new ParkingRangeInfoResponse();
                // Only the typed text is stored; the new record is given no coordinates here.
                parking.address = newText;
                parking.save();

                // Position indexes listInfo because onGetInputtips appends to listInfo and the
                // adapter in the same order with the same filter.
                double latitude = listInfo.get(position).getLatitude();
                double longitude = listInfo.get(position).getLongitude();
                Intent intent=new Intent(SearchActivity.this,GPSNaviActivity.class);

                intent.putExtra("startLatitude",Double.valueOf(Latitude));
                intent.putExtra("startLongitude",Double.valueOf(Longitude));
                intent.putExtra("endLatitude",latitude);
                intent.putExtra("endLongitude",longitude);
                startActivity(intent);
                // Hides the keyboard that was opened for the search field, using that field's
                // window token.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
            }
        });
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every edit, so each keystroke sends its own asynchronous query.
        newText = s.toString().trim();
        InputtipsQuery inputquery = new InputtipsQuery(newText, cityName);
        // City limit keeps tips inside cityName rather than ranking them across the whole country.
        inputquery.setCityLimit(true);
        Inputtips inputTips = new Inputtips(SearchActivity.this, inputquery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {

        // On any other result code the list and listInfo keep the previous results.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {// 正确返回
            listInfo=new ArrayList<>();
            // 列表与 listInfo 保持一致，避免旧结果残留
            searchAdapter.setNewData(new ArrayList<ParkingRangeInfoResponse>());
            for (int i = 0; i < tipList.size(); i++) {
                // A tip without a point (a keyword or a bus line) has no place to go to.
                if (tipList.get(i).getPoint() == null) {
                    continue;
                }
                // Each kept tip is converted twice, once for listInfo and once for the adapter, so
                // the two hold separate but equal objects.
                listInfo.add(ParkingRangeInfoResponse.fromList(tipList, i));
                searchAdapter.addData(ParkingRangeInfoResponse.fromList(tipList, i));
            }
        }
    }
    private void performEnterAnimation() {

        int[] location = new int[2];
        mEtSearch.getLocationOnScreen(location);
        // Offset from the field's laid-out screen position to the caller's y; e.g. originY 600 and
        // a laid-out top of 200 give 400, so the field is first drawn 400 px lower.
        float translateY = originY - location[1];

        mEtSearch.setY(mEtSearch.getY() + translateY);
        // Centres cancel vertically on the field; the height difference is halved in int
        // arithmetic, e.g. heights 48 and 32 give an offset of 8.
        mTvCancel.setY(mEtSearch.getY() + (mEtSearch.getHeight() - mTvCancel.getHeight()) / 2);

        float density = getResources().getDisplayMetrics().density;
        // End position is 5 dp, converted to pixels through the display density.
        float toY = 5 * density;

        ValueAnimator translateVa = ValueAnimator.ofFloat(mEtSearch.getY(), toY);
        translateVa.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mEtSearch.setY((float) valueAnimator.getAnimatedValue());
                mTvCancel.setY(mEtSearch.getY() + (mEtSearch.getHeight() - mTvCancel.getHeight()) / 2);
            }
        });
        // Shrinks only the field's width, to 90%, while it moves up.
        ValueAnimator scaleVa = ValueAnimator.ofFloat(1, 0.9f);
        scaleVa.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mEtSearch.setScaleX((float) valueAnimator.getAnimatedValue());
            }
        });

        // Fades the list and the cancel text in from transparent.
        ValueAnimator alphaVa = ValueAnimator.ofFloat(0, 1);
        alphaVa.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mRecyclerSearch.setAlpha((float) valueAnimator.getAnimatedValue());
                mTvCancel.setAlpha((float) valueAnimator.getAnimatedValue());
            }
        });
        alphaVa.setDuration(500);
        translateVa.setDuration(500);
        scaleVa.setDuration(500);
        // All three 500 ms animators start together, so their movement, scaling and fading run in
        // step.
        alphaVa.start();
        translateVa.start();
        scaleVa.start();
    }


    @Override
    public void onBackPressed() {
                // Closes at once with a system fade rather than playing performExitAnimation.
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Reverses the entry movement: the field slides back by the offset to the caller's y, the
     * cancel text fades out, and the activity finishes when the slide ends.
     */
    private void performExitAnimation() {

        // Reads the same extra as parseInt, with 0 when it is absent.
        float originY = getIntent().getIntExtra("y", 0);

        int[] location = new int[2];
        mEtSearch.getLocationOnScreen(location);
        float translateY = originY - location[1];

        // Moves from the current y by the offset worked out from the field's current screen
        // position, so the field ends at the caller's y.
        ValueAnimator translateVa = ValueAnimator.ofFloat(mEtSearch.getY(), mEtSearch.getY() + translateY);
        translateVa.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mEtSearch.setY((float) valueAnimator.getAnimatedValue());
                mTvCancel.setY(mEtSearch.getY() + (mEtSearch.getHeight() - mTvCancel.getHeight()) / 2);
            }
        });
        translateVa.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }
            @Override
            public void onAnimationEnd(Animator animator) {
                // Finishing waits for the slide to end, so the field is seen returning first.
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
            @Override
            public void onAnimationCancel(Animator animator) {

            }
            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });


        // Width is restored from 80% to full, not from the 90% the entry animation leaves.
        ValueAnimator scaleVa = ValueAnimator.ofFloat(0.8f, 1);
        scaleVa.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mEtSearch.setScaleX((float) valueAnimator.getAnimatedValue());
            }
        });


        ValueAnimator alphaVa = ValueAnimator.ofFloat(1, 0);
        alphaVa.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mTvCancel.setAlpha((float) valueAnimator.getAnimatedValue());
            }
        });
        alphaVa.setDuration(500);
        translateVa.setDuration(500);
        scaleVa.setDuration(500);
        alphaVa.start();
        translateVa.start();
        scaleVa.start();

    }



}
