/*
 * Shows an HTML page from ApiUrls.getPostUrl("1026.html") in a WebView with JavaScript enabled.
 * Links starting with http or https stay inside the same view, and each page title replaces the
 * screen title. The WebView is destroyed with the activity.
 */
package com.ixrano.courier.activities.user;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixrano.courier.R;
import com.ixrano.courier.Utils.ApiUrls;
import com.ixrano.courier.activities.BaseActivity;

public class PresentDescripition extends BaseActivity {
    WebView wv_sm;

    @Override
    protected int setContentView() {
        return R.layout.activity_present_descripition;
    }

    @Override
    protected void init() {
        titleAdapter("提现说明",true, false);
        // ll_submit is inherited from BaseActivity; the right-hand action is hidden on this
        // screen.
        ll_submit.setVisibility(View.GONE);
        WebSettings webSettings = wv_sm.getSettings();
        webSettings.setJavaScriptEnabled(true);
        wv_sm.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                }
                // Returns true for every URL, so schemes other than http and https are neither
                // loaded here nor handed to other apps.
                return true;
            }
        });
        wv_sm.loadUrl(ApiUrls.getPostUrl("1026.html"));
        WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Uses the same flags as the first title call in init, so only the text changes.
                titleAdapter(title,true, false);
            }
        };
        wv_sm.setWebChromeClient(chromeClient);
    }

    @Override
    protected void findViewById() {
        wv_sm = (WebView) findViewById(R.id.wv_sm);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wv_sm!=null){
            wv_sm.removeAllViews();
            // Child views are removed before destroy(), and both run after super.onDestroy().
            wv_sm.destroy();
        }
    }
}
