/*
 * Turns an order push, received as an in-app broadcast that carries a JPushModel under "jpushObj",
 * into an alert for the courier. A cancel push opens a dialog in the foreground activity. A grab
 * push posts an encrypted "crowd.get_order_detail" request with this receiver as the callback.
 * success() then parses the reply, drops orders whose status is 70 or higher, plays a sound,
 * vibrates, and either launches HomeActivity or shows a dialog. The context field carries
 * onReceive's context into that later callback. The static player is shared by every instance, so
 * only one alert sound plays at a time.
 */
package com.ixrano.courier.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;

import com.ixrano.courier.IInterface.IHttpCallBack;
import com.ixrano.courier.Model.CSModel;
import com.ixrano.courier.Model.ReqParam.GetOrderInfoModel;
import com.ixrano.courier.Model.RespParam.GetOrderInfoRespModel;
import com.ixrano.courier.Model.RespParam.JPushModel;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.AppManager;
import com.ixrano.courier.Utils.AppUtils;
import com.ixrano.courier.Utils.JsonUtils;
import com.ixrano.courier.Utils.StringUtils;
import com.ixrano.courier.activities.BaseActivity;
import com.ixrano.courier.activities.order.HomeActivity;
import com.ixrano.courier.http.ApiCallback;
import com.ixrano.courier.http.ApiClient;

public class FDMAssigReciver extends BroadcastReceiver implements IHttpCallBack {
    /**
     * Shared by every receiver instance; a non-null value means a sound is playing, and it is
     * reset to null when playback completes.
     */
    private static MediaPlayer mediaPlayer;
    /**
     * Kept from onReceive so that the asynchronous success() callback can play sound, vibrate and
     * start activities after onReceive has returned.
     */
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        if(intent == null) return;
        Bundle bundle = intent.getExtras();
        if(bundle == null) return;
        // "jpushObj" is the key FdmJPushRecevier uses when it re-broadcasts order pushes.
        JPushModel jPushModel = (JPushModel) bundle.getSerializable("jpushObj");
        if(jPushModel == null) return;
        String order_id = jPushModel.getOrder_id();
        String actName = jPushModel.getSub_action();
        // Both the order id and the sub action are required; a push missing either one is ignored.
        if (StringUtils.isBlank(order_id)) return;
        if (StringUtils.isBlank(actName)) return;

        if ("order_received_cancel".equals(actName)){//取消订单
            showDialogIfForeground(jPushModel, context);
        }else if("allow_grab_crowd".equals(actName)){//抢单消息
            GetOrderInfoModel orderInfoModel =new GetOrderInfoModel(2,jPushModel.getOrder_id());
            // The sub action is passed into ApiCallback together with this receiver, which
            // implements the callback interface used for the reply.
            ApiClient.getInstance().postEncrypted(new ApiCallback(this,jPushModel.getSub_action()),orderInfoModel,"crowd.get_order_detail");
        }
    }

    private void showDialogIfForeground(JPushModel jPushModel, Context context) {
        // Dialogs are only shown while the app is in the foreground; in the background a cancel
        // push does nothing.
        if (!AppUtils.isAppForeground(context)) return;
        BaseActivity activity = null;
        if(BaseActivity.currentActivity != null){
            activity = BaseActivity.currentActivity;
        }else{
            // Falls back to AppManager's top activity when BaseActivity has no current activity
            // recorded.
            activity = (BaseActivity) AppManager.getInstance().getTopActivity();
        }
        activity.showDialog(jPushModel);
    }

    /**
     * A failed detail request is dropped, so no sound, vibration or dialog follows.
     */
    @Override
    public void fail(CSModel model, String action) {

    }

    @Override
    public void success(CSModel model, String action) {
        // The reply's data object is turned back into a JSON string and parsed into the order
        // model.
        GetOrderInfoRespModel orderInfo = JsonUtils.fromJson(model.getData().toString(),GetOrderInfoRespModel.class);
        if (orderInfo == null) return;
        if(StringUtils.isBlank(orderInfo.getOrder_id())) return;
        if(StringUtils.isBlank(orderInfo.getOrder_status()))return;
        int status;
        try{
            status=Integer.parseInt(orderInfo.getOrder_status());
        }catch (Exception ex){
            return;
        }
        // Only orders with a status below 70 raise an alert; for example "65" goes on and "70"
        // stops here.
        if(status>=70)return;
        playNewOrderSound();
        if (context != null) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // The pattern waits 100 ms, vibrates 1000 ms, pauses 100 ms and vibrates 1000 ms; a
            // repeat index of -1 plays it once.
            vibrator.vibrate(new  long[]{100,1000,100,1000},-1); // 震动一次,时间毫秒
        }

        // In the background, HomeActivity is started with the order under "value2222". NEW_TASK is
        // set because the receiver's context is not an activity.
        if (!AppUtils.isAppForeground(context)) {
            Intent readyGoIntent = new Intent();
            readyGoIntent.setClass(context, HomeActivity.class);
            Bundle readyGoBundle = new Bundle();
            readyGoBundle.putSerializable("value2222", orderInfo);
            readyGoIntent.putExtras(readyGoBundle);
            readyGoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(readyGoIntent);
        }else{
            BaseActivity activity;
            if(BaseActivity.currentActivity != null){
                activity = BaseActivity.currentActivity;
                // from is set to 1 before the dialog opens, the same value RepartSendReceiver sets
                // for its queued orders.
                orderInfo.setFrom(1);
                BaseActivity.currentActivity.showDialog(orderInfo);
            }else{
                activity = (BaseActivity) AppManager.getInstance().getTopActivity();
                orderInfo.setFrom(1);
                activity.showDialog(orderInfo);
            }
        }
    }

    /**
     * Flag for this instance, checked before playing; the completion listener flips it.
     */
    private boolean soundPlayed=false;
    /**
     * 播放新订单提示音
     */
    void playNewOrderSound() {
        if(soundPlayed)return;
        try {
            // A new player is created only when none exists, so overlapping pushes do not start
            // overlapping sounds.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(context, R.raw.newpai);
                mediaPlayer.start();
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // Releasing the player and clearing the static field lets the next push
                        // create a fresh player.
                        FDMAssigReciver.mediaPlayer.release();
                        FDMAssigReciver.mediaPlayer = null;
                        soundPlayed=!soundPlayed;
                    }
                });
            }
        } catch (Exception ex) {
            // Creation or playback errors are printed and swallowed, so the vibration and dialog
            // steps still run.
            ex.printStackTrace();
        }
    }
}
