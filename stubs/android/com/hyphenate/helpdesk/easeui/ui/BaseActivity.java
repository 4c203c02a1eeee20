// Stand-in for the Kefu easeui BaseActivity: a plain FragmentActivity.
package com.hyphenate.helpdesk.easeui.ui;

import android.support.v4.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {
}
