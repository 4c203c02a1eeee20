/*
 * Shows a progress dialog while an APK downloads, then starts its installation when the download
 * finishes. The constructor builds and shows the dialog and creates the handler. download()
 * chooses a save directory, posts a first progress message, and hands the directory, file name,
 * URL and handler to ApiClient.downloadFile. DownloadHandler reacts to message codes 0, 1 and 2 to
 * dismiss the dialog, update progress, or finish and install.
 */
package com.ixrano.courier.Utils.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrano.courier.R;
import com.ixrano.courier.Utils.AppUtils;
import com.ixrano.courier.Utils.StringUtils;
import com.ixrano.courier.http.ApiClient;

import java.io.IOException;

/**
 * Apk下载工具
 *
 */
public class ApkDownloader {

    Context context;
    String savePath;//apk保存路径
    String apkFileName;//apk文件名字
    /**
     * apk存在应用内部存储，安装前要改权限让安装器可读
     */
    private boolean fallbackStorage;
    private AlertDialog progressDialog;
    private ProgressBar progressBar;
    private TextView sizeText;
    private TextView percentText;
    private DownloadHandler handler;


    /**
     * The dialog is shown as soon as the object is built, before download() runs. Its window
     * content is replaced with the custom layout after show(), and the progress views are then
     * looked up from that window. DownloadHandler uses the no-argument Handler constructor, so it
     * binds to the Looper of the thread that creates this object.
     */
    public ApkDownloader(Context context) {
        this.context = context;
        progressDialog = new AlertDialog.Builder(context).create();
        progressDialog.show();
        progressDialog.setCancelable(false);
        Window window = progressDialog.getWindow();
        window.setContentView(R.layout.customprogressdialog);
        progressBar = (ProgressBar) window.findViewById(R.id.download_progress);
        sizeText = (TextView) window.findViewById(R.id.download_size);
        percentText = (TextView) window.findViewById(R.id.download_precent);
        handler = new DownloadHandler();
        // The leading slash lets the name be appended straight to a directory path; version name
        // "1.2" gives "/ixrano_1.2.apk".
        apkFileName = "/ixrano_" + AppUtils.getVersionName(context) + ".apk";
    }

    public void download(String url) {
        // When no save path was set and a context exists, the app's internal files directory is
        // used, and the flag is raised so the file's permissions are changed before install.
        if (StringUtils.isBlank(savePath) && context != null) {
            savePath = context.getFilesDir().toString();
            fallbackStorage = true;
        }
        // With no save path, the URL is handed to whatever app handles ACTION_VIEW instead of
        // being downloaded here; this needs a context.
        if (savePath == null) {
            Intent web = new Intent();
            web.setAction(Intent.ACTION_VIEW);
            web.setData(Uri.parse(url));
            if (context != null) {
                context.startActivity(web);
            }
            return;
        }
        if (handler != null) {
            // Code 1 with total 0 puts the dialog into its indeterminate "0%" / "0M/0M" state
            // before the download request starts.
            Message m = handler.obtainMessage();
            m.arg2 = 0;
            m.arg1 = 0;
            m.what = 1;
            handler.sendMessage(m);
            ApiClient.getInstance().downloadFile(savePath, apkFileName, url, handler);
        }
    }

    class DownloadHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg == null) {
                return;
            }
            // Code 0 only dismisses the dialog, code 1 is a progress update with arg1 bytes done
            // and arg2 total bytes, and code 2 is completion.
            switch (msg.what) {
                case 0:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    break;
                case 1:
                    if (progressBar != null) {
                        progressBar.setVisibility(View.VISIBLE);
                        sizeText.setVisibility(View.VISIBLE);
                        percentText.setVisibility(View.VISIBLE);
                        // A total of zero or less means the size is unknown, so the bar spins
                        // indeterminately and the labels show zeros.
                        if (msg.arg2 <= 0) {
                            progressBar.setIndeterminate(true);
                            percentText.setText("0%");
                            sizeText.setText("0M/0M");
                            progressBar.setMax(0);
                            progressBar.setProgress(0);
                        } else {
                            progressBar.setIndeterminate(false);
                            // With arg1 = 5242880 and arg2 = 10485760, the bar is half full; the
                            // percent and size labels are formatted by StringUtils from the same
                            // two values.
                            progressBar.setMax(msg.arg2);
                            progressBar.setProgress(msg.arg1);
                            percentText.setText(StringUtils.formatPercent(msg.arg1,
                                    msg.arg2));
                            sizeText.setText(StringUtils.formatSize(msg.arg1) +
                                    "/" + StringUtils.formatSize(msg.arg2));
                        }
                    }
                    break;
                case 2:
                    try {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        if (context != null && savePath != null) {
                            // For example, savePath "/data/.../files" plus apkFileName
                            // "/ixrano_1.2.apk" gives the full APK path.
                            String filePath = new StringBuilder()
                                    .append(savePath).append(apkFileName)
                                    .toString();
                            // Files in internal storage get mode 644 so the installer can read
                            // them. waitFor() blocks until chmod exits, so installation starts
                            // only after the mode is set. If starting the process throws, the
                            // catch skips installApk.
                            if (fallbackStorage) {
                                String[] args = {
                                        "chmod", "644", filePath
                                };
                                ProcessBuilder pb = new ProcessBuilder(args);
                                pb.start().waitFor();
                            }
                            AppUtils.installApk(context, filePath);
                        }
                    } catch (IOException | InterruptedException e1) {
                        e1.printStackTrace();
                    }
                default:
                    break;
            }
        }
    }
}
