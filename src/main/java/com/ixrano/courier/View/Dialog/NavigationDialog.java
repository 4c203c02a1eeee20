/*
 * Shows a dialog pinned to the bottom of the screen that offers two navigation apps and passes the
 * user's choice to a NavigationCallBack. The constructor starts a background thread that checks by
 * package name whether each app is installed and stores the answers in two volatile flags. onClick
 * reads those flags on the UI thread and either calls the matching callback method or shows a
 * toast. Until that thread finishes, both flags read false.
 */
package com.ixrano.courier.View.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixrano.courier.IInterface.NavigationCallBack;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.AppUtils;
import com.ixrano.courier.Utils.ToastUtils;

public class NavigationDialog extends Dialog implements View.OnClickListener {
    Context context;
    TextView gaodeMap;
    TextView baiduMap;
    TextView cancelMap;
    NavigationCallBack navigationCallBack;
    /**
     * The background thread writes these flags and onClick reads them; volatile makes the thread's
     * writes visible to the UI thread.
     */
    private volatile boolean hasGaode;
    private volatile boolean hasBaidu;

    public NavigationDialog(Context context,NavigationCallBack navigationCallBack) {
        super(context, R.style.mydialog);
        this.context=context;
        this.navigationCallBack=navigationCallBack;

        new thread().start();
    }

    class thread extends Thread {
        @Override
        public void run() {
            hasBaidu=AppUtils.isAppInstalled(context,"com.baidu.BaiduMap");
            hasGaode=AppUtils.isAppInstalled(context,"com.autonavi.minimap");
        }
    }

    @Override
    public void onClick(View v) {
        // The cancel button and both map buttons, whether or not the app is installed, fall
        // through to dismiss(); any other id returns and leaves the dialog open.
        switch (v.getId()) {
            case R.id.cancelMap:
                break;
            case R.id.gaodeMap:
                if(hasGaode){
                    navigationCallBack.toGaoDe();
                }else{
                    ToastUtils.showLongToast("没有安装高德地图客户端");
                }
                break;
            case R.id.baiduMap:
                if(hasBaidu){
                    navigationCallBack.toBaiDu();
                }else{
                    ToastUtils.showLongToast("没有安装百度地图客户端");
                }
                break;
            default:
                return;
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.dialog_navigation);
        gaodeMap = (TextView) findViewById(R.id.gaodeMap);
        gaodeMap.setOnClickListener(this);
        baiduMap= (TextView) findViewById(R.id.baiduMap);
        baiduMap.setOnClickListener(this);
        cancelMap = (TextView) findViewById(R.id.cancelMap);
        cancelMap.setOnClickListener(this);
    }
}
