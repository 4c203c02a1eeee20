/*
 * Runs the second registration step for a courier. The user picks five photos by camera or
 * gallery: a head photo, both sides of the ID card and two licences. Each photo is uploaded under
 * its own tag, and the image URL the server returns is kept in a matching field. When all five
 * URLs are filled the submit panel appears; submitting validates the form and posts it as
 * "crowd.ratify". A successful ratify triggers "crowd.get", whose member data is saved under
 * "USERINFO" before the finish screen opens. At start-up a "crowd.config" request fills the bank
 * type list shown in the withdrawal-method dialog.
 */
package com.ixrano.courier.activities.login;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jph.takephoto.model.TResult;
import com.ixrano.courier.IInterface.IHttpCallBack;
import com.ixrano.courier.IInterface.IHttpImageCallBack;
import com.ixrano.courier.Model.CSModel;
import com.ixrano.courier.Model.ReqParam.ParamModel;
import com.ixrano.courier.Model.ReqParam.SecondReqmodel;
import com.ixrano.courier.Model.RespParam.BankTypeModel;
import com.ixrano.courier.Model.RespParam.ConfigRespModel;
import com.ixrano.courier.Model.RespParam.ImgModel;
import com.ixrano.courier.Model.RespParam.MyDataModel;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.JsonUtils;
import com.ixrano.courier.Utils.PrefsUtils;
import com.ixrano.courier.Utils.StringUtils;
import com.ixrano.courier.Utils.ToastUtils;
import com.ixrano.courier.View.Dialog.PictureDialog;
import com.ixrano.courier.activities.TakePhoneBaseActivity;
import com.ixrano.courier.adapter.BankTypeAdapter;
import com.ixrano.courier.http.ApiCallback;
import com.ixrano.courier.http.ApiClient;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Replies arrive on two paths. Raw image uploads report back through netSuccess, netFail and the
 * img* progress methods, keyed by upload tag. Encrypted posts made with ApiCallback(this, tag)
 * come back through success and fail, keyed by their request name.
 */
public class RegisterSecondActivity extends TakePhoneBaseActivity implements View.OnClickListener, IHttpCallBack, IHttpImageCallBack, PictureDialog.PictureDialogInterface {
    private ImageView zhaopi;   //照片
    private ImageView id_zm;
    private ImageView id_fm;
    private ImageView id_jsz;
    private ImageView id_ssz;
    private EditText edit_show_name;
    private EditText edit_show_cardnumber;
    private Button uplaod_zp;
    private Button uplaod_fm;
    private Button uplaod_zm;
    private Button uplaod_jsz;
    private Button uplaod_ssz;
    private Button submit_2;
    LinearLayout ll_submit_2;
    EditText reg_bank_account;
    Button btn_choice;
    RelativeLayout rl_zhifubao, rl_sex;
    LinearLayout ll_bank;


    /**
     * One dialog per photo slot. Each is built with its own DIALOGTAG, so the camera or gallery
     * choice reports which slot it is for.
     */
    PictureDialog pictureDialog1, pictureDialog2, pictureDialog3, pictureDialog4, pictureDialog5;


    Dialog sexDialog;
    View sexView;
    TextView tv_show_sex;
    View drawMethodView;
    Dialog drawMethodDialog;
    TextView tv_show_drawing_method;
    BankTypeAdapter bankTypeAdapter;

    TextView edit_show_height, edit_show_weight;


    /**
     * Withdrawal type code picked from the bank dialog; it is null until a row is chosen. "1"
     * means the single account field reg_bank_account is used; any other value means the bank
     * name, branch and card number fields are used.
     */
    String bank_type;
    EditText tv_show_id;
    //用于照片上传
    private String frontImageUrl;          //身份证正面照片
    /**
     * The five URL fields stay null until netSuccess stores the server's image_url for the
     * matching upload tag. register refuses to submit while any of them is blank, and a later
     * upload for the same slot overwrites the stored URL.
     */
    private String backImageUrl;         //身份证反面照片
    private String headImageUrl;          //头像照片

