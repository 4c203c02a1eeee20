/*
 * Shows the courier's confirmed order history page by page, with a filter by time preset or date
 * range. Each onResume starts again at page 1 and requests both the order list and the time-preset
 * config. success handles the two replies by tag: the list reply fills allList and sets the pull
 * mode, and the config reply builds the DateDialog that the "筛选" title button opens. Picking a
 * preset in onSubmit, or a date range arriving in onActivityResult, sets the filter fields and
 * reloads from page 1. Each request sends page_no, start_date, end_date and time_flag together.
 */
package com.ixrano.courier.activities.order;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixrano.courier.IInterface.IHttpCallBack;
import com.ixrano.courier.IInterface.RightViewClick;
import com.ixrano.courier.Model.CSModel;
import com.ixrano.courier.Model.ReqParam.ConfirmOrderListReqModel;
import com.ixrano.courier.Model.ReqParam.ParamModel;
import com.ixrano.courier.Model.RespParam.ConfirmOrderListModel;
import com.ixrano.courier.Model.RespParam.ConfirmOrderModel;
import com.ixrano.courier.Model.RespParam.GetTimeConfigModel;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.JsonUtils;
import com.ixrano.courier.Utils.StringUtils;
import com.ixrano.courier.View.Dialog.DateDialog;
import com.ixrano.courier.activities.BaseActivity;
import com.ixrano.courier.adapter.HistoryAdapter;
import com.ixrano.courier.http.ApiCallback;
import com.ixrano.courier.http.ApiClient;
import com.ixrano.courier.pulltorefresh.PtrRecyclerView;
import com.ixrano.courier.pulltorefresh.PullToRefreshBase;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史订单
 */
public class HistoryOrders extends BaseActivity implements IHttpCallBack , DateDialog.OnDateSubmitClick , PullToRefreshBase.OnRefreshListener2<RecyclerView>{

    PtrRecyclerView recy_historyOrders;
    TextView tv_no_data_home;
    HistoryAdapter historyAdapter;

    int page_no = 1;
    int maxPage;
    /**
     * Both dates are null until a date result arrives, and are sent with every list request after
     * that.
     */
    String start_date;
    String end_date;
    /**
     * Built only when the time config arrives, so the filter button does nothing before then.
     */
    DateDialog dateDialog;
    /**
     * Same order as the names given to the dialog, so a picked position maps back to its entry
     * here.
     */
    List<GetTimeConfigModel> getTimeConfigModels;
    List<ConfirmOrderListModel> allList = new ArrayList<>();
    /**
     * Request code that marks a result as a date-range pick.
     */
    private int HISTORY_DATE_TAG = 20;
    /**
     * Default preset sent with the list request until onSubmit replaces it with a config id.
     */
    String time_flag = "all";
    @Override
    protected int setContentView() {
        return R.layout.activity_historyorders;
    }

    @Override
    protected void findViewById() {
        recy_historyOrders = (PtrRecyclerView) findViewById(R.id.recy_historyOrders);
        tv_no_data_home = (TextView) findViewById(R.id.tv_no_data_home);
    }

