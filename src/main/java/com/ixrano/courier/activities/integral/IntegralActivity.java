/*
 * Hosts the points page in a WebView with JavaScript on. When the user info object is in prefs,
 * the load URL carries the user's id, phone and session, and the page title drives the header. A
 * background ProvinceLoader reads a province/city/district JSON asset into name arrays and maps,
 * then sends message 1 so the handler builds the three wheel adapters on the main thread. The page
 * calls showAddressPicker through the JS bridge, which sends message 2 to show the picker.
 * Scrolling a wheel refreshes the lower wheels. The confirm button sends the chosen names and
 * codes back to the page as JSON. Dialog buttons end in runButtonAction, which handles only the
 * "copy" action.
 */
package com.ixrano.courier.activities.integral;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrano.courier.Model.LocalParam.DialogModel;
import com.ixrano.courier.Model.ReqParam.ButtonsModel;
import com.ixrano.courier.Model.ReqParam.PCAModel;
import com.ixrano.courier.Model.RespParam.MyDataModel;
import com.ixrano.courier.Model.RespParam.ProvincialModel;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.ApiUrls;
import com.ixrano.courier.Utils.CityDataLoader;
import com.ixrano.courier.Utils.JsonUtils;
import com.ixrano.courier.Utils.PrefsUtils;
import com.ixrano.courier.Utils.StringUtils;
import com.ixrano.courier.Utils.ToastUtils;
import com.ixrano.courier.View.wheel.OnWheelScrollListener;
import com.ixrano.courier.View.wheel.WheelView;
import com.ixrano.courier.View.wheel.adapters.ArrayWheelAdapter;
import com.ixrano.courier.activities.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntegralActivity extends BaseActivity implements OnWheelScrollListener, View.OnClickListener {
    private WebView webView;
    private static final String APP_CACAHE_DIRNAME = "/webcache";
    /**
     * Id that getContentLayout matches to return the plain text message view.
     */
    private static final int DIALOG_ID = 6161;
    DialogModel dialogModel;
    com.ixrano.courier.Model.ReqParam.DialogModel model;
    private RelativeLayout p_c_a_layout;
    private WheelView province_wheel, city_wheel, area_wheel;
    /**
     * Province name to that province's city names, filled by ProvinceLoader.
     */
    private Map<String, String[]> citys = new HashMap<String, String[]>();
    /**
     * City name to district names; keyed only by city name, so a later city with the same name
     * replaces the earlier entry.
     */
    private Map<String, String[]> areas = new HashMap<String, String[]>();
    private ArrayWheelAdapter areaAdapter, cityAdapter, provincialAdapter;
    /**
     * Same order as provincialModelList, so a wheel index selects both the name and the model.
     */
    private String[] provincials;
    private List<ProvincialModel> provincialModelList;
    private String[] provincials_code;
    private View mask_view;

    private TextView sure_btn;

    @Override
    protected int setContentView() {
        return R.layout.activity_integral;
    }

    @Override
    protected void findViewById() {
        webView = (WebView) findViewById(R.id.webView);
        p_c_a_layout = (RelativeLayout) findViewById(R.id.p_c_a_layout);
        province_wheel = (WheelView) findViewById(R.id.province_wheel);
        city_wheel = (WheelView) findViewById(R.id.city_wheel);
        area_wheel = (WheelView) findViewById(R.id.area_wheel);
        mask_view = findViewById(R.id.mask_view);
        sure_btn = (TextView) findViewById(R.id.sure_btn);
    }


    @Override
    protected void init() {
        province_wheel.addScrollingListener(this);
        city_wheel.addScrollingListener(this);
        area_wheel.addScrollingListener(this);
        sure_btn.setOnClickListener(this);
        webView.getSettings().setJavaScriptEnabled(true); // 设置使用够执行JS脚本
        webView.clearCache(true);

        // 设置setWebViewClient
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                webView.getContentHeight();
                if (!StringUtils.isBlank(webView.getTitle()) && tvTitle != null) {
                    tvTitle.setText(webView.getTitle());
                }
                // On the exchange result page the back arrow is hidden, matching onBackPressed,
                // which ignores back there.
                if (ll_back != null && webView.getUrl() != null && webView.getUrl().contains("/exchange/result")) {
                    ll_back.setVisibility(View.GONE);
                } else if (ll_back != null) {
                    ll_back.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for every URL means http and https links load in this WebView and
                // any other scheme is not loaded at all.
                if (url.startsWith("http://") || url.startsWith("https://")) {

                    view.loadUrl(url);
                }
                return true;
            }
        });
        // The JS bridge is added and a page loaded only when an integral URL is set.
        if (!StringUtils.isBlank(ApiUrls.getIntegralUrl())) {
            webView.addJavascriptInterface(new AppJsInterface(this), "appInterface");
            /**
             * 获取用户信息，并且往url中拼接
             */
            MyDataModel dataModel = PrefsUtils.loadObject(getBaseContext(), "USERINFO", MyDataModel.class);
            StringBuffer params = new StringBuffer();
            if (dataModel != null) {
                String crowd_session = PrefsUtils.getString("USERSESSION");
                // Builds e.g. base?crowd_id=7&crowd_phone=...&crowd_session=..., appending the
                // stored values as they are.
                webView.loadUrl(params.append(ApiUrls.getIntegralUrl()).append("?")
                        .append("crowd_id=").append(dataModel.getCrowd_id()).append("&")
                        .append("crowd_phone=").append(dataModel.getCrowd_phone()).append("&")
                        .append("crowd_session=").append(crowd_session).toString());
            } else {
                webView.loadUrl(ApiUrls.getIntegralUrl());
            }
        }
        // 设置setWebChromeClient对象
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) { // 获得网页的标题

                super.onReceivedTitle(view, title);
                // Each new title rebuilds the header and rebinds the back arrow: it steps back in
                // history unless the page is the exchange index or there is no history, in which
                // case it closes the activity.
                titleAdapter(title, true, false);
                ll_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (webView.getUrl() != null && !webView.getUrl().contains("/exchange/index") && webView != null && webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            finish();
                        }
                    }
                });

            }
        });
        // Starts with an empty title until the page reports its own.
        titleAdapter("", true, false);


        // Parsing runs off the main thread; its results reach the wheels only through handler
        // message 1.
        new ProvinceLoader().start();

    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {

        try {
            // A province change reloads the city list, resets the city wheel to its first item,
            // then loads that city's districts and resets the district wheel.
            if (province_wheel == wheel) {
                String city[] = citys.get(provincials[province_wheel.getCurrentItem()]);
                cityAdapter.setItems(city);
                city_wheel.setCurrentItem(0);
                // E.g. province index 2, city index 0: provincials[2] gives the province name,
                // citys gives its cities, and [0] gives the city name used as the key into areas.
                String districts[] = areas.get(citys.get(provincials[province_wheel.getCurrentItem()])[city_wheel.getCurrentItem()]);
                areaAdapter.setItems(districts);
                area_wheel.setCurrentItem(0);
            } else if (city_wheel == wheel) {
                String[] districts = areas.get(citys.get(provincials[province_wheel.getCurrentItem()])[city_wheel.getCurrentItem()]);
                areaAdapter.setItems(districts);
                area_wheel.setCurrentItem(0);
            } else {

                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created on the main thread, so both messages touch views safely: 1 means the address data is
     * ready, 2 means show the picker.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            //省市区
            if (msg.what == 1) {
                if (provincialModelList == null) {
                    return;
                }
                // Each adapter is built only once, so repeated message 1 leaves the wheels
                // untouched.
                if (provincialAdapter == null) {
                    provincialAdapter = new ArrayWheelAdapter(IntegralActivity.this, provincials);
                    province_wheel.setViewAdapter(provincialAdapter);
                    province_wheel.setCurrentItem(0);
                }
                if (cityAdapter == null) {
                    // The first city and district lists come from the entry keyed by this fixed
                    // name, not from the province at index 0; a province scroll resyncs them.
                    String[] cities = citys.get("上海市");
                    cityAdapter = new ArrayWheelAdapter(IntegralActivity.this, cities);
                    city_wheel.setViewAdapter(cityAdapter);
                    city_wheel.setCurrentItem(0);
                }
                if (areaAdapter == null) {
                    areaAdapter = new ArrayWheelAdapter(IntegralActivity.this, areas.get("上海市"));
                    area_wheel.setViewAdapter(areaAdapter);
                    area_wheel.setCurrentItem(0);
                }
            } else if (msg.what == 2) {
                // Dims the page behind the picker with a background alpha of 70 out of 255.
                mask_view.setVisibility(View.VISIBLE);
                mask_view.getBackground().setAlpha(70);
                p_c_a_layout.setVisibility(View.VISIBLE);

            }
        }

    };

    @Override
    public void onClick(View v) {
        try {
            // Re-reads cities and districts from the current wheel positions, so the adapters
            // match the selection before any names are taken.
            String[] cities = citys.get(provincials[province_wheel.getCurrentItem()]);
            cityAdapter.setItems(cities);
            String[] districts = areas.get(cities[city_wheel.getCurrentItem()]);
            areaAdapter.setItems(districts);
            PCAModel pcaModel = new PCAModel();
            // Codes come from the model list by the same wheel indices, which relies on
            // ProvinceLoader keeping list order in the arrays.
            ProvincialModel provincialModel = provincialModelList.get(province_wheel.getCurrentItem());
            pcaModel.setProvince_name(provincials[province_wheel.getCurrentItem()]);
            pcaModel.setCity_name(cities[city_wheel.getCurrentItem()]);
            pcaModel.setDistrict_name(districts[area_wheel.getCurrentItem()]);
            if (provincialModel != null) {
                pcaModel.setProvince_code(provincialModel.getProvince_code());
                pcaModel.setCity_code(provincialModel.getCity_list().get(city_wheel.getCurrentItem()).getCity_code());
                pcaModel.setDistrict_code(provincialModel.getCity_list().get(city_wheel.getCurrentItem()).getDistrict_list().get(area_wheel.getCurrentItem()).getDistrict_code());
            }
            String json = JsonUtils.toJson(pcaModel);
            // The JSON is placed inside a single-quoted JavaScript string and passed to the page's
            // F.webSetAddress.
            webView.loadUrl("javascript:F.webSetAddress('" + json + "')");

            mask_view.setVisibility(View.GONE);
            p_c_a_layout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * app与js通信
     */
    public class AppJsInterface {
        private Context context;

        public AppJsInterface(Context context) {
            this.context = context;
        }

        /** 页面上点选收货地址：弹出省市区选择 */
        @JavascriptInterface
        public void showAddressPicker() {
            // JavaScript bridge calls do not run on the UI thread, so the picker is shown through
            // the handler.
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches child views before destroy to release the WebView.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }

    }

    @Override
    public void onBackPressed() {

        // Back is ignored on the exchange result page.
        if (webView.getUrl() != null && webView.getUrl().contains("/exchange/result")) {

            return;
        }
        // Otherwise back steps through web history unless the page is the exchange index or there
        // is no history left.
        if (webView.getUrl() != null && !webView.getUrl().contains("/exchange/index") && webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {

            super.onBackPressed();
        }
    }

    @Override
    public void dialogDismissListener(boolean flag, int type) {
        super.dialogDismissListener(flag, type);
        // Only a dismissal with flag true runs the left button's action.
        if (flag) {
            if (dialogModel == null) {
                return;
            }
            handlerDialogMesage(dialogModel.getBtnLeftModel());
        }
    }

    @Override
    public void doCancel(int type) {
        super.doCancel(type);
        // Cancel maps to the right button and confirm to the left button of fdmDialog.
        handlerDialogMesage(fdmDialog.getBtnRightModel());
    }

    @Override
    public void doConfirm(int type) {
        super.doConfirm(type);
        handlerDialogMesage(fdmDialog.getBtnLeftModel());
    }


    @Override
    public View getContentLayout(int id) {
        if (DIALOG_ID == id) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView textView = new TextView(this);
            textView.setLayoutParams(layoutParams);
            // Concatenation shows "null" as text if message was never set.
            textView.setText("" + message);
            textView.setTextColor(getResources().getColor(R.color.dialog_textcolor));
            textView.setTextSize(16);
            return textView;
        }
        return super.getContentLayout(id);
    }

    public void runButtonAction(ButtonsModel model) {

        if (model == null) {
            return;
        }
        // Only the "copy" action is handled; any other action does nothing.
        if ("copy".equals(model.getButton_action())) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            clipboard.setText(model.getButton_params());
            ToastUtils.showLongToast("内容已复制到剪贴板");
        }

    }

    private String message;

    void handlerDialogMesage(ButtonsModel model) {

        runButtonAction(model);
    }

    /**
     * Count loading provincials and cities, etc. data thread
     *
     */
    class ProvinceLoader extends Thread {
        public void run() {
            // The asset is parsed only when no list is loaded yet.
            if (provincialModelList == null) {
                String json = CityDataLoader.readAsset(getBaseContext(), "provincialcity.json");

                if (!StringUtils.isBlank(json)) {
                    provincialModelList = CityDataLoader.parseProvinces(json);
                }

            }

            int length = provincialModelList.size();
            provincials = new String[length];
            provincials_code = new String[length];
            // For each province, fills the name and code arrays at index i, then builds its city
            // array and each city's district array.
            for (int i = 0; i < length; i++) {
                //省
                provincials[i] = provincialModelList.get(i).getProvince_name();
                provincials_code[i] = provincialModelList.get(i).getProvince_code();
                //城市
                String cities[] = null;
                cities = new String[provincialModelList.get(i).getCity_list().size()];
                for (int k = 0; k < cities.length; k++) {
                    cities[k] = provincialModelList.get(i).getCity_list().get(k).getCity_name();
                    //地区
                    String areaList[] = new String[provincialModelList.get(i).getCity_list().get(k).getDistrict_list().size()];
                    for (int j = 0; j < areaList.length; j++) {

                        areaList[j] = provincialModelList.get(i).getCity_list().get(k).getDistrict_list().get(j).getDistrict_name();
                    }
                    // Districts are stored under the city name, which onScrollingFinished and
                    // onClick use as the lookup key.
                    areas.put(cities[k], areaList);
                }
                citys.put(provincials[i], cities);
            }
            // Tells the main-thread handler that the arrays and maps are complete.
            handler.obtainMessage(1).sendToTarget();
        }
    }


}
