/*
 * Shows cities grouped into sections in a five-column grid and returns the tapped city's name to
 * the caller. initView reads the data once through JsonUtils.analysisJsonFile with the name json,
 * keeps it in allTagsList and passes the same list to the adapter. The adapter reports each tap as
 * a section and a position within that section. onProvinceNameClick uses these to index
 * allTagsList and returns tagName with result code 2.
 */
package com.syvovan.park.user.ui.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.syvovan.park.user.R;
import com.syvovan.park.user.base.BaseActivity;
import com.syvovan.park.user.entity.response.CityNameEntity;
import com.syvovan.park.user.ui.adapter.ChooseCityAdapter;
import com.syvovan.park.user.utils.JsonUtils;
import com.syvovan.park.user.widget.others.SectionedSpanSizeLookup;

import java.util.ArrayList;

public class ChooseCityActivity extends BaseActivity implements ChooseCityAdapter.OnProvinceNameClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private ArrayList<CityNameEntity.TagsEntity> allTagsList;

    private ChooseCityAdapter chooseCityAdapter;

    @Override
    protected int getInflaterLayout() {
        return R.layout.choose_city_layout;
    }

    @Override
    protected String setTitle() {
        return getResources().getString(R.string.choose_city);
    }

    @Override
    protected boolean isLeftBack() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();

        chooseCityAdapter = new ChooseCityAdapter(ChooseCityActivity.this);
        chooseCityAdapter.setOnProvinceClickLinstener(this);
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        // The span size for each position comes from SectionedSpanSizeLookup, which is given both
        // the adapter and the grid manager.
        manager.setSpanSizeLookup(new SectionedSpanSizeLookup(chooseCityAdapter, manager));

        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(chooseCityAdapter);

        CityNameEntity entity = JsonUtils.analysisJsonFile(this, "json");

        allTagsList = entity.allTagsList;

        chooseCityAdapter.setData(allTagsList);
    }

    @Override
    public void onProvinceNameClick(View view, int section, int position) {
        // section indexes allTagsList and position indexes that section's tagInfoList. For
        // example, section 1 and position 3 pick the fourth entry of the second group.
        CityNameEntity.TagsEntity tagsEntity = allTagsList.get(section);
        CityNameEntity.TagsEntity.TagInfo tagInfo = tagsEntity.tagInfoList.get(position);

        String tagName = tagInfo.tagName;

        Intent intent = new Intent();
        intent.putExtra("tagName",tagName);
        setResult(2,intent);
        finish();
    }
}