    @Override
    protected void init() {
        titleAdapter("我的订单", true, "筛选", new RightViewClick() {
            @Override
            public void rightViewClick() {
                if (dateDialog != null) {
                    dateDialog.show();
                    // The window size is set after show, making the dialog full width and as tall
                    // as its content.
                    dateDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
                }
            }
        });

        recy_historyOrders.setLayoutManager(new LinearLayoutManager(this));
        recy_historyOrders.setMode(PullToRefreshBase.Mode.BOTH);
        recy_historyOrders.setDiviDer(this,0);
        recy_historyOrders.setOnRefreshListener(this);
        historyAdapter = new HistoryAdapter(this);
        recy_historyOrders.setAdapter(historyAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads from the first page and fetches the config again,
        // which replaces the dialog.
        page_no = 1;
        getConfirmOrderList();
        getSearchTimeOfHistoryOrder();
    }

    //获取所有的已接订单列表
    private void getConfirmOrderList(){
        ConfirmOrderListReqModel model = new ConfirmOrderListReqModel(String.valueOf(page_no),start_date,end_date,time_flag);
        ApiClient.getInstance().postEncrypted(new ApiCallback(this,"crowd.get_confirm_history_order_list"),model,"crowd.get_confirm_history_order_list");
    }
    //获取历史订单所需搜索时间段配置
    private void getSearchTimeOfHistoryOrder(){
        ParamModel model = new ParamModel();
        ApiClient.getInstance().postEncrypted(new ApiCallback(this,"crowd.get_time_config"),model,"crowd.get_time_config");
    }

    @Override
    public void success(CSModel model, String tag) {

        // This null-data check covers both tags.
        if (model.getData() == null) {
            return;
        } else if ("crowd.get_confirm_history_order_list".equals(tag)) {

            // Only a first-page reply replaces the list; later pages are appended.
            if (page_no == 1) {
                allList.clear();
            }
            ConfirmOrderModel response = JsonUtils.fromJson(model.getData().toString(), ConfirmOrderModel.class);
            // Here "pages" is parsed with no blank check, unlike the pending-order list.
            maxPage = Integer.parseInt(response.getPages());
            // The empty message shows only when page 1 is empty; an empty later page keeps the
            // list visible.
            if (page_no == 1 && response.getList().size() == 0) {
                if (tv_no_data_home.getVisibility() == View.GONE) {
                    tv_no_data_home.setVisibility(View.VISIBLE);
                }

                if (recy_historyOrders.getVisibility() == View.VISIBLE) {
                    recy_historyOrders.setVisibility(View.GONE);
                }
            } else {

                if (tv_no_data_home.getVisibility() == View.VISIBLE) {
                    tv_no_data_home.setVisibility(View.GONE);
                }

                if (recy_historyOrders.getVisibility() == View.GONE) {
                    recy_historyOrders.setVisibility(View.VISIBLE);
                }
            }

            // Example: with pages 2, page 2 sets pull-from-start; a refresh of page 1 with pages 2
            // sets BOTH again.
            if (page_no >= maxPage) {
                recy_historyOrders.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                recy_historyOrders.setMode(PullToRefreshBase.Mode.BOTH);
            }

            allList.addAll(response.getList());
            historyAdapter.setData(allList);

        } else if("crowd.get_time_config".equals(tag)){

            try {
                JSONObject jsonObject = new JSONObject(model.getData().toString());
                // The "list" array is decoded with a Gson type token into config entries.
                Type listType=new TypeToken<List<GetTimeConfigModel>>() {}.getType();
                getTimeConfigModels = JsonUtils.fromJson(jsonObject.getJSONArray("list").toString(),listType);
                String[]timeConfigNames=new String[getTimeConfigModels.size()];
                for (int i = 0; i < getTimeConfigModels.size(); i++) {
                    timeConfigNames[i]=getTimeConfigModels.get(i).getName();
                }
                // The dialog reports picks back to this activity through onSubmit.
                dateDialog=new DateDialog(this,timeConfigNames,this);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void fail(CSModel model, String tag) {
      // The page step-back runs even when the config request is the one that failed.
      if(recy_historyOrders!=null){
            recy_historyOrders.onRefreshComplete();
        }
        if(page_no>1){
            page_no--;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == HISTORY_DATE_TAG) {
            if (data == null) {
                return;
            } else if (data.getExtras() == null) {
                return;
            }

            // The dates are stored before they are checked, so a blank value still replaces the
            // old date, though no reload happens.
            start_date = data.getExtras().getString("start_date");
            end_date = data.getExtras().getString("end_date");

            if (StringUtils.isBlank(start_date)) {
                return;
            } else if (StringUtils.isBlank(end_date)) {
                return;
            }
            // Both dates are present, so the filtered list starts again at page 1.
            page_no = 1;

            getConfirmOrderList();
        }

    }

    /**
     * 下拉刷新
     *
     * @param refreshView
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        page_no=1;
        getConfirmOrderList();
        // The indicator is ended right after the request is sent, not when the reply arrives.
        recy_historyOrders.onRefreshComplete();
    }

    /**
     * 上拉加载更多
     *
     * @param refreshView
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        page_no++;
        // Pull-up is already off at the last page, because success switches to pull-from-start
        // there.
        getConfirmOrderList();
        recy_historyOrders.onRefreshComplete();
    }

    @Override
    public void onSubmit(int position) {
        // Ignores a pick when no config has been loaded yet.
        if(getTimeConfigModels==null){
            return;
        }else if(getTimeConfigModels.size()<=0){
            return;
        }
        // Only the preset changes here; any chosen dates are still sent with it.
        time_flag=getTimeConfigModels.get(position).getId();
        page_no = 1;
        getConfirmOrderList();
    }
}
