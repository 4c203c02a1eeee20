/*
 * Shows the rules page from ApiUrls.getPostUrl("1018.html") in a WebView with JavaScript enabled.
 * Links starting with http or https load in place, tel: links go to call, and every other URL is
 * consumed without action. Each new page title goes through updateTitle. updateTitle also rebinds
 * the toolbar back view, so it and the hardware back key in onKeyDown step back through WebView
 * history before finishing.
 */
package com.ixrano.courier.activities.user;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.ixrano.courier.R;
import com.ixrano.courier.Utils.ApiUrls;
import com.ixrano.courier.Utils.ToastUtils;
import com.ixrano.courier.activities.BaseActivity;

public class RulesActivity extends BaseActivity {

    WebView webview_rules;
    LinearLayout ivBack;
    LinearLayout ivSubmit;


    @Override
    protected int setContentView() {
        return R.layout.activity_rules;
    }

    @Override
    protected void init() {
        ivSubmit.setVisibility(View.GONE);
        WebSettings webSettings = webview_rules.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webview_rules.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The title is taken here only once the page reports a non-zero content height;
                // onReceivedTitle also supplies titles as they arrive.
                if (webview_rules.getContentHeight() != 0) {
                    updateTitle(view.getTitle());
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    return true;
                }
                if (url.startsWith("tel:")) {
                    call(url);
                }
                // Returning true for all URLs stops the WebView from loading anything by itself,
                // so schemes other than tel are dropped.
                return true;
            }
        });
        webview_rules.loadUrl(ApiUrls.getPostUrl("1018.html"));
        WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                updateTitle(title);
            }
        };
        webview_rules.setWebChromeClient(chromeClient);

    }

    public void updateTitle(String title) {
        titleAdapter(title, true, false);
        // Bound after titleAdapter on every title change, so the toolbar back view steps through
        // WebView history before finishing.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webview_rules != null && webview_rules.canGoBack()) {
                    webview_rules.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    private void call(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(url));
            // Without the CALL_PHONE permission granted, the call is skipped silently; no
            // permission request or toast follows.
            if (ActivityCompat.checkSelfPermission(RulesActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(intent);
        } catch (Exception e) {
            // Any exception while starting the call, such as no app handling the intent, ends in
            // this toast.
            ToastUtils.showShortToast("拨打电话失败");
        }
    }

    @Override
    protected void findViewById() {
        webview_rules = (WebView) findViewById(R.id.webview_rules);
        ivBack = (LinearLayout) findViewById(R.id.ll_back);
        ivSubmit = (LinearLayout) findViewById(R.id.ll_submit);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webview_rules != null) {
            webview_rules.removeAllViews();
            webview_rules.destroy();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed. It steps back in history when possible and otherwise
        // finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webview_rules.canGoBack()) {
                webview_rules.goBack();
            }else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
