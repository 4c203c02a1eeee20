/*
 * Shows an advertisement image popup built from a BannerListResponse, with a close image that
 * dismisses it and a tap on the picture that opens the banner URL in H5Activity. Only the
 * constructor that takes the banner stores context and banner; the other two leave both null.
 * Outside taps do not cancel and every key is consumed, so the close image is the way out.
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

public class ComplainDialog extends Dialog implements View.OnClickListener {

    /**
     * Set only by the banner constructor; onClick needs it to start H5Activity.
     */
    Context context;
    ImageView iv_advertisement;
    ImageView iv_quxiao;

    public ComplainDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    protected ComplainDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    BannerListResponse bannerListResponse;

    public ComplainDialog(Context context, BannerListResponse bannerListResponse) {
        super(context, R.style.Dialog);
        this.context = context;
        this.bannerListResponse = bannerListResponse;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_quxiao:
                dismiss();
                break;
            case R.id.iv_advertisement:
                // Without a banner or with a blank URL the tap does nothing and the dialog stays
                // open.
                if (bannerListResponse == null || StringUtils.isBlank(bannerListResponse.getUrl())) {
                    return;
                }
                Intent intent = new Intent(context, H5Activity.class);
                intent.putExtra("url", bannerListResponse.getUrl());
                // The dialog is not dismissed after opening the page.
                context.startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_advertisement);
        iv_advertisement = (ImageView) findViewById(R.id.iv_advertisement);
        iv_quxiao = (ImageView) findViewById(R.id.iv_quxiao);
        iv_advertisement.setOnClickListener(this);
        iv_quxiao.setOnClickListener(this);
        this.setCanceledOnTouchOutside(false);
        this.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes every key event, including back, so no key closes the
                // dialog.
                return true;
            }
        });


        // The image is only loaded when the banner has one; otherwise the layout's own image
        // shows.
        if (bannerListResponse != null && !StringUtils.isBlank(bannerListResponse.getImage())) {
            ImageLoader.getInstance().displayImage(bannerListResponse.getImage(), iv_advertisement);
        }
    }
}
