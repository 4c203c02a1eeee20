/*
 * Shows the courier's cash account: the current balance, a paged list of balance records and a
 * bottom dialog that can start a payment for a negative balance. Every request goes through
 * ApiClient.postEncrypted with an ApiCallback tagged by its method name, and success and fail
 * route each answer by that tag. The refresh handlers and success share page_no, maxPage and
 * allList. The intent extra, the crowd.get answer and the pay button share valid_balance. onResume
 * and payResult both fetch the balance again and restart the list at page 1.
 */
package com.ixrano.courier.activities.user;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrano.courier.IInterface.IHttpCallBack;
import com.ixrano.courier.IInterface.IIPayResult;
import com.ixrano.courier.Model.CSModel;
import com.ixrano.courier.Model.ReqParam.ConfirmOrderListReqModel;
import com.ixrano.courier.Model.ReqParam.ParamModel;
import com.ixrano.courier.Model.ReqParam.PayRequest;
import com.ixrano.courier.Model.RespParam.CashAccountDataModel;
import com.ixrano.courier.Model.RespParam.CashAccountListModel;
import com.ixrano.courier.Model.RespParam.MyDataModel;
import com.ixrano.courier.Model.RespParam.PayAddResonse;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.AliPayHelper;
import com.ixrano.courier.Utils.JsonUtils;
import com.ixrano.courier.Utils.PrefsUtils;
import com.ixrano.courier.Utils.StringUtils;
import com.ixrano.courier.Utils.ToastUtils;
import com.ixrano.courier.activities.BaseActivity;
import com.ixrano.courier.adapter.CashAccountAdapter;
import com.ixrano.courier.http.ApiCallback;
import com.ixrano.courier.http.ApiClient;
import com.ixrano.courier.pulltorefresh.PtrRecyclerView;
import com.ixrano.courier.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 现金账户
 */
public class CashAccountActivity extends BaseActivity implements View.OnClickListener, IHttpCallBack, IIPayResult, PullToRefreshBase.OnRefreshListener<RecyclerView> {

    PtrRecyclerView recy_cashaccount;
    CashAccountAdapter cashAccountAdapter;
    LinearLayout ivSubmit;
    /**
     * Page of the balance list to request next; it starts at 1 and is stepped back when a list
     * request fails.
     */
    int page_no = 1;
    /**
     * Total page count from the last list answer. When page_no reaches it, pull-up loading is
     * turned off.
     */
    int maxPage;
    /**
     * Holds every record loaded since the last page-1 answer, in page order. The whole list is
     * handed to the adapter after each page.
     */
    List<CashAccountListModel> allList = new ArrayList<>();
    TextView tv_price_cashaccount, tv_no_data_home;
    Dialog pictureDialog;
    Button btn_tx, btn_bj, cancle;
    View pictureView;
    ImageView iv_comment_submit;

    /**
     * Balance as text. It is first taken from the intent extra, then replaced by each crowd.get
     * answer, and the pay button parses it.
     */
    String valid_balance;
    /**
     * Member data cached under USERINFO. It is read before the dialog is built so the dialog can
     * decide whether btn_tx is shown. It is null if nothing was stored.
     */
    MyDataModel myData;

    @Override
    protected void findViewById() {
        recy_cashaccount = (PtrRecyclerView) findViewById(R.id.recy_cashaccount);
        ivSubmit = (LinearLayout) findViewById(R.id.ll_submit);
        tv_price_cashaccount = (TextView) findViewById(R.id.tv_price_cashaccount);
        tv_no_data_home = (TextView) findViewById(R.id.tv_no_data_home);
        iv_comment_submit = (ImageView) findViewById(R.id.iv_comment_submit);

        //获取会员信息
        myData = PrefsUtils.loadObject(getBaseContext(), "USERINFO", MyDataModel.class);

        // This has to run before init, because init attaches click listeners to btn_tx, btn_bj and
        // cancle, which exist only after the dialog layout is inflated here.
        pictureDialog();
    }

