/*
 * Sends lifecycle events from a LifecycleOwner to VpnHelper: ON_CREATE calls bindVpn and
 * ON_DESTROY calls unbindVpn, and other events do nothing.
 */
package com.module.vpncore;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class VpnHelper_LifecycleAdapter implements GeneratedAdapter {
    public final VpnHelper helper;
    public VpnHelper_LifecycleAdapter(VpnHelper helper) {
        this.helper = helper;
    }
    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The helper has no ON_ANY handlers, so the onAny pass does nothing.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // When a logger is given, it approves each method once per event, so the call is not
            // repeated.
            if (!hasLogger || logger.approveCall("bindVpn", 1)) {
                helper.bindVpn();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("unbindVpn", 1)) {
                helper.unbindVpn();
            }
            return;
        }
    }
}
