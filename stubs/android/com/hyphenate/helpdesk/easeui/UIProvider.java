// Stand-in for the Kefu easeui UIProvider: holds the application context the chat UI uses.
package com.hyphenate.helpdesk.easeui;

import android.content.Context;

public class UIProvider {
    private static final UIProvider instance = new UIProvider();
    private Context appContext;

    public static UIProvider getInstance() {
        return instance;
    }

    public void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
