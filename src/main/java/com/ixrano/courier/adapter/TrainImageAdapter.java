/*
 * Displays the images of TrainModel entries as plain ImageView cells built in code and filled by
 * Universal Image Loader from each image string. setImages swaps in the data list. getView either
 * creates a cropped, fixed-height cell or reuses a recycled one, then asks the loader to show the
 * image with display options built around a local drawable.
 */
package com.ixrano.courier.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixrano.courier.CSApp;
import com.ixrano.courier.Model.RespParam.TrainModel;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class TrainImageAdapter extends BaseAdapter {
    private Context context;
    private List<TrainModel.ImageModel> images;
    private int screenWidth;

    public TrainImageAdapter(Context context) {
        this.context = context;
        this.images = new ArrayList<TrainModel.ImageModel>();
        this.screenWidth = AppUtils.getScreenWidth(context);
    }

    public void setImages(List<TrainModel.ImageModel> images) {
        // Null or empty input is ignored, so the earlier images stay.
        if(images != null) {
            if(images.size() == 0) {
                return;
            }
            this.images = images;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = null ;
        if(convertView == null) {
            imageView = new ImageView(context);
            // Cells fill the parent's width and stand 90 dp tall, converted to pixels for the
            // device. CENTER_CROP fills that box and trims the overflow, and the 3-pixel padding
            // leaves a gap between neighbouring images.
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, AppUtils.dpToPx(context, 90.0f)));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(3,3,3,3);
        } else {
            // Every view this method returns is an ImageView, so a recycled view always passes
            // this cast.
            imageView = (ImageView)convertView;
        }
        DisplayImageOptions options = CSApp.getInstance().getOption(R.drawable.tupian);
        // The options are fetched from the application object on each bind and passed with the
        // target view to the shared loader instance.
        ImageLoader.getInstance().displayImage(images.get(position).getImage(),imageView,options);
        return imageView;
    }


}
