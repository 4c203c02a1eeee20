/*
 * Shows the outcome of an exam. init requests the user record with "crowd.get". success caches it
 * under "USERINFO", chooses the message and the button action from is_exam_pass and ratify_status,
 * and shows the score passed in as "relust" by QAActivity. The chosen action is stored as an
 * integer tag on the button, and onClick maps that tag to the next screen before finishing.
 */
package com.ixrano.courier.activities.cordova;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixrano.courier.IInterface.IHttpCallBack;
import com.ixrano.courier.Model.CSModel;
import com.ixrano.courier.Model.ReqParam.ParamModel;
import com.ixrano.courier.Model.RespParam.MyDataModel;
import com.ixrano.courier.Model.RespParam.TestRelustRespModel;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.JsonUtils;
import com.ixrano.courier.Utils.PrefsUtils;
import com.ixrano.courier.activities.BaseActivity;
import com.ixrano.courier.activities.login.RegisterSecondActivity;
import com.ixrano.courier.activities.order.HomeActivity;
import com.ixrano.courier.http.ApiCallback;
import com.ixrano.courier.http.ApiClient;

/**
 * 描    述：考试结果
 */
public class TestResultActivity extends BaseActivity implements View.OnClickListener, IHttpCallBack {
    private TextView score;
    private TextView test_result_desc;
    private Button gotox;

    /**
     * 获取用户信息，据此显示考试结果
     */
    @Override
    protected void init() {
        titleAdapter("在线考试", true, false);
        ParamModel paramModel = new ParamModel();
        ApiClient.getInstance().postEncrypted(new ApiCallback(this, "crowd.get"), paramModel, "crowd.get");
    }


    @Override
    public void success(CSModel cs, String pos) {
        if ("crowd.get".equals(pos)) {
            MyDataModel myDataModel = JsonUtils.fromJson(cs.getData().toString(), MyDataModel.class);
            if (myDataModel != null) {
                PrefsUtils.putObject(getBaseContext(), "USERINFO", myDataModel);
            }
            // A missing record or intent falls back to the failed message, and the button keeps no
            // tag.
            if (myDataModel == null || getIntent() == null) {
                test_result_desc.setText("考试没有通过，可以先看考试资料，再来考试哦！");
            } else {
                //1=通过 2=未通过
                if (myDataModel.getIs_exam_pass() == 1) {
                    // ratify_status 1 and 2 show the same message but get tags 1 and 4; both tags
                    // open RegisterSecondActivity.
                    if (myDataModel.getRatify_status() == 1) {
                        test_result_desc.setText("考试通过了，只差认证一步就可以接单了");
                        gotox.setTag(1);
                    } else if (myDataModel.getRatify_status() == 2) {
                        test_result_desc.setText("考试通过了，只差认证一步就可以接单了");
                        gotox.setTag(4);
                    } else if (myDataModel.getRatify_status() == 3) {//通过
                        test_result_desc.setText("恭喜您，考试通过了,可以接单啦！");
                        gotox.setText("马上接单");
                        gotox.setTag(2);
                    } else {
                        test_result_desc.setVisibility(View.GONE);
                        gotox.setVisibility(View.GONE);
                    }
                } else if (myDataModel.getIs_exam_pass() == 2) {
                    test_result_desc.setText("考试没有通过，可以先看考试资料，再来考试哦！");
                    gotox.setText("重新考试");
                    gotox.setTag(3);
                } else {
                    test_result_desc.setVisibility(View.GONE);
                    gotox.setVisibility(View.GONE);
                }

                // The score is set only on this path, where the user record and the intent are
                // both present.
                if (getIntent().getSerializableExtra("relust") != null) {
                    TestRelustRespModel trr = (TestRelustRespModel) getIntent().getSerializableExtra("relust");
                    score.setText(trr.getExam_score() + "分");
                }
            }

        }
    }

    @Override
    public void fail(CSModel cs, String pos) {

    }

    @Override
    protected int setContentView() {
        return R.layout.activity_test_result;
    }

    @Override
    protected void findViewById() {
        score = (TextView) findViewById(R.id.score);
        test_result_desc = (TextView) findViewById(R.id.test_result_desc);
        gotox = (Button) findViewById(R.id.gotox);
        gotox.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (gotox == v) {
            // The tag stays null until success assigns one, so clicks before the reply, or on the
            // fallback path, do nothing.
            if (gotox.getTag() == null) {
                return;
            }
            try {
                Class<?> target = null;
                // The cast unboxes the Integer tag that success stored.
                if ((int) gotox.getTag() == 1) {//认证
                    target = RegisterSecondActivity.class;
                    startActivity(target, null);
                } else if ((int) gotox.getTag() == 2) {//主页
                    target = HomeActivity.class;
                    startActivity(target, null);
                } else if ((int) gotox.getTag() == 3) {//重新考试
                    target = TestMainActivity.class;
                    startActivity(target, null);
                    // Only the retake path sets a transition animation.
                    overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                } else if ((int) gotox.getTag() == 4) {
                    target = RegisterSecondActivity.class;
                    startActivity(target, null);
                }
                // Runs after any tag value, so leaving this screen always closes it.
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
