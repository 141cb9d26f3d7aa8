/*
 * Supplies three pager pages, a prayer, a history and a settings fragment, with their tab titles.
 * Each fragment the pager instantiates is recorded in a public array indexed by page position, so
 * other code can reach the live instance. Returning POSITION_NONE makes the pager treat every page
 * as changed on notifyDataSetChanged, so pages are rebuilt.
 */
package com.torvania.malabeads.adapters;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.torvania.malabeads.ui.fragmets.HistoryFragment;
import com.torvania.malabeads.ui.fragmets.PrayerFragment;
import com.torvania.malabeads.ui.fragmets.SettingsFragment;

public class NavigationTabAdapter extends FragmentStatePagerAdapter {

    public Fragment[] fragments;
    /**
     * The length of this array sets both the page count and the size of the fragments array.
     */
    String [] tabTitles={"Home","History","Settings"};
    public NavigationTabAdapter(FragmentManager fm, int behavior) {
        super(fm , behavior);
        fragments=new Fragment[tabTitles.length];
    }

    // Returns total number of pages
    @Override
    public int getCount() {
        return tabTitles.length;
    }

    // Returns the fragment to display for that page
    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0: // Fragment # 0
                return PrayerFragment.newInstance("param1", "PrayerFragment");
            case 1: // Fragment # 1
                return HistoryFragment.newInstance("param2", "PrayerFragment");
            case 2: // Fragment # 2
                return SettingsFragment.newInstance("param3", "SettingsFragment");

            default:
                // getCount returns 3, so the pager asks only for positions 0 to 2.
                return null;
        }

    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
       // The superclass either restores a saved fragment or calls getItem; storing the result
       // keeps the slot current after recreation.
       Fragment fragment = (Fragment) super.instantiateItem(container, position);

        fragments[position] = fragment;
        return fragment;
    }
    // Returns the page title for the top indicator
    @Override
    public CharSequence getPageTitle(int position) {

        return tabTitles[position];
    }
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        Fragment fragment = (Fragment) object;

        FragmentManager manager = fragment.getFragmentManager();
        manager.beginTransaction().remove(fragment);
        manager.beginTransaction().commit();


        // The superclass then does the pager's own state saving and removal of the page.
        super.destroyItem(container, position, object);
    }


}
