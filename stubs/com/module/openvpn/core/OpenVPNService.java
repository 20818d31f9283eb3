// Plain stand-in for the OpenVPN tunnel service: no tun device and no OpenVPN protocol. Started with
// a profile uuid, it reports LEVEL_START, then tries the profile's connections in order with a real
// TCP connection to each host and port (TunnelLink); the first that answers gives LEVEL_CONNECTED
// and byte counts of that link, and when none answers it reports LEVEL_NOTCONNECTED (which
// VpnController turns into a failure). stopVpn closes the link and reports LEVEL_NOTCONNECTED.
package com.module.openvpn.core;

import lib.vpn.openvpn.core.ConnectionLevel;
import lib.vpn.openvpn.core.OpenVpnStatus;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.module.openvpn.VpnProfile;

public class OpenVPNService extends Service {
    public static final String START_SERVICE = "com.module.openvpn.START_SERVICE";

    /** One start of the tunnel; it reports nothing once stopped. */
    private final class Session extends Thread {
        final VpnProfile profile;
        volatile TunnelLink link;
        boolean stopped;

        Session(VpnProfile profile) {
            super("OpenVPN stand-in");
            this.profile = profile;
        }

        synchronized void report(String state, String message, int localPort, ConnectionLevel level) {
            if (!stopped)
                OpenVpnStatus.updateStateString(state, message, localPort, level);
        }

        synchronized boolean close() {
            if (stopped)
                return false;
            stopped = true;
            TunnelLink l = link;
            if (l != null)
                l.close();
            return true;
        }

        @Override
        public void run() {
            report("START", profile == null ? "no profile" : profile.name, 0, ConnectionLevel.LEVEL_START);
            Connection[] connections = profile == null ? new Connection[0] : profile.connections;
            for (Connection c : connections) {
                String target = c.serverName + ":" + c.serverPort;
                report("CONNECTING", target, 0, ConnectionLevel.LEVEL_CONNECTING_NO_SERVER_REPLY_YET);
                TunnelLink l = new TunnelLink();
                synchronized (this) {
                    if (stopped)
                        return;
                    link = l;
                }
                if (l.open(c.serverName, c.serverPort, c.useUdp, c.connectTimeout)) {
                    synchronized (this) {
                        if (stopped)
                            return;
                        OpenVpnStatus.setConnectedVpn(profile.uuid.toString());
                        OpenVpnStatus.updateStateString("CONNECTED", l.localAddress() + " " + target, l.localPort(), ConnectionLevel.LEVEL_CONNECTED);
                    }
                    l.pump((in, out, diffIn, diffOut) -> {
                        synchronized (this) {
                            if (!stopped)
                                OpenVpnStatus.updateByteCount(in, out, diffIn, diffOut);
                        }
                    });
                    report("NOPROCESS", "link to " + target + " closed", 0, ConnectionLevel.LEVEL_NOTCONNECTED);
                    return;
                }
                OpenVpnStatus.logInfo("no answer from " + target);
            }
            report("NOPROCESS", "no server answered", 0, ConnectionLevel.LEVEL_NOTCONNECTED);
        }
    }

    private Session session;

    private final IOpenVPNServiceInternal.Stub binder = new IOpenVPNServiceInternal.Stub() {
        @Override
        public boolean stopVpn(boolean replaceConnection) {
            return OpenVPNService.this.stopVpn();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String uuid = intent.getStringExtra(getPackageName() + ".profileUUID");
            stopSession();
            Session started = new Session(ProfileManager.get(this, uuid));
            synchronized (this) {
                session = started;
            }
            started.start();
        }
        return START_NOT_STICKY;
    }

    /** Closes the running session; false when none was running. */
    public boolean stopVpn() {
        if (!stopSession())
            return false;
        OpenVpnStatus.updateStateString("NOPROCESS", "stopped", 0, ConnectionLevel.LEVEL_NOTCONNECTED);
        return true;
    }

    private boolean stopSession() {
        Session current;
        synchronized (this) {
            current = session;
            session = null;
        }
        return current != null && current.close();
    }

    @Override
    public void onDestroy() {
        stopVpn();
        super.onDestroy();
    }
}
