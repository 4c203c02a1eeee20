package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.jph.takephoto.permission.PermissionManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

// Stand-in for TakePhoto's TakePhotoImpl: starts the camera or gallery and turns the result into a TResult.
public class TakePhotoImpl implements TakePhoto {
    private static final int RC_PICK_PICTURE_FROM_CAPTURE = 1003;
    private static final int RC_PICK_PICTURE_FROM_GALLERY = 1005;

    private final TContextWrap contextWrap;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private CompressConfig compressConfig;
    private TakePhotoOptions takePhotoOptions;
    private PermissionManager.TPermissionType permissionType;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.contextWrap = TContextWrap.of(activity);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // a capture started before the system recreated the activity finds its output location again
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable("outPutUri");
            compressConfig = (CompressConfig) savedInstanceState.getSerializable("compressConfig");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("outPutUri", outPutUri);
        outState.putSerializable("compressConfig", compressConfig);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        if (PermissionManager.TPermissionType.WAIT.equals(permissionType)) return;
        this.outPutUri = outPutUri;
        Uri target = outPutUri;
        // file:// may not leave the app from Android 7 on: the camera gets the file through the app's FileProvider
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && ContentResolver.SCHEME_FILE.equals(outPutUri.getScheme())) {
            Activity activity = contextWrap.getActivity();
            target = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(outPutUri.getPath()));
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, target);
        start(intent, RC_PICK_PICTURE_FROM_CAPTURE);
    }

    @Override
    public void onPickFromGallery() {
        if (PermissionManager.TPermissionType.WAIT.equals(permissionType)) return;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        start(intent, RC_PICK_PICTURE_FROM_GALLERY);
    }

    private void start(Intent intent, int requestCode) {
        try {
            contextWrap.getActivity().startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(null, "没有找到可用的相机或相册");
        }
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // compression runs at once on the result, so there is no progress dialog to show
        this.compressConfig = config;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        // The options are kept but never read in this stub, whereas in TakePhoto they choose its
        // own gallery and whether rotated photos get corrected.
        this.takePhotoOptions = options;
    }

    @Override
    public void permissionNotify(PermissionManager.TPermissionType type) {
        this.permissionType = type;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the capture and gallery request codes get an answer here; TakePhoto also handles
        // its crop results, while any other code in this stub gets no callback at all.
        if (requestCode == RC_PICK_PICTURE_FROM_CAPTURE) {
            if (resultCode == Activity.RESULT_OK && outPutUri != null) {
                takeResult(TImage.of(outPutUri.getPath()));
            } else {
                listener.takeCancel();
            }
        } else if (requestCode == RC_PICK_PICTURE_FROM_GALLERY) {
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                String path = filePath(data.getData());
                if (path == null) {
                    listener.takeFail(null, "无法读取所选图片");
                } else {
                    takeResult(TImage.of(path));
                }
            } else {
                listener.takeCancel();
            }
        }
    }

    private String filePath(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = contextWrap.getActivity().getContentResolver()
                .query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) return null;
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    private void takeResult(TImage image) {
        TResult result = TResult.of(image);
        if (compressConfig == null) {
            listener.takeSuccess(result);
            return;
        }
        try {
            // Compression runs at once on the thread that called onActivityResult, so takeSuccess
            // or takeFail comes before this method returns; TakePhoto compresses on a worker
            // thread and calls back later.
            image.setCompressPath(compress(image.getOriginalPath()));
            listener.takeSuccess(result);
        } catch (IOException e) {
            listener.takeFail(result, "图片压缩失败：" + e.getMessage());
        }
    }

    /** Scales the longest side down to maxPixel, then lowers JPEG quality until the file fits maxSize. */
    private String compress(String path) throws IOException {
        File src = new File(path);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        decode(path, opts);
        if (opts.outWidth <= 0 || opts.outHeight <= 0) {
            throw new IOException("不是图片：" + path);
        }
        int maxPixel = compressConfig.getMaxPixel();
        int longest = Math.max(opts.outWidth, opts.outHeight);
        if (longest <= maxPixel && src.length() <= compressConfig.getMaxSize()) {
            return path;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = 1;
        while (longest / (opts.inSampleSize * 2) >= maxPixel) {
            opts.inSampleSize *= 2;
        }
        Bitmap bitmap = decode(path, opts);
        if (bitmap == null) {
            throw new IOException("无法解码：" + path);
        }
        longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > maxPixel) {
            float scale = maxPixel / (float) longest;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) bitmap.recycle();
            bitmap = scaled;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > compressConfig.getMaxSize() && quality > 5) {
            out.reset();
            quality -= 5;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        File dest = src;
        if (compressConfig.isEnableReserveRaw()) {
            File dir = new File(contextWrap.getActivity().getCacheDir(), "takephoto_cache");
            dir.mkdirs();
            dest = new File(dir, src.getName());
        }
        FileOutputStream fos = new FileOutputStream(dest);
        try {
            out.writeTo(fos);
        } finally {
            fos.close();
        }
        return dest.getPath();
    }

    private static Bitmap decode(String path, BitmapFactory.Options opts) throws IOException {
        FileInputStream in = new FileInputStream(path);
        try {
            return BitmapFactory.decodeStream(in, null, opts);
        } finally {
            in.close();
        }
    }
}
