/*
 * Shows a courier order's details and lets the courier complain about the user. init takes the
 * order id from the "value" extra and posts an encrypted "crowd.get_order_detail" request. success
 * parses the reply into respModel, fills the header, sender and one inflated row per receiver,
 * then asks ApiClient to load the pickup image. The image bytes come back through netSuccess, and
 * every image outcome is posted to the main looper. The notu label marks a missing or failed image
 * and also blocks opening the image viewer. A title-bar action opens a complaint dialog, and
 * confirming it posts "crowd.complaints_member".
 */
package com.ixrano.courier.activities.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixrano.courier.IInterface.IHttpCallBack;
import com.ixrano.courier.IInterface.IHttpImageCallBack;
import com.ixrano.courier.IInterface.RightViewClick;
import com.ixrano.courier.Model.CSModel;
import com.ixrano.courier.Model.LocalParam.DialogModel;
import com.ixrano.courier.Model.ReqParam.ComplainRequest;
import com.ixrano.courier.Model.ReqParam.GetOrderInfoModel;
import com.ixrano.courier.Model.RespParam.GetOrderInfoRespModel;
import com.ixrano.courier.Model.RespParam.ReceiverAddrList;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.JsonUtils;
import com.ixrano.courier.Utils.ImageUtils;
import com.ixrano.courier.Utils.StorageUtils;
import com.ixrano.courier.Utils.StringUtils;
import com.ixrano.courier.Utils.ToastUtils;
import com.ixrano.courier.View.Dialog.MsgDialog;
import com.ixrano.courier.activities.BaseActivity;
import com.ixrano.courier.http.ApiCallback;
import com.ixrano.courier.http.ApiClient;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OrderInfoActivity extends BaseActivity implements View.OnClickListener, IHttpCallBack, IHttpImageCallBack {
    /**
     * Type given to the complaint dialog model; dialogDismissListener compares against it to know
     * that the complaint dialog, not another one, was confirmed.
     */
    private static final int complainDialogTag = 15;
    TextView tv_name;
    EditText complain_edit;
    private TextView order_obj_type, order_obj_remark, order_qu_address, order_obj_weight;
    private TextView order_id, order_price;
    private LinearLayout view_mutil_order_shou;
    ScrollView sc_info;

    private ImageView order_img;
    private String orderId;
    /**
     * Null until a detail reply has been parsed; onClick checks it before reading the pickup image
     * URL.
     */
    private GetOrderInfoRespModel respModel;
    private TextView notu;

    public void initData() {
        // Falls back to the order title when the item type title is blank.
        order_obj_type.setText(StringUtils.isBlank(respModel.getItems_type_title()) ? respModel.getOrder_title() : respModel.getItems_type_title());
        // The house number is appended only when it is non-blank and not "无", with no separator,
        // so address "X Road" and number "12" show as "X Road12".
        order_qu_address.setText((!StringUtils.isBlank(respModel.getSender_addr_number()) && !"无".equals(respModel.getSender_addr_number())) ? respModel.getSender_addr() + respModel.getSender_addr_number() : respModel.getSender_addr());
        order_qu_address.setVisibility(View.VISIBLE);
        tv_name.setText("寄件人：" + respModel.getSender());

        order_obj_weight.setText(respModel.getWeight() + "KG");

        // A blank remark leaves the view's previous text untouched.
        if (!StringUtils.isBlank(respModel.getRemark())) {
            order_obj_remark.setText("备注:" + respModel.getRemark());
        }
        List<ReceiverAddrList> receiver_addr_list = respModel.getReceiver_addr_list();
        // Returns before removeAllViews, so a null list keeps any rows already shown.
        if (receiver_addr_list == null) return;
        // Clears earlier rows so that a repeated detail reply does not duplicate receivers.
        view_mutil_order_shou.removeAllViews();
        for (int i = 0; i < receiver_addr_list.size(); i++) {

            ReceiverAddrList receiver = receiver_addr_list.get(i);
            View itemView = LayoutInflater.from(this).inflate(R.layout.view_get_order2, null);
            TextView tv_name2 = (TextView) itemView.findViewById(R.id.tv_name);
            TextView tv_address = (TextView) itemView.findViewById(R.id.tv_address);

            tv_address.setText((!StringUtils.isBlank(receiver.getReceiver_addr_number()) && !"无".equals(receiver.getReceiver_addr_number())) ? receiver.getReceiver_addr() + receiver.getReceiver_addr_number() : receiver.getReceiver_addr());
            // Shown as "收件人：name-phone", for example "收件人：Li-123".
            tv_name2.setText("收件人：" + receiver.getReceiver() + "-" + receiver.getReceiver_phone());
            view_mutil_order_shou.addView(itemView);
        }
    }

    @Override
    public void success(CSModel model, String method) {
        if("crowd.get_order_detail".equals(method)) {
            if(model.getData()!=null) {
                respModel = JsonUtils.fromJson(model.getData().toString(), GetOrderInfoRespModel.class);
                // initUI and initData both read respModel, so they must run after it is assigned
                // here.
                initUI();
                initData();
                // The label is hidden before loading starts; netSuccess, netFail and imgEnd later
                // decide whether it shows again.
                if (respModel != null && !StringUtils.isBlank(respModel.getPickup_image())) {
                    notu.setVisibility(View.GONE);
                    Log.e("Pickup_image", "" + respModel.getPickup_image());
                    // This activity is passed as the callback, so the result arrives in netSuccess
                    // or netFail.
                    ApiClient.getInstance().loadImage(this, respModel.getPickup_image());
                }else
                {
                    notu.setVisibility(View.VISIBLE);
                }
            }
        }else if("crowd.complaints_member".equals(method))
        {
            // A complaint reply that is not successful produces no message here.
            if(model.isSuccess())
            {
                ToastUtils.showShortToast("投诉成功");
            }
        }
    }

    @Override
    public void fail(CSModel model, String method) {

        // Only a failed detail request shows the no-image label; a failed complaint is ignored.
        if ("crowd.get_order_detail".equals(method)) {
            notu.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void findViewById() {
        titleAdapter("订单详情", true, "投诉", new RightViewClick() {
            @Override
            public void rightViewClick() {
                View complainView = LayoutInflater.from(OrderInfoActivity.this).inflate(R.layout.view_edit_complain, null);
                // A fresh dialog view is inflated on every tap, and complain_edit is replaced each
                // time, so dialogDismissListener and complain read the latest dialog's text.
                complain_edit = (EditText) complainView.findViewById(R.id.edit_complain);
                //下面这2步是修改输入框的字符数的
                InputFilter[] filters = new InputFilter[1];
                filters[0] = new InputFilter.LengthFilter(50);
                complain_edit.setFilters(filters);
                DialogModel dialogModel = new DialogModel();
                dialogModel.setClose(true);
                dialogModel.setDialogYes("确定");
                dialogModel.setDialogNO("取消");
                dialogModel.setType(complainDialogTag);
                dialogModel.setDialogTitle("投诉用户");
                dialogModel.setIsCustom(1);
                dialogModel.setCustoView(complainView);
                msgDialog(dialogModel);
            }
        });
        order_id = (TextView) findViewById(R.id.order_id);
        order_price = (TextView) findViewById(R.id.order_price);
        order_img = (ImageView) findViewById(R.id.order_img);
        order_obj_type = (TextView) findViewById(R.id.order_obj_type);
        order_obj_remark = (TextView) findViewById(R.id.order_obj_remark);
        order_obj_weight = (TextView) findViewById(R.id.order_obj_weight);
        order_qu_address = (TextView) findViewById(R.id.order_qu_address);
        view_mutil_order_shou = (LinearLayout) findViewById(R.id.view_mutil_order_shou);
        sc_info = (ScrollView) findViewById(R.id.sc_info);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_submit = (LinearLayout) findViewById(R.id.ll_submit);
        tv_name = (TextView) findViewById(R.id.tv_name);

        order_img.setOnClickListener(this);
        notu = (TextView) findViewById(R.id.notu);
        baseview.setBackgroundResource(R.color.white);
        sc_info.smoothScrollTo(0, 20);
    }

    @Override
    protected void init() {
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // orderId is only set when the extra exists, so a missing extra leaves it null and
                // no request is sent.
                if (bundle.getString("value") != null)
                    orderId = bundle.getString("value");

                if (!StringUtils.isBlank(orderId)) {
                    GetOrderInfoModel req = new GetOrderInfoModel(orderId);
                    ApiClient.getInstance().postEncrypted(new ApiCallback(this, "crowd.get_order_detail"), req, "crowd.get_order_detail");
                }
            }
        }

        // Warns whenever there is no usable id, including when the intent or its extras are
        // absent.
        if (StringUtils.isBlank(orderId)) {
            ToastUtils.showShortToast("订单ID为null");
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_info;
    }

    /**
     * Fills the header fields; it dereferences respModel, so it runs only after the detail reply
     * is parsed.
     */
    private void initUI() {
        order_id.setText("订单号:" + respModel.getOrder_sn());
        order_price.setText("¥" + respModel.getOrder_amount());

    }

    @Override
    public void onClick(View v) {
       if(v==order_img) {
           // A visible no-image label means there is nothing to show, so the tap is ignored.
           if(notu!=null&&notu.getVisibility()==View.VISIBLE)return;
           File f = StorageUtils.getCacheFile(this, "img/" + orderId + ".jpg");
           // File.length is 0 for a file that does not exist, so a missing cache file also skips
           // opening the viewer.
           if (f.length() > 0) {
               // The remote pickup URL is preferred, and the cached file path is used only when no
               // URL is known.
               if(respModel!=null&&!StringUtils.isBlank(respModel.getPickup_image())) {
                   Intent i = new Intent(this, ShowImageActivity.class);
                   i.putExtra("url", respModel.getPickup_image());
                   startActivity(i);
               }else
               startActivity(ShowImageActivity.class, f.getAbsolutePath());
           }

       }
    }

    @Override
    public void netFail(Call call, IOException e, String tag) {
        Log.e("netFail", "netFail");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                notu.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void imgProgress(int progress, String tag) {
    }

    @Override
    public void imgStart(long currentBytesRead, long contentLength, boolean done, String tag) {
    }

    @Override
    public void imgEnd(long currentBytesRead, long contentLength, boolean done, String tag) {

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                notu.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void netSuccess(Response response, int dataLength, String tag) {
        try {
            // Reads the whole response body into memory before anything is saved or decoded.
            byte resultBytes[] = ImageUtils.readAllBytes(response.body().byteStream());
            Log.e("netSuccess", "" + resultBytes);

            // An empty or null body is treated as no image.
            if ((resultBytes == null) || (resultBytes.length == 0)) {
                refershImgView(null);
                return;
            }
            String fileName = orderId + ".jpg";
            // The bytes are stored under the name orderId.jpg, and the bitmap is decoded from the
            // returned path rather than from the bytes in memory.
            String filePath = ImageUtils.saveImage(this, fileName, resultBytes);
            if (filePath != null) {
                Bitmap bm = BitmapFactory.decodeFile(filePath);
                // decodeFile gives null for data that is not a readable image, which shows the
                // no-image label.
                if (bm != null) {
                    refershImgView(bm);
                } else {
                    refershImgView(null);
                }
            } else {
                refershImgView(null);
            }

        } catch (Exception e) {
            // Any exception is printed and shows the no-image label.
            e.printStackTrace();
            refershImgView(null);
        }


    }

    /**
     * Every image outcome ends here; a null bitmap shows the label and keeps whatever image was
     * already set.
     */
    private void refershImgView(final Bitmap bitmap) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (bitmap != null) {
                    notu.setVisibility(View.GONE);
                    order_img.setImageBitmap(bitmap);

                } else {
                    notu.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void dialogDismissListener(boolean isYes, int type) {
        super.dialogDismissListener(isYes, type);
        // Only the confirm button of the complaint dialog triggers the rest; other dialogs and
        // cancel fall through after the base handling.
        if (isYes && type == complainDialogTag) {
            // complain_edit stays null until the complaint dialog has been opened at least once.
            if (complain_edit == null) return;
            // Blank input shows a prompt and returns before the dialog is dismissed and before any
            // request is sent.
            if (StringUtils.isBlank(complain_edit.getText().toString())) {
                ToastUtils.showShortToast("请输入投诉内容");
                return;
            }
            // The dialog is looked up by the tag "msgDialog" and dismissed with state loss
            // allowed, so this also works after the activity state is saved.
            MsgDialog complainDialog = (MsgDialog) getFragmentManager()
                    .findFragmentByTag("msgDialog");
            if (complainDialog != null) {
                complainDialog.dismissAllowingStateLoss();
            }
            complain();
        }
    }


    private void complain() {
        // The text is read from the current dialog's field, which its filter limits to 50
        // characters.
        ComplainRequest req = new ComplainRequest(orderId, complain_edit.getText().toString());
        ApiClient.getInstance().postEncrypted(new ApiCallback(this, "crowd.complaints_member"), req, "crowd.complaints_member");
    }
}
