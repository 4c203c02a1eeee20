/*
 * Bottom-anchored single-wheel picker over a caller-supplied string array that returns the
 * selected index to an OnDateSubmitClick on confirm. Only the three-argument constructor sets
 * dates, context and the listener, and onCreate builds the wheel adapter from them.
 */
package com.ixrano.courier.View.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixrano.courier.R;
import com.ixrano.courier.View.wheel.WheelView;
import com.ixrano.courier.View.wheel.adapters.ArrayWheelAdapter;

public class DateDialog extends Dialog implements View.OnClickListener {
    TextView tv_cancle, tv_submit;
    WheelView day;
    ArrayWheelAdapter day_adapter;
    Context context;
    OnDateSubmitClick onDateSubmitClick;
    String[] dates;

    public DateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    protected DateDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public DateDialog(Context context, String[] dates, OnDateSubmitClick onDateSubmitClick) {
        super(context, R.style.mydialog);
        this.dates = dates;
        this.context = context;
        this.onDateSubmitClick = onDateSubmitClick;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                if (onDateSubmitClick != null) {
                    // Reports the wheel index, not the string, so the caller maps it back into its
                    // own dates array.
                    onDateSubmitClick.onSubmit(day.getCurrentItem());
                }

            // The submit case has no break and falls through here, so confirming also dismisses.
            case R.id.tv_cancle:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        this.setContentView(R.layout.dialog_date);
        day = (WheelView) findViewById(R.id.day);
        tv_cancle = (TextView) findViewById(R.id.tv_cancle);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
        // dates is used as given; with the other constructors both it and context are null.
        day_adapter = new ArrayWheelAdapter<String>(context, dates);
        day.setViewAdapter(day_adapter);
    }

    public interface OnDateSubmitClick {
        public void onSubmit(int position);
    }

}
