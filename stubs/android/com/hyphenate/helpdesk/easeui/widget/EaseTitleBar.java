// Stand-in for the Kefu easeui EaseTitleBar: left icon, centred title, clickable right icon.
package com.hyphenate.helpdesk.easeui.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class EaseTitleBar extends RelativeLayout {
    private final ImageView leftImage;
    private final ImageView rightImage;
    private final TextView titleView;

    public EaseTitleBar(Context context) {
        super(context);
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        leftImage = new ImageView(context);
        RelativeLayout.LayoutParams left = new RelativeLayout.LayoutParams(size, size);
        left.addRule(ALIGN_PARENT_LEFT);
        addView(leftImage, left);
        titleView = new TextView(context);
        RelativeLayout.LayoutParams title = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        title.addRule(CENTER_IN_PARENT);
        addView(titleView, title);
        rightImage = new ImageView(context);
        RelativeLayout.LayoutParams right = new RelativeLayout.LayoutParams(size, size);
        right.addRule(ALIGN_PARENT_RIGHT);
        addView(rightImage, right);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
    }

    public void setRightImageResource(int resId) {
        rightImage.setImageResource(resId);
    }

    public void setRightLayoutClickListener(View.OnClickListener listener) {
        rightImage.setOnClickListener(listener);
    }
}
