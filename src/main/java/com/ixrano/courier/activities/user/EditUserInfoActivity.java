/*
 * Shows and edits the courier's profile. On each resume while reloadOnResume is set, it requests
 * "crowd.get", fills the height, weight, sex, vehicle and avatar views from the reply, and caches
 * the profile plus three status flags in prefs. Tapping a row opens an editor screen with a type
 * code, a title and the current value, while tapping the avatar opens the picture dialog. A chosen
 * photo is previewed, uploaded with the tag "show_head_image", and the returned URL is sent
 * through "crowd.update". Opening the camera or gallery clears the flag so the following resume
 * skips the reload, and starting an editor screen sets it again.
 */
package com.ixrano.courier.activities.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jph.takephoto.model.TResult;
import com.ixrano.courier.IInterface.IHttpCallBack;
import com.ixrano.courier.IInterface.IHttpImageCallBack;
import com.ixrano.courier.Model.CSModel;
import com.ixrano.courier.Model.ReqParam.ParamModel;
import com.ixrano.courier.Model.ReqParam.UpdateConfingModel;
import com.ixrano.courier.Model.RespParam.ImgModel;
import com.ixrano.courier.Model.RespParam.MyDataModel;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.JsonUtils;
import com.ixrano.courier.Utils.PrefsUtils;
import com.ixrano.courier.Utils.StringUtils;
import com.ixrano.courier.Utils.ToastUtils;
import com.ixrano.courier.View.CircleImageView;
import com.ixrano.courier.View.Dialog.PictureDialog;
import com.ixrano.courier.activities.TakePhoneBaseActivity;
import com.ixrano.courier.http.ApiCallback;
import com.ixrano.courier.http.ApiClient;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class EditUserInfoActivity extends TakePhoneBaseActivity implements View.OnClickListener, IHttpCallBack, IHttpImageCallBack,PictureDialog.PictureDialogInterface{
    CircleImageView edit_img;
    RelativeLayout rl_vehicle,rl_height, rl_weight, edit_img_layout,rl_sex;
    TextView tv_show_sex, tv_show_vehicle, tv_showheight, tv_weight;
    String height = "", weight = "",sexType;
    PictureDialog pictureDialog;
    /**
     * Starts true so the first onResume loads the profile. It is cleared by takePicture and
     * allPicture and set back to true only in onClick, after an editor screen is started.
     */
    boolean reloadOnResume = true;
    /**
     * Tag handed to PictureDialog; takePicture and allPicture ignore the type they receive back.
     */
    private static final int DIALOGTAG1 = 2001;

    /**
     * Sends an empty ParamModel under action "crowd.get"; the reply comes back through success
     * with that same action string.
     */
    private void getData() {

        ParamModel paramModel = new ParamModel();
        ApiClient.getInstance().postEncrypted(new ApiCallback(this, "crowd.get"), paramModel, "crowd.get");
    }

    /**
     * In this class it is only called from netSuccess, with the uploaded image URL first and null
     * for every other field.
     */
    private void updateData(String show_head_image, String type, String name, String content, String height_info) {

        UpdateConfingModel updateConfingModel = new UpdateConfingModel(show_head_image, type, name, content, height_info);
        ApiClient.getInstance().postEncrypted(new ApiCallback(this, "crowd.update"), updateConfingModel, "crowd.update");
    }

    @Override
    protected int setContentView2() {
        return R.layout.activity_edituserinfo;
    }

    @Override
    protected void init2() {
        titleAdapter("基本信息", true, false);
        edit_img = (CircleImageView) findViewById(R.id.edit_img);
        rl_vehicle = (RelativeLayout) findViewById(R.id.rl_vehicle);
        rl_height = (RelativeLayout) findViewById(R.id.rl_height);
        tv_showheight = (TextView) findViewById(R.id.tv_showheight);
        rl_weight = (RelativeLayout) findViewById(R.id.rl_weight);
        tv_weight = (TextView) findViewById(R.id.tv_weight);
        tv_show_sex = (TextView) findViewById(R.id.tv_show_sex);
        tv_show_vehicle = (TextView) findViewById(R.id.tv_show_vehicle);
        edit_img_layout = (RelativeLayout) findViewById(R.id.edit_img_layout);
        rl_sex = (RelativeLayout)findViewById(R.id.rl_sex);
        rl_vehicle.setOnClickListener(this);
        rl_weight.setOnClickListener(this);
        edit_img_layout.setOnClickListener(this);
        rl_height.setOnClickListener(this);
        rl_sex.setOnClickListener(this);
        pictureDialog = new PictureDialog(this, DIALOGTAG1, this);

    }

    @Override
    public void fail(CSModel csModel, String action) {

    }

    /**
     * Replies whose isSuccess is false are dropped for both actions. A "crowd.get" body that
     * JsonUtils cannot turn into a MyDataModel also returns silently, leaving the views as they
     * were.
     */
    @Override
    public void success(CSModel csModel, String action) {
        if (!csModel.isSuccess()) {
            return;
        }
        if ("crowd.get".equals(action)) {
            MyDataModel myDataModel = JsonUtils.fromJson(csModel.getData().toString(), MyDataModel.class);
            if (myDataModel == null) {
                return;
            }
            // The whole model is cached under "USERINFO", and the three flags are stored as
            // strings via "" + value concatenation.
            PrefsUtils.putObject(getBaseContext(),"USERINFO",myDataModel);
            PrefsUtils.putValue(getBaseContext(), "Is_exam_pass", "" + myDataModel.getIs_exam_pass());
            PrefsUtils.putValue(getBaseContext(), "Ratify_status", "" + myDataModel.getRatify_status());
            PrefsUtils.putValue(getBaseContext(), "is_open", "" + myDataModel.getIs_open());
            // Height and weight are kept as raw strings so onClick can pass them to the editor,
            // while the labels add the units; for example, "170" is shown as "170cm".
            height = myDataModel.getHeight();
            weight = myDataModel.getWeight();
            tv_showheight.setText(height + "cm");
            tv_weight.setText(weight + "kg");
            // sexType keeps the raw sex value for the editor, while the label shows the server's
            // title text.
            sexType = myDataModel.getSex();
            tv_show_sex.setText(myDataModel.getSex_title());
            tv_show_vehicle.setText(myDataModel.getCar_type_title());
            ImageLoader.getInstance().displayImage(myDataModel.getShow_head_image(), edit_img);

        } else if ("crowd.update".equals(action)) {
            Log.e("======", "信息更新成功");
            ToastUtils.showShortToast("信息更新成功");
        }
    }

    @Override
    public void netSuccess(Response response, int id, String tag) {
        try {
            String s = response.body().string();
            Log.e("--------", "" + s);
            if(s!=null){
                CSModel model = JsonUtils.fromJson(s, CSModel.class);
                // Only errcode 10000 with non-null data is treated as an upload result. A body that
                // does not parse says the upload failed; anything else shows the server message.
                if (model != null && model.getErrcode() == 10000 && model.getData() != null) {
                    ImgModel imgModel = JsonUtils.fromJson(model.getData().toString() , ImgModel.class);
                    // Only the "show_head_image" tag leads to a profile update, and a blank image
                    // URL skips it.
                    if ("show_head_image".equals(tag)) {
                        String image_url = imgModel.getImage_url();
                        if (!StringUtils.isBlank(image_url)) {
                            updateData(image_url,null, null, null, null);
                        }
                    }
                } else if (model == null) {
                    ToastUtils.showLongToast("头像上传失败");
                } else {
                    if (!StringUtils.isBlank(model.getMessage())) {
                        ToastUtils.showLongToast(model.getMessage());
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void netFail(Call call, IOException e, String tag) {

    }

    @Override
    public void imgStart(long current, long total, boolean done, String tag) {

    }

    @Override
    public void imgProgress(int progress, String tag) {

    }

    @Override
    public void imgEnd(long current, long total, boolean done, String tag) {

    }

    /**
     * The avatar row shows the dialog at full width and returns with intent still null, so no
     * screen starts. The other rows pass type 3 for sex, 2 for height and 1 for weight, with the
     * current value under "content".
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.edit_img_layout:// 头像
                if (pictureDialog != null) {
                    pictureDialog.show();
                    pictureDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                }
                break;

            case R.id.rl_vehicle:// 交通工具
                intent = new Intent(this, TrafficConfigActivity.class);
                break;

            case R.id.rl_sex:// 性别
                bundle.putInt("type", 3);
                bundle.putString("title", "性别");
                bundle.putString("content", sexType);
                intent = new Intent(this, UpdateUserDataActivity.class);
                intent.putExtras(bundle);
                break;

            case R.id.rl_height:// 身高
                bundle.putInt("type", 2);
                bundle.putString("title", "身高");
                bundle.putString("content", height);
                intent = new Intent(this, UpdateUserDataActivity.class);
                intent.putExtras(bundle);
                break;

            case R.id.rl_weight:// 体重
                bundle.putInt("type", 1);
                bundle.putString("title", "体重");
                bundle.putString("content", weight);
                intent = new Intent(this, UpdateUserDataActivity.class);
                intent.putExtras(bundle);
                break;
        }
        if (intent == null) {
            return;
        }
        startActivity(intent);
        // Set after starting the editor so that the resume when it closes reloads the edited
        // values.
        reloadOnResume = true;

    }

    @Override
    protected void takePhoneResult(TResult result, String msg, int type) {
        if (type == 1) {
            if (result != null) {
                try {
                    File file = new File(result.getImage().getOriginalPath());
                    if (file.length() > 1024*300){
                        file = new File(result.getImage().getCompressPath());
                    }
                    Bitmap bm = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.fromFile(file));
                    edit_img.setImageBitmap(bm);
                    // Tag and field name are both "show_head_image"; the reply reaches netSuccess
                    // with that tag.
                    ApiClient.getInstance().uploadImageWithTag(this, file,"show_head_image", "show_head_image");
                } catch (Exception e) {
                    ToastUtils.showShortToast("图片读取失败，请重新选择");
                }
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (reloadOnResume) {
            getData();
        }
    }

    @Override
    public void takePicture(int type) {
        takePhoto();
        reloadOnResume = false;
    }

    @Override
    public void allPicture(int type) {
        pickFromGallery();
        reloadOnResume = false;
    }
}
