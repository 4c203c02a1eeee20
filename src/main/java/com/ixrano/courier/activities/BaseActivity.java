/*
 * Hosts each subclass screen inside the shared `activity_base` frame, registers it with
 * `AppManager`, and then runs the subclass hooks `findViewById()` and `init()`, in that order,
 * once the content view is in place. The last resumed instance is kept in a static field so other
 * code can reach the foreground screen. Message dialogs flow from `showMessage`/`showFdmDialog`,
 * which build a `DialogModel` by type code, through `msgDialog`, which swaps in a fresh
 * `MsgDialog`. The `doConfirm`/`dialogDismissListener` callbacks then send codes 20025–20027 to
 * login and 11111 to `MessageActivity`. The `titleAdapter` overloads wire the shared title bar,
 * and `showDialog` shows or updates the order dialog and forwards order events by broadcast.
 */
package com.ixrano.courier.activities;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.statusbar.util.StatusBarColor;
import com.ixrano.courier.CSApp;
import com.ixrano.courier.IInterface.ICustomBtnDialog;
import com.ixrano.courier.IInterface.LeftViewClick;
import com.ixrano.courier.IInterface.RightViewClick;
import com.ixrano.courier.Model.LocalParam.DialogModel;
import com.ixrano.courier.Model.RespParam.GetOrderInfoRespModel;
import com.ixrano.courier.Model.RespParam.JPushInfoModel;
import com.ixrano.courier.Model.RespParam.JPushModel;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.AppManager;
import com.ixrano.courier.Utils.AppUtils;
import com.ixrano.courier.Utils.PrefsUtils;
import com.ixrano.courier.Utils.StatusBarUtils;
import com.ixrano.courier.Utils.StringUtils;
import com.ixrano.courier.View.Dialog.MsgDialog;
import com.ixrano.courier.View.Dialog.OrderDialog;
import com.ixrano.courier.View.Dialog.WarmDialog;
import com.ixrano.courier.activities.login.LoginActivity;
import com.ixrano.courier.activities.order.HomeActivity;
import com.ixrano.courier.activities.user.MessageActivity;

public abstract class BaseActivity extends FragmentActivity implements ICustomBtnDialog, WarmDialog.IFDMDialog {

    protected LinearLayout ll_back;
    protected LinearLayout ll_submit;
    protected TextView tvTitle;
    protected LinearLayout baseview;
    protected ProgressBar progress;
    protected WarmDialog fdmDialog;
    protected MsgDialog msgDialog;
    /**
     * Last push message passed to `showMessage`; `getContentLayout` and `showFdmDialog` read it
     * for type 11111, so it must be set before either runs with that code.
     */
    private JPushInfoModel model;
    /**
     * Replaced in `onCreate` with the runtime subclass's fully qualified name.
     */
    protected String tag = "";

    /**
     * Only assigned in `onResume`, so it holds whichever instance of any subclass resumed most
     * recently.
     */
    public static BaseActivity currentActivity = null;

    /**
     * 初始化组件
     */
    protected abstract void findViewById();

