/*
 * Shows one image in a zoomable PhotoView. A "url" extra is loaded through ImageLoader; otherwise
 * the "value" extra is treated as a local file path and decoded.
 */
package com.ixrano.courier.activities.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.hyphenate.helpdesk.easeui.photoview.PhotoView;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.StringUtils;
import com.ixrano.courier.activities.BaseActivity;

public class ShowImageActivity extends BaseActivity {
    PhotoView image;

    @Override
    protected void findViewById() {
        image = (PhotoView) findViewById(R.id.image);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_showimage;
    }

    @Override
    protected void init() {
        titleAdapter("查看图片", true, false);
        Intent intent = getIntent();
        if (intent == null || intent.getExtras() == null) return;
        // url takes priority over value. With neither extra, a blank path or a file that fails to
        // decode, the view stays empty.
        if (intent.getExtras().getString("url") != null) {
            ImageLoader.getInstance().displayImage(intent.getExtras().getString("url"), image);
        } else {
       String path=intent.getExtras().getString("value");
            if (StringUtils.isBlank(path)) return;
            Bitmap myBitmap = BitmapFactory.decodeFile(path);

            if (myBitmap ==null) return;
            image.setImageBitmap(myBitmap);
        }
    }
}