    @Override
    protected void init() {

        iv_comment_submit.setImageResource(R.mipmap.btn_tixian);
        // 标题
        titleAdapter(getResources().getString(R.string.cash_account_title), true, true);

        ivSubmit.setOnClickListener(this);

        recy_cashaccount.setDiviDer(this, 2);
        cashAccountAdapter = new CashAccountAdapter(this);
        recy_cashaccount.setLayoutManager(new LinearLayoutManager(this));
        // BOTH lets pull-down reload and pull-up fetch the next page. success narrows it to
        // pull-from-start once the last page has loaded.
        recy_cashaccount.setMode(PullToRefreshBase.Mode.BOTH);
        recy_cashaccount.setOnRefreshListener(this);
        recy_cashaccount.setAdapter(cashAccountAdapter);

        btn_tx.setOnClickListener(this);
        btn_bj.setOnClickListener(this);
        cancle.setOnClickListener(this);

        // The extra only fills the label at first. The crowd.get request sent from onResume
        // overwrites it with the balance from the server.
        if (null != getIntent().getExtras()) {
            if (null != getIntent().getExtras().getString("valid_balance")) {
                valid_balance = getIntent().getExtras().getString("valid_balance");
                tv_price_cashaccount.setText(valid_balance);
            }
        }


    }

