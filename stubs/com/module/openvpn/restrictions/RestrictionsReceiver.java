// Stands in for the OpenVPN library's receiver of APPLICATION_RESTRICTIONS_CHANGED: it re-reads
// the restrictions into its AppRestrictions.
package com.module.openvpn.restrictions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RestrictionsReceiver extends BroadcastReceiver {
    private final AppRestrictions restrictions;

    public RestrictionsReceiver(AppRestrictions restrictions) {
        this.restrictions = restrictions;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        restrictions.applyRestrictions(context);
    }
}
