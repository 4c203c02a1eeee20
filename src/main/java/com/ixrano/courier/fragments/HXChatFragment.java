/*
 * Adjusts the helpdesk library's ChatFragment title bar after the base setup and turns on the
 * display of user nicknames.
 */
package com.ixrano.courier.fragments;

import android.view.View;

import com.hyphenate.helpdesk.easeui.ui.ChatFragment;
import com.ixrano.courier.R;

public class HXChatFragment extends ChatFragment {

    @Override
    protected void setUpView() {
        // The base setup runs first so that titleBar exists before it is configured.
        super.setUpView();
        // The bar is hidden here, so the styling below shows only if the bar is made visible
        // again.
        titleBar.setVisibility(View.GONE);
        titleBar.setBackgroundColor(getResources().getColor(R.color.white));
        titleBar.setRightImageResource(R.mipmap.wk_dh);
        titleBar.setLeftImageResource(R.mipmap.wk_back);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        titleBar.setTitle("客服与帮助");
        showUserNick = true;
    }
}