    private String driverLicenseUrl;         //驾驶证照
    private String vehicleLicenseUrl;        //行驶证照
    /**
     * Sex code sent to the server. The default "1" is sent even if the dialog is never opened, but
     * register checks the tv_show_sex label, not this field.
     */
    String sex = "1";  //性别 1：男 2：女
    EditText tv_show_bank_name;
    EditText tv_show_subbranch_bank_name;
    EditText tv_show_card_number;
    /**
     * Filled only by the crowd.config reply. The adapter and the item click handler both index
     * into it by list position.
     */
    List<BankTypeModel> bankTypeList;

    @Override
    protected int setContentView2() {
        return R.layout.activity_register_second;
    }

    /**
     * Binds views, wires every clickable view to onClick, and creates the five photo dialogs plus
     * the sex and bank dialogs, then requests the config. drawMethod must run before the config
     * request, because the reply handler calls bankTypeAdapter.setData and needs the adapter to
     * exist.
     */
    @Override
    protected void init2() {
        zhaopi = (ImageView) findViewById(R.id.zhaopi);
        id_zm = (ImageView) findViewById(R.id.id_zm);
        id_fm = (ImageView) findViewById(R.id.id_fm);
        id_jsz = (ImageView) findViewById(R.id.id_jsz);
        id_ssz = (ImageView) findViewById(R.id.id_ssz);
        edit_show_name = (EditText) findViewById(R.id.edit_show_name);
        edit_show_cardnumber = (EditText) findViewById(R.id.edit_show_cardnumber);
        uplaod_zp = (Button) findViewById(R.id.uplaod_zp);
        uplaod_fm = (Button) findViewById(R.id.uplaod_fm);
        uplaod_zm = (Button) findViewById(R.id.uplaod_zm);
        uplaod_jsz = (Button) findViewById(R.id.uplaod_jsz);
        uplaod_ssz = (Button) findViewById(R.id.uplaod_ssz);
        submit_2 = (Button) findViewById(R.id.submit_2);
        ll_submit_2 = (LinearLayout) findViewById(R.id.ll_submit_2);
        reg_bank_account = (EditText) findViewById(R.id.reg_bank_account);
        btn_choice = (Button) findViewById(R.id.btn_choice);
        rl_zhifubao = (RelativeLayout) findViewById(R.id.rl_zhifubao);
        ll_bank = (LinearLayout) findViewById(R.id.ll_bank);
        rl_sex = (RelativeLayout) findViewById(R.id.rl_sex);
        tv_show_sex = (TextView) findViewById(R.id.tv_show_sex);
        edit_show_height = (TextView) findViewById(R.id.edit_show_height);
        edit_show_weight = (TextView) findViewById(R.id.edit_show_weight);
        tv_show_drawing_method = (TextView) findViewById(R.id.tv_show_drawing_method);
        tv_show_id = (EditText) findViewById(R.id.tv_show_id);
        rl_zhifubao = (RelativeLayout) findViewById(R.id.rl_zhifubao);
        ll_bank = (LinearLayout) findViewById(R.id.ll_bank);
        tv_show_bank_name = (EditText) findViewById(R.id.tv_show_bank_name);
        tv_show_subbranch_bank_name = (EditText) findViewById(R.id.tv_show_subbranch_bank_name);
        tv_show_card_number = (EditText) findViewById(R.id.tv_show_card_number);
        titleAdapter("资料认证", true, false);
        uplaod_zp.setOnClickListener(this);
        uplaod_jsz.setOnClickListener(this);
        uplaod_ssz.setOnClickListener(this);
        uplaod_fm.setOnClickListener(this);
        uplaod_zm.setOnClickListener(this);
        id_zm.setOnClickListener(this);
        id_fm.setOnClickListener(this);
        id_jsz.setOnClickListener(this);
        id_ssz.setOnClickListener(this);
        zhaopi.setOnClickListener(this);
        submit_2.setOnClickListener(this);
        btn_choice.setOnClickListener(this);
        rl_sex.setOnClickListener(this);
        // Each dialog gets a distinct tag and this activity as its listener, so takePicture and
        // allPicture receive the tag of the slot being filled.
        pictureDialog1 = new PictureDialog(this, DIALOGTAG1, this);
        pictureDialog2 = new PictureDialog(this, DIALOGTAG2, this);
        pictureDialog3 = new PictureDialog(this, DIALOGTAG3, this);
        pictureDialog4 = new PictureDialog(this, DIALOGTAG4, this);
        pictureDialog5 = new PictureDialog(this, DIALOGTAG5, this);
        drawMethod();
        selectSex();
        // An empty Object is the request body. The reply is handled in success under the tag
        // "crowd.config".
        ApiClient.getInstance().postEncrypted(new ApiCallback(this, "crowd.config"), new Object(), "crowd.config");
    }

