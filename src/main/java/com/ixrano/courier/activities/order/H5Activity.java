/*
 * Shows a web page whose address comes in the "url" extra, in a WebView with JavaScript turned on.
 * Links that start with http or https open inside the same view, and each page title the view
 * reports becomes the screen title. The WebView is emptied and destroyed when the screen is
 * destroyed.
 */
package com.ixrano.courier.activities.order;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixrano.courier.R;
import com.ixrano.courier.Utils.StringUtils;
import com.ixrano.courier.activities.BaseActivity;

/**
 * 加载传入url的H5页面
 */
public class H5Activity extends BaseActivity {

    WebView wv_h5;
    String url;
    @Override
    protected int setContentView() {
        return R.layout.activity_h5;
    }

    @Override
    protected void findViewById() {
        wv_h5 = (WebView) findViewById(R.id.wv_h5);
    }

    @Override
    protected void init() {
        // Without extras, url stays null and nothing is loaded.
        if(this.getIntent().getExtras()!=null){
            url = this.getIntent().getExtras().getString("url");
        }

        //启用支持javascript
        WebSettings settings = wv_h5.getSettings();
        settings.setJavaScriptEnabled(true);
        wv_h5.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                wv_h5.getContentHeight();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for every link means the WebView never handles navigation itself;
                // links that are not http or https are not opened at all.
                if(url.startsWith("http://") || url.startsWith("https://")){
                view.loadUrl(url);
            }
            return true;
        }
        });
        if(!StringUtils.isBlank(url)){
            wv_h5.loadUrl(url);
        }
        wv_h5.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Runs for each title the page reports, so the screen title follows the current
                // page.
                titleAdapter(title,true,false);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy so the WebView releases them first.
        if (wv_h5 != null) {
            wv_h5.removeAllViews();
            wv_h5.destroy();
        }
    }
}
