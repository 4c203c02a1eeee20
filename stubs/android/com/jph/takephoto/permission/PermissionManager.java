package com.jph.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;

import java.lang.reflect.Method;
import java.util.ArrayList;

// Stand-in for TakePhoto's PermissionManager: camera and storage permissions for the pick calls.
public class PermissionManager {
    private static final int PERMISSION_REQUEST_TAKE_PHOTO = 2000;

    public enum TPermissionType {
        GRANTED, DENIED, WAIT, NOT_NEED, ONLY_CAMERA_DENIED, ONLY_STORAGE_DENIED
    }

    /** Camera picks need camera and storage, gallery picks storage; other calls need nothing. */
    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        String name = method.getName();
        boolean capture = "onPickFromCapture".equals(name);
        // Only these two names ask for permissions here; TakePhoto's list also holds its crop,
        // multiple-pick and documents methods, which in this stub get NOT_NEED.
        if (!capture && !"onPickFromGallery".equals(name)) {
            return TPermissionType.NOT_NEED;
        }
        Activity activity = contextWrap.getActivity();
        ArrayList<String> missing = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            missing.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (capture && ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            missing.add(Manifest.permission.CAMERA);
        }
        if (missing.isEmpty()) {
            return TPermissionType.GRANTED;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), PERMISSION_REQUEST_TAKE_PHOTO);
        return TPermissionType.WAIT;
    }

    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != PERMISSION_REQUEST_TAKE_PHOTO) {
            return TPermissionType.WAIT;
        }
        boolean cameraGranted = true;
        boolean storageGranted = true;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (Manifest.permission.CAMERA.equals(permissions[i])) {
                    cameraGranted = false;
                } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])) {
                    storageGranted = false;
                }
            }
        }
        if (cameraGranted && storageGranted) {
            return TPermissionType.GRANTED;
        }
        if (storageGranted) {
            return TPermissionType.ONLY_CAMERA_DENIED;
        }
        return cameraGranted ? TPermissionType.ONLY_STORAGE_DENIED : TPermissionType.DENIED;
    }

    /** Granted: replays the waiting call on the proxy. Denied: tells the listener and shows why. */
    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam, TakePhoto.TakeResultListener listener) {
        String tip = null;
        switch (type) {
            case DENIED:
                tip = "没有相机和存储权限，请在设置中授权";
                break;
            case ONLY_CAMERA_DENIED:
                tip = "没有相机权限，请在设置中授权";
                break;
            case ONLY_STORAGE_DENIED:
                tip = "没有存储权限，请在设置中授权";
                break;
            case GRANTED:
                try {
                    invokeParam.getMethod().invoke(invokeParam.getProxy(), invokeParam.getArgs());
                } catch (Exception e) {
                    e.printStackTrace();
                    tip = "没有相机和存储权限，请在设置中授权";
                }
                break;
            default:
                break;
        }
        if (tip != null) {
            listener.takeFail(null, tip);
            Toast.makeText(activity.getApplicationContext(), tip, Toast.LENGTH_SHORT).show();
        }
    }
}
