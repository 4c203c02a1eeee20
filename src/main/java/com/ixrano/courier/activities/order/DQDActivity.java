/*
 * Lists orders waiting for confirmation near the courier's current position, page by page, with
 * pull-to-refresh. init sets up the list and asks for page 1. getData sends page_no with the app's
 * latitude and longitude, and the reply comes back through success or fail. success adds each page
 * to allList, switches between the list and the empty text, and turns off pull-up once the last
 * page is reached. The pull handlers move page_no and request again, and fail steps page_no back
 * so the same page can be tried again.
 */
package com.ixrano.courier.activities.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixrano.courier.CSApp;
import com.ixrano.courier.IInterface.IHttpCallBack;
import com.ixrano.courier.Model.CSModel;
import com.ixrano.courier.Model.ReqParam.PreConfirmModel;
import com.ixrano.courier.Model.RespParam.PreConfirmListResponse;
import com.ixrano.courier.Model.RespParam.PreConfirmResponse;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.JsonUtils;
import com.ixrano.courier.Utils.StringUtils;
import com.ixrano.courier.activities.BaseActivity;
import com.ixrano.courier.adapter.DqdAdapter;
import com.ixrano.courier.http.ApiCallback;
import com.ixrano.courier.http.ApiClient;
import com.ixrano.courier.pulltorefresh.PtrRecyclerView;
import com.ixrano.courier.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 等待点单
 */
public class DQDActivity extends BaseActivity implements IHttpCallBack,PullToRefreshBase.OnRefreshListener2<RecyclerView> {

    PtrRecyclerView recy_dqd;
    TextView tv_no_data_home;
    DqdAdapter dqdAdapter;
    /**
     * One-based page being asked for; pull-up raises it before the request is sent.
     */
    int page_no = 1;
    /**
     * Page count from the reply's "pages" field; it stays 0 until a reply carries a non-blank
     * value.
     */
    int maxPage;
    /**
     * Holds every page loaded so far, and the adapter is given this whole list each time.
     */
    List<PreConfirmListResponse> allList = new ArrayList<>();
    @Override
    protected int setContentView() {
        return R.layout.activity_dqd;
    }

    @Override
    protected void findViewById() {
        recy_dqd = (PtrRecyclerView) findViewById(R.id.recy_dqd);
        tv_no_data_home = (TextView) findViewById(R.id.tv_no_data_home);
    }

    @Override
    protected void init() {
        titleAdapter(getResources().getString(R.string.djd_title),true, false);
        recy_dqd.setLayoutManager(new LinearLayoutManager(this));
        recy_dqd.setDiviDer(this,10);
        // BOTH allows pull-down refresh and pull-up load-more; success narrows this to
        // PULL_FROM_START on the last page.
        recy_dqd.setMode(PullToRefreshBase.Mode.BOTH);
        recy_dqd.setOnRefreshListener(this);
        dqdAdapter = new DqdAdapter(this);
        recy_dqd.setAdapter(dqdAdapter);
        getData();
    }

    private void getData(){
        PreConfirmModel model = new PreConfirmModel(String.valueOf(page_no), String.valueOf(CSApp.getInstance().latitude), String.valueOf(CSApp.getInstance().longitude));
        // The same method string is used both as the API method and as the callback tag.
        ApiClient.getInstance().postEncrypted(new ApiCallback(this,"crowd.get_pre_confirm_order_list"),model,"crowd.get_pre_confirm_order_list");
    }
    @Override
    public void success(CSModel model, String tag) {

        // Any of these early returns leaves the list and page_no as they were, so a page already
        // advanced by pull-up stays advanced.
        if (recy_dqd == null) {
            return;
        } else if (model == null) {
            return;
        } else if (!model.isSuccess()) {
            return;
        }

        // Only a first-page reply replaces the list; later pages are appended below.
        if (page_no == 1) {
            allList.clear();
        }
        PreConfirmResponse response = JsonUtils.fromJson(model.getData().toString(),PreConfirmResponse.class);
        if(!StringUtils.isBlank(response.getPages())){
            maxPage = Integer.parseInt(response.getPages());
        }
        // The empty message shows only when page 1 is empty; an empty later page keeps the list
        // visible.
        if (page_no == 1 && response.getList().size() == 0) {
            if (tv_no_data_home.getVisibility() == View.GONE) {
                tv_no_data_home.setVisibility(View.VISIBLE);
            }

            if (recy_dqd.getVisibility() == View.VISIBLE) {
                recy_dqd.setVisibility(View.GONE);
            }
        } else {

            if (tv_no_data_home.getVisibility() == View.VISIBLE) {
                tv_no_data_home.setVisibility(View.GONE);
            }

            if (recy_dqd.getVisibility() == View.GONE) {
                recy_dqd.setVisibility(View.VISIBLE);
            }
        }

        // Example: with pages "3", the second pull-up makes page_no 3, which equals maxPage, so
        // pull-up turns off until a pull-down sets BOTH again.
        if(page_no==maxPage){
            recy_dqd.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }

        allList.addAll(response.getList());
        dqdAdapter.setData(allList);

    }

    @Override
    public void fail(CSModel model, String tag) {
        if(recy_dqd!=null){
            recy_dqd.onRefreshComplete();
        }
        // A failed load of page 2 drops page_no back to 1, so the next pull-up asks for page 2
        // again.
        if(page_no>1){
            page_no--;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        page_no=1;
        // A refresh turns pull-up back on, which may have been switched off at the last page.
        recy_dqd.setMode(PullToRefreshBase.Mode.BOTH);
        getData();
        // The indicator is ended right after the request is sent, not when the reply arrives.
        recy_dqd.onRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        page_no++;
        getData();
        recy_dqd.onRefreshComplete();
    }
}
