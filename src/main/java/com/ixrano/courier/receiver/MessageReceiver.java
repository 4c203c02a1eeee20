/*
 * Receives the in-app crowd-message broadcast from FdmJPushRecevier. A JPushInfoModel under
 * "msgObj" sets the persistent "HASMSG" pref flag and, when a HomeActivity instance exists, calls
 * its hasMsg(1).
 */
package com.ixrano.courier.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixrano.courier.Model.RespParam.JPushInfoModel;
import com.ixrano.courier.Utils.PrefsUtils;
import com.ixrano.courier.activities.order.HomeActivity;

public class MessageReceiver extends BroadcastReceiver {
    private Context context;
    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        if(intent == null) return;
        Bundle bundle = intent.getExtras();
        if(bundle == null) return;
        JPushInfoModel jPushModel = (JPushInfoModel) bundle.getSerializable("msgObj");
        if(jPushModel == null) return;
        // The flag is written whether or not a HomeActivity instance exists.
        PrefsUtils.putString2("HASMSG","HASMSG");
        if(HomeActivity.getInstance() != null) HomeActivity.getInstance().hasMsg(1);
    }
}
