// Stands in for the OpenVPN library's status level. VpnController maps levels by ordinal:
// 0 connected, 2 and 3 connecting, 5 not connected, 6 starting, 7 failed.
package lib.vpn.openvpn.core;

public enum ConnectionLevel {
    LEVEL_CONNECTED,
    LEVEL_VPNPAUSED,
    LEVEL_CONNECTING_SERVER_REPLIED,
    LEVEL_CONNECTING_NO_SERVER_REPLY_YET,
    LEVEL_NONETWORK,
    LEVEL_NOTCONNECTED,
    LEVEL_START,
    LEVEL_AUTH_FAILED,
    LEVEL_WAITING_FOR_USER_INPUT,
    UNKNOWN_LEVEL
}
