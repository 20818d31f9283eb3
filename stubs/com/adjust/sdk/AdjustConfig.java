// Stand-in for Adjust's AdjustConfig (not served): records what it is given; Adjust.onCreate
// keeps it (Adjust.getConfig()).
package com.adjust.sdk;

import android.content.Context;

public final class AdjustConfig {
    public static final String ENVIRONMENT_SANDBOX = "sandbox";

    public final String appToken;
    public final String environment;
    public LogLevel logLevel;
    public boolean sendInBackground;

    /**
     * The context is dropped in this stub, while Adjust's config keeps it.
     */
    public AdjustConfig(Context context, String appToken, String environment) {
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public void setSendInBackground(boolean sendInBackground) {
        this.sendInBackground = sendInBackground;
    }
}
