// Stand-in for MarsDaemon's DaemonClient: keeps the configuration; no native process guarding here.
package com.marswin89.marsdaemon;

import android.content.Context;

public class DaemonClient {
    private final DaemonConfigurations configurations;

    public DaemonClient(DaemonConfigurations configurations) {
        this.configurations = configurations;
    }

    public void onAttachBaseContext(Context base) {
    }
}
