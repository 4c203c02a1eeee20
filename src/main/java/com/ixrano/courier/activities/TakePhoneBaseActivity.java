/*
 * Adds photo capture and gallery picking through the TakePhoto library on top of `BaseActivity`,
 * mapping the base layout/init hooks onto `setContentView2`/`init2` with an empty `findViewById`.
 * Lifecycle and permission callbacks are forwarded to a lazily built TakePhoto proxy. Results end
 * in `takePhoneResult`, with 1 for success and 2 for failure or cancel. `takePhoto()` and
 * `pickFromGallery()` read the `takePhoto` field directly; they depend on `onCreate` having filled
 * it through `getTakePhoto()`.
 */
package com.ixrano.courier.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.ixrano.courier.Utils.AppUtils;

import java.io.File;

public abstract class TakePhoneBaseActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    protected TakePhoto takePhoto;
    /**
     * Saved only when a permission check answers WAIT, then handed back to `PermissionManager`
     * once the permission result arrives.
     */
    protected InvokeParam invokeParam;

    @Override
    protected void findViewById(){}

    @Override
    protected int setContentView() {
        return setContentView2();
    }

    @Override
    protected void init() {
        init2();
    }

    protected abstract int setContentView2();

    protected abstract void init2();

    //图片处理的回调-----------------------------------------------------------------------------------------------------------
    //拍照成功回调
    @Override
    public void takeSuccess(TResult result) {
        // Success reports type 1; failure and cancel both report 2, and cancel passes a null
        // result and message, which is how a subclass can tell the two apart.
        takePhoneResult(result, null, 1);
    }
    //拍照失败回调
    @Override
    public void takeFail(TResult result, String msg) {
        takePhoneResult(result, msg, 2);
    }
    @Override
    public void takeCancel() {
        takePhoneResult(null, null, 2);
    }
    protected abstract void takePhoneResult(TResult result, String msg, int type);

    /**
     * 获取TakePhoto实例
     */
    protected TakePhoto getTakePhoto() {
        // Builds the instance once; the proxy from `TakePhotoInvocationHandler` is bound with this
        // activity as listener, so `invoke()` checks permissions before proxied calls run.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).
                    bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    //uri指定路径拍照
    protected void takePhoto() {
        // Each capture gets a new file in "temp" under external storage, named by the current time
        // in milliseconds; missing parent folders are created first.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()){
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);
        // Compression and options are reset on every call because the same instance serves capture
        // (300 dp) and gallery (200 dp) with different limits.
        this.configCompress(takePhoto);
        this.configTakePhotoOption(takePhoto);
        takePhoto.onPickFromCapture(imageUri);
    }

    //打开相册获取
    protected void pickFromGallery() {
        this.configGalleryCompress(takePhoto);
        this.configTakePhotoOption(takePhoto);
        takePhoto.onPickFromGallery();
    }

    /**
     * 压缩图片
     * @param takePhoto 对象
     */
    private void configCompress(TakePhoto takePhoto) {
        // The 300 dp limit is converted to pixels for this screen's density; the raw file is kept
        // and no progress bar is shown.
        int maxSize = 300;
        int maxPixel = AppUtils.dpToPx(TakePhoneBaseActivity.this ,maxSize);
        boolean showProgressBar = false;
        boolean enableRawFile = true;
        CompressConfig config;
        config = new CompressConfig.Builder()
                .setMaxPixel(maxPixel)
                .enableReserveRaw(enableRawFile)
                .create();
        takePhoto.onEnableCompress(config, showProgressBar);
    }

    /**
     * 压缩图片
     * @param takePhoto 对象
     */
    private void configGalleryCompress(TakePhoto takePhoto) {
        // Same as the capture settings but with a 200 dp limit.
        int maxSize = 200;
        int maxPixel = AppUtils.dpToPx(TakePhoneBaseActivity.this ,maxSize);
        boolean showProgressBar = false;
        boolean enableRawFile = true;
        CompressConfig config;
        config = new CompressConfig.Builder()
                .setMaxPixel(maxPixel)
                .enableReserveRaw(enableRawFile)
                .create();
        takePhoto.onEnableCompress(config, showProgressBar);
    }

    /**
     * 设置拍照参数
     */
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // Applies a builder with nothing set, which leaves the library's default options.
        takePhoto.setTakePhotoOptions(builder.create());
    }

    //##### 权限----------------------------------------------------------------------------------------------------------
    /**
     * 请求权限后回调
     *
     * @param requestCode  申请码
     * @param permissions  申请的权限
     * @param grantResults 结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Lets `PermissionManager` turn the grant results into a type, then resume or report the
        // call saved in `invokeParam`.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.
                onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(TakePhoneBaseActivity.this, type, invokeParam, this);
    }

    /**
     * 验证权限
     * @param invokeParam 权限
     * @return TPermissionType
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permissions needed by the proxied method; only a WAIT answer keeps the
        // parameter for the later result callback.
        PermissionManager.TPermissionType type  = PermissionManager.checkPermission(TContextWrap.of(TakePhoneBaseActivity.this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    //将结果交给TakePhoto处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto handles camera and gallery results before the normal handling runs.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before `super.onCreate`, which runs `init2()`; this way the field exists and
        // TakePhoto has restored its saved state before subclass code uses it.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps the capture's output location, so a result that reaches a recreated activity finds its photo.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }
}
