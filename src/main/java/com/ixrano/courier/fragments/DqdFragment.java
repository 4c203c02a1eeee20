/*
 * Shows a paged list of pre-confirm orders from the "crowd.get_pre_confirm_order_list" method in a
 * pull-to-refresh RecyclerView. createContentView inflates the binding first, then init sets up
 * the list and adapter and asks for page page_no through getData. ApiClient posts the encrypted
 * request, and ApiCallback hands the parsed reply back to success on this fragment. success adds
 * each page's items to allList, which grows across pages and is cleared only when page_no is 1,
 * then passes the whole list to the adapter.
 */
package com.ixrano.courier.fragments;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrano.courier.CSApp;
import com.ixrano.courier.IInterface.IHttpCallBack;
import com.ixrano.courier.Model.CSModel;
import com.ixrano.courier.Model.ReqParam.PreConfirmModel;
import com.ixrano.courier.Model.RespParam.PreConfirmListResponse;
import com.ixrano.courier.Model.RespParam.PreConfirmResponse;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.JsonUtils;
import com.ixrano.courier.Utils.StringUtils;
import com.ixrano.courier.adapter.DqdAdapter;
import com.ixrano.courier.databinding.DqdListBinding;
import com.ixrano.courier.http.ApiCallback;
import com.ixrano.courier.http.ApiClient;
import com.ixrano.courier.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public class DqdFragment extends BaseFragment implements IHttpCallBack, PullToRefreshBase.OnRefreshListener<RecyclerView> {

    /**
     * Set in createContentView; init and success dereference it, so both must run after inflation.
     */
    DqdListBinding       fragmentDqdBinding;
    /**
     * Page sent with the next request, as a string; the value 1 also makes success clear allList
     * before adding.
     */
    int page_no = 1;
    /**
     * Total page count from the server's "pages" field; it stays 0 until a reply carries a
     * non-blank value.
     */
    int maxPage;
    List<PreConfirmListResponse> allList = new ArrayList<>();
    DqdAdapter dqdAdapter;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        fragmentDqdBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_dqd, container, false);
        return fragmentDqdBinding.getRoot();
    }

    @Override
    protected void init() {
        fragmentDqdBinding.refreshRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        fragmentDqdBinding.refreshRecyclerView.setDiviDer(getActivity(),10);
        // BOTH allows pulling from the start and from the end; success narrows this to
        // PULL_FROM_START once the last page has loaded.
        fragmentDqdBinding.refreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        fragmentDqdBinding.refreshRecyclerView.setOnRefreshListener(this);
        dqdAdapter = new DqdAdapter(getActivity());
        fragmentDqdBinding.refreshRecyclerView.setAdapter(dqdAdapter);
        getData();
    }

    private void getData(){
        // Latitude and longitude are read from the CSApp singleton at call time and converted with
        // String.valueOf, so the request carries the latest known position.
        PreConfirmModel preConfirmModel = new PreConfirmModel(String.valueOf(page_no),String.valueOf(CSApp.getInstance().latitude),String.valueOf(CSApp.getInstance().longitude));
        ApiClient.getInstance().postEncrypted(new ApiCallback(this,"crowd.get_pre_confirm_order_list"),preConfirmModel,"crowd.get_pre_confirm_order_list");
    }

    @Override
    public void success(CSModel model, String tag) {
        if (fragmentDqdBinding.refreshRecyclerView != null){
            // A null or unsuccessful model returns early, leaving the list and adapter as they
            // were.
            if (model == null) return;
            if (!model.isSuccess()) return;
            if (page_no == 1){
                allList.clear();
            }
            // The data payload is turned back into a string and parsed again as
            // PreConfirmResponse.
            PreConfirmResponse preConfirmResponse = JsonUtils.fromJson(model.getData().toString(),PreConfirmResponse.class);
            if (!StringUtils.isBlank(preConfirmResponse.getPages())){
                // parseInt throws NumberFormatException if "pages" is not a plain integer.
                maxPage = Integer.parseInt(preConfirmResponse.getPages());
            }
            // With pages "3" and page_no 3, pulling up is switched off; with pages "1", the first
            // load already switches it off.
            if (page_no == maxPage) fragmentDqdBinding.refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            allList.addAll(preConfirmResponse.getList());
            dqdAdapter.setData(allList);

        }
    }

    @Override
    public void fail(CSModel model, String tag) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

    }
}
