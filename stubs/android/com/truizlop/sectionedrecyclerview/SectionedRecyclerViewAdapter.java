/* Stand-in for truizlop's SectionedRecyclerViewAdapter: flattens sections into rows (a header, the
   section's items, then an optional footer) and hands each row to the matching create/bind hook. */
package com.truizlop.sectionedrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder,
        F extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;

    private int[] sectionForPosition;
    private int[] positionWithinSection;
    /** Row type per position: TYPE_SECTION_HEADER, TYPE_SECTION_FOOTER or TYPE_ITEM. */
    private int[] typeForPosition;

    public SectionedRecyclerViewAdapter() {
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                sectionForPosition = null;
            }
        });
    }

    private void setupIndices() {
        int count = 0;
        int sections = getSectionCount();
        for (int s = 0; s < sections; s++) {
            count += 1 + getItemCountForSection(s) + (hasFooterInSection(s) ? 1 : 0);
        }
        sectionForPosition = new int[count];
        positionWithinSection = new int[count];
        typeForPosition = new int[count];
        int p = 0;
        for (int s = 0; s < sections; s++) {
            p = put(p, s, 0, TYPE_SECTION_HEADER);
            for (int i = 0; i < getItemCountForSection(s); i++) {
                p = put(p, s, i, TYPE_ITEM);
            }
            if (hasFooterInSection(s)) {
                p = put(p, s, 0, TYPE_SECTION_FOOTER);
            }
        }
    }

    private int put(int p, int section, int index, int type) {
        sectionForPosition[p] = section;
        positionWithinSection[p] = index;
        typeForPosition[p] = type;
        return p + 1;
    }

    private int[] types() {
        if (sectionForPosition == null) {
            setupIndices();
        }
        return typeForPosition;
    }

    @Override
    public int getItemCount() {
        return types().length;
    }

    /**
     * View types are always these three constants, whereas the library gets them from
     * getSectionHeaderViewType, getSectionItemViewType and getSectionFooterViewType, which
     * subclasses there can override to return their own types.
     */
    @Override
    public int getItemViewType(int position) {
        return types()[position];
    }

    public boolean isSectionHeaderPosition(int position) {
        return types()[position] == TYPE_SECTION_HEADER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION_HEADER) return onCreateSectionHeaderViewHolder(parent, viewType);
        if (viewType == TYPE_SECTION_FOOTER) return onCreateSectionFooterViewHolder(parent, viewType);
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = types()[position];
        int section = sectionForPosition[position];
        if (type == TYPE_SECTION_HEADER) onBindSectionHeaderViewHolder((H) holder, section);
        else if (type == TYPE_SECTION_FOOTER) onBindSectionFooterViewHolder((F) holder, section);
        else onBindItemViewHolder((VH) holder, section, positionWithinSection[position]);
    }

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);
}
