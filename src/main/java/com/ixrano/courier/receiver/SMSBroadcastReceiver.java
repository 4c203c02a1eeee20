/*
 * Fills in SMS verification codes. For each incoming SMS part whose body contains either of two
 * keywords, it takes the first standalone run of 4 to 6 digits. The code is passed to setYZM if
 * the top activity is ForgetPasswordActivity or RegisterFirstActivity.
 */
package com.ixrano.courier.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

import com.ixrano.courier.Utils.AppManager;
import com.ixrano.courier.activities.login.RegisterFirstActivity;
import com.ixrano.courier.activities.user.ForgetPasswordActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SMSBroadcastReceiver extends BroadcastReceiver {
   /*字符串长度[4,6]的数字*/
    private String findCode(String msg) {
        // The lookarounds require non-digit neighbours: "code 123456 sent" yields "123456",
        // "1234567" yields nothing, and "12 34" yields nothing.
        String patternStr = "(?<![0-9])([0-9]{4,6})(?![0-9])";
        Pattern p = Pattern.compile(patternStr);
        Matcher m = p.matcher(msg);
        if (m.find()) {
            return m.group(0);
        }
        return null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 拦截短信: SMS_RECEIVED_ACTION属性
        if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
            // Each element of "pdus" is the raw bytes of one message part, decoded separately
            // below.
            Object[] objs = (Object[]) intent.getExtras().get("pdus");
            for (Object obj : objs) {
                byte[] pdu = (byte[]) obj;
                SmsMessage sms = SmsMessage.createFromPdu(pdu);

                String number = sms.getDisplayOriginatingAddress();//得到的是手机号码，可以在此处做过滤
                String content = sms.getDisplayMessageBody();

                if (content != null && (content.contains("示例商城") || content.contains("示例速递"))) {
                    String result = findCode(content);
                    // Returning here stops processing the remaining parts, not just this one.
                    if(result == null) return;
                    // With no matching activity on top, the code is discarded.
                    Activity currentActivity = AppManager.getInstance().getTopActivity();
                    if (currentActivity instanceof ForgetPasswordActivity) {
                        ((ForgetPasswordActivity) currentActivity).setYZM(result);
                    }else if(currentActivity instanceof RegisterFirstActivity){
                        ((RegisterFirstActivity) currentActivity).setYZM(result);
                    }
                }
            }
        }
    }
}
