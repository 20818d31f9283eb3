/*
 * Renaming a constant changes its name(), which is the key createVpn looks engines up by.
 */
package com.module.vpncore;

/** The engines by protocol; name() is the VpnRegistry key. */
public enum VpnProtocol {
    OpenVPN,
    IKEV2
}
