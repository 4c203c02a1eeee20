/*
 * Shows the invite code from the cached "USERINFO" profile with a copy button. A right-hand title
 * action opens InvitationRecordActivity. When nothing is cached, the label keeps its layout text
 * and the copy button gets no listener.
 */
package com.ixrano.courier.activities.user;

import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixrano.courier.IInterface.RightViewClick;
import com.ixrano.courier.Model.RespParam.MyDataModel;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.PrefsUtils;
import com.ixrano.courier.Utils.ToastUtils;
import com.ixrano.courier.activities.BaseActivity;

public class QrCodeNewActivity extends BaseActivity {

    Button yqm_fz;
    TextView yqm;

    @Override
    protected int setContentView() {
        return R.layout.activity_qr_code;
    }

    @Override
    protected void init() {
        titleAdapter("邀请好友", true, "记录", new RightViewClick() {
            @Override
            public void rightViewClick() {
                Intent intent = new Intent(QrCodeNewActivity.this, InvitationRecordActivity.class);
                startActivity(intent);
            }
        });
        // Declared final so the click listener below can capture it. Its code is read again at
        // each click.
        final MyDataModel myData = PrefsUtils.loadObject(this, "USERINFO", MyDataModel.class);
        if (myData != null) {
            yqm.setText("邀请码:" + myData.getInvite_code());
            yqm_fz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    copy(myData.getInvite_code());
                }
            });
        }
    }

    @Override
    protected void findViewById() {
        yqm = (TextView) findViewById(R.id.yqm);
        yqm_fz = (Button) findViewById(R.id.yqm_fz);
    }
    public void copy(String content) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Trims surrounding whitespace before copying and confirms with a toast; content must not
        // be null.
        cmb.setText(content.trim());
        ToastUtils.showToast(this, "已复制到剪贴板");
    }
}
