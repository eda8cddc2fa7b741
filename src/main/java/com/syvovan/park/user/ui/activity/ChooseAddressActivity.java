/*
 * Lets the user search for a place inside one city and returns the chosen place to the caller. The
 * city name arrives as the intent extra cityName. Each text change in the input box sends an
 * asynchronous AMap input-tips query limited to that city. onGetInputtips turns the tips that
 * carry a coordinate into ParkingRangeInfoResponse items, keeps them in listInfo and shows them in
 * the list. Tapping an item returns its name, latitude and longitude as strings with result code
 * 102 and finishes; leaving by back sets code 103 instead, and each exit path hides the soft
 * keyboard.
 */
package com.syvovan.park.user.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import butterknife.BindView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.syvovan.park.user.R;
import com.syvovan.park.user.base.BaseActivity;
import com.syvovan.park.user.entity.response.ParkingRangeInfoResponse;
import com.syvovan.park.user.ui.adapter.GaoDeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索地址界面
 */
public class ChooseAddressActivity extends BaseActivity implements TextWatcher,Inputtips.InputtipsListener{

    @BindView(R.id.input_edittext)
    AutoCompleteTextView input_edittext;//输入框
    @BindView(R.id.lv_list)
    ListView lv_list;

    /**
     * Replaced, not appended to, on each successful response. The same list is handed to the
     * adapter, so a list position indexes straight into it.
     */
    private ArrayList<ParkingRangeInfoResponse> listInfo;//用于存放输入状态变化之后的实体类

    private String cityName;//开通城市名称
    /**
     * Result code for a chosen place. The caller tells it apart from resultCode_no, which means
     * nothing was chosen.
     */
    private static final int ResultCode = 102;
    private static final int resultCode_no = 103;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_choose_address;
    }

    @Override
    protected String setTitle() {
        return getResources().getString(R.string.search);
    }

    @Override
    protected boolean isLeftBack() {
        Intent intent = getIntent();

        // Sets the no-choice result in case the screen is left without picking a place. A later
        // pick overrides it, because only the last setResult call counts.
        setResult(resultCode_no, intent);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(input_edittext.getWindowToken(), 0);

        return true;
    }

    @Override
    protected void initView() {
        super.initView();

        cityName = getIntent().getStringExtra("cityName");
        Log.d("intent==",cityName);

        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes listInfo. Items only appear after a successful response, so
                // listInfo is set by the time one can be tapped.
                String name = listInfo.get(position).getName();
                String address = listInfo.get(position).getAddress();
                double latitude = listInfo.get(position).getLatitude();
                double longitude = listInfo.get(position).getLongitude();


                Log.e("info==",name+","+address+"经纬度："+longitude+"=="+latitude);

                // Reuses the launching intent as the result, so the extras it arrived with, such
                // as cityName, go back to the caller as well.
                Intent intent = getIntent();

                intent.putExtra("name",name);
                // The coordinates are sent as strings, so the caller has to read them with
                // getStringExtra and parse them. The address is only logged and is not returned.
                intent.putExtra("latitude",String.valueOf(latitude));
                intent.putExtra("longitude",String.valueOf(longitude));

                setResult(ResultCode, intent);

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(input_edittext.getWindowToken(), 0);
                finish();
            }
        });
    }

    @Override
    protected void initListener() {
        input_edittext.addTextChangedListener(this);
    }


    private ArrayList<ParkingRangeInfoResponse> getInfo(){
        return listInfo;
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimmed, so inputs that differ only in surrounding spaces send the same query. Every
        // change, deletions included, sends a request.
        String newText = s.toString().trim();

        InputtipsQuery inputquery = new InputtipsQuery(newText, cityName);

        // Restricts the tips to cityName; without this, places from other cities could be offered.
        inputquery.setCityLimit(true);

        Inputtips inputTips = new Inputtips(ChooseAddressActivity.this, inputquery);

        inputTips.setInputtipsListener(this);

        // The answer arrives later through onGetInputtips on this listener, not as a return value.
        inputTips.requestInputtipsAsyn();
    }



    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // On any other code, both the shown list and listInfo stay as they were.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {// 正确返回

            listInfo = new ArrayList<ParkingRangeInfoResponse>();

            for (int i = 0; i < tipList.size(); i++) {
                // A tip without a point (a keyword or a bus line) has no place to go to.
                if (tipList.get(i).getPoint() == null) {
                    continue;
                }

                String name = tipList.get(i).getName();
                // The displayed address is the district followed by the street address, joined
                // with no separator.
                String address = tipList.get(i).getDistrict()+tipList.get(i).getAddress();
                double latitude = tipList.get(i).getPoint().getLatitude();
                double longitude = tipList.get(i).getPoint().getLongitude();

                ParkingRangeInfoResponse info = new ParkingRangeInfoResponse();

                info.setName(name);
                info.setAddress(address);
                info.setLatitude(latitude);
                info.setLongitude(longitude);

                listInfo.add(info);
            }

            // A new adapter is built for each response instead of the old one being updated.
            GaoDeAdapter adapter = new GaoDeAdapter(ChooseAddressActivity.this, listInfo);
            lv_list.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event){
        if(keyCode == KeyEvent.KEYCODE_BACK&& event.getAction() == KeyEvent.ACTION_DOWN)
        {
            Intent intent = getIntent();

            setResult(resultCode_no, intent);
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(input_edittext.getWindowToken(), 0);

            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
