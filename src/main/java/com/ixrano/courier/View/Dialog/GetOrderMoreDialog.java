/*
 * Bottom sheet of order actions (cancel, customer service, complaint, order number, call sender,
 * contact member) that reports the tapped action to a GetOrderMoreItemClick. Each action view's
 * tag is parsed as an integer and passed on, so the layout's tags define the action codes. The
 * dialog has to be shown, running onCreate, before dialog_CancleSn or setCallSenderVisible is
 * called, since both use views found there. Every tap dismisses the dialog.
 */
package com.ixrano.courier.View.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixrano.courier.IInterface.GetOrderMoreItemClick;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.AppUtils;
import com.ixrano.courier.Utils.StringUtils;

/**
 * 改变订单状态 电话客服等
 */
public class GetOrderMoreDialog extends Dialog implements View.OnClickListener {
    TextView tv_cancle_order, tv_kefu_order, tv_complain, tv_order_sn, tv_order_call_sender;
    TextView tv_member_phone;
    Context context;
    int tag;
    String cancel_sn;
    TextView tv_cancle_sn;
    GetOrderMoreItemClick getOrderMoreItemClick;

    public GetOrderMoreDialog(Context context, GetOrderMoreItemClick getOrderMoreItemClick) {
        super(context, R.style.mydialog);
        this.context = context;
        this.getOrderMoreItemClick = getOrderMoreItemClick;
    }

    public void dialog_CancleSn(String cancel_sn) {
        this.cancel_sn = cancel_sn;
        if (!StringUtils.isBlank(cancel_sn)) {
            tv_cancle_sn.setVisibility(View.VISIBLE);
            // With code 1234 the text begins 取消码1234, and the span starts at 3 + 4 = 7, just past
            // the three-character prefix and the code.
            String sn_text = "取消码" + cancel_sn + "(协商同意后再把取消码给寄件人)";
            SpannableStringBuilder builder = new SpannableStringBuilder(sn_text);
            // TextAppearanceSpan takes its size in pixels, so 12dp is converted first.
            TextAppearanceSpan smallSpan = new TextAppearanceSpan(null, 0, AppUtils.dpToPx(context, 12), null, null);
            // 取消码之后的说明文字使用小字号
            builder.setSpan(smallSpan, 3 + cancel_sn.length(), sn_text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_cancle_sn.setText(builder);
        } else {
            tv_cancle_sn.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        if (getOrderMoreItemClick != null) {
            if (v.getTag() != null) {
                // The tag must be a numeric string, since parseInt throws on anything else; views
                // without a tag only dismiss.
                String clickTag = (String) v.getTag();
                Log.e("tag", "v.getTag()===============================" + clickTag);
                getOrderMoreItemClick.onItemClick(Integer.parseInt(clickTag));
            }
        }
        // Dismisses whether or not a listener or tag exists.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        this.setContentView(R.layout.dialog_getordermore);
        tv_cancle_order = (TextView) findViewById(R.id.tv_cancle_order);
        tv_kefu_order = (TextView) findViewById(R.id.tv_kefu_order);
        tv_complain = (TextView) findViewById(R.id.tv_complain);
        tv_order_sn = (TextView) findViewById(R.id.tv_order_sn);
        tv_member_phone = (TextView) findViewById(R.id.tv_member_phone);
        tv_cancle_sn = (TextView) findViewById(R.id.tv_cancle_sn);
        tv_order_call_sender = (TextView) findViewById(R.id.tv_order_call_sender);

        tv_cancle_order.setOnClickListener(this);
        tv_order_call_sender.setOnClickListener(this);
        tv_kefu_order.setOnClickListener(this);
        tv_order_sn.setOnClickListener(this);
        tv_complain.setOnClickListener(this);
        tv_member_phone.setOnClickListener(this);//联系客户

        // Styles the label text that comes from the layout, which must have at least 5 characters
        // or setSpan rejects the range.
        String phone = tv_member_phone.getText().toString();

        SpannableStringBuilder builder = new SpannableStringBuilder(phone);
        TextAppearanceSpan smallSpan = new TextAppearanceSpan(null, 0, AppUtils.dpToPx(context, 12), null, null);
        // 第5个字符之后使用小字号
        builder.setSpan(smallSpan, 5, phone.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_member_phone.setText(builder);


    }


    public void setmVisiable(int type) {
        if (type == 1) {
            // Called before onCreate it does nothing, and onCreate does not apply it later.
            if (tv_cancle_order != null)
                tv_cancle_order.setVisibility(View.GONE);
        }
    }

    public void setComplainVisiable(int i) {
        // 投诉入口始终保持显示
    }

    public void setCallSenderVisible(boolean visible) {
        // No null check, so this must be called after the dialog is shown.
        tv_order_call_sender.setVisibility(visible?View.VISIBLE:View.GONE);
    }

}
