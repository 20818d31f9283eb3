/*
 * Bridges the permission step to the connect call. PermissionHelper reports the result here, and
 * only a grant reaches VpnHelper.connect.
 */
package com.module.vpncore.permission;

import com.module.vpncore.VpnHelper;

/** Connects the helper once the VPN permission is granted; a denial leaves the state as it is. */
public class ConnectPermissionCallback implements PermissionCallback {
    public final VpnHelper helper;

    public ConnectPermissionCallback(VpnHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onPermissionResult(boolean granted) {
        if (granted)
            helper.connect();
    }
}
