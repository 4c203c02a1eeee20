/*
 * Lets the user bind a withdrawal account, or shows the one already bound. init wires the radio
 * group and the submit button, fills the screen from the cached "USERINFO" object, then requests
 * crowd.get. success routes each response by its tag: crowd.get goes to showAccount, and
 * crowd.edit_bank_info shows a toast and closes the screen. bank_type and the input fields are
 * shared between the radio listener, showAccount and the submit handler. Each time a form is
 * inflated, these fields are replaced, so submit reads whichever form is showing at that moment.
 */
package com.ixrano.courier.activities.wallet;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixrano.courier.IInterface.IHttpCallBack;
import com.ixrano.courier.Model.CSModel;
import com.ixrano.courier.Model.ReqParam.ParamModel;
import com.ixrano.courier.Model.ReqParam.SecondReqmodel;
import com.ixrano.courier.Model.RespParam.MyDataModel;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.JsonUtils;
import com.ixrano.courier.Utils.PrefsUtils;
import com.ixrano.courier.Utils.StringUtils;
import com.ixrano.courier.Utils.ToastUtils;
import com.ixrano.courier.activities.BaseActivity;
import com.ixrano.courier.http.ApiCallback;
import com.ixrano.courier.http.ApiClient;

public class AddTXFSActivity extends BaseActivity implements IHttpCallBack {

    private RadioGroup paymentTypeGroup;
    /**
     * Holds one inflated form or summary at a time. Both the radio listener and showAccount clear
     * it before adding a view, so views never pile up.
     */
    private LinearLayout container = null;
    /**
     * Starts at "1" so submit validates the Alipay field even if the radio group never fires.
     * showAccount also resets it to "1" when no account is bound.
     */
    private String bank_type = "1";
    /**
     * Assigned only when the bank form is inflated. They stay null until the bank option has been
     * checked at least once.
     */
    private EditText tv_show_bank_name,tv_show_subbranch_bank_name,tv_show_card_number;
    private Button account_submit;
    /**
     * Reassigned on every Alipay inflation, whether from the radio listener or from showAccount,
     * so it always points at the visible form.
     */
    private EditText zfbEditText;

    @Override
    protected int setContentView() {
        return R.layout.activity_add_txfs;
    }

    @Override
    protected void findViewById() {
        container = (LinearLayout) findViewById(R.id.container);
    }

