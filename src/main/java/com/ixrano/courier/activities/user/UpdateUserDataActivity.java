/*
 * Edits one profile field chosen by the "type" extra. Types 1 and 2 send the typed text in
 * different updateProfile slots, and type 3 shows a male/female picker instead. The title and
 * current value come from the "title" and "content" extras. Submit and back both call onFinish,
 * which either closes at once or sends the change through ProfileUpdater and waits for
 * updateDataBack. The ll_back button closes without saving.
 */
package com.ixrano.courier.activities.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrano.courier.R;
import com.ixrano.courier.Utils.ProfileUpdater;
import com.ixrano.courier.Utils.StringUtils;
import com.ixrano.courier.activities.BaseActivity;

/**
 * 修改资料
 */
public class UpdateUserDataActivity extends BaseActivity implements View.OnClickListener, ProfileUpdater.UpdateDataCallback {

    ImageView iv_quxiao;
    EditText edit_update;
    LinearLayout ll_back;
    LinearLayout ll_submit;
    ProfileUpdater updateUserDataUtil;
    /**
     * 1 and 2 are text edits and 3 is the sex picker; any other value makes onFinish send nothing.
     */
    int editType;//3修改性别

    @Override
    protected int setContentView() {
        return R.layout.activity_updateuserdata;
    }

    @Override
    protected void findViewById() {
        iv_quxiao = findViewById(R.id.iv_quxiao);
        edit_update = findViewById(R.id.edit_update);
        ll_back = findViewById(R.id.ll_back);
        ll_submit = findViewById(R.id.ll_submit);
        ll_sex = findViewById(R.id.ll_sex);
        rl_man = findViewById(R.id.rl_man);
        rl_woman = findViewById(R.id.rl_woman);
        iv_man = findViewById(R.id.iv_man);
        iv_woman = findViewById(R.id.iv_woman);
        rl_date = findViewById(R.id.rl_date);
        tv_comment_title = findViewById(R.id.tv_comment_title);
    }

    /**
     * rl_date is shown for text edits and ll_sex for the sex picker; init chooses between them.
     */
    RelativeLayout rl_date;
    LinearLayout ll_sex;
    RelativeLayout rl_man;
    RelativeLayout rl_woman;
    ImageView iv_man;
    ImageView iv_woman;
    TextView tv_comment_title;
    String title;
    String content;

    @Override
    protected void init() {
        iv_quxiao.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        ll_submit.setOnClickListener(this);
        rl_woman.setOnClickListener(this);
        rl_man.setOnClickListener(this);
        updateUserDataUtil = new ProfileUpdater();
        // Without extras, editType stays 0 and onFinish sends no update.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            editType = bundle.getInt("type");
            title = bundle.getString("title");
            content = bundle.getString("content");
            tv_comment_title.setText(title);
            edit_update.setText(content);
            // For type 3 the "content" extra becomes the starting sexType, so it must be "1" or
            // "2" for a tick to appear. edit_update still receives content, and onFinish checks
            // that text for blankness before sending sexType.
            if (editType == 3) {
                sexType = content;
                changeSex(sexType);
                ll_sex.setVisibility(View.VISIBLE);
                rl_date.setVisibility(View.GONE);


            } else {


                ll_sex.setVisibility(View.GONE);
                rl_date.setVisibility(View.VISIBLE);

            }
            edit_update.requestFocus();

        }

        edit_update.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The clear icon is visible only while the text is not blank.
                if (!StringUtils.isBlank(charSequence.toString())) {
                    iv_quxiao.setVisibility(View.VISIBLE);
                } else {
                    iv_quxiao.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back saves rather than discards: onFinish closes the screen, at once for a blank edit,
        // else when the update returns, with the result set in updateDataBack.
        onFinish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_submit:
                onFinish();
                break;
            case R.id.iv_quxiao:
                // Clearing the text also hides the clear icon through the watcher; a later submit
                // then closes without sending anything.
                edit_update.setText("");
                break;
            case R.id.rl_woman:
                sexType = "2";
                changeSex(sexType);
                break;
            case R.id.rl_man:
                sexType = "1";
                changeSex(sexType);
                break;
        }
    }


    /**
     * Null until it is set from "content" or by tapping a sex option; it holds "1" or "2" after a
     * tap.
     */
    String sexType;

    /**
     * "1" shows only the male tick and "2" only the female tick; any other value leaves both ticks
     * as they were.
     */
    private void changeSex(String sex) {
        if ("1".equals(sex)) {
            iv_woman.setVisibility(View.GONE);
            iv_man.setVisibility(View.VISIBLE);

        } else if ("2".equals(sex)) {
            iv_woman.setVisibility(View.VISIBLE);
            iv_man.setVisibility(View.GONE);
        }
    }


    /**
     * Blank text closes with no result. Example: type 2 with "abc" calls updateProfile(null, null,
     * "abc", null, null, this), type 1 puts the text in the fourth slot instead, and type 3 sends
     * sexType in the fifth. ProfileUpdater then calls updateDataBack.
     */
    private void onFinish() {
        if (StringUtils.isBlank(edit_update.getText().toString())) {
            finish();
            return;
        }
        if (editType == 1) {
            updateUserDataUtil.updateProfile(null, null, null, edit_update.getText().toString(), null, UpdateUserDataActivity.this);
        } else if (editType == 2) {
            updateUserDataUtil.updateProfile(null, null, edit_update.getText().toString(), null, null, UpdateUserDataActivity.this);
        } else if (editType == 3) {
            updateUserDataUtil.updateProfile(null, null, null, null, sexType, UpdateUserDataActivity.this);
        }

    }

    @Override
    public void updateDataBack() {
        // The caller receives what was sent as "value": sexType for a sex change, else the text.
        Intent intent = new Intent();

        intent.putExtra("value", editType == 3 ? sexType : edit_update.getText().toString());
        setResult(RESULT_OK, intent);

        finish();
    }



}
