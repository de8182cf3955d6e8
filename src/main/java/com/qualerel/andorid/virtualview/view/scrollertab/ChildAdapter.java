/*
 * Supplies a ViewPager with pages from a list of ChildFragment objects that the caller replaces as
 * a whole through setFragments, and reports the page count from that list's size.
 */
package com.qualerel.andorid.virtualview.view.scrollertab;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.qualerel.utils.ListUtils;

import java.util.ArrayList;

public class ChildAdapter extends FragmentPagerAdapter {

    private ArrayList<ChildFragment> fragments = new ArrayList<>();

    public ChildAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(ArrayList<ChildFragment> fragments) {
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // After setFragments, the pager only sees a new count once notifyDataSetChanged is called,
        // as ScrollerTabImpl does.
        return ListUtils.size(fragments);
    }

}
