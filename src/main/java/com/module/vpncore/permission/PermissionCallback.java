/*
 * Single-method listener that PermissionHelper calls once per request with the outcome.
 */
package com.module.vpncore.permission;

/** Told whether the user granted the VPN permission. */
public interface PermissionCallback {
    void onPermissionResult(boolean granted);
}
