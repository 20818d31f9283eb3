/*
 * Five connection states with two groupings: isActive covers the attempt and the live link, and
 * isDisconnected covers both idle ends. DISCONNECTING belongs to neither group.
 */
package com.module.vpncore.model;

/**
 * The VPN connection state that the engines publish through GlobalState and the screens observe.
 */
public enum ConnectionState {
    NOT_CONNECTED,
    CONNECTING,
    CONNECTED,
    DISCONNECTING,
    CONNECT_FAIL;

    public boolean isActive() {
        return this == CONNECTING || this == CONNECTED;
    }

    public boolean isDisconnected() {
        return this == NOT_CONNECTED || this == CONNECT_FAIL;
    }
}
