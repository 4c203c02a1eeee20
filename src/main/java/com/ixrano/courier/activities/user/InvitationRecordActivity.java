/*
 * Shows the paged invitation records from "crowd.get_invite_list" in a pull-to-refresh
 * RecyclerView. The layout is data-bound in setDataBindingContentView, and init then wires the
 * list and asks for page 1. The pull handlers set page_no before each getInviteList call. success,
 * the IHttpCallBack result, reads the page count, replaces or extends allList and switches between
 * the list and the empty view, while fail steps page_no back. A tap on a record's phone number
 * reaches InvitationRecordItemClick through the adapter and goes through a CALL_PHONE check; if
 * the permission has to be asked for, onRequestPermissionsResult retries the call with callNumber.
 */
package com.ixrano.courier.activities.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrano.courier.IInterface.IHttpCallBack;
import com.ixrano.courier.Model.CSModel;
import com.ixrano.courier.Model.ReqParam.ConfirmOrderListReqModel;
import com.ixrano.courier.Model.RespParam.InvitationListResModel;
import com.ixrano.courier.Model.RespParam.InvitationResModel;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.AppUtils;
import com.ixrano.courier.Utils.JsonUtils;
import com.ixrano.courier.Utils.PermissionUtils;
import com.ixrano.courier.Utils.StringUtils;
import com.ixrano.courier.Utils.ToastUtils;
import com.ixrano.courier.activities.BaseActivity;
import com.ixrano.courier.adapter.InvitationRecordAdapter;
import com.ixrano.courier.databinding.RecyclerListBinding;
import com.ixrano.courier.http.ApiCallback;
import com.ixrano.courier.http.ApiClient;
import com.ixrano.courier.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public class InvitationRecordActivity extends BaseActivity implements  View.OnClickListener,IHttpCallBack,
        InvitationRecordAdapter.InvitationRecordInterface,PullToRefreshBase.OnRefreshListener2<RecyclerView>{
    RecyclerListBinding activityInvitationrecordBinding;
    InvitationRecordAdapter invitationRecordAdapter;

    /**
     * Total page count from the latest success; when page_no reaches it, pull-up is switched off.
     */
    int maxPage;
    /**
     * 1-based page number sent by getInviteList. The pull handlers set it before the request and
     * fail rolls it back.
     */
    int page_no=1;


    /**
     * Every record loaded since the last page-1 reply; the adapter is handed this whole list after
     * each page.
     */
    List<InvitationListResModel> allList=new ArrayList<>();



    /**
     * The number tapped last, called from onRequestPermissionsResult once the permission is granted.
     */
    String callNumber;

    /**
     * 跳转到拨打电话
     * @param phone
     */
    @Override
    public void InvitationRecordItemClick(String phone) {
        // Blank numbers are ignored. The call starts when requestPermission returns true, or from
        // onRequestPermissionsResult when the user grants the permission asked for.
        callNumber = phone;
        if (!StringUtils.isBlank(phone)){
            if (PermissionUtils.requestPermission(InvitationRecordActivity
                    .this,Manifest.permission.CALL_PHONE,SDK_PERMISSION_REQUEST2)){
                Intent intent = new Intent(Intent.ACTION_CALL , Uri.parse("tel:"+phone));
                startActivity(intent);
            }

        }
    }


    /**
     * Trims the text, puts it on the clipboard and confirms with a toast; s must not be null
     * because trim is called on it.
     */
    public void copy(String s){
                ClipboardManager clip =(ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clip.setText(s.trim());
                ToastUtils.showToast(InvitationRecordActivity.this,"已复制到剪贴板");
            }
    /**
     * Dialog type for which getContentLayout inflates dialog_erweima; every other type falls back
     * to BaseActivity's content.
     */
    public static final int showDialogID0=10000;
    @Override
    public View getContentLayout(int type) {
        View view =null;
        switch (type){
            case showDialogID0:
                view = LayoutInflater.from(this).inflate(R.layout.dialog_erweima,null);
                break;
            default:
                view= super.getContentLayout(type);
                break;
        }
        return view;
    }

    @Override
    public void doConfirm(int type) {
        super.doConfirm(type);
    }

    @Override
    public void doCancel(int type) {
        super.doCancel(type);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void init() {
        titleAdapter(getResources().getString(R.string.promotion_record_title),true,false);
        activityInvitationrecordBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        activityInvitationrecordBinding.recyclerView.setDiviDer(this,2);
        invitationRecordAdapter=new InvitationRecordAdapter(this,this);
        // BOTH allows pull-down refresh and pull-up paging; success narrows this to
        // PULL_FROM_START once the last page arrives.
        activityInvitationrecordBinding.recyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        activityInvitationrecordBinding.recyclerView.setOnRefreshListener(this);
        activityInvitationrecordBinding.recyclerView.setAdapter(invitationRecordAdapter);
        getInviteList();
    }

    @Override
    protected int setContentView() {
        // No layout id is given here; the content view is the data-bound root built in
        // setDataBindingContentView.
        return 0;
    }

    @Override
    public View setDataBindingContentView() {

        View views = getWindow().getDecorView();
        // The decor view serves only as the parent for layout params, since attachToRoot is false.
        // The binding is kept because init, success and fail reach recyclerView and noDataView
        // through it, so this must run before init.
        activityInvitationrecordBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_invitationrecord,(ViewGroup) views,false);

        return activityInvitationrecordBinding.getRoot();
    }

    public void getInviteList(){

        // The request carries only the page number as a string, for example "3" after two pull-ups
        // from page 1.
        ConfirmOrderListReqModel confirmOrderListReqModel=new ConfirmOrderListReqModel(String.valueOf(page_no));

        // The reply comes back through success or fail on this activity, tagged with the same
        // method name.
        ApiClient.getInstance().postEncrypted(new ApiCallback
                (this,"crowd.get_invite_list"),confirmOrderListReqModel,"crowd.get_invite_list");
    }

    //下拉刷新
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Going back to page 1 makes success clear allList, and mode BOTH brings pull-up back in
        // case the last page had turned it off.
        page_no=1;
        activityInvitationrecordBinding.recyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        getInviteList();
        // The refresh indicator is closed as soon as the request is sent, not when the reply
        // arrives.
        refreshView.onRefreshComplete();
    }

    //上拉加载更多
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Advanced before the request so getInviteList sends the next page; fail decrements it so
        // the same page is asked for again.
        page_no+=1;
        getInviteList();
        refreshView.onRefreshComplete();
    }

    @Override
    public void success(CSModel json, String method) {
        // A page-1 reply replaces the list instead of being appended to it.
        if (page_no==1){
            allList.clear();
        }

        InvitationResModel invitationResModel = JsonUtils.fromJson(json.getData().toString(),InvitationResModel.class);
        // getPages is a string; a non-numeric value makes parseInt throw NumberFormatException.
        maxPage=Integer.parseInt(invitationResModel.getPages());

        // The empty view appears only when the first page is empty; an empty later page leaves the
        // list as it was.
        if (page_no==1 && invitationResModel.getList().size()==0){
            if (activityInvitationrecordBinding.noDataView.getVisibility()==View.GONE){
                activityInvitationrecordBinding.noDataView.setVisibility(View.VISIBLE);
            }

            if (activityInvitationrecordBinding.recyclerView.getVisibility()==View.VISIBLE){
                activityInvitationrecordBinding.recyclerView.setVisibility(View.GONE);
            }
        }else {
            if (activityInvitationrecordBinding.noDataView.getVisibility()==View.VISIBLE){
                activityInvitationrecordBinding.noDataView.setVisibility(View.GONE);
            }
            if (activityInvitationrecordBinding.recyclerView.getVisibility()==View.GONE){
                activityInvitationrecordBinding.recyclerView.setVisibility(View.VISIBLE);
            }
        }
        // With 3 pages, for example, the reply to page 3 limits the list to pull-down, so page 4
        // is never requested.
        if(page_no==maxPage){
            activityInvitationrecordBinding.recyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        allList.addAll(invitationResModel.getList());
        invitationRecordAdapter.setData(allList);

    }

    @Override
    public void fail(CSModel json, String method) {
        // Closes the refresh indicator and undoes a pull-up step, never going below 1; a failed
        // load of page 4 leaves page_no at 3.
        if (activityInvitationrecordBinding.recyclerView!=null){
            activityInvitationrecordBinding.recyclerView.onRefreshComplete();
        }
        if (page_no>1){
            page_no-=1;
        }
    }

    /**
     * Request code for CALL_PHONE; onRequestPermissionsResult matches it to decide whether to
     * place the call.
     */
    private int SDK_PERMISSION_REQUEST2=125;

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Results that arrive while the app is not in the foreground are dropped, so no call is
        // started from the background.
        if (!AppUtils.isAppForeground(getApplication())) {
            return;
        }
        // For this code a granted permission places the call; a refused one shows a toast.
        if(requestCode==SDK_PERMISSION_REQUEST2){
            if (PermissionUtils.isAllGranted(grantResults)) {
                InvitationRecordItemClick(callNumber);
            } else {
                ToastUtils.showShortToast("请到权限管理软件中手动打开打电话权限");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


}
