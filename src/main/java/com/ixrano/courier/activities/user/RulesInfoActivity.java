/*
 * Shows a web page chosen by the "type" string extra, whose URL comes from ApiUrls.getPostUrl, and
 * copies each page's title into the screen title. Taps on links stay inside the WebView, except
 * tel: links, which go to the system through an ACTION_VIEW intent. The WebView is destroyed
 * together with the activity.
 */
package com.ixrano.courier.activities.user;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixrano.courier.R;
import com.ixrano.courier.Utils.ApiUrls;
import com.ixrano.courier.activities.BaseActivity;

public class RulesInfoActivity extends BaseActivity {
    @Override
    protected int setContentView() {
        return R.layout.activity_rules_info;
    }

    WebView webview_rules_info;

    @Override
    protected void findViewById() {
        webview_rules_info = findViewById(R.id.webview_rules_info);
    }

    @Override
    protected void init() {

        webview_rules_info.getSettings().setJavaScriptEnabled(true);

        webview_rules_info.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webview, String s) {
                super.onPageFinished(webview, s);//页面加载完成
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("url", url + "");
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                view.loadUrl(url);
                return true;
            }
        });
        // Without a "type" extra nothing is loaded and the view stays empty.
        if (getIntent() != null) {
            if (getIntent().getStringExtra("type") != null) {
                String url = ApiUrls.getPostUrl(getIntent().getStringExtra("type"));
                webview_rules_info.loadUrl(url);
            }
        }
        WebChromeClient chromeClient = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Each title the page reports replaces the screen title, so moving to another page
                // inside the view updates it.
                titleAdapter(title, true, false);

            }
        };

        webview_rules_info.setWebChromeClient(chromeClient);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeAllViews and then destroy free the WebView once the activity no longer needs it.
        if (webview_rules_info != null) {
            webview_rules_info.removeAllViews();
            webview_rules_info.destroy();

        }
    }


}
