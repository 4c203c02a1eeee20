/*
 * Shows exam material images full screen in a swipeable pager. init reads the list of ImageModel
 * from the extra "urls" and opens the pager at the extra "position". For each page the adapter
 * creates a PhotoView that shows a placeholder while ImageLoader fetches the image, with memory
 * and disk caching. Live pages are held in a four-slot array indexed by position % 4.
 */
package com.ixrano.courier.activities.cordova;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.hyphenate.helpdesk.easeui.photoview.PhotoView;
import com.ixrano.courier.Model.RespParam.TrainModel;
import com.ixrano.courier.R;
import com.ixrano.courier.View.TestViewPager;
import com.ixrano.courier.activities.BaseActivity;

import java.util.ArrayList;

/**
 * 描    述：查看大图
 */
public class ShowImagesActivity extends BaseActivity {
    private TestViewPager viewPager;
    ArrayList<TrainModel.ImageModel> list;

    @Override
    protected int setContentView() {
        return R.layout.activity_imges;
    }

    @Override
    protected void findViewById() {
        viewPager = (TestViewPager) findViewById(R.id.viewPager);

    }

    @Override
    protected void init() {
        titleAdapter("考试资料", true, false);
        list = new ArrayList<>();
        // If "urls" is absent, list stays empty and getCount returns 0.
        if (getIntent().getExtras().getSerializable("urls") != null) {
            list = (ArrayList<TrainModel.ImageModel>) getIntent().getExtras().getSerializable("urls");
        }
        viewPager.setAdapter(mPagerAdapter);
        // With one neighbour kept on each side, the live pages are consecutive positions, which
        // land in different slots of pageview; for example, positions 4, 5 and 6 use slots 0, 1
        // and 2.
        viewPager.setOffscreenPageLimit(1);
        if (getIntent().getExtras() != null) {
            viewPager.setCurrentItem(getIntent().getExtras().getInt("position"));
        }
    }

    /**
     * Indexed by position % 4. instantiateItem fills a slot and destroyItem empties the same one.
     */
    private View[] pageview = new View[4];
    PagerAdapter mPagerAdapter = new PagerAdapter() {
        @Override
        public void destroyItem(View container, int position, Object object) {
            int index = (position % 4);
            ((ViewPager) container).removeView(pageview[index]);
            // Clearing the slot drops the array's reference to the removed page.
            pageview[index] = null;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            int index = position % 4;
            PhotoView imageView = new PhotoView(ShowImagesActivity.this);
            imageView.setImageResource(R.drawable.tupian);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setPadding(8, 8, 8, 8);
            pageview[index] = imageView;
            // The placeholder is shown both while loading and on failure. RGB_565 uses 2 bytes per
            // pixel, against 4 for ARGB_8888.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.tupian)
                    .showImageOnFail(R.drawable.tupian)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();

            ImageLoader.getInstance().displayImage(list.get(position).getImage(), imageView,options);
            ((ViewPager) container).addView(imageView);
            // Returns the page view itself, so the identity check in isViewFromObject matches it.
            return pageview[index];
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            /* 当instantiateItem函数返回的对象与当前View相同时，该函数应该返回true */
            return view == object;
        }
    };
}
