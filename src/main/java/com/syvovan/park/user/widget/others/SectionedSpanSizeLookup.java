/*
 * Asks the adapter at each position whether it holds a section header. The layout manager's span
 * count is read on every call, so a changed column count applies at the next layout.
 */
package com.syvovan.park.user.widget.others;

import android.support.v7.widget.GridLayoutManager;

import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;

/**
 * Section headers take the whole row; items take one column each.
 */
public class SectionedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private SectionedRecyclerViewAdapter adapter;
    private GridLayoutManager layoutManager;

    public SectionedSpanSizeLookup(SectionedRecyclerViewAdapter adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        // With 3 columns, a header gets 3 and an item gets 1, so each section's items start on a
        // fresh row.
        return adapter.isSectionHeaderPosition(position) ? layoutManager.getSpanCount() : 1;
    }
}
