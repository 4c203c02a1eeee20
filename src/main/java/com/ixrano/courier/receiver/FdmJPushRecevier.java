/*
 * Handles the JPush SDK broadcasts. A new registration id is saved to prefs as "PushToken". When
 * the connection comes back, that token is uploaded, but only if the user is logged in. When a
 * notification arrives, the tray is cleared and dispatchExtras parses the custom extras JSON into
 * a JPushInfoModel. It keeps only "fdm_crowdsource" pushes that are not marked for ios or
 * winphone. Crowd messages are re-broadcast to MessageReceiver under "msgObj". Grab and cancel
 * order pushes either start the launch intent of "com.ixrano.courier" or, when confirmation is
 * set, are re-broadcast under "jpushObj" for FDMAssigReciver.
 */
package com.ixrano.courier.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.ixrano.courier.CSApp;
import com.ixrano.courier.Model.ReqParam.ParamModel;
import com.ixrano.courier.Model.RespParam.JPushInfoModel;
import com.ixrano.courier.Utils.AppUtils;
import com.ixrano.courier.Utils.JsonUtils;
import com.ixrano.courier.Utils.PrefsUtils;
import com.ixrano.courier.Utils.StringUtils;
import com.ixrano.courier.http.ApiCallback;
import com.ixrano.courier.http.ApiClient;

import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class FdmJPushRecevier extends BroadcastReceiver {
    /**
     * Only the JPushInterface.EXTRA_EXTRA entry is read. The loop breaks after handling it, and a
     * null or empty value skips it.
     */
    public void dispatchExtras(Context context, Bundle extras) {
        /********************获得extras开始 */
        JPushInfoModel messageModel = null;
        if (extras == null) return;
        Set keySet = extras.keySet();
        for (Object key : keySet) {
            // 获取到自定义消息
            if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                if (extras.getString(JPushInterface.EXTRA_EXTRA) == null) {
                    continue;
                } else if (extras.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    continue;
                }
                try {
                    JSONObject json = new JSONObject(extras.getString(JPushInterface.EXTRA_EXTRA));

                    // Each top-level value is parsed as a JPushInfoModel and overwrites the
                    // previous result, so the last key visited decides the model. For example,
                    // {"a":"{…}","b":"{…}"} keeps the model built from b.
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        String value = json.optString(myKey);
                        if (value != null) {
                            messageModel = JsonUtils.fromJson(value, JPushInfoModel.class);
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged; messageModel stays null and nothing is
                    // dispatched.
                    Log.e("FdmJPushRecevier", "Get message extra JSON error!");
                }
                break;
            }
        }
        /********************获得extras结束 */

        /********************处理extras开始 */
        if (messageModel != null && messageModel.getData() != null) {
            // Pushes whose action is not "fdm_crowdsource", or that are marked for ios or
            // winphone, stop here.
            if (!"fdm_crowdsource".equals(messageModel.getAction())) return;
            if ("ios".equals(messageModel.getPlatform())) return;
            else if ("winphone".equals(messageModel.getPlatform())) return;
            if (messageModel.getData().getSub_action() == null) return;
            // Crowd messages go to the "com.ixrano.MessageReceiver" action. setPackage keeps
            // the broadcast inside this app, and nothing further is done with them.
            if ("push_crowd_message".equals(messageModel.getData().getSub_action())) {
                Intent intentMsg = new Intent();
                intentMsg.setAction("com.ixrano.MessageReceiver");
                intentMsg.setPackage(context.getPackageName());
                Bundle bundleMsg = new Bundle();
                bundleMsg.putSerializable("msgObj", messageModel);
                intentMsg.putExtras(bundleMsg);
                context.sendBroadcast(intentMsg);
                return;
            }

            //判断众包客户端是否发送过订单过来
            if (messageModel.getData().getOrder_id() != null) {
                if (messageModel.getData().getSub_action() == null) return;
                if ("allow_grab_crowd".equals(messageModel.getData().getSub_action()) || "order_received_cancel".equals(messageModel.getData().getSub_action())) {
                    // If that package is reported as not installed, its launch intent is started
                    // with the push data nested in a bundle under the "IS_NOTI" extra.
                    boolean isCRInstalled = AppUtils.isAppInstalled(context, "com.ixrano.courier");

                    if (!isCRInstalled) {
                        // 启动Activity
                        Intent launch = context.getPackageManager().getLaunchIntentForPackage("com.ixrano.courier");

                        launch.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("jpushObj", messageModel.getData());
                        launch.putExtra("IS_NOTI", bundle);
                        context.startActivity(launch);
                    } else {
                        // When CSApp's confirm flag is off, order pushes are dropped with no
                        // broadcast.
                        if (CSApp.getInstance().isConfirm() == true) {
                            Intent intent = new Intent();
                            intent.setAction("com.ixrano.courier.receiver.FdmJPushRecevier");
                            intent.setPackage(context.getPackageName());
                            Bundle msgBundle = new Bundle();
                            // "jpushObj" is the key FDMAssigReciver reads, and setPackage keeps
                            // this broadcast inside the app.
                            msgBundle.putSerializable("jpushObj", messageModel.getData());
                            intent.putExtras(msgBundle);
                            context.sendBroadcast(intent);
                        }
                    }
                }
            }
        }
    }
    /********************处理extras结束 */

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only registration, connection change and notification-received do any work; the opened
        // and custom-message branches are empty.
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            saveRegistrationId(bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // 打开消息
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // 连接状态变化
            handleConnectionChange(context, intent);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            //收到自定义消息
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            // 收到推送消息
            JPushInterface.clearAllNotifications(context);
            // The tray is cleared first, so the app's own dialogs replace the system notification.
            dispatchExtras(context, bundle);
        }
    }

    private void handleConnectionChange(Context context, Intent intent) {
        // A missing extra counts as disconnected, so nothing is uploaded.
        Boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
        if (connected)
            connectChanged(context);
    }

    private void connectChanged(Context context) {
        // The session, the user id and the cached token all come from the same prefs store.
        String userSession = PrefsUtils.getString2("USERSESSION");
        String userId = PrefsUtils.getString2("UESRID");
        String pushToken = PrefsUtils.getString2("PushToken");
        // With no cached token, the SDK's registration id is fetched and cached. The upload still
        // needs a user id, a session and a non-blank token.
        if (StringUtils.isBlank(pushToken)) {
            pushToken = JPushInterface.getRegistrationID(context);
            PrefsUtils.putString2("PushToken", pushToken);
        }
        if (StringUtils.isBlank(userId) || StringUtils.isBlank(userSession) || StringUtils.isBlank(pushToken)) {
            return;
        }
        ParamModel pushTokenModel = new ParamModel();
        pushTokenModel.setPush_token(pushToken);
        // No owner is given to the callback, so the upload's result is not handled here.
        ApiClient.getInstance().postEncrypted(new ApiCallback(null, "crowd.upload_push_token"), pushTokenModel, "crowd.upload_push_token");
    }

    private void saveRegistrationId(Bundle extras) {
        // 获取registration id
        String registrationId = extras.getString(JPushInterface.EXTRA_REGISTRATION_ID);
        // A blank registration id leaves any previously cached token in place.
        if (!StringUtils.isBlank(registrationId)) {
            PrefsUtils.putString2("PushToken", registrationId);
        }
    }
}
