/*
 * Feeds a ViewPager with one DayFragment per string in days, passing that string under the
 * argument key "DAY". setDays swaps in a new list. Because getItemPosition always returns
 * POSITION_NONE, every existing page is then rebuilt from the new data.
 */
package com.galdetia.doraemon.util;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.galdetia.doraemon.coursepay.DayFragment;

import java.util.ArrayList;
import java.util.List;

public class DayPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    private List<String> days = new ArrayList<>();

    public DayPagerAdapter(androidx.fragment.app.FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = new DayFragment();
        Bundle args = new Bundle();
        args.putString("DAY", days.get(i));
        fragment.setArguments(args);
        return fragment;
    }

    // always report the page as changed so it is recreated on data updates
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        // Returning null saves no fragment state for the pager, so pages are rebuilt fresh after a
        // restore.
        return null;
    }

    public void setDays(List<String> days) {
        // The list is held by reference, not copied, and must not be null because getCount reads
        // its size.
        this.days = days;
        notifyDataSetChanged();
    }
}
