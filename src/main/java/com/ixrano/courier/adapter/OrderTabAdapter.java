/*
 * Supplies a pager of OrderFragment pages whose tab titles come from the caller. Each of positions
 * 0, 1 and 2 gets a "type" argument, and every page created is recorded by position in
 * fragmentMap.
 */
package com.ixrano.courier.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixrano.courier.fragments.OrderFragment;

import java.util.HashMap;
import java.util.Map;

public class OrderTabAdapter extends FragmentPagerAdapter {

    String[] titles = new String[0];
    String orderId;
    private Map<Integer, Fragment> fragmentMap = new HashMap<>();

    /**
     * The page count follows the length of titles, while getItem builds pages only for positions 0
     * to 2.
     */
    public OrderTabAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    public Map<java.lang.Integer, Fragment> getFragmentMap() {
        return fragmentMap;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // The position sets the type: 0 gives "10", 1 gives "9" and 2 gives "8". setArguments
        // replaces any bundle that newInstance may have set.
        if (position == 0) {
            fragment = OrderFragment.newInstance(position);
            Bundle bundle = new Bundle();
            bundle.putString("type", "10");
            fragment.setArguments(bundle);
        } else if (position == 1) {
            fragment = OrderFragment.newInstance(position);
            Bundle bundle = new Bundle();
            bundle.putString("type", "9");
            fragment.setArguments(bundle);
        } else if (position == 2) {
            fragment = OrderFragment.newInstance(position);
            Bundle bundle = new Bundle();
            bundle.putString("type", "8");
            fragment.setArguments(bundle);
        }
        // Replaces any fragment recorded earlier for the same position.
        fragmentMap.put(position, fragment);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes titles directly, so position must be below titles.length.
        return titles[position];

    }

}
