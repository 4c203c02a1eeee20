/*
 * Runs an online exam one question at a time. init asks the server for the question list, and
 * success stores it and shows the first question. The previous and next buttons then move the
 * shared index location through allQues. showQues builds the options into the option layout, as a
 * RadioGroup for type 1 and as plain CheckBoxes otherwise. Their check listeners write selected
 * option ids into answerList, keyed by question index, and also set each option's checked flag on
 * the model so the choice is redrawn when the user comes back. Once every question has an entry,
 * the final click submits the answers and the server's reply opens TestResultActivity.
 */
package com.ixrano.courier.activities.cordova;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixrano.courier.IInterface.IHttpCallBack;
import com.ixrano.courier.Model.CSModel;
import com.ixrano.courier.Model.LocalParam.DialogModel;
import com.ixrano.courier.Model.ReqParam.AnswerResq;
import com.ixrano.courier.Model.ReqParam.ParamModel;
import com.ixrano.courier.Model.RespParam.TestListModel;
import com.ixrano.courier.Model.RespParam.TestModel;
import com.ixrano.courier.Model.RespParam.TestRelustRespModel;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.JsonUtils;
import com.ixrano.courier.Utils.PrefsUtils;
import com.ixrano.courier.Utils.ToastUtils;
import com.ixrano.courier.activities.BaseActivity;
import com.ixrano.courier.activities.login.LoginActivity;
import com.ixrano.courier.http.ApiCallback;
import com.ixrano.courier.http.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描    述：在线答题
 */
public class QAActivity extends BaseActivity implements View.OnClickListener, IHttpCallBack {

    /**
     * Assigned only in findViewById; init attaches listeners to them, so findViewById must run
     * before init.
     */
    private Button last_btn, next_btn;
    private TextView text_page;//当前第几题
    private TextView ques;//题目
    private LinearLayout xuanxiang;//选项布局
    private List<TestModel> allQues;//全部问题，从接口中传过来的
    /**
     * Read by getQues, showQues, onClick and the check listeners. onClick keeps it from going
     * below 0, and the label check in onClick keeps it below allQues.size().
     */
    private int location = 0; // 当前题目的下标
    /**
     * Holds only questions that have at least one selected option. submit compares its size with
     * allQues.size() to decide whether every question was answered.
     */
    private Map<Integer, AnswerResq> answerList;

