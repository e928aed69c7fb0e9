// Stand-in for DBFlow (com.raizlabs.android.dbflow), written from the app's callers: only what they use.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

/**
 * Keeps the context given by init. The database is opened on first use.
 */
public final class FlowManager {

    private static FlowConfig config;

    private FlowManager() {
    }

    public static void init(FlowConfig flowConfig) {
        config = flowConfig;
    }

    public static Context getContext() {
        if (config == null) {
            throw new IllegalStateException("FlowManager.init(FlowConfig) has not been called");
        }
        return config.getContext();
    }
}
