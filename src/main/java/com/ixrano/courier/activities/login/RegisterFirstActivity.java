/*
 * Runs the first registration step: the courier enters a phone number, password and verification
 * code, picks a vehicle type and a service city, then submits an encrypted crowd.register request.
 * init fetches crowd.config, whose reply fills carList and cityList. dialog shows those lists in a
 * ConfigDialog, and the choice is applied through setConfigModel. The captcha key arrives either
 * from CountDownBtn via getYZM or from the voice-code reply, and smsKey keeps whichever came last.
 * A successful registration stores the id and session, requests crowd.get, saves the profile and
 * opens HomeActivity.
 */
package com.ixrano.courier.activities.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixrano.courier.CSApp;
import com.ixrano.courier.IInterface.ICountBtnCallback;
import com.ixrano.courier.IInterface.IHttpCallBack;
import com.ixrano.courier.Model.CSModel;
import com.ixrano.courier.Model.ReqParam.CaptchaReqModel;
import com.ixrano.courier.Model.ReqParam.ParamModel;
import com.ixrano.courier.Model.ReqParam.RegisterReqModel;
import com.ixrano.courier.Model.ReqParam.UploadLanLon;
import com.ixrano.courier.Model.RespParam.CaptchaRespModel;
import com.ixrano.courier.Model.RespParam.ConfigInfoModel;
import com.ixrano.courier.Model.RespParam.ConfigRespModel;
import com.ixrano.courier.Model.RespParam.LoginRespModel;
import com.ixrano.courier.Model.RespParam.MyDataModel;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.ApiUrls;
import com.ixrano.courier.Utils.DaemonServiceHelper;
import com.ixrano.courier.Utils.JsonUtils;
import com.ixrano.courier.Utils.PrefsUtils;
import com.ixrano.courier.Utils.StringUtils;
import com.ixrano.courier.Utils.ToastUtils;
import com.ixrano.courier.View.CountDownBtn;
import com.ixrano.courier.View.Dialog.ConfigDialog;
import com.ixrano.courier.activities.BaseActivity;
import com.ixrano.courier.activities.order.H5Activity;
import com.ixrano.courier.activities.order.HomeActivity;
import com.ixrano.courier.http.ApiCallback;
import com.ixrano.courier.http.ApiClient;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RegisterFirstActivity extends BaseActivity implements View.OnClickListener, ICountBtnCallback, IHttpCallBack {

    private EditText reg_phone_text;
    private EditText reg_phone_pwd;
    private EditText yam_text;
    private CountDownBtn count_btn;
    private CheckBox hzxy_check;
    private TextView hzxy;
    private RelativeLayout city_select;
    private RelativeLayout tools_select;
    private EditText reg_invite_code;
    private Button next;
    private TextView city_text;
    TextView tv_voice_code;
    private TextView tools_text;

    private ConfigInfoModel carModel;//选中的交通工具
    private ConfigInfoModel cityModel;//选中的城市
    /**
     * Captcha key sent with the register request. It stays null if no code was requested, and each
     * later SMS or voice reply overwrites it.
     */
    private String smsKey;
    /**
     * Filled only by the crowd.config reply and empty until then, which dialog treats as a network
     * problem.
     */
    private List<ConfigInfoModel> carList;
    private List<ConfigInfoModel> cityList;
    /**
     * Kept as a field so the crowd.add_next reply can pass the same request on to
     * RegisterSecondActivity.
     */
    private RegisterReqModel registerReqModel;

    @Override
    protected void findViewById() {
        reg_phone_text = (EditText) findViewById(R.id.reg_phone_text);
        reg_phone_pwd = (EditText) findViewById(R.id.reg_phone_pwd);
        yam_text = (EditText) findViewById(R.id.yam_text);
        count_btn = (CountDownBtn) findViewById(R.id.count_btn);
        hzxy_check = (CheckBox) findViewById(R.id.hzxy_check);
        hzxy = (TextView) findViewById(R.id.hzxy);
        city_select = (RelativeLayout) findViewById(R.id.city_select);
        tools_select = (RelativeLayout) findViewById(R.id.tools_select);
        reg_invite_code = (EditText) findViewById(R.id.reg_invite_code);
        next = (Button) findViewById(R.id.next);
        city_text = (TextView) this.findViewById(R.id.city_text);
        tools_text = (TextView) this.findViewById(R.id.tools_text);
        tv_voice_code = (TextView) this.findViewById(R.id.tv_voice_code);
        tv_voice_code.setOnClickListener(this);
        titleAdapter("开设账号", true, false);
    }

    @Override
    public void getYZM(CaptchaRespModel model) {
        // Callback from count_btn, registered in init; stores the key that next() later sends as
        // smsKey.
        smsKey = model.getCaptcha_key();
    }

    @Override
    protected void init() {
        // These listeners use views assigned in findViewById, which must have run first.
        count_btn.setOnClickListener(this);
        city_select.setOnClickListener(this);
        hzxy.setOnClickListener(this);
        tools_select.setOnClickListener(this);
        next.setOnClickListener(this);
        count_btn.setICountBtnCallback(this);
        // Both lists start empty and are filled by the crowd.config request sent below, which
        // posts a bare new Object() as its parameter.
        carList = new ArrayList<>();
        cityList = new ArrayList<>();
        //执行配置数据接口
        ApiClient.getInstance().postEncrypted(
                new ApiCallback(RegisterFirstActivity.this, "crowd.config"),
                new Object(), "crowd.config");
    }

    @Override
    public void onClick(View v) {
        if (v == next) {
            next();
        } else if (v == tools_select) {
            dialog(1);
        } else if (v == city_select) {
            dialog(2);
        } else if (v == count_btn) {
            // A code is sent only for a non-blank number of at least 11 characters. For example,
            // 10 digits is rejected, while 12 passes, because only a lower bound is checked.
            if (!StringUtils.isBlank(reg_phone_text.getText().toString())) {
                if (reg_phone_text.getText().toString().length() < 11) {
                    ToastUtils.showShortToast("手机号码位数不对");
                    return;
                }
            } else {
                ToastUtils.showShortToast("请输入手机号码");
                return;
            }
            count_btn.start(reg_phone_text.getText().toString());
        } else if (v == tv_voice_code) {
            if (!StringUtils.isBlank(reg_phone_text.getText().toString())) {
                if (reg_phone_text.getText().toString().length() < 11) {
                    ToastUtils.showShortToast("手机号码位数不对");
                    return;
                }
            } else {
                ToastUtils.showShortToast("请输入手机号码");
                return;
            }
            // Applies the same phone checks as the SMS button, then sends the voice request, whose
            // reply is handled in the captcha.sms branch of success.
            voiceCode(reg_phone_text.getText().toString());
        } else if (v == hzxy) {
            // Opens the agreement page in H5Activity, using a URL built by ApiUrls.getPostUrl.
            Intent intent = new Intent(this, H5Activity.class);
            intent.putExtra("url", ApiUrls.getPostUrl("1020.html"));
            startActivity(intent);
        }
    }

    /**
     * 选择交通工具或服务城市
     */
    private void dialog(int type) {
        // Type 1 selects the vehicle list and any other value selects the city list. An empty list
        // means crowd.config has supplied no entries, so a toast is shown instead of the dialog.
        ConfigDialog dialog = ConfigDialog.newInstance();

        if (type == 1) {
            if (carList.size() == 0) {
                ToastUtils.showShortToast("您的网络有些问题,请重新试试");
                return;
            }
            dialog.setConfig_List(type, carList);
        } else {
            if (cityList.size() == 0) {
                ToastUtils.showShortToast("您的网络有些问题,请重新试试");
                return;
            }
            dialog.setConfig_List(type, cityList);
        }

        dialog.show(getFragmentManager(), "register");
    }

    /**
     * 下一步
     */
    private void next() {

        // Checks run in this order and stop at the first failure: agreement box, phone, password,
        // code, vehicle, city. Unlike the code buttons, this method does not check the phone
        // length.
        if (!hzxy_check.isChecked()) {
            ToastUtils.showShortToast("请先阅读并同意合作协议");
            return;
        }

        if (StringUtils.isBlank(reg_phone_text.getText().toString())) {
            ToastUtils.showShortToast("请输入手机号码");
            return;
        }

        if (StringUtils.isBlank(reg_phone_pwd.getText().toString())) {
            ToastUtils.showShortToast("请输入密码");
            return;
        }
        if (StringUtils.isBlank(yam_text.getText().toString())) {
            ToastUtils.showShortToast("请输入验证码");
            return;
        }
        if (carModel == null) {
            ToastUtils.showShortToast("请选择交通工具");
            return;
        }
        if (cityModel == null) {
            ToastUtils.showShortToast("请选择服务城市");
            return;
        }

        // smsKey is still null if no code was requested, and the invite code is sent as typed,
        // possibly empty.
        registerReqModel = new RegisterReqModel(
                reg_phone_text.getText().toString(),
                reg_phone_pwd.getText().toString(),
                smsKey,
                yam_text.getText().toString(),
                cityModel.getCity_id(),
                carModel.getCar_type(),
                reg_invite_code.getText().toString());
        ApiClient.getInstance().postEncrypted(
                new ApiCallback(this, "crowd.register"), registerReqModel, "crowd.register");

    }

    @Override
    protected int setContentView() {
        return R.layout.activity_register;
    }

    public void setYZM(String code) {
        // Guards calls made before findViewById has assigned the code field.
        if (yam_text != null) {
            yam_text.setText(code);
        }
    }

    //选择对话框的回调
    public void setConfigModel(int tag, ConfigInfoModel model) {
        // Tag 1 sets the vehicle and tag 2 the city; other tags are ignored. A null model clears
        // the selection but leaves the old label text, so next() then reports that item as
        // unselected.
        if (tag == 1) {//交通工具
            carModel = model;
            if (carModel == null) {
                return;
            }
            tools_text.setText(carModel.getCar_type_title());
        } else if (tag == 2) {//服务城市
            cityModel = model;
            if (cityModel == null) {
                return;
            }
            city_text.setText(cityModel.getCity_id_title());
        }
    }

    @Override
    public void success(CSModel model, String apiName) {

        // A reply without data is handed to fail instead of being parsed.
        if (model.getData() == null) {
            fail(model, apiName);
            return;
        }
        //配置信息
        if ("crowd.config".equals(apiName)) {
            ConfigRespModel resp = JsonUtils.fromJson(model.getData().toString(),
                    ConfigRespModel.class);
            // The TypeToken keeps the List<ConfigInfoModel> element type for Gson, which a plain
            // List class would lose; the same token is used for both lists.
            Type listType = new TypeToken<List<ConfigInfoModel>>() {
            }.getType();
            if (resp != null) {
                if (resp.getCar_type_list() != null) {
                    List<ConfigInfoModel> cars = JsonUtils.fromJson(resp.getCar_type_list().toString(), listType);
                    // Clearing before addAll replaces the contents, so a repeated config reply
                    // does not append duplicates.
                    carList.clear();
                    carList.addAll(cars);
                }
            }
            if (resp != null) {
                if (resp.getCity_id_list() != null) {
                    List<ConfigInfoModel> citys = JsonUtils.fromJson(resp.getCity_id_list().toString(), listType);
                    cityList.clear();
                    cityList.addAll(citys);
                }
            }

        } else if ("crowd.add_next".equals(apiName)) {
            // Forwards the registerReqModel built in next() to RegisterSecondActivity under the
            // key "registerReqModel".
            Intent intent = new Intent();
            intent.setClass(this, RegisterSecondActivity.class);
            if (model != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("registerReqModel", registerReqModel);
                intent.putExtras(bundle);
            }
            startActivity(intent);
        } else if ("crowd.register".equals(apiName)) {
            // Stores the reply as a login reply does: id and session go to both stores under the
            // same keys, then the location is uploaded if both coordinates exceed 0.2.
            LoginRespModel login = JsonUtils.fromJson(model.getData().toString(), LoginRespModel.class);
            if (login != null) {

                //保存账户信息
                PrefsUtils.putString2("UESRID", login.getCrowd_id());
                PrefsUtils.putString2("USERSESSION", login.getCrowd_session());
                //保存账户信息
                PrefsUtils.putValue(this, "UESRID",
                        login.getCrowd_id());
                PrefsUtils.putValue(this, "USERSESSION",
                        login.getCrowd_session());
                //上传位置信息
                if (CSApp.getInstance().longitude > 0.2 && CSApp.getInstance().latitude > 0.2) {
                    UploadLanLon location = new UploadLanLon(CSApp.getInstance().latitude, CSApp.getInstance
                            ().longitude, login.getCrowd_id(), login.getCrowd_session());
                    ApiClient.getInstance().postEncrypted(
                            new ApiCallback(null, "crowd.upload_location"),
                            location, "crowd.upload_location");
                }
            }
            //注册成功立即执行获取个人信息
            ParamModel param = new ParamModel();
            ApiClient.getInstance().postEncrypted(new ApiCallback(this, "crowd.get"), param,
                    "crowd.get");

        } else if ("crowd.get".equals(apiName)) {
            MyDataModel myData = JsonUtils.fromJson(model.getData().toString(),
                    MyDataModel.class);
            if (myData != null) {
                PrefsUtils.putObject(getBaseContext(), "USERINFO", myData);
            }
            // Unlike LoginActivity, this path has no exam or ratify routing. The daemon starts and
            // HomeActivity opens with the argument "register" whether or not the profile parsed.
            DaemonServiceHelper.setDaemonServiceRunning(RegisterFirstActivity.this, true);
            startActivity(HomeActivity.class, "register");//获取成功
            this.finish();
        } else if ("captcha.sms".equals(apiName)) {//语音验证
            // Voice-code reply: its captcha key replaces any key from getYZM, so next() sends the
            // most recent one.
            ToastUtils.showShortToast("电话拨打中请稍等");
            CaptchaRespModel captchaResp = JsonUtils.fromJson(model.getData()
                            .toString(),
                    CaptchaRespModel.class);
            if (captchaResp == null) {
                return;
            }
            smsKey = captchaResp.getCaptcha_key();
        }
    }

    @Override
    public void fail(CSModel model, String apiName) {

    }

    /**
     * 语音验证码
     */
    public void voiceCode(String telno) {
        // Posts the phone number with the fixed second argument "1"; the reply returns to success
        // under captcha.sms.
        CaptchaReqModel reqModel = new CaptchaReqModel(
                telno, "1");
        ApiClient.getInstance().postEncrypted(new ApiCallback(this,
                "captcha.sms"), reqModel, "captcha.sms");
    }
}
