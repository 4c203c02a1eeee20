/*
 * Shows the common-problems page in a WebView with JavaScript turned on. The page address comes
 * from ApiUrls, and every followed link stays inside the same view.
 */
package com.ixrano.courier.activities.user;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixrano.courier.R;
import com.ixrano.courier.Utils.ApiUrls;
import com.ixrano.courier.activities.BaseActivity;

/**
 * 常见问题
 */
public class CommonProblemActivity extends BaseActivity {

    WebView webview_common_problem;

    @Override
    protected void findViewById() {
        webview_common_problem = (WebView) findViewById(R.id.webview_common_problem);
    }

    @Override
    protected void init() {
        // 标题
        titleAdapter(getResources().getString(R.string.common_problem), true,false);

        webview_common_problem.getSettings().setJavaScriptEnabled(true);

        webview_common_problem.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            // Returning true after loadUrl keeps each clicked link inside this WebView rather than
            // passing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });


        webview_common_problem.loadUrl(ApiUrls.getPostUrl("1017.html"));//常见问题
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_common_problem;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the child views and destroying the WebView releases it along with the activity.
        if(webview_common_problem!=null){
            webview_common_problem.removeAllViews();
            webview_common_problem.destroy();
        }
    }
}
