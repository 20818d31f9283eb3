/*
 * A single-method callback kept in GlobalState.listeners; it receives every new ConnectionState.
 */
package com.module.vpncore;

import com.module.vpncore.model.ConnectionState;

/** Receives each state GlobalState.setState publishes, on the main thread. */
public interface ConnectionStateListener {
    void onStateChanged(ConnectionState state);
}
