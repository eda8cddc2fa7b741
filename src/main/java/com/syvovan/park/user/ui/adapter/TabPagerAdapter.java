/*
 * FragmentPagerAdapter whose page count is fixed at construction; fragments are requested from a
 * listener and titles are read from the list by position.
 */
package com.syvovan.park.user.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * A fixed number of pages whose fragments come from the listener and whose titles come from the
 * given list.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private int mCount;
    private List<String> mTitles;
    private TabPagerListener mListener;

    public TabPagerAdapter(FragmentManager fm, int count, List<String> titles) {
        super(fm);
        mCount = count;
        mTitles = titles;
    }

    public void setListener(TabPagerListener listener) {
        // Must be set before the pager first asks for a page, since getItem calls the listener
        // without a null check.
        mListener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        return mListener.getFragment(position);
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles list needs at least count entries, or the title lookup for a later page
        // throws.
        return mTitles.get(position);
    }

    public interface TabPagerListener {
        Fragment getFragment(int position);
    }
}
