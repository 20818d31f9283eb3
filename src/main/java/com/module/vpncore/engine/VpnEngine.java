/*
 * The contract for an engine: init receives the service, setServers gives it its server list,
 * connect and disconnect drive it, isActive reports its state, and release ends its use.
 */
package com.module.vpncore.engine;

import com.module.vpncore.VpnStatusService;
import com.module.vpncore.model.VpnServer;

import java.util.List;

/** One VPN engine held by VpnStatusService; it publishes its state through GlobalState. */
public interface VpnEngine {
    void init(VpnStatusService service);

    void release();

    boolean isActive();

    void disconnect();

    void connect();

    void setServers(List<VpnServer> servers);
}
