/*
 * Pages through a list of fragments in list order, one page per fragment.
 */
package com.pritator.mobileintegration.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 切换Fragment 适配器
 */

public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter names the fragments it keeps by this id, so the hashCode ties the
        // id to the fragment object rather than to its page index.
        return fragments.get(position).hashCode();
    }

}
