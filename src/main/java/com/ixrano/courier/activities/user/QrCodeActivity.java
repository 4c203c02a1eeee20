/*
 * Shows the user's invitation code with a QR image that a radio group switches between two
 * targets. The cached "USERINFO" profile is loaded while the binding is created and is handed to
 * the layout. init then writes the code into tvYqm, and copy puts the code on the clipboard.
 * onClick handles back, copy and the invitation record screen for the view ids it matches.
 */
package com.ixrano.courier.activities.user;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.ixrano.courier.Model.RespParam.MyDataModel;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.PrefsUtils;
import com.ixrano.courier.Utils.ToastUtils;
import com.ixrano.courier.activities.BaseActivity;
import com.ixrano.courier.databinding.QrCodeBinding;

public class QrCodeActivity extends BaseActivity implements View.OnClickListener {


    QrCodeBinding activityQrcodeBinding;
    MyDataModel myData;

    @Override
    public View setDataBindingContentView() {
        View view = getWindow().getDecorView();
        activityQrcodeBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_qrcode,
                (ViewGroup) view, false);
        // init and onClick call myData.getInvite_code() without a null check, so a cached profile
        // must exist before this screen opens.
        myData = PrefsUtils.loadObject(this, "USERINFO", MyDataModel.class);
        activityQrcodeBinding.setModel(myData);
        activityQrcodeBinding.setActivity(this);
        return activityQrcodeBinding.getRoot();
    }

    @Override
    protected int setContentView() {
        // Returns 0 rather than a layout id; the layout comes from setDataBindingContentView.
        return 0;
    }

    @Override
    protected void init() {
        activityQrcodeBinding.tvYqm.setText("邀请码：" + myData.getInvite_code());
    }

    @Override
    protected void findViewById() {
        // The checked button gets the radiobutton_false color and the other button white.
        // initContentView then swaps the image and caption to match.
        activityQrcodeBinding.rgInvoice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.invoice_application:
                        activityQrcodeBinding.invoiceApplication.setTextColor(getResources().getColor(R.color.radiobutton_false));
                        activityQrcodeBinding.applicationRecord.setTextColor(getResources().getColor(R.color.white));
                        initContentView(1);
                        break;
                    case R.id.application_record:
                        activityQrcodeBinding.invoiceApplication.setTextColor(getResources().getColor(R.color.white));
                        activityQrcodeBinding.applicationRecord.setTextColor(getResources().getColor(R.color.radiobutton_false));
                        initContentView(2);
                        break;
                }
            }
        });
    }

    /**
     * 切换二维码图片和说明文字
     *
     * @param value 1-》配送端APP     2-》公众号
     */
    private void initContentView(int value) {
        // Values other than 1 and 2 leave the image and caption unchanged.
        switch (value) {
            case 1:
                activityQrcodeBinding.ivCode.setImageResource(R.mipmap.peisong);
                activityQrcodeBinding.tvCode.setText("邀请下载配送端APP");
                break;
            case 2:
                activityQrcodeBinding.ivCode.setImageResource(R.mipmap.weixin);
                activityQrcodeBinding.tvCode.setText("邀请用户关注公众号并注册");
                break;
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_copy:
                copy(myData.getInvite_code());
                break;
            case R.id.tv_jilu:
                startActivity(new Intent(this, InvitationRecordActivity.class));
                break;
        }

    }

    public void copy(String content) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // trim() drops surrounding whitespace before copying, and content must not be null. A
        // toast confirms the copy.
        cmb.setText(content.trim());
        ToastUtils.showToast(this, "已复制到剪贴板");

    }
}
