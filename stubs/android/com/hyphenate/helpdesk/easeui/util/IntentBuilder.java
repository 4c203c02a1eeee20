// Stand-in for the Kefu easeui IntentBuilder: builds the Intent that opens the app's chat activity.
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;

public class IntentBuilder {
    private final Context context;
    private Class<?> targetClass;
    private boolean showUserNick;
    private String serviceIMNumber;

    public IntentBuilder(Context context) {
        this.context = context;
    }

    public IntentBuilder setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
        return this;
    }

    public IntentBuilder setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
        return this;
    }

    public IntentBuilder setServiceIMNumber(String serviceIMNumber) {
        this.serviceIMNumber = serviceIMNumber;
        return this;
    }

    public Intent build() {
        Intent intent = new Intent(context, targetClass);
        intent.putExtra(Config.EXTRA_SERVICE_IM_NUMBER, serviceIMNumber);
        intent.putExtra(Config.EXTRA_SHOW_NICK, showUserNick);
        return intent;
    }
}