    @Override
    protected int setContentView() {
        return R.layout.activity_cashaccount;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_submit://图标跳转
                pictureDialog.show();
                // The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the shown dialog
                // spans the full width and is only as tall as its content.
                pictureDialog.getWindow().setLayout(-1, -2);
                break;

            case R.id.btn_tx:
                pictureDialog.dismiss();
                break;
            case R.id.btn_bj:
                // A blank balance is rejected and a positive or zero one needs no payment. A
                // negative one sends a pay request for that amount. A non-numeric balance makes
                // parseDouble throw and shows "数据错误". The finally block closes the dialog on every
                // path.
                try {
                    if (StringUtils.isBlank(valid_balance)) {
                        ToastUtils.showToast(this, "金额错误");
                        pictureDialog.dismiss();
                    } else if (Double.parseDouble(valid_balance) >= 0) {
                        ToastUtils.showToast(this, "您的现金账户未欠费，不需要补缴费用！");
                        pictureDialog.dismiss();

                    } else {
                        // The answer comes back under tag pay.add_zhifubao, and success hands it
                        // to AliPayHelper.
                        PayRequest payRequest = new PayRequest(valid_balance, "2", "add_fee", "", "");
                        ApiClient.getInstance().postEncrypted(new ApiCallback(this, "pay.add_zhifubao"), payRequest, "pay.add");
                    }


                } catch (Exception e) {
                    ToastUtils.showToast(this, "数据错误");


                } finally {
                    pictureDialog.dismiss();
                }
                break;
            case R.id.cancle:

                pictureDialog.dismiss();

                break;


        }
    }

    private void getData() {
        ParamModel paramModel = new ParamModel();
        ApiClient.getInstance().postEncrypted(new ApiCallback(this, "crowd.get"), paramModel, "crowd.get");
    }

    /**
     * 现金账户
     */
    private void balanceGetList() {
        ConfirmOrderListReqModel confirmOrderListReqModel = new ConfirmOrderListReqModel(
                String.valueOf(page_no));
        ApiClient.getInstance().postEncrypted(new ApiCallback(this, "crowd_balance.get_list"),
                confirmOrderListReqModel, "crowd_balance.get_list");
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Resetting to page 1 makes the next list answer clear allList. Setting the mode again
        // brings back pull-up if a last-page answer had turned it off.
        page_no = 1;
        recy_cashaccount.setMode(PullToRefreshBase.Mode.BOTH);
        balanceGetList();
        // The refresh indicator ends as soon as the request is sent, not when the answer arrives.
        recy_cashaccount.onRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // If this page's request fails, fail steps page_no back, so the next pull-up asks for the
        // same page again.
        page_no++;
        balanceGetList();
        recy_cashaccount.onRefreshComplete();
    }

    @Override
    public void success(CSModel resultModel, String tag) {
        // Answers without data are ignored for every tag, so the views and fields keep their old
        // values.
        if (null == resultModel.getData())
            return;
        if ("crowd_balance.get_list".equals(tag)) {
            //第一页的时候清楚缓存的数据
            if (page_no == 1) {
                allList.clear();
            }


            CashAccountDataModel cashAccountDataModel = JsonUtils.fromJson(resultModel.getData().toString(), CashAccountDataModel.class);

            // pages arrives as a string. For example, "3" gives maxPage 3, so pull-up is switched
            // off once page 3 loads.
            maxPage = Integer.parseInt(cashAccountDataModel.getPages());
            // Only an empty first page shows the no-data text. An empty later page leaves the list
            // visible.
            if (page_no == 1 && cashAccountDataModel.getList().size() == 0) {
                if (tv_no_data_home.getVisibility() == View.GONE) {
                    tv_no_data_home.setVisibility(View.VISIBLE);
                }

                if (recy_cashaccount.getVisibility() == View.VISIBLE) {
                    recy_cashaccount.setVisibility(View.GONE);
                }
            } else {
                if (tv_no_data_home.getVisibility() == View.VISIBLE) {
                    tv_no_data_home.setVisibility(View.GONE);
                }

                if (recy_cashaccount.getVisibility() == View.GONE) {
                    recy_cashaccount.setVisibility(View.VISIBLE);
                }
            }
            if (page_no == maxPage) {
                recy_cashaccount.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
            // Appends this page after the pages already kept. For example, two pages of 10 records
            // each leave 20 items in the adapter.
            allList.addAll(cashAccountDataModel.getList());
            cashAccountAdapter.setData(allList);

        } else if ("pay.add_zhifubao".equals(tag)) {
            PayAddResonse pay = JsonUtils.fromJson(resultModel.getData().toString(), PayAddResonse.class);
            if (null != pay) {
                AliPayHelper aliPayHelper = new AliPayHelper();
                // This activity is passed both as the context and as the IIPayResult listener
                // whose payResult reloads the balance and the list.
                aliPayHelper.pay2(this, this, pay.getRequest(), pay.getPay_sn());
            }


        } else if ("crowd.get".equals(tag)) {
            MyDataModel myDataModel = JsonUtils.fromJson(
                    resultModel.getData().toString(), MyDataModel.class);
            if (null == myDataModel) {
                return;
            }
            valid_balance = myDataModel.getValid_balance();
            tv_price_cashaccount.setText(valid_balance);
            // The fresh member data replaces the USERINFO cache that findViewById reads the next
            // time this screen is created.
            PrefsUtils.putObject(getBaseContext(), "USERINFO", myDataModel);
        }
    }

    @Override
    public void fail(CSModel resultModel, String tag) {
        // Ends any running refresh and, for a failed list request, undoes the page step from
        // onPullUpToRefresh, never going below 1.
        if (recy_cashaccount != null) {
            recy_cashaccount.onRefreshComplete();
        }
        if ("crowd_balance.get_list".equals(tag) && page_no > 1) {
            page_no--;
        }
    }

    /**
     * Builds the bottom-anchored dialog once. btn_tx shows only when the cached member's crowd
     * type is 1 and is hidden when no member is cached. Clicking it just closes the dialog.
     */
    public void pictureDialog() {

        pictureView = LayoutInflater.from(this).inflate(
                R.layout.dialog_cash_account, null);
        btn_tx = (Button) pictureView.findViewById(R.id.btn_tx);
        if (myData != null) {
            btn_tx.setVisibility(myData.getCrowd_type() == 1 ? View.VISIBLE : View.GONE);
        } else {

            btn_tx.setVisibility(View.GONE);
        }
        btn_bj = (Button) pictureView.findViewById(R.id.btn_bj);
        cancle = (Button) pictureView.findViewById(R.id.cancle);

        if (pictureView != null) {
            pictureDialog = new Dialog(this, R.style.mydialog);
            pictureDialog.setContentView(pictureView);
            Window window = pictureDialog.getWindow();
            window.setWindowAnimations(R.style.AlterDialogAnima);
            window.setGravity(Gravity.BOTTOM);

        }
    }

    /**
     * Reloads the balance and the list from its first page every time the screen returns to the
     * front, including the first time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
        onPullDownToRefresh(recy_cashaccount);
    }

    /**
     * Reloads both the balance and the list from its first page after any payment result, whatever
     * its value.
     */
    @Override
    public void payResult(int result) {
        getData();
        onPullDownToRefresh(recy_cashaccount);

    }

    @Override
    public String getPaySn() {
        // This screen supplies no pay serial of its own to the payment flow.
        return null;
    }
}