    /**
     * Maps each clicked view to the dialog it opens; an image view and its upload button share one
     * dialog. Submit runs register, and any other view does nothing. Each branch that opens a
     * dialog falls through to the final setLayout, while the other branches return early, so
     * window is never used while null.
     */
    @Override
    public void onClick(View v) {
        Window window = null;
        if (v == uplaod_zm || v == id_zm) {
            if (pictureDialog2 == null) {
                return;
            } else {
                pictureDialog2.show();
                window = pictureDialog2.getWindow();
            }
        } else if (v == uplaod_fm || v == id_fm) {
            if (pictureDialog3 == null) {
                return;
            } else {
                pictureDialog3.show();
                window = pictureDialog3.getWindow();
            }
        } else if (v == submit_2) {
            //提交表单数据
            register();
            // Returns before setLayout because no dialog was shown for submit.
            return;
        } else if (v == zhaopi || v == uplaod_zp) {   //头像
            if (pictureDialog1 == null) {
                return;
            } else {
                pictureDialog1.show();
                window = pictureDialog1.getWindow();
            }
        } else if (v == btn_choice) {
            if (drawMethodDialog == null) {
                return;
            } else {
                drawMethodDialog.show();
                window = drawMethodDialog.getWindow();
            }
        } else if (v == rl_sex) {
            if (sexDialog == null) {
                return;
            } else {
                sexDialog.show();
                window = sexDialog.getWindow();
            }
        } else if (v == id_jsz || v == uplaod_jsz) {
            if (pictureDialog4 == null) {
                return;
            } else {
                pictureDialog4.show();
                window = pictureDialog4.getWindow();
            }
        } else if (v == id_ssz || v == uplaod_ssz) {
            if (pictureDialog5 == null) {
                return;
            } else {
                pictureDialog5.show();
                window = pictureDialog5.getWindow();
            }
        } else {
            return;
        }
        // Stretches the shown dialog to full screen width with content height. It runs after
        // show() so it applies to the window just displayed.
        window.setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    /**
     * Builds the bottom sheet for choosing sex once. Tapping either option writes the code ("1" or
     * "2") and its label, then closes the sheet. The sheet is only shown from onClick on rl_sex.
     */
    public void selectSex() {
        sexView = LayoutInflater.from(this).inflate(
                R.layout.dialog_sex, null);
        TextView tv_man = (TextView) sexView.findViewById(R.id.tv_man);
        TextView tv_woman = (TextView) sexView.findViewById(R.id.tv_woman);
        tv_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sex = "1";
                tv_show_sex.setText("男");
                sexDialog.dismiss();
            }
        });
        tv_woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sex = "2";
                tv_show_sex.setText("女");
                sexDialog.dismiss();
            }
        });


        // sexDialog is assigned here, after the listeners above are attached; those listeners only
        // read it when tapped, by which time it has been created.
        if (sexView != null) {
            //初始化
            sexDialog = new Dialog(this, R.style.mydialog);
            sexDialog.setContentView(sexView);
            sexDialog.setCancelable(true);
            //获取对话框的窗体
            Window dialogWindow = sexDialog.getWindow();
            dialogWindow.setWindowAnimations(R.style.AlterDialogAnima);
            //设置Dialog从窗体底部弹出
            dialogWindow.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * 开户银行选择
     */
    public void drawMethod() {
        // Builds the bank type picker once: a ListView backed by bankTypeAdapter inside a dialog
        // that slides from the bottom. Choosing a row records bank_type and its title, switches
        // which payout fields are visible, and closes the dialog. The list stays empty until the
        // crowd.config reply calls setData.
        drawMethodView = LayoutInflater.from(this).inflate(
                R.layout.view_bank_type, null);
        ListView listView = (ListView) drawMethodView.findViewById(R.id.lv_bank_type);
        bankTypeAdapter = new BankTypeAdapter(this);
        listView.setAdapter(bankTypeAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // If bankTypeList is still null, bank_type and the shown title keep their previous
                // values.
                if (null!=bankTypeList){
                    bank_type=bankTypeList.get(position).getBank_type();
                    tv_show_drawing_method.setText(bankTypeList.get(position).getBank_type_title());
                }
                //判断类型
                if (StringUtils.isBlank(bank_type)){

                }else {
                    // With type "1" the rl_zhifubao row is shown and ll_bank hidden; any other
                    // non-blank type does the reverse, for example "2" shows ll_bank. A blank type
                    // changes no visibility, though the dialog is still dismissed below.
                    if ("1".equals(bank_type)){
                        if (rl_zhifubao.getVisibility()==View.GONE){
                            rl_zhifubao.setVisibility(View.VISIBLE);
                        }
                        if (ll_bank.getVisibility()==View.VISIBLE){
                            ll_bank.setVisibility(View.GONE);
                        }
                    }else {
                        if (rl_zhifubao.getVisibility()==View.VISIBLE){
                            rl_zhifubao.setVisibility(View.GONE);
                        }
                        if (ll_bank.getVisibility()==View.GONE){
                            ll_bank.setVisibility(View.VISIBLE);
                        }
                    }
                }
                if (drawMethodDialog != null) {
                    drawMethodDialog.dismiss();
                }
            }
        });
        if (drawMethodView != null) {
            //初始化
            drawMethodDialog = new Dialog(this, R.style.mydialog);
            drawMethodDialog.setContentView(drawMethodView);
            drawMethodDialog.setCancelable(true);
            //获取对话框的窗体
            Window dialogWindow = drawMethodDialog.getWindow();
            dialogWindow.setWindowAnimations(R.style.AlterDialogAnima);
            //设置Dialog从窗体底部弹出
            dialogWindow.setGravity(Gravity.BOTTOM);
        }

    }


    /**
     * Validates in a fixed order and stops at the first gap with a toast: first the five photo
     * URLs, then name, ID number and the sex label. Height and weight are sent as typed without
     * checks. bank_type may still be null here, in which case the bank name, branch and card
     * number fields are used.
     */
    private void register() {
        if (StringUtils.isBlank(headImageUrl)) {
            ToastUtils.showShortToast("请上传身份头像");
            return;
        }
        if (StringUtils.isBlank(frontImageUrl)) {
            ToastUtils.showShortToast("请上传身份证正面照片");
            return;
        }
        if (StringUtils.isBlank(backImageUrl)) {
            ToastUtils.showShortToast("请上传身份证反面照片");
            return;
        }
        if (StringUtils.isBlank(driverLicenseUrl)) {
            ToastUtils.showShortToast("请上传驾驶证照片");
            return;
        }
        if (StringUtils.isBlank(vehicleLicenseUrl)) {
            ToastUtils.showShortToast("请上传行驶证照片");
            return;
        }
        if (StringUtils.isBlank(edit_show_name.getText().toString())) {
            ToastUtils.showShortToast("请填写姓名");
            return;
        }
        if (StringUtils.isBlank(edit_show_cardnumber.getText().toString())) {
            ToastUtils.showShortToast("请填写身份证ID");
            return;
        }
        if (StringUtils.isBlank(tv_show_sex.getText().toString())) {
            ToastUtils.showShortToast("请选择性别");
            return;
        }
        // Payout fields depend on bank_type. For "1", bank name and branch are sent as empty
        // strings and the account comes from reg_bank_account. For "2" or null, all three come
        // from tv_show_bank_name, tv_show_subbranch_bank_name and tv_show_card_number.
        SecondReqmodel secondReqmodel = new SecondReqmodel(edit_show_name.getText().toString(),
                edit_show_cardnumber.getText().toString(),
                headImageUrl, frontImageUrl, backImageUrl,
                sex, edit_show_height.getText().toString(), edit_show_weight.getText().toString(),
                bank_type,
                "1".equals(bank_type) ? "" : tv_show_bank_name.getText().toString(),
                "1".equals(bank_type) ? "" : tv_show_subbranch_bank_name.getText().toString(),
                ("1".equals(bank_type) ? reg_bank_account : tv_show_card_number).getText().toString(),
                driverLicenseUrl, vehicleLicenseUrl);
        // The reply lands in success with tag "crowd.ratify", which then fetches member data. A
        // failed reply goes to fail, which does nothing.
        ApiClient.getInstance().postEncrypted(new ApiCallback(this, "crowd.ratify"), secondReqmodel, "crowd.ratify");
    }

    /**
     * Tags linking each PictureDialog to a photo slot, as matched in takePhoneResult: 2001 head
     * photo, 2002 ID front, 2003 ID back, 2004 driver licence, 2005 vehicle licence.
     */
    private static final int DIALOGTAG1 = 2001;
    private static final int DIALOGTAG2 = 2002;
    private static final int DIALOGTAG3 = 2003;
    private static final int DIALOGTAG4 = 2004;
    private static final int DIALOGTAG5 = 2005;
    /**
     * Tag of the most recent camera or gallery request. takePhoneResult reads it to decide which
     * image view to update and which upload tag to use, and each new request overwrites it.
     */
    int flag;

    /**
     * Every known tag launches the same camera flow; the tag's only effect is being stored in
     * flag. An unknown tag is stored but starts nothing.
     */
    @Override
    public void takePicture(int flag) {
        this.flag = flag;
        switch (flag) {
            case DIALOGTAG1:
                takePhoto();
                break;
            case DIALOGTAG2:
                takePhoto();
                break;
            case DIALOGTAG3:
                takePhoto();
                break;
            case DIALOGTAG4:
                takePhoto();
                break;
            case DIALOGTAG5:
                takePhoto();
                break;
        }

    }

    /**
     * Same as takePicture but for the gallery. The flag is recorded and pickFromGallery is started
     * for any of the five tags.
     */
    @Override
    public void allPicture(int flag) {
        this.flag = flag;
        switch (flag) {
            case DIALOGTAG1:
                pickFromGallery();
                break;
            case DIALOGTAG2:
                pickFromGallery();
                break;
            case DIALOGTAG3:
                pickFromGallery();
                break;
            case DIALOGTAG4:
                pickFromGallery();
                break;
            case DIALOGTAG5:
                pickFromGallery();
                break;
        }


    }

    /**
     * Handles the captured or picked image only when isCode is 1 and a result exists; other
     * results are ignored. The file is previewed in the slot named by flag and uploaded with that
     * slot's tag. Any exception while reading the file shows a retry toast and skips the upload.
     */
    @Override
    protected void takePhoneResult(TResult result, String TAG, int isCode) {
        if (isCode == 1 && result != null) {
            try {
                File file = new File(result.getImage().getOriginalPath());
                // 原图超过300KB时改用压缩图
                if (file.length() > 300 * 1024) {
                    file = new File(result.getImage().getCompressPath());
                }
                String absolutePath = file.getAbsolutePath();
                Log.e("================", "" + absolutePath);
                Bitmap bm = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.fromFile(file));
                if (flag == DIALOGTAG1) {
                    zhaopi.setImageBitmap(bm);
                    // The upload tag is the key checked by netSuccess, netFail and imgEnd, so the
                    // five strings here must match those checks exactly, including "backImgString"
                    // for the ID back.
                    ApiClient.getInstance().uploadImageWithTag(this, file, "register", "headImageString");
                } else if (flag == DIALOGTAG2) {
                    id_zm.setImageBitmap(bm);
                    id_zm.setVisibility(View.VISIBLE);
                    uplaod_zm.setVisibility(View.VISIBLE);
                    ApiClient.getInstance().uploadImageWithTag(this, file, "register", "frontImageString");
                } else if (flag == DIALOGTAG3) {
                    id_fm.setVisibility(View.VISIBLE);
                    id_fm.setImageBitmap(bm);
                    uplaod_fm.setVisibility(View.VISIBLE);
                    ApiClient.getInstance().uploadImageWithTag(this, file, "register", "backImgString");
                } else if (flag == DIALOGTAG4) {
                    id_jsz.setVisibility(View.VISIBLE);
                    id_jsz.setImageBitmap(bm);
                    uplaod_jsz.setVisibility(View.VISIBLE);
                    ApiClient.getInstance().uploadImageWithTag(this, file, "register", "jszImgString");
                } else if (flag == DIALOGTAG5) {
                    id_ssz.setVisibility(View.VISIBLE);
                    id_ssz.setImageBitmap(bm);
                    uplaod_ssz.setVisibility(View.VISIBLE);
                    ApiClient.getInstance().uploadImageWithTag(this, file, "register", "sszImgString");
                }
            } catch (Exception e) {
                ToastUtils.showShortToast("图片读取失败，请重新选择");
            }
        }
    }


    /**
     * Shows a per-slot failure toast for a failed upload. The URL field for that slot is left
     * unchanged, so an earlier successful upload stays in place. The toast is posted to the main
     * looper, so it runs on the UI thread whatever thread reports the failure; unknown tags show
     * nothing.
     */
    @Override
    public void netFail(Call call, IOException e, final String TAG) {
        e.printStackTrace();
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if ("headImageString".equals(TAG)) {
                    ToastUtils.showShortToast("头像照片上传失败");
                } else if ("frontImageString".equals(TAG)) {
                    ToastUtils.showShortToast("身份证正面照片上传失败");
                } else if ("backImgString".equals(TAG)) {
                    ToastUtils.showShortToast("身份证反面照片上传失败");
                } else if ("jszImgString".equals(TAG)) {
                    ToastUtils.showShortToast("驾驶证照片上传失败");
                } else if ("sszImgString".equals(TAG)) {
                    ToastUtils.showShortToast("行驶证照片上传失败");
                }
            }
        });
    }

    /**
     * Reads the upload reply body once, parses it as CSModel, and treats errcode 10000 with data
     * as success. The data is then parsed as ImgModel and its image_url stored in the field for
     * the tag. Other replies show the server message if one is given. Any exception is caught and
     * only printed, leaving the URL fields as they were.
     */
    @Override
    public void netSuccess(Response response, int code, String TAG) {
        try {
            String string = response.body().string();
            Log.e("================", "" + string);
            if (string != null) {
                CSModel csModel = JsonUtils.fromJson(string, CSModel.class);
                if (csModel != null && csModel.getErrcode() == 10000 && csModel.getData() != null) {
                    final ImgModel imgModel = JsonUtils.fromJson(csModel.getData().toString(), ImgModel.class);
                    if ("headImageString".equals(TAG)) {
                        headImageUrl = imgModel.getImage_url();
                    } else if ("frontImageString".equals(TAG)) {
                        frontImageUrl = imgModel.getImage_url();
                    } else if ("backImgString".equals(TAG)) {
                        backImageUrl = imgModel.getImage_url();
                    } else if ("jszImgString".equals(TAG)) {
                        driverLicenseUrl = imgModel.getImage_url();
                    } else if ("sszImgString".equals(TAG)) {
                        vehicleLicenseUrl = imgModel.getImage_url();
                    }
                    // Checked after each successful upload, so upload order does not matter. The
                    // submit panel appears once the fifth distinct slot has its URL, for example
                    // vehicle, head, back, driver, front in that sequence. The visibility change
                    // is posted to the main looper.
                    if (StringUtils.isBlank(headImageUrl) || StringUtils.isBlank(frontImageUrl) || StringUtils.isBlank(backImageUrl) || StringUtils.isBlank(driverLicenseUrl) || StringUtils.isBlank(vehicleLicenseUrl)) {

                    } else {
                        //显示提交表单
                        new Handler(getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                ll_submit_2.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                } else {
                    if (!StringUtils.isBlank(csModel.getMessage())) {
                        ToastUtils.showLongToast(csModel.getMessage());
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * The upload start notification is not used.
     */
    @Override
    public void imgStart(long totalSize, long currentSize, boolean done, String tag) {

    }

    /**
     * Upload progress is only logged.
     */
    @Override
    public void imgProgress(int value, String tag) {
        Log.e("imgProgress", "imgProgress:" + value);
    }

    /**
     * Shows a per-slot success toast when a transfer ends. This is independent of the errcode that
     * netSuccess checks.
     */
    @Override
    public void imgEnd(long totalSize, long currentSize, boolean done, String tag) {
        if ("headImageString".equals(tag)) {
            ToastUtils.showShortToast("头像照片上传成功");
        } else if ("frontImageString".equals(tag)) {
            ToastUtils.showShortToast("身份证正面照片上传成功");
        } else if ("backImgString".equals(tag)) {
            ToastUtils.showShortToast("身份证反面照片上传成功");
        } else if ("jszImgString".equals(tag)) {
            ToastUtils.showShortToast("驾驶证照片上传成功");
        } else if ("sszImgString".equals(tag)) {
            ToastUtils.showShortToast("行驶证照片上传成功");
        }
    }


    /**
     * Dispatches encrypted-post replies by tag. "crowd.ratify" leads to getMemberData. "crowd.get"
     * saves the member data under "USERINFO", opens RegisterFinishActivity and closes this screen.
     * "crowd.config" loads the bank type list.
     */
    @Override
    public void success(CSModel csModel, String tag) {
        if (tag.equals("crowd.ratify")) {
            getMemberData();
        } else if ("crowd.config".equals(tag)) {
            ConfigRespModel configRespModel = JsonUtils.fromJson(csModel.getData().toString(), ConfigRespModel.class);
            // The TypeToken lets the JSON array be parsed as a List of BankTypeModel rather than
            // an untyped list. The list is only replaced when both the config and its
            // bank_type_list are present.
            Type type = new TypeToken<List<BankTypeModel>>() {
            }.getType();
            if (null != configRespModel) {
                if (null != configRespModel.getBank_type_list()) {
                    bankTypeList = JsonUtils.fromJson(configRespModel.getBank_type_list().toString(), type);
                    bankTypeAdapter.setData(bankTypeList);
                }
            }
        } else if ("crowd.get".equals(tag)) {
            MyDataModel myDataModel = JsonUtils.fromJson(csModel.getData().toString(), MyDataModel.class);
            PrefsUtils.putObject(getBaseContext(), "USERINFO", myDataModel);
            startActivity(RegisterFinishActivity.class, null);
            // finish removes this step from the back stack, so leaving the finish screen does not
            // return to this form.
            finish();
        }
    }

    /**
     * 获取会员信息
     */
    private void getMemberData() {
        // Sends an empty ParamModel as "crowd.get"; the reply is handled in success.
        ParamModel paramModel = new ParamModel();
        ApiClient.getInstance().postEncrypted(new ApiCallback(this, "crowd.get"), paramModel, "crowd.get");
    }

    /**
     * Failed encrypted posts are ignored here, so a failed submit or config load leaves the screen
     * unchanged and shows no message.
     */
    @Override
    public void fail(CSModel csModel, String tag) {

    }
}
