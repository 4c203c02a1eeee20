/*
 * Screen shown after a delivery succeeds: it reads an order id from the "value" extra, requests
 * that order's details and shows the commission as this order's income. The finish button and the
 * back key both open HomeActivity and close this screen, so the user does not go back through the
 * delivery flow.
 */
package com.ixrano.courier.activities.order;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixrano.courier.IInterface.IHttpCallBack;
import com.ixrano.courier.Model.CSModel;
import com.ixrano.courier.Model.ReqParam.GetOrderInfoModel;
import com.ixrano.courier.Model.RespParam.GetOrderInfoRespModel;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.JsonUtils;
import com.ixrano.courier.Utils.StringUtils;
import com.ixrano.courier.activities.BaseActivity;
import com.ixrano.courier.http.ApiCallback;
import com.ixrano.courier.http.ApiClient;

/**
 * 成功交付停留页面
 */
public class DeliveryActivity extends BaseActivity implements IHttpCallBack {

    TextView tvThisIncome;
    Button delivery_finish;
    private String orderId;
    @Override
    protected int setContentView() {
        return R.layout.activity_delivery;
    }

    @Override
    protected void findViewById() {
        tvThisIncome = (TextView) findViewById(R.id.tv_this_income);
        delivery_finish = (Button) findViewById(R.id.delivery_finish);
    }

    @Override
    protected void init() {
        // The detail request is sent only when extras exist and the id is not blank; otherwise the
        // income text keeps its layout value.
        if(getIntent()!=null&&getIntent().getExtras()!=null){
            Bundle bundle = getIntent().getExtras();
            if(bundle.getString("value")!=null){
                orderId = bundle.getString("value");
            }
            if(!StringUtils.isBlank(orderId)){
                GetOrderInfoModel infoModel = new GetOrderInfoModel(orderId);
                ApiClient.getInstance().postEncrypted(new ApiCallback(this,"crowd.get_order_detail"),infoModel,"crowd.get_order_detail");
            }
        }
        delivery_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens home with no extras, then closes this screen.
                startActivity(HomeActivity.class,null);
                finish();
            }
        });
    }

    @Override
    public void success(CSModel model, String tag) {
        // Replies are filtered by tag, and a reply with null data changes nothing.
        if("crowd.get_order_detail".equals(tag)&&model.getData()!=null){
            GetOrderInfoRespModel respModel = JsonUtils.fromJson(model.getData().toString(),GetOrderInfoRespModel.class);
            if(respModel==null){
                return;
            }
            // A blank commission leaves the earlier text in place.
            if(!StringUtils.isBlank(respModel.getCommission())){
                tvThisIncome.setText(respModel.getCommission());
            }
        }
    }

    /**
     * Failures are ignored, so the income text keeps its current value.
     */
    @Override
    public void fail(CSModel model, String tag) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled, so holding the key does not open home again and
        // again; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            startActivity(HomeActivity.class,null);
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
