/*
 * Backs a ViewPager with a caller-supplied list of fragments returned by position, through
 * FragmentStatePagerAdapter. The page count and order follow the list, and the list must not be
 * null.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class CartoonPicViewPagerAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> fragments;

    public CartoonPicViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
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

}