    /**
     * 初始化业务
     */
    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tag = getClass().getName();
        // The base layout must be set first, because `baseview` and `progress` are looked up in it
        // right below.
        setContentView(R.layout.activity_base);//设置主布局
        // Sets a white status bar only when `StatusBarUtils` reports a dark status-bar type above
        // zero.
        if (StatusBarUtils.getDarkStatusBarType(this) > 0) {
            StatusBarColor.setStatusBarColor(this, Color.WHITE);
        }
        baseview = (LinearLayout) findViewById(R.id.baseview);
        progress = (ProgressBar) findViewById(R.id.progress);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // A non-zero layout id from `setContentView()` wins over data binding; the subclass view
        // goes in at index 0, ahead of any children the base layout already puts in `baseview`.
        if (setContentView() != 0) {
            View view = layoutInflater.inflate(setContentView(), null);
            baseview.addView(view, 0);
        } else if (setDataBindingContentView() != null) {
            View view = setDataBindingContentView();
            baseview.addView(view, 0);
        }
        // Registration happens before the subclass hooks, and the overridden `finish()` undoes it.
        AppManager.getInstance().addActivity(this);
        // Subclass views exist only after they were added to `baseview`, so both hooks must come
        // after that step.
        findViewById(); //初始化组件
        init(); //处理业务逻辑
    }

    /**
     * 加载子类布局
     */
    protected abstract int setContentView();

    /**
     * Default type code is -1.
     */
    protected int getType() {
        return -1;
    }

    /**
     * 数据绑定使用
     *
     * @return view
     */
    public View setDataBindingContentView() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // Calls the overridden `finish()` first so the activity leaves `AppManager` on a back
        // press.
        finish();
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // Every finish path runs through here, so the `AppManager` removal happens however the
        // screen closes.
        AppManager.getInstance().removeActivity(this);
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        currentActivity = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void onBackClick(View v) {
        finish();
    }

    /**
     * Passes `value` as a string extra under key "value"; a null `value` sends no extras at all.
     */
    public void startActivity(Class<?> target, String value) {
        Intent intent = new Intent();
        intent.setClass(this, target);
        if (value != null) {
            Bundle bundle = new Bundle();
            bundle.putString("value", value);
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void PopItemClick(int position) {
    }

    /**
     * A null model shows nothing; otherwise any earlier `MsgDialog` is removed in the same
     * platform fragment transaction that adds the new one under tag "msgDialog", with this
     * activity as button callback.
     */
    public void msgDialog(DialogModel dialogModel) {
        if (dialogModel != null) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (msgDialog != null) {
                ft.remove(msgDialog);
            }
            msgDialog = MsgDialog.newInstance();
            msgDialog.setICustomBtnDialog(this);
            msgDialog.setDialogVal(dialogModel);
            ft.add(msgDialog, "msgDialog");
            ft.commitAllowingStateLoss();
            ft.show(msgDialog);
        }
    }

    // 消息弹出框设置
    @Override
    public void doConfirm(int type) {
        // 登录失效，需重新登录
        if (type == 20025 || type == 20026 || type == 20027) {
            // Clears every stored preference except these four keys, then opens login; there is no
            // return, so the checks below still run and `fdmDialog` is dismissed.
            PrefsUtils.retainKeys(new String[]{"GUIDE", "PushToken", "Haded", "UUID"});
            startActivity(new Intent(this, LoginActivity.class));
        }
        // Code 199 returns before the dismiss below, so `fdmDialog` stays open.
        if (type == 199) {
            return;
        }
        // 收到推送消息 弹框提醒
        if (11111 == type && !(this instanceof MessageActivity)) {
            startActivity(MessageActivity.class, null);
        }
        if (fdmDialog != null) fdmDialog.dismiss();
    }

    @Override
    public void doCancel(int type) {
        if (fdmDialog != null) fdmDialog.dismiss();
    }

    @Override
    public void dialogDismissListener(boolean isSure, int type) {
        if (isSure) {
            // 登录失效，需重新登录
            if (type == 20026
                    || type == 20027
                    || type == 20025) {
                PrefsUtils.retainKeys(new String[]{"GUIDE", "PushToken", "Haded", "UUID"});
                startActivity(new Intent(this, LoginActivity.class));
            }
            if (type == 199) {
                return;
            }

            // 收到推送消息  弹框提醒
            if (11111 == type && !(BaseActivity.this instanceof MessageActivity)) {
                startActivity(MessageActivity.class, null);
            }
        }
    }

    /**
     * Stores the model even when it is null; a null model or blank content shows nothing,
     * otherwise a dialog of type 11111 appears.
     */
    public void showMessage(JPushInfoModel model) {
        this.model = model;
        if (model != null) {
            if (StringUtils.isBlank(model.getContent())) return;
            showFdmDialog(11111);
        }
    }

    // 单一消息弹出框
    @Override
    public View getContentLayout(int type) {
        // Builds a wrap-content text view whose text depends on the code; codes other than the
        // four handled ones give an empty text.
        LinearLayout.LayoutParams matParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView tv = new TextView(this);
        tv.setLayoutParams(matParams);
        if (type == 20026) {
            tv.setText("您的登录时间过长了，请重新登录");
        } else if (type == 20027) {
            tv.setText("您的账号在别处登录了，请重新登录");
        } else if (type == 20025) {
            tv.setText("您暂无权限使用此功能，请重新登录试试");
        } else if (type == 11111) {
            tv.setText("" + model.getContent());
        }
        tv.setTextColor(getResources().getColor(R.color.dialog_textcolor));
        tv.setTextSize(16F);
        return tv;
    }

    /**
     * Despite the name, this routes through `msgDialog`, not `fdmDialog`. Example: 20027 gets the
     * "elsewhere" text, yes="重新登录" and no=null, so there is no cancel button. 11111 takes title
     * and content from `model` with only "确定". Any other code keeps both default buttons and has
     * no content.
     */
    public void showFdmDialog(int type) {
        DialogModel dialogModel = new DialogModel();
        dialogModel.setDialogYes("确定");
        dialogModel.setDialogNO("取消");
        dialogModel.setType(type);
        if (type == 20026) {
            dialogModel.setDialogContent("登录时间过长了，请重新登录");
        } else if (type == 20027) {
            dialogModel.setDialogContent("账号在别处登录了，请重新登录");
        } else if (type == 20025) {
            dialogModel.setDialogContent("暂无权限使用此功能，请重新登录");
        } else if (type == 11111) {
            dialogModel.setDialogContent("" + model.getContent());
        }

        if (type == 20026 || type == 20027 || type == 20025) {
            dialogModel.setDialogYes("重新登录");
            dialogModel.setDialogNO(null);
        } else if (type == 11111) {
            dialogModel.setDialogTitle(model.getTitle());
            dialogModel.setDialogYes("确定");
            dialogModel.setDialogNO(null);
        }


        msgDialog(dialogModel);
    }


    /**
     * Hides the back or right area only when its flag is false and it is currently visible; the
     * back area always finishes the screen.
     */
    public void titleAdapter(String titleTxt, boolean btnback, boolean btnrear) {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_submit = (LinearLayout) findViewById(R.id.ll_submit);
        ImageView btnSubmit = (ImageView) findViewById(R.id.iv_comment_submit);
        tvTitle = (TextView) findViewById(R.id.tv_comment_title);
        tvTitle.setText(titleTxt);

        if (!btnback && ll_back.getVisibility() == View.VISIBLE) ll_back.setVisibility(View.GONE);
        if (!btnrear && ll_submit.getVisibility() == View.VISIBLE)
            ll_submit.setVisibility(View.GONE);

        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Sets only the title and the finish action on the back area; visibility is left as the layout
     * has it.
     */
    public void titleAdapter(String titleTxt) {
        tvTitle = (TextView) findViewById(R.id.tv_comment_title);
        tvTitle.setText(titleTxt);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * Hides the back area but still attaches a finish listener to it.
     */
    public void titleAdapterWithoutBack(String titleTxt) {
        tvTitle = (TextView) findViewById(R.id.tv_comment_title);
        tvTitle.setText(titleTxt);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setVisibility(View.GONE);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * Sets the right-side text and forwards its clicks to `myClick` when non-null; the back area
     * is not touched.
     */
    public void titleAdapter(String titleTxt, String right, RightViewClick myClick) {
        ll_submit = (LinearLayout) findViewById(R.id.ll_submit);
        ImageView btnSubmit = (ImageView) findViewById(R.id.iv_comment_submit);
        tvTitle = (TextView) findViewById(R.id.tv_comment_title);
        tvTitle.setText(titleTxt);

        TextView rightText = (TextView) findViewById(R.id.right_text);
        rightText.setText(right);

        ll_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myClick != null) myClick.rightViewClick();
            }
        });
    }

    /**
     * Combines the right text/callback wiring with an optional back area that finishes the screen.
     */
    public void titleAdapter(String titleTxt, boolean btnback, String right, RightViewClick myClick) {
        ll_submit = (LinearLayout) findViewById(R.id.ll_submit);
        tvTitle = (TextView) findViewById(R.id.tv_comment_title);
        tvTitle.setText(titleTxt);

        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        TextView rightText = (TextView) findViewById(R.id.right_text);
        rightText.setText(right);

        ll_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myClick != null) myClick.rightViewClick();
            }
        });


        if (!btnback) ll_back.setVisibility(View.GONE);

        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * leftIconRes sets the left ll_back icon and rightIconRes sets the right ll_submit icon, and 0 hides
     * that side. A null leftClick falls back to finish(), and a null rightclick does nothing.
     */
    public void titleAdapter(String titleTxt, int leftIconRes, int rightIconRes, LeftViewClick leftClick, RightViewClick rightclick) {
        ImageView btnback = (ImageView) findViewById(R.id.iv_comment_back);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_submit = (LinearLayout) findViewById(R.id.ll_submit);
        ImageView btnSubmit = (ImageView) findViewById(R.id.iv_comment_submit);
        tvTitle = (TextView) findViewById(R.id.tv_comment_title);
        tvTitle.setText(titleTxt);

        if (leftIconRes != 0) {
            btnback.setImageResource(leftIconRes);
            ll_back.setVisibility(View.VISIBLE);
            ll_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (leftClick == null) finish();
                    else leftClick.leftViewClick();
                }
            });
        } else {
            ll_back.setVisibility(View.GONE);
        }
        if (rightIconRes != 0) {
            btnSubmit.setImageResource(rightIconRes);
            ll_submit.setVisibility(View.VISIBLE);
            ll_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (rightclick != null) rightclick.rightViewClick();
                }
            });
        } else {
            ll_submit.setVisibility(View.GONE);
        }
    }

    /**
     * Null until a `titleAdapter` overload that looks up `ll_submit` has run.
     */
    public LinearLayout getRightView() {
        return this.ll_submit;
    }

    public void onOrderDialogShown() {
    }

    /**
     * Handles two payloads: an order model, which shows or refreshes the "orderDialog" fragment,
     * and a push model, which marks an order as taken in that dialog. Any other type is ignored.
     */
    public void showDialog(Object obj) {
        if (obj == null)
            return;
        if (obj instanceof GetOrderInfoRespModel) {
            GetOrderInfoRespModel order = (GetOrderInfoRespModel) obj;
            OrderDialog orderDialog = (OrderDialog) getSupportFragmentManager().findFragmentByTag("orderDialog");

            // No dialog work starts on a screen that is finishing.
            if (isFinishing())
                return;

            // 订单弹框已显示时，通过广播交给它处理
            if (orderDialog != null && (orderDialog.isVisible() ||
                    (orderDialog.getDialog() != null && orderDialog.getDialog().isShowing()))) {
                // Sends the order as a serializable extra under "repeartOrder"; both the normal
                // path and the exception path return, so no second dialog is created.
                try {
                    Intent intent = new Intent();
                    intent.setAction("com.ixrano.courier.receiver.RepartSendReceiver");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("repeartOrder", order);
                    intent.putExtras(bundle);
                    sendBroadcast(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }

            // Set only on the paths that go on to show the order dialog.
            CSApp.isPlay = true;
            // A dialog already registered under "orderDialog" is reused and gets the new order and
            // is shown again. Only a new one is added to the transaction.
            boolean isNewDialog = orderDialog == null;
            if (isNewDialog) {
                orderDialog = OrderDialog.newInstance();
            }
            orderDialog.setOrderInfoRespModel(order);

            android.support.v4.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (isNewDialog) {
                fragmentTransaction.add(orderDialog, "orderDialog");
                fragmentTransaction.commitAllowingStateLoss();
            }
            // On `HomeActivity`, the advertisement dialog is closed when one exists before the
            // order dialog is shown.
            if (this instanceof HomeActivity && HomeActivity.getInstance() != null
                    && HomeActivity.getInstance().advertisementDialog != null) {
                HomeActivity.getInstance().advertisementDialog.dismiss();
            }
            fragmentTransaction.show(orderDialog);
            if (!isNewDialog) {
                fragmentTransaction.commitAllowingStateLoss();
            }
            if (this instanceof HomeActivity) {
                if (AppUtils.isAppForeground(getBaseContext())) {
                    // Called only on HomeActivity while the app is in the foreground. It does
                    // nothing here unless a subclass overrides it.
                    onOrderDialogShown();
                }
            }
        } else if (obj instanceof JPushModel) {
            // Does anything only while an "orderDialog" fragment exists and the screen is not
            // finishing; a blank order id is ignored.
            OrderDialog orderDialog = (OrderDialog) getSupportFragmentManager().findFragmentByTag("orderDialog");
            if (orderDialog != null && !isFinishing()) {
                try {
                    JPushModel jPushModel = (JPushModel) obj;
                    if (StringUtils.isBlank(jPushModel.getOrder_id())) {
                        return;
                    } else {
                        // Updates the dialog first, then broadcasts the order id under
                        // "jPushModelID" on the same action used for repeat orders.
                        orderDialog.showOrderTaken(jPushModel);
                        Intent intent = new Intent();
                        intent.setAction("com.ixrano.courier.receiver.RepartSendReceiver");
                        Bundle bundle = new Bundle();
                        bundle.putString("jPushModelID", jPushModel.getOrder_id());
                        intent.putExtras(bundle);
                        sendBroadcast(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