    /**
     * 开始考试，获取问题列表
     */
    @Override
    protected void init() {
        LinearLayout ll_back = (LinearLayout) findViewById(R.id.ll_back);
        LinearLayout ll_submit = (LinearLayout) findViewById(R.id.ll_submit);
        // The inherited header submit area is hidden because answers are submitted through the
        // next button.
        ll_submit.setVisibility(View.GONE);
        ll_back.setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_comment_title)).setText("在线考试");

        last_btn.setOnClickListener(this);
        next_btn.setOnClickListener(this);

        allQues = new ArrayList<>();
        answerList = new HashMap<>();

        // The request key is also passed to ApiCallback as pos; success and fail receive it back
        // and use it to tell the two requests apart.
        ApiClient.getInstance().postEncrypted(new ApiCallback(this, "exam.get_list"), new ParamModel(), "exam.get_list");
    }

    @Override
    public void success(CSModel cs, String pos) {
        // Branches on the request key, since both exam.get_list and the answer submission call
        // back into the same success method.
        if ("exam.get_list".equals(pos)) {
            TestListModel m = JsonUtils.fromJson(cs.getData().toString(), TestListModel.class);
            // If parsing fails or the list is null, nothing is shown and allQues stays the empty
            // list created in init.
            if (m != null && m.getList() != null) {
                allQues = m.getList();
                location = 0;
                // A step of 0 shows the question at location 0 without moving.
                getQues(0);
            }
        } else if ("exam_answer.submit_answer".equals(pos)) {
            // The parsed result is passed as the extra "relust", which TestResultActivity reads
            // back to show the score.
            TestRelustRespModel trr = JsonUtils.fromJson(cs.getData().toString(), TestRelustRespModel.class);
            Intent result = new Intent(QAActivity.this, TestResultActivity.class);
            result.putExtra("relust", trr);
            startActivity(result);
            // Finishing here means going back from the result screen does not return to the
            // answered exam.
            finish();
        }
    }

    /**
     * Failures of either request are ignored; no message is shown.
     */
    @Override
    public void fail(CSModel cs, String pos) {

    }

    /**
     * @param step -1:表示获得上一题 ，1：下一题
     */
    private void getQues(int step) {
        // For example, with 8 questions, location 6 plus step 1 gives 7; then 7 + 1 == 8, so the
        // button switches to the submit label.
        this.location += step;
        // Guards the empty-list case: with no questions only the button label is updated.
        if (allQues.size() > location) {
            showQues(allQues.get(location), allQues.get(location).getType());
        }
        // The next button's label carries the state: onClick compares against this exact text to
        // choose between moving on and submitting.
        if (location + 1 == allQues.size()) { // 表示最后一题了
            next_btn.setText("提交打分");
        } else {
            next_btn.setText("下一题");
        }
    }

    /**
     * @param testModel   当前题目
     * @param questionType 1单选 其他为多选
     */
    private void showQues(final TestModel testModel, int questionType) {
        // Numbering is 1-based, so location 2 shows as "3. title(单选)".
        ques.setText((location + 1) + ". " + testModel.getExam_title() + (questionType == 1 ? "(单选)" : "(多选)"));
        text_page.setText((location + 1) + " / " + allQues.size());//3 / 8
        // Clears the previous question's option views before the new ones are built.
        xuanxiang.removeAllViews();
        testModel.setCurrentLocation(location);
        if (questionType == 1) {
            // The RadioGroup keeps a single option checked, so checking another one unchecks the
            // previous one, whose listener then fires with false.
            RadioGroup rd = new RadioGroup(this);
            int exam_count = testModel.getList().size();
            for (int i = 0; i < exam_count; i++) {
                final TestModel.Exam exam = testModel.getList().get(i);
                RadioButton radio = new RadioButton(this);
                // The default button image is made transparent and this 38x38 selector drawable is
                // drawn on the left instead.
                Drawable drawable = getResources().getDrawable(R.drawable.radio_selector_style);
                drawable.setBounds(0, 0, 38, 38);
                radio.setButtonDrawable(android.R.color.transparent);
                radio.setCompoundDrawables(drawable, null, null, null);
                radio.setPadding(20, 30, 20, 0);
                radio.setCompoundDrawablePadding(11);
                radio.setTextSize(21.0F);
                radio.setTag(i);
                final int examId = testModel.getExam_id();
                // The listener reads location when it fires, not when it is built. Views are
                // rebuilt on every showQues, so location always matches the question on screen.
                radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        exam.setIsChecked(b);
                        // In single choice, a false event only clears the option's flag; the entry
                        // is rewritten only when an option becomes checked.
                        AnswerResq result = answerList.get(location);
                        // 之前没有对此题做出回答
                        if (result == null && b) {
                            result = new AnswerResq();
                            result.setExam_id(examId);
                            List<Integer> select_option = new ArrayList<>();
                            select_option.add(exam.getOption_id());
                            result.setSelect_option(select_option);
                            answerList.put(location, result);
                        } else { // 已经有了
                            // A new check replaces the stored list with just this option id, so
                            // there is always one answer per single-choice question.
                            if (result != null && b) {// 之前回答过,这次回答把以前的替换掉
                                List<Integer> select_option = result.getSelect_option();
                                select_option.clear();
                                if (b) {
                                    select_option.add(exam.getOption_id());
                                }
                                if (select_option != null && select_option.size() > 0) {
                                    result.setSelect_option(select_option);
                                    answerList.put(location, result);
                                }
                            }
                        }
                    }
                });

                // Builds the label as title plus two spaces plus description, with the first
                // character bold; for example, "A" and "Red" give "A  Red" with "A" bold.
                SpannableStringBuilder ssb = new SpannableStringBuilder(exam.getOption_title() + "  " + exam.getOption_desc());
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                ssb.setSpan(boldSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                radio.setText(ssb);
                radio.setTextColor(getResources().getColorStateList(R.color.radio_color_selector));
                rd.addView(radio, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Restores an earlier choice by clicking the radio after its listener is attached,
                // so the group checks it and the listener records the same option id again.
                if (exam.getIsChecked()) {
                    radio.performClick();
                }

            }
            xuanxiang.addView(rd);
        } else {
            int exam_count = testModel.getList().size();
            for (int i = 0; i < exam_count; i++) {
                final TestModel.Exam exam = testModel.getList().get(i);
                CheckBox checkBox = new CheckBox(this);
                Drawable drawable = getResources().getDrawable(R.drawable.check_selector_style);
                drawable.setBounds(0, 0, 38, 38);
                // The checkbox is checked before the listener is attached, so restoring state does
                // not fire the listener or change answerList.
                checkBox.setChecked(exam.getIsChecked());
                checkBox.setButtonDrawable(android.R.color.transparent);
                checkBox.setCompoundDrawables(drawable, null, null, null);
                checkBox.setPadding(20, 30, 20, 0);
                checkBox.setCompoundDrawablePadding(11);
                checkBox.setTextSize(21.0F);
                final int examId = testModel.getExam_id();
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        exam.setIsChecked(b);
                        AnswerResq result = answerList.get(location);
                        // 之前没有对此题做出回答
                        if (result == null && b) {
                            result = new AnswerResq();
                            result.setExam_id(examId);
                            List<Integer> select_option = new ArrayList<>();
                            select_option.add(exam.getOption_id());
                            result.setSelect_option(select_option);
                            answerList.put(location, result);
                        } else { // 已经有了
                            // For multiple choice, each check adds its option id and each uncheck
                            // removes it from the existing entry.
                            if (result != null) {// 之前回答过,这次回答把以前未回答的标记上
                                List<Integer> select_option = result.getSelect_option();
                                if (b) {
                                    select_option.add(exam.getOption_id());
                                } else {
                                    // Wrapping the id in an Integer calls remove(Object), which
                                    // removes by value. For example, in [5, 9], removing option 5
                                    // leaves [9], while remove(5) would treat 5 as a list index.
                                    select_option.remove(new Integer(exam.getOption_id()));
                                }
                                result.setSelect_option(select_option);
                                // An empty selection drops the entry, so answerList.size() keeps
                                // counting only answered questions, which is what submit relies
                                // on.
                                if (select_option.size() == 0) {
                                    answerList.remove(location);
                                } else {
                                    answerList.put(location, result);
                                }
                            }
                        }
                    }
                });
                SpannableStringBuilder ssb = new SpannableStringBuilder(exam.getOption_title() + "  " + exam.getOption_desc());
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                ssb.setSpan(boldSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                checkBox.setText(ssb);
                checkBox.setTextColor(getResources().getColorStateList(R.color.radio_color_selector));
                // Checkboxes go straight into the option layout without a group, so any number can
                // be checked at once.
                xuanxiang.addView(checkBox, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * 提交答案
     */
    private void submit() {
        // For example, with 8 questions and 7 answered, a toast is shown and nothing is sent.
        if (answerList.size() < allQues.size()) {
            ToastUtils.showShortToast("请完成全部考题");
            return;
        }
        AnswerSubmitParam param = new AnswerSubmitParam();
        List<AnswerResq> mAnswerList = new ArrayList<>();
        // HashMap gives no set key order, so answers are listed in no guaranteed question order;
        // each one carries its own exam_id.
        for (int index : answerList.keySet()) {// 提交答案之前梳理一下
            mAnswerList.add(answerList.get(index));
        }
        param.setAnswer(mAnswerList);
        // The reply comes back through the exam_answer.submit_answer branch of success.
        ApiClient.getInstance().postEncrypted(new ApiCallback(this, "exam_answer.submit_answer"), param, "exam_answer.submit_answer");
    }


    @Override
    protected int setContentView() {
        return R.layout.activity_qa;
    }

    @Override
    protected void findViewById() {
        last_btn = (Button) findViewById(R.id.last_btn);
        next_btn = (Button) findViewById(R.id.next_btn);
        text_page = (TextView) findViewById(R.id.text_page);
        ques = (TextView) findViewById(R.id.ques);
        xuanxiang = (LinearLayout) findViewById(R.id.xuanxiang);
    }

    @Override
    public void onClick(View v) {
        if (v == last_btn) {
            // Stops at the first question so getQues never gets a negative index.
            if (location == 0) {
                ToastUtils.showShortToast("没有上一题了");
                return;
            }
            getQues(-1);
        } else if (v == next_btn) {
            // Compares against the label set by getQues: "下一题" moves forward, and any other label
            // submits.
            if ("下一题".equals(next_btn.getText().toString())) {
                getQues(1);
            } else {
                submit();
            }
        } else {
            if (R.id.ll_back == v.getId()) {
                back();
            }
        }
    }

    /**
     * Builds a confirm dialog of type 999; dialogDismissListener finishes the activity when it is
     * dismissed with isYes false.
     */
    public void back() {
        DialogModel dialogModel = new DialogModel();
        dialogModel.setDialogNO("确定");
        dialogModel.setDialogYes("继续做题");
        dialogModel.setDialogContent("确定放弃考试吗?");
        dialogModel.setType(999);
        msgDialog(dialogModel);
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through the same quit dialog instead of closing the exam at
        // once.
        back();
    }

    @Override
    public void dialogDismissListener(boolean isYes, int dialogNum) {
        // The base handling runs first, then this class acts on its own dialog codes.
        super.dialogDismissListener(isYes, dialogNum);
        switch (dialogNum) {
            // For codes 20025 to 20027, PrefsUtils.retainKeys is called with three keys and then
            // LoginActivity is opened.
            case 20025:
            case 20026:
            case 20027:
                PrefsUtils.retainKeys(new String[]{"GUIDE", "PushToken", "Haded"});
                startActivity(new Intent(QAActivity.this, LoginActivity.class));
                break;
            case 999:
                if (!isYes) {
                    finish();
                }
                break;
        }
    }

    /**
     * The answer request body: the fields of ParamModel plus the list of AnswerResq entries.
     */
    class AnswerSubmitParam extends ParamModel {
        List<AnswerResq> answer;

        public List<AnswerResq> getAnswer() {
            return answer;
        }

        public void setAnswer(List<AnswerResq> answer) {
            this.answer = answer;
        }

    }
}
