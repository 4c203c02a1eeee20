/*
 * Lists today's orders for one status code in a pull-to-refresh RecyclerView. init wires the
 * adapter and listeners, and each onResume resets to page 1 and posts an encrypted
 * crowd.get_today_order_list request whose reply arrives in success. success parses the page,
 * switches between the empty-state text and the list, appends the page to allList and hands the
 * whole list to the adapter. Pulls in either direction only end the refresh indicator.
 */
package com.ixrano.courier.fragments;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrano.courier.IInterface.IHttpCallBack;
import com.ixrano.courier.Model.CSModel;
import com.ixrano.courier.Model.ReqParam.ConfirmOrderListReqModel;
import com.ixrano.courier.Model.RespParam.ConfirmOrderListModel;
import com.ixrano.courier.Model.RespParam.ConfirmOrderModel;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.JsonUtils;
import com.ixrano.courier.Utils.StringUtils;
import com.ixrano.courier.adapter.HomeForOrdersAdapter;
import com.ixrano.courier.databinding.OrderListBinding;
import com.ixrano.courier.http.ApiCallback;
import com.ixrano.courier.http.ApiClient;
import com.ixrano.courier.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment implements IHttpCallBack, PullToRefreshBase.OnRefreshListener<RecyclerView> {
    OrderListBinding fragmentOrderBinding;
    HomeForOrdersAdapter homeForOrdersAdapter;
    /**
     * Page sent with the request. success compares it with maxPage and clears allList when it is
     * 1.
     */
    int page_no = 1;
    /**
     * Default status sent with each request; init replaces it with the "type" argument when
     * arguments exist.
     */
    private String order_status = "5";

    /**
     * Total page count, parsed from the last response's pages field.
     */
    int maxPage;
    /**
     * Every page received since the last page-1 response, in arrival order.
     */
    List<ConfirmOrderListModel> allList = new ArrayList<ConfirmOrderListModel>();

    /**
     * Returns a fragment without arguments, so init keeps the default order_status unless
     * arguments are set before init runs.
     */
    public static OrderFragment newInstance(int type) {
        return new OrderFragment();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        fragmentOrderBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_order, container, false);
        return fragmentOrderBinding.getRoot();
    }

    @Override
    protected void init() {
        if (getArguments() != null) {
            // If the arguments lack "type", this stores null and onResume then sends no request.
            order_status = getArguments().getString("type");
        }
        fragmentOrderBinding.ptrOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        homeForOrdersAdapter = new HomeForOrdersAdapter(getActivity(), order_status);
        fragmentOrderBinding.ptrOrder.setAdapter(homeForOrdersAdapter);
        // BOTH allows pull-down and pull-up gestures; success narrows this once the last page is
        // reached.
        fragmentOrderBinding.ptrOrder.setMode(PullToRefreshBase.Mode.BOTH);
        fragmentOrderBinding.ptrOrder.setOnRefreshListener(this);
    }

    private void getConfirmOrderList() {
        // Page number and status are both sent as strings.
        ConfirmOrderListReqModel confirmOrderListReqModel = new ConfirmOrderListReqModel(String.valueOf(page_no), order_status);
        // The method name passed to ApiCallback comes back in success, where it identifies this
        // reply.
        ApiClient.getInstance().postEncrypted(new ApiCallback(this, "crowd.get_today_order_list"), confirmOrderListReqModel, "crowd.get_today_order_list");
    }


    @Override
    public void success(CSModel result, String methodName) {
        if ("crowd.get_today_order_list".equals(methodName)) {
            // A reply without data leaves the list and both views as they were.
            if (result.getData() == null) {
                return;
            }
            if (page_no == 1) {
                allList.clear();
            }
            ConfirmOrderModel confirmOrderModel = JsonUtils.fromJson(result.getData().toString(), ConfirmOrderModel.class);
            // A non-numeric pages value makes parseInt throw out of success.
            maxPage = Integer.parseInt(confirmOrderModel.getPages());
            // Only an empty first page shows the empty-state text; an empty later page keeps the
            // list visible.
            if (page_no == 1 && confirmOrderModel.getList().size() == 0) {
                if (fragmentOrderBinding.tvNoData.getVisibility() == View.GONE) {
                    fragmentOrderBinding.tvNoData.setVisibility(View.VISIBLE);
                }
                if (fragmentOrderBinding.ptrOrder.getVisibility() == View.VISIBLE) {
                    fragmentOrderBinding.ptrOrder.setVisibility(View.GONE);
                }
            } else {
                if (fragmentOrderBinding.tvNoData.getVisibility() == View.VISIBLE) {
                    fragmentOrderBinding.tvNoData.setVisibility(View.GONE);
                }
                if (fragmentOrderBinding.ptrOrder.getVisibility() == View.GONE) {
                    fragmentOrderBinding.ptrOrder.setVisibility(View.VISIBLE);
                }
            }

            // Example: with pages "3", page_no 3 switches to pull-from-start only, so the pull-up
            // gesture is gone, while page_no 1 keeps BOTH.
            if (page_no == maxPage) {
                fragmentOrderBinding.ptrOrder.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }


            allList.addAll(confirmOrderModel.getList());

            // The adapter receives the same accumulated list object each time.
            homeForOrdersAdapter.setData(allList);
        }
    }

    /**
     * A failed request changes nothing on screen.
     */
    @Override
    public void fail(CSModel result, String methodName) {


    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Ends the refresh animation without sending a request.
        fragmentOrderBinding.ptrOrder.onRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        fragmentOrderBinding.ptrOrder.onRefreshComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1, so success clears allList before appending.
        if (!StringUtils.isBlank(order_status)) {
            page_no = 1;
            getConfirmOrderList();
        }
    }
}
