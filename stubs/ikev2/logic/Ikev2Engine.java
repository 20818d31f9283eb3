// Plain stand-in for the IKEv2 (strongSwan) engine: no IKE exchange and no tunnel. connect()
// reports CONNECTING, then tries the servers in order with a real TCP connection to each host and
// port (TunnelLink); the first that answers gives CONNECTED and byte counts of that link, and when
// none answers it reports CONNECT_FAIL. disconnect() closes the link and reports NOT_CONNECTED.
package ikev2.logic;

import com.module.openvpn.core.TunnelLink;
import com.module.vpncore.GlobalState;
import com.module.vpncore.VpnStatusService;
import com.module.vpncore.engine.VpnEngine;
import com.module.vpncore.model.ConnectionState;
import com.module.vpncore.model.VpnServer;

import java.util.ArrayList;
import java.util.List;

public class Ikev2Engine implements VpnEngine {
    private VpnStatusService service;
    private volatile ConnectionState state;
    private List<VpnServer> servers = new ArrayList<>();
    /** The running attempt; a replaced or stopped attempt reports nothing more. */
    private Object session;
    private TunnelLink link;

    @Override
    public void init(VpnStatusService service) {
        this.service = service;
    }

    @Override
    public void release() {
        stop();
        service = null;
    }

    @Override
    public boolean isActive() {
        return state != null && state.isActive();
    }

    @Override
    public void setServers(List<VpnServer> servers) {
        this.servers = new ArrayList<>(servers);
    }

    @Override
    public synchronized void connect() {
        if (isActive())
            return;
        List<VpnServer> targets = servers;
        if (targets.isEmpty()) {
            setState(ConnectionState.CONNECT_FAIL);
            return;
        }
        Object current = new Object();
        session = current;
        setState(ConnectionState.CONNECTING);
        new Thread(() -> run(current, targets), "IKEv2 stand-in").start();
    }

    private void run(Object current, List<VpnServer> targets) {
        for (VpnServer server : targets) {
            TunnelLink l = new TunnelLink();
            synchronized (this) {
                if (session != current)
                    return;
                link = l;
            }
            if (l.open(server.host, server.port, server.udp, server.timeout)) {
                synchronized (this) {
                    if (session != current)
                        return;
                    setState(ConnectionState.CONNECTED);
                }
                l.pump((in, out, diffIn, diffOut) -> {
                    VpnStatusService s = service;
                    synchronized (this) {
                        if (session == current && s != null)
                            s.broadcastStatus(in, out, diffIn, diffOut);
                    }
                });
                synchronized (this) {
                    if (session == current) {
                        session = null;
                        setState(ConnectionState.NOT_CONNECTED);
                    }
                }
                return;
            }
        }
        synchronized (this) {
            if (session == current) {
                session = null;
                setState(ConnectionState.CONNECT_FAIL);
            }
        }
    }

    @Override
    public void disconnect() {
        if (isActive()) {
            setState(ConnectionState.DISCONNECTING);
            stop();
            setState(ConnectionState.NOT_CONNECTED);
        }
    }

    private synchronized void stop() {
        session = null;
        if (link != null)
            link.close();
        link = null;
    }

    /** As VpnController.setState: listeners and the notification hear it while a service is attached. */
    private void setState(ConnectionState state) {
        this.state = state;
        VpnStatusService s = service;
        if (s != null) {
            GlobalState.Holder.INSTANCE.setState(state);
            s.handler.post(() -> s.buildNotification(state));
        }
    }
}
