/*
 * Shows the crowd message list from "crowd.get_crowd_message_list" in a pull-to-refresh list.
 * findViewById binds the list and its empty-state text, and init wires the adapter and loads page
 * 1. The pull handlers set page_no before each request. success checks the reply, parses the page
 * count, replaces or extends allList and switches between the list and the empty text. fail closes
 * the refresh indicator and steps page_no back.
 */
package com.ixrano.courier.activities.user;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixrano.courier.IInterface.IHttpCallBack;
import com.ixrano.courier.Model.CSModel;
import com.ixrano.courier.Model.ReqParam.ConfirmOrderListReqModel;
import com.ixrano.courier.Model.RespParam.MessageModel;
import com.ixrano.courier.Model.RespParam.MessageResModel;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.JsonUtils;
import com.ixrano.courier.activities.BaseActivity;
import com.ixrano.courier.adapter.MessageAdapter;
import com.ixrano.courier.http.ApiCallback;
import com.ixrano.courier.http.ApiClient;
import com.ixrano.courier.pulltorefresh.PtrRecyclerView;
import com.ixrano.courier.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * short_message Activity
 */
public class MessageActivity extends BaseActivity implements IHttpCallBack, PullToRefreshBase.OnRefreshListener2<RecyclerView> {
    PtrRecyclerView recy_message;
    TextView tv_no_data_home;
    MessageAdapter messageAdapter;

    int maxPage;
    int page_no=1;
    /**
     * Every message loaded since the last page-1 reply; the adapter is handed this whole list
     * after each page.
     */
    List<MessageModel> allList=new ArrayList<>();

      private void getCrowdMessageList(){

        ConfirmOrderListReqModel confirmOrderListReqModel=new ConfirmOrderListReqModel(String.valueOf(page_no));

        // The reply returns through success or fail on this activity, tagged with the same method
        // name.
        ApiClient.getInstance().postEncrypted(new ApiCallback
                (this,"crowd.get_crowd_message_list"),confirmOrderListReqModel,"crowd.get_crowd_message_list");
    }
    @Override
    public void fail(CSModel json, String method) {
        // Also called from success for a non-success reply; page 1 is never decremented, so a
        // failed page 4 leaves page_no at 3.
        if (recy_message!=null){
            recy_message.onRefreshComplete();
        }
        if (page_no>1){
            page_no-=1;
        }
    }

    @Override
    protected void findViewById() {
        recy_message = (PtrRecyclerView) findViewById(R.id.recy_message);
         tv_no_data_home = (TextView) findViewById(R.id.tv_no_data_home);
    }

    @Override
    protected void init() {
        titleAdapter("消息中心",true,false);
        messageAdapter = new MessageAdapter(this);
        recy_message.setLayoutManager(new LinearLayoutManager(MessageActivity.this));
        recy_message.setDiviDer(MessageActivity.this,0);
        // BOTH enables pull-down refresh and pull-up paging; success narrows this to
        // PULL_FROM_START on the last page.
        recy_message.setMode(PullToRefreshBase.Mode.BOTH);
        recy_message.setOnRefreshListener(this);
        recy_message.setAdapter(messageAdapter);
        getCrowdMessageList();
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_message;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Page 1 makes success clear allList, and mode BOTH restores pull-up in case the last page
        // had disabled it.
        page_no=1;
        recy_message.setMode(PullToRefreshBase.Mode.BOTH);
        getCrowdMessageList();
        recy_message.onRefreshComplete();

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // The page is advanced before the request. fail, or a non-success reply, rolls it back.
        page_no+=1;
        getCrowdMessageList();
        recy_message.onRefreshComplete();
    }

    @Override
    public void success(CSModel json, String method) {
        // A null method, a null json or a non-success response is dropped. The list stays as it
        // was; a non-success response steps page_no back as fail does.
        if (method==null){
            return;
        }
        if (json==null){
            return;
        }
        if (!json.isSuccess()){
            fail(json, method);
            return;
        }
        if (page_no==1){
            allList.clear();
        }
        MessageResModel messageResModel = JsonUtils.fromJson(json.getData().toString(),MessageResModel.class);
        // getPages is a string; a non-numeric value makes parseInt throw NumberFormatException.
        maxPage=Integer.parseInt(messageResModel.getPages());

        // The empty text appears only when the first page is empty; an empty later page keeps the
        // list visible.
        if (page_no==1 && messageResModel.getList().size()==0){
            if (tv_no_data_home.getVisibility()==View.GONE){
                tv_no_data_home.setVisibility(View.VISIBLE);
            }

            if (recy_message.getVisibility()==View.VISIBLE){
                recy_message.setVisibility(View.GONE);
            }
        }else {
            if (tv_no_data_home.getVisibility()==View.VISIBLE){
                tv_no_data_home.setVisibility(View.GONE);
            }
            if (recy_message.getVisibility()==View.GONE){
                recy_message.setVisibility(View.VISIBLE);
            }
        }
        // With 2 pages, for example, the reply to page 2 limits the list to pull-down, so no page
        // 3 is requested.
        if(page_no==maxPage){
            recy_message.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        allList.addAll(messageResModel.getList());
        messageAdapter.setData(allList);
    }
}
