/*
 * Lists tag groups as sections of a RecyclerView, each with a header showing the group's name, one
 * row per entry and no footer. setData swaps in the group list and redraws everything. Every item
 * row uses the adapter itself as its click listener. Each bind stores the row's section and index
 * on its view as a tag, and onClick reads them back and passes them to the listener, if one is
 * set.
 */
package com.syvovan.park.user.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvovan.park.user.R;
import com.syvovan.park.user.entity.response.CityNameEntity;
import com.syvovan.park.user.utils.HongshiUtil;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseCityAdapter extends SectionedRecyclerViewAdapter<ChooseCityAdapter.CharacterViewHolder,
        ChooseCityAdapter.CityNameViewHolder, RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Null until setData runs; getSectionCount then returns 0, so no per-section lookup reaches
     * it.
     */
    public ArrayList<CityNameEntity.TagsEntity> allTagList;
    private OnProvinceNameClickListener onProvinceClickLinstener;

    public interface OnProvinceNameClickListener {
        void onProvinceNameClick(View view, int section, int dataIndex);
    }

    public void setOnProvinceClickLinstener(OnProvinceNameClickListener onProvinceClickLinstener) {
        this.onProvinceClickLinstener = onProvinceClickLinstener;
    }

    public ChooseCityAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setData(ArrayList<CityNameEntity.TagsEntity> list) {
        allTagList = list;
        notifyDataSetChanged();
    }

    @Override
    protected int getSectionCount() {
        // A null or empty list gives zero sections, which keeps the per-section methods from
        // indexing into it.
        return HongshiUtil.isEmpty(allTagList) ? 0 : allTagList.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        int sectionSize = 0;
        // A group with a null or empty entry list becomes a section that has only its header.
        if (!HongshiUtil.isEmpty(allTagList.get(section).tagInfoList)) {
            sectionSize = allTagList.get(section).tagInfoList.size();
        }
        return sectionSize;
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected CharacterViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        return new CharacterViewHolder(mInflater.inflate(R.layout.character_title, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected CityNameViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View inflate = mInflater.inflate(R.layout.city_province, parent, false);
        CityNameViewHolder holder = new CityNameViewHolder(inflate);
        // One listener serves every row and tells rows apart only by the tag set in
        // onBindItemViewHolder.
        inflate.setOnClickListener(this);
        return holder;
    }

    @Override
    protected void onBindSectionHeaderViewHolder(CharacterViewHolder holder, int section) {
        CityNameEntity.TagsEntity tagsEntity = allTagList.get(section);
        String tagsName = tagsEntity.tagsName;
        holder.mCharacterTxt.setText(tagsName);
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(CityNameViewHolder holder, int section, int position) {
        // Rebuilt on each bind so a recycled view carries its current coordinates, for example [2,
        // 0] for the first entry of the third group.
        List<Object> lists = new ArrayList<>();
        lists.add(section);
        lists.add(position);
        holder.itemView.setTag(lists);

        CityNameEntity.TagsEntity tagsEntity = allTagList.get(section);
        CityNameEntity.TagsEntity.TagInfo tagInfo = tagsEntity.tagInfoList.get(position);
        String tagName = tagInfo.tagName;
        holder.mProvinceTxt.setText(tagName);
    }

    @Override
    public void onClick(View v) {
        // The tag is the two-element list from onBindItemViewHolder; the casts unbox its Integer
        // values.
        List<Object> list = (List<Object>) v.getTag();
        int section = (int) list.get(0);
        int position = (int) list.get(1);
        if (onProvinceClickLinstener != null) {
            onProvinceClickLinstener.onProvinceNameClick(v, section, position);
        }
    }

    /**
     * The text field is filled by ButterKnife.bind in the constructor, using the id in the
     * annotation.
     */
    static class CityNameViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.province_txt)
        TextView mProvinceTxt;

        public CityNameViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class CharacterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.character_txt)
        TextView mCharacterTxt;

        public CharacterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