    @Override
    protected void init() {
        titleAdapter("提现方式");
        paymentTypeGroup = (RadioGroup) findViewById(R.id.txfs);
        container = (LinearLayout) findViewById(R.id.container);
        account_submit = (Button) findViewById(R.id.account_submit);
        // Every check change inflates a fresh layout, so text typed into the previous form is
        // dropped. bank_type is switched in the same step so that submit validates the matching
        // fields.
        paymentTypeGroup
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        View paymentView = null;
                        if (checkedId == R.id.bank) {
                            paymentView = LayoutInflater.from(AddTXFSActivity.this).inflate(R.layout.view_bank,
                                    null);
                            bank_type = "2";
                            tv_show_bank_name = (EditText) paymentView.findViewById(R.id.tv_show_bank_name);
                            tv_show_subbranch_bank_name = (EditText) paymentView.findViewById(R.id.tv_show_subbranch_bank_name);
                            tv_show_card_number = (EditText) paymentView.findViewById(R.id.tv_show_card_number);
                        } else {
                            paymentView = LayoutInflater.from(AddTXFSActivity.this).inflate(R.layout.view_zfb,
                                    null);
                            bank_type = "1";
                            zfbEditText = (EditText) paymentView.findViewById(R.id.tv_show_id);
                        }
                        container.removeAllViews();
                        container.addView(paymentView);
                    }
                });

        account_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String bank_name = "";
                String bank_subbranch_name = "";
                String bank_card_number = "";
                // This branches on bank_type rather than the radio group, because showAccount can set
                // bank_type without any check change. For Alipay the account goes into
                // bank_card_number and both bank name fields stay empty.
                if(bank_type.equals("1")){
                    if(StringUtils.isBlank(zfbEditText.getText().toString())){
                        ToastUtils.showShortToast("请输入支付宝帐号");
                        return ;
                    }else {
                        bank_card_number = zfbEditText.getText().toString();
                    }
                }else {
                    // The checks run in screen order and stop at the first blank field, so only
                    // one prompt shows per tap.
                    if(StringUtils.isBlank(tv_show_bank_name.getText().toString())){
                        ToastUtils.showShortToast("请输入银行名称");
                        return ;
                    }
                    if(StringUtils.isBlank(tv_show_subbranch_bank_name.getText().toString())){
                        ToastUtils.showShortToast("请输入支行名称");
                        return ;
                    }
                    if(StringUtils.isBlank(tv_show_card_number.getText().toString())){
                        ToastUtils.showShortToast("请输入银行卡号");
                        return ;
                    }
                    bank_name = tv_show_bank_name.getText().toString();
                    bank_subbranch_name = tv_show_subbranch_bank_name.getText().toString();
                    bank_card_number = tv_show_card_number.getText().toString();
                }
                // Only bank_type and the three account values carry content; every other position
                // is an empty string. For Alipay with account "abc", this sends type "1", two
                // empty bank names and card number "abc".
                SecondReqmodel paramModel = new SecondReqmodel("","","","","",
                        "","","", bank_type,
                        bank_name, bank_subbranch_name, bank_card_number,"","");
                // The tag passed to ApiCallback is the one success later compares against, so it
                // must stay equal to the "crowd.edit_bank_info" check there.
                ApiClient.getInstance().postEncrypted(new ApiCallback(AddTXFSActivity.this,
                        "crowd.edit_bank_info"), paramModel, "crowd.edit_bank_info");
            }
        });

        // Renders from the cached "USERINFO" first, when there is one, so the screen is filled at
        // once; getData then re-renders from crowd.get.
        MyDataModel cached = PrefsUtils.loadObject(getBaseContext(),
                "USERINFO", MyDataModel.class);
        if (cached != null) {
            showAccount(cached);
        }

        getData();
    }

    /**
     * Sends an empty ParamModel. The reply comes back to success under the tag "crowd.get".
     */
    private void getData() {
        ParamModel paramModel = new ParamModel();
        ApiClient.getInstance().postEncrypted(new ApiCallback(this, "crowd.get"), paramModel, "crowd.get");
    }

    @Override
    public void fail(CSModel csModel, String apitag) {

    }

    @Override
    public void success(CSModel csModel, String apitag) {
        if ("crowd.get".equals(apitag)) {
            // A response that does not parse is ignored, so whatever the cached render showed
            // stays on screen.
            MyDataModel myDataModel = JsonUtils.fromJson(csModel.getData().toString(), MyDataModel.class);
            if (myDataModel == null) {
                return;
            }
            showAccount(myDataModel);
        } else if ("crowd.edit_bank_info".equals(apitag)) {
            ToastUtils.showLongToast("绑定成功");
            finish();
        }
    }

    /**
     * Chooses between an editable form and a read-only summary based on the bound account type.
     */
    public void showAccount(MyDataModel myDataModel) {
        View accountView = null;
        // A blank or "0" type means nothing is bound. The Alipay form is shown with the radio
        // group and submit visible, and bank_type is set directly because inflating here does not
        // fire the check listener.
        if (StringUtils.isBlank(myDataModel.getBank_type()) || "0".equals(myDataModel.getBank_type())) {
            accountView = LayoutInflater.from(this).inflate(R.layout.view_zfb,
                    null);
            paymentTypeGroup.setVisibility(View.VISIBLE);
            zfbEditText = (EditText) accountView.findViewById(R.id.tv_show_id);
            bank_type = "1";
            account_submit.setVisibility(View.VISIBLE);
        } else {
            // Any other type shows the bound account and hides both the radio group and submit, so
            // an existing binding cannot be changed from this screen.
            accountView = LayoutInflater.from(this).inflate(R.layout.view_show_account,
                    null);
            TextView account_type = (TextView) accountView.findViewById(R.id.account_type);
            TextView account_num = (TextView) accountView.findViewById(R.id.account_num);
            // Type "1" is labelled as Alipay; any other non-zero type uses the bank name, for
            // example type "2" with bank name "X" reads "提现到：X". In both cases the account number
            // passes through StringUtils.maskString.
            if ("1".equals(myDataModel.getBank_type())) {
                account_type.setText("提现到：支付宝");
                account_num.setText("提现账号：" + StringUtils.maskString(myDataModel.getBank_account()));
            } else {
                account_type.setText("提现到：" + myDataModel.getBank_name());
                account_num.setText("提现账号：" + StringUtils.maskString(myDataModel.getBank_account()));
            }
            paymentTypeGroup.setVisibility(View.GONE);
            account_submit.setVisibility(View.GONE);
        }

        container.removeAllViews();
        container.addView(accountView);
    }
}
