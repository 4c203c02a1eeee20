/*
 * Lets the user pick a start and end date from the 30 days before today and returns them to the
 * caller. init fills dates from yesterday back 30 days, and each row opens a DateDialog over that
 * array. onSubmit writes the chosen entry into whichever text view was tapped. On submit both
 * dates are checked against today and against each other, and only a valid pair is returned as
 * start_date and end_date with RESULT_OK.
 */
package com.ixrano.courier.activities.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrano.courier.R;
import com.ixrano.courier.Utils.DateUtils;
import com.ixrano.courier.Utils.StringUtils;
import com.ixrano.courier.Utils.ToastUtils;
import com.ixrano.courier.View.Dialog.DateDialog;
import com.ixrano.courier.activities.BaseActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ScreenHistoryOrdersActivity extends BaseActivity implements View.OnClickListener, DateDialog.OnDateSubmitClick {
    RelativeLayout rl_start_time;
    RelativeLayout rl_end_time;
    TextView tv_show_start_time;
    TextView tv_show_end_time;
    Button btn_submit;
    DateDialog dateDialog;
    /**
     * The text view that the open DateDialog fills. It is set on each row tap, and onSubmit relies
     * on it already being set.
     */
    TextView pickingView;
    /** 可选日期：昨天起往前30天 */
    String[] dates = new String[30];

    /**
     * 比较两个日期（yyyy-MM-dd）
     *
     * @param date1
     * @param date2
     * @return 相等返回0，date1早于date2返回1，否则返回2
     */
    private int dateComparison(String date1, String date2) {
        // Parsing with yyyy-MM-dd yields midnight of each day, so two strings for the same day
        // compare equal.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        try {
            c1.setTime(df.parse(date1));
            c2.setTime(df.parse(date2));
        } catch (ParseException e) {
            System.err.println("格式不正确");
        }
        int result = c1.compareTo(c2);
        // Maps compareTo onto 0 for equal, 1 for earlier and 2 for later. For example, day 5
        // against day 9 of the same month gives 1.
        return result == 0 ? 0 : (result < 0 ? 1 : 2);
    }

    @Override
    protected void findViewById() {
        titleAdapter("筛选", true, false);
        rl_start_time = (RelativeLayout) findViewById(R.id.rl_start_time);
        rl_end_time = (RelativeLayout) findViewById(R.id.rl_end_time);
        tv_show_start_time = (TextView) findViewById(R.id.tv_show_start_time);
        tv_show_end_time = (TextView) findViewById(R.id.tv_show_end_time);
        btn_submit = (Button) findViewById(R.id.btn_submit);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_screenhistoryorders;
    }

    @Override
    protected void init() {
        for (int i = 0; i < dates.length; i++) {
            // Entry i is i+1 days before now, so index 0 is yesterday and index 29 is thirty days
            // back; today is never offered.
            dates[i] = DateUtils.dateFormat.format(new Date(System.currentTimeMillis() - (i + 1) * android.text.format.DateUtils.DAY_IN_MILLIS));
        }
        rl_start_time.setOnClickListener(this);
        rl_end_time.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_start_time:
            case R.id.rl_end_time:
                // Both rows share this branch; remembering the tapped text view lets the single
                // onSubmit callback fill the right field.
                pickingView = view.getId() == R.id.rl_start_time ? tv_show_start_time : tv_show_end_time;
                dateDialog = new DateDialog(this, dates, this);
                dateDialog.show();
                break;
            case R.id.btn_submit:
                if (StringUtils.isBlank(tv_show_start_time.getText().toString())) {
                    ToastUtils.showShortToast("请选择开始时间");

                } else if (StringUtils.isBlank(tv_show_end_time.getText().toString())) {
                    ToastUtils.showShortToast("请选择结束时间");
                } else {
                    int startResult = dateComparison(tv_show_start_time.getText().toString(), DateUtils.getCurrentDate());
                    // The start must be strictly before today, so result 0 (today) and result 2
                    // (later) are both rejected.
                    if (startResult == 2 || startResult == 0) {
                        ToastUtils.showShortToast("开始时间必须小于当前时间");
                    } else {
                        int endResult = dateComparison(tv_show_end_time.getText().toString(), DateUtils.getCurrentDate());
                        if (endResult == 2 || endResult == 0) {
                            ToastUtils.showShortToast("结束时间必须小于当前时间");
                        } else if (dateComparison(tv_show_start_time.getText().toString(), tv_show_end_time.getText().toString()) == 2) {
                            ToastUtils.showShortToast("结束时间不能小于开始时间");
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("start_date", tv_show_start_time.getText().toString());
                            intent.putExtra("end_date", tv_show_end_time.getText().toString());
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }
                }
                break;

        }

    }

    @Override
    public void onSubmit(int position) {
        // position indexes dates, so it must fall within 0 to 29.
        pickingView.setText(dates[position]);
    }
}
