/*
 * Supplies a two-page pager, labelled by the titles array, with a new DqdFragment on each page.
 * Every page receives orderId as an argument. Each page created is recorded by position in
 * fragmentMap and in the matching field.
 */
package com.ixrano.courier.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixrano.courier.fragments.DqdFragment;

import java.util.HashMap;
import java.util.Map;

public class OrderInfoTitleAdapter extends FragmentPagerAdapter {

    String[] titles = new String[]{"即时件", "半日件"};
    String orderId;
    DqdFragment instantFragment, halfDayFragment;
    private Map<Integer, Fragment> fragmentMap = new HashMap<>();

    public OrderInfoTitleAdapter(FragmentManager fm) {
        super(fm);

    }

    @Override
    public int getCount() {
        return titles.length;
    }

    public Map<java.lang.Integer, Fragment> getFragmentMap() {
        return fragmentMap;
    }

    /**
     * FragmentPagerAdapter calls this only when its FragmentManager holds no fragment for the
     * position, so the map and the fields keep the latest fragment created. getCount limits
     * positions to 0 and 1, and only those two are handled.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        if (position == 0) {
            fragment = new DqdFragment();
            instantFragment = (DqdFragment) fragment;
        } else if (position == 1) {
            fragment = new DqdFragment();
            halfDayFragment = (DqdFragment) fragment;
        }
        Bundle bundle = new Bundle();
        // Copies the current orderId into the new page's arguments under "orderId".
        bundle.putString("orderId", orderId);
        fragment.setArguments(bundle);
        // Replaces any fragment recorded earlier for the same position.
        fragmentMap.put(position, fragment);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // These repeat the titles array; unknown positions fall back to the first title.
        if (position == 0) {
            return "即时件";
        } else if (position == 1) {
            return "半日件";
        }
        return "即时件";
    }

}
