/*
 * Runs a four-page onboarding pager. While the last page (index 3) is showing, it records scroll
 * states, and when the second recorded state is idle it marks the guide as seen ("Haded" set to
 * "10000"). It then opens the login screen if the stored user id or session is blank, or the home
 * screen otherwise, and finishes. Selecting a page clears the recorded states and updates
 * currentIndex through setCurrentDot.
 */
package com.ixrano.courier.activities.user;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.ixrano.courier.R;
import com.ixrano.courier.Utils.PrefsUtils;
import com.ixrano.courier.Utils.StringUtils;
import com.ixrano.courier.View.CircleViewpager.ScrollerViewPager;
import com.ixrano.courier.View.CircleViewpager.SpringIndicator;
import com.ixrano.courier.View.CircleViewpager.SpringView;
import com.ixrano.courier.activities.BaseActivity;
import com.ixrano.courier.activities.login.LoginActivity;
import com.ixrano.courier.activities.order.HomeActivity;
import com.ixrano.courier.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GiuideActivty extends BaseActivity implements ViewPager.OnPageChangeListener {

    private ScrollerViewPager vp;
    private ViewPagerAdapter vpAdapter;
    private List<View> views;
    /**
     * Starts at 0 and changes only through setCurrentDot; onPageScrollStateChanged reads it to
     * detect the last page.
     */
    private int currentIndex;
    private SpringView springView;
    /**
     * Holds the scroll states seen while on the last page. It is cleared on every page selection
     * and whenever an idle state arrives.
     */
    private List<Integer> scrollStates;
    SpringIndicator springIndicator;

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(this);

        views = new ArrayList<View>();
        View v_one = inflater.inflate(R.layout.activity_guide_one, null);
        View v_two = inflater.inflate(R.layout.activity_guide_two, null);
        View v_three = inflater.inflate(R.layout.activity_guide_three, null);
        View v_fouth = inflater.inflate(R.layout.activity_guide_fouth, null);

        views.add(v_one);
        views.add(v_two);
        views.add(v_three);
        views.add(v_fouth);

        vpAdapter = new ViewPagerAdapter(views, this);
        vp.setAdapter(vpAdapter);
        vp.addOnPageChangeListener(this);
        vp.fixScrollSpeed();
        springIndicator.setViewPager(vp);
    }

    /**
     * With four views the accepted range is 0 to 3; out-of-range or unchanged positions are
     * ignored.
     */
    private void setCurrentDot(int position) {
        if (position < 0 || position > views.size() - 1
                || currentIndex == position) {
            return;
        }
        currentIndex = position;
        // 如果要改变底部滑动点的话 在这里写
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (currentIndex == 3) {
            scrollStates.add(state);
            if (scrollStates.size() == 2) {
                if (scrollStates.get(1) == ViewPager.SCROLL_STATE_IDLE) {
                    // Either key being blank sends the user to login; "UESRID" is the key as
                    // stored.
                    String id = PrefsUtils.getString2("UESRID");
                    String session = PrefsUtils.getString2("USERSESSION");
                    if(StringUtils.isBlank(id)||StringUtils.isBlank(session)){
                        startActivity(LoginActivity.class, null);
                        PrefsUtils.putString2("Haded","10000");
                        finish();
                    }else{
                        startActivity(HomeActivity.class, null);
                        PrefsUtils.putString2("Haded","10000");
                        finish();
                    }
                }
            }
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollStates.clear();
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int index) {
        // Clearing here means the states from the swipe onto the last page do not count toward
        // leaving it.
        scrollStates.clear();
        setCurrentDot(index);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_guide;
    }

    @Override
    protected void findViewById() {
        vp = (ScrollerViewPager) findViewById(R.id.viewpager);
        springIndicator = (SpringIndicator) findViewById(R.id.indicator);
    }

    @Override
    protected void init() {
        // The list is created before initViews registers this activity as the page listener,
        // because the callbacks use it at once.
        scrollStates = new ArrayList<Integer>();
        initViews();
    }

}
