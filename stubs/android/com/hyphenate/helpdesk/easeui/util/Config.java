// Stand-in for the Kefu easeui Config: the extra keys IntentBuilder writes and ChatFragment reads.
package com.hyphenate.helpdesk.easeui.util;

public class Config {
    public static final String EXTRA_SERVICE_IM_NUMBER = "extra_service_im_number";
    public static final String EXTRA_SHOW_NICK = "extra_show_nick";
}
