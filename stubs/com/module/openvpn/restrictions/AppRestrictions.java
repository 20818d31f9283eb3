// Stands in for the OpenVPN library's managed-configuration support: it reads the app
// restrictions an administrator set (RestrictionsManager) and keeps them; this stand-in imports
// no managed profiles from them.
package com.module.openvpn.restrictions;

import android.content.Context;
import android.content.RestrictionsManager;
import android.os.Bundle;

public class AppRestrictions {
    public static AppRestrictions instance;
    public static boolean registered;

    public RestrictionsReceiver receiver;
    /** The last restrictions read; empty when none are set. */
    public Bundle restrictions = new Bundle();

    public void applyRestrictions(Context context) {
        RestrictionsManager manager = (RestrictionsManager) context.getSystemService(Context.RESTRICTIONS_SERVICE);
        Bundle bundle = manager == null ? null : manager.getApplicationRestrictions();
        restrictions = bundle == null ? new Bundle() : bundle;
    }
}
