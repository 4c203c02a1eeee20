/*
 * Entry screen for the exam. init reads is_exam_pass from the intent and puts a "资料" text in the
 * header action area that opens TrainingMaterial. It hides the start button when is_exam_pass is 1
 * and asks the server for the pass score. success puts that score into the tip text. Starting the
 * exam opens QAActivity and closes this screen.
 */
package com.ixrano.courier.activities.cordova;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixrano.courier.IInterface.IHttpCallBack;
import com.ixrano.courier.Model.CSModel;
import com.ixrano.courier.Model.ReqParam.ParamModel;
import com.ixrano.courier.Model.ReqParam.Score;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.JsonUtils;
import com.ixrano.courier.activities.BaseActivity;
import com.ixrano.courier.http.ApiCallback;
import com.ixrano.courier.http.ApiClient;

/**
 * 描    述：考试入口
 */
public class TestMainActivity extends BaseActivity implements View.OnClickListener, IHttpCallBack {

    private Button start_test;
    private TextView test_tip;
    /**
     * Stays 0 when the intent has no extras or no such key, so the start button is shown in that
     * case.
     */
    int is_exam_pass;

    @Override
    protected void init() {
        titleAdapter("在线考试", true, true);
        if (getIntent().getExtras() != null) {
            is_exam_pass = getIntent().getExtras().getInt("is_exam_pass");
        }
        // ll_submit is the inherited header action area; its default content is replaced with the
        // text label.
        ll_submit.removeAllViews();
        TextView textView = new TextView(this);
        textView.setText("资料");
        textView.setTextSize(14.0F);
        textView.setTextColor(getResources().getColor(R.color.view_header_text));
        ll_submit.addView(textView);
        ll_submit.setOnClickListener(this);
        if (is_exam_pass == 1) {
            start_test.setVisibility(View.GONE);
        }
        // Only this one request is made, so success does not check pos.
        ApiClient.getInstance().postEncrypted(new ApiCallback(this, "exam_pass_score.get_exam_pass_score"), new ParamModel(), "exam_pass_score.get_exam_pass_score");
    }

    @Override
    public void success(CSModel cs, String pos) {
        String defaultTip = "先阅读培训资料，然后开始答题，分数%s分以上即为达标";
        Score score = JsonUtils.fromJson(cs.getData().toString(), Score.class);
        // Fills %s with the pass score; for example, 60 gives "...分数60分以上即为达标".
        String tip = String.format(defaultTip, score.getExam_pass_score());
        test_tip.setText(tip);
    }

    @Override
    public void fail(CSModel cs, String pos) {
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_test;
    }

    @Override
    protected void findViewById() {
        start_test = (Button) findViewById(R.id.start_test);
        // The click listener is attached as soon as the view is found, since onClick handles both
        // the header label and this button.
        start_test.setOnClickListener(this);
        test_tip = (TextView) findViewById(R.id.test_tip);

    }

    @Override
    public void onClick(View v) {
        if (v == ll_submit) {
            startActivity(TrainingMaterial.class, null);
        } else if (v == start_test) {
            startActivity(QAActivity.class, null);
            // Finishing here removes the entry screen from the back stack; TestResultActivity
            // opens it again for a retake.
            finish();
        }
    }
}
