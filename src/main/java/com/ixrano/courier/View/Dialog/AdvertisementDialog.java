/*
 * Shows a banner as a modal image dialog. The banner response given to the constructor supplies
 * the picture, which the shared ImageLoader loads in onCreate, and a link that H5Activity opens
 * when the picture is tapped. The close image is the only view that dismisses it, because back
 * keys and outside touches are both blocked.
 */
package com.ixrano.courier.View.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixrano.courier.Model.RespParam.BannerListResponse;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.StringUtils;
import com.ixrano.courier.activities.order.H5Activity;

/**
 * 类描述：广告dialog
 */
public class AdvertisementDialog extends Dialog implements View.OnClickListener {
    Context context;
    ImageView iv_advertisement,iv_quxiao;
    BannerListResponse bannerListResponse;
    public AdvertisementDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * This is the constructor for banners. The other constructors leave context and the banner
     * unset, so onCreate shows no image and tapping the picture does nothing.
     */
    public AdvertisementDialog(Context context, BannerListResponse bannerListResponse) {
        super(context, R.style.Dialog);
        this.context = context;
        this.bannerListResponse = bannerListResponse;
    }
    protected AdvertisementDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_advertisement:
                if(bannerListResponse!=null) {
                    // A blank url makes the tap do nothing. The dialog also stays open after a
                    // non-blank url starts the page, because this branch never dismisses it.
                    if (StringUtils.isBlank(bannerListResponse.getUrl())){

                    }else{
                        Intent intent = new Intent(context, H5Activity.class);
                        intent.putExtra("url", bannerListResponse.getUrl());
                        context.startActivity(intent);
                    }
                }

                break;
            case R.id.iv_quxiao:
                dismiss();
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_advertisement);
        iv_advertisement = (ImageView) findViewById(R.id.iv_advertisement);
        iv_quxiao = (ImageView) findViewById(R.id.iv_quxiao);
        iv_advertisement.setOnClickListener(this);
        iv_quxiao.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
        // Every key event, including back, is consumed, so no key can cancel the dialog.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        // With no banner, or a blank image address, the image view keeps whatever the layout gives
        // it.
        if(bannerListResponse!=null) {
            if (!StringUtils.isBlank(bannerListResponse.getImage())){
                ImageLoader.getInstance().displayImage(bannerListResponse.getImage(), iv_advertisement);
            }
        }
    }
}
