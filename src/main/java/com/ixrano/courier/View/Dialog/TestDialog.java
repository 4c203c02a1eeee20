/*
 * Shows a dialog holding a two-page swipeable pager whose pages are separate fragments. The view
 * is inflated against the container without being attached. An inner adapter on the child fragment
 * manager then builds each page fragment and its tab title by position.
 */
package com.ixrano.courier.View.Dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrano.courier.R;
import com.ixrano.courier.fragments.Test1Fragment;
import com.ixrano.courier.fragments.Test2Fragment;

public class TestDialog extends DialogFragment{

    private ViewPager viewPager;

    Context con;

    OrderInfoTitleAdapter adapter;

    public TestDialog() {

    }

    public static TestDialog newInstance() {
        return new TestDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_fragment_test, container,false);

        viewPager = (ViewPager) view.findViewById(R.id.viewpager_order);
        // With a limit of 1 and only two pages, both page fragments stay created once the first is
        // shown.
        viewPager.setOffscreenPageLimit(1);

        // The page fragments belong to this dialog, whose view holds the pager.
        adapter = new OrderInfoTitleAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);

        return view;
    }

    /**
     * FragmentPagerAdapter calls getItem only for positions whose fragment the manager does not
     * already hold, and keeps created pages, detaching them when off screen.
     */
    class OrderInfoTitleAdapter extends FragmentPagerAdapter {
        public OrderInfoTitleAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count of 2 must match the positions handled in getItem and getPageTitle.
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new Test1Fragment();
            } else if (position == 1) {
                return new Test2Fragment();
            }
            // Reached only for positions outside 0 and 1, which the pager does not request while
            // the count is 2.
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return "订单进度";
            } else if (position == 1) {
                return "订单详情";
            }
            // Out-of-range positions reuse the second page's title.
            return "订单详情";
        }
    }

}
