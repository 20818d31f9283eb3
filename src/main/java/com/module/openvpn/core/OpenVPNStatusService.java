/*
 * Keeps a bound service that relays VPN log, state, traffic and connected-VPN events from
 * OpenVpnStatus to remote IStatusCallback clients. The service registers itself as an
 * OpenVpnStatus listener in onCreate, and each event becomes a Message to the shared
 * StatusBroadcaster handler. That handler broadcasts the event to every registered callback, but
 * only once onCreate has given it a reference to the live service. On registration, a client first
 * gets the last known state right away, then the buffered log history through a pipe. After that,
 * live events arrive through the broadcaster.
 */
package com.module.openvpn.core;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Pair;

import androidx.annotation.Nullable;

import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

import lib.vpn.openvpn.core.ConnectionLevel;
import lib.vpn.openvpn.core.IOpenVpnStatusService;
import lib.vpn.openvpn.core.IStatusCallback;
import lib.vpn.openvpn.core.LogItem;
import lib.vpn.openvpn.core.OpenVpnStatus;
import lib.vpn.openvpn.core.TrafficHistory;

public class OpenVPNStatusService extends Service implements OpenVpnStatus.StateCallback, OpenVpnStatus.LogCallback, OpenVpnStatus.TrafficCallback {
    /**
     * Static and replaced in onDestroy, because a killed RemoteCallbackList cannot take new
     * registrations; clients of the next service instance use the new list.
     */
    public static RemoteCallbackList< IStatusCallback > callbacks = new RemoteCallbackList < > ();
    /**
     * A single static stub is shared by every service instance, so binding always returns the same
     * object.
     */
    public final static IOpenVpnStatusService.Stub binder = new IOpenVpnStatusService.Stub() {
        @Override
        public String getLastConnectedVpn() throws RemoteException {
            return OpenVpnStatus.lastConnectedVpn;
        }

        @Override
        public ParcelFileDescriptor registerStatusCallback(IStatusCallback cb) throws RemoteException {
            // The log buffer is copied into this array before the callback is registered; the pipe
            // thread writes only this array, and newer logs reach the client through the
            // broadcaster.
            final LogItem[] logs = OpenVpnStatus.getLogBuffer();
            // Pushes the cached state at once, so a new client need not wait for the next
            // onStateUpdate; if no state has been seen yet, nothing is sent.
            if (connectionInfo != null)
                cb.updateState(
                    connectionInfo.name,
                    connectionInfo.address,
                    connectionInfo.mode,
                    connectionInfo.config,
                    connectionInfo.intent);
            callbacks.register(cb);
            try {
                // The read end is returned to the caller, and the write end is filled by the
                // thread below and closed when it finishes.
                final ParcelFileDescriptor[] pipe = ParcelFileDescriptor.createPipe();
                new Thread("pushLogs") {
                    @Override
                    public void run() {
                        DataOutputStream os = new DataOutputStream(new ParcelFileDescriptor.AutoCloseOutputStream(pipe[1]));
                        try {
                            // Blocks until OpenVpnStatus signals that logs are loaded, so the
                            // buffer is not streamed half-filled; if the wait is interrupted, it
                            // logs the exception and streams anyway.
                            synchronized(OpenVpnStatus.readyLock) {
                                if(!OpenVpnStatus.logsLoaded) {
                                    OpenVpnStatus.readyLock.wait();
                                }
                            }
                        } catch (InterruptedException e) {
                            OpenVpnStatus.logException(e);
                        }
                        try {
                            for (LogItem log: logs) {
                                // Each item is framed as a 2-byte length followed by its bytes;
                                // for example, a 10-byte item is written as 00 0A and then the 10
                                // bytes.
                                byte[] buf = log.toBytes();
                                os.writeShort(buf.length);
                                os.write(buf);
                            }
                            // 32767 marks the end of the stream, so a reader stops when it reads
                            // this length instead of a record length.
                            os.writeShort(32767);
                            os.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            try {
                                os.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                }.start();
                return pipe[0];

            } catch (IOException e) {
                e.printStackTrace();
                throw new RemoteException(e.getMessage());
            }
        }

        @Override
        public TrafficHistory getTrafficHistory() throws RemoteException {
            return OpenVpnStatus.trafficHistory;
        }

    };
    public final static StatusBroadcaster handler = new StatusBroadcaster();
    public static ConnectionInfo connectionInfo;
    /**
     * Built with the no-argument Handler constructor, so messages are handled on the looper of the
     * thread that first loads this class.
     */
    public static class StatusBroadcaster extends Handler {
        public WeakReference <OpenVPNStatusService> serviceRef = null;
        @Override
        public void handleMessage(Message msg) {
            // Events are dropped when no service has called onCreate yet or the service has been
            // garbage collected.
            if (serviceRef != null && serviceRef.get() != null) {
                OpenVPNStatusService service = serviceRef.get();
                // Each beginBroadcast must be paired with the finishBroadcast after the loop, or
                // the list refuses later broadcasts.
                int count = callbacks.beginBroadcast();
                for (int i = 0; i < count; i++) {
                    try {
                        IStatusCallback cb = callbacks.getBroadcastItem(i);
                        // The codes 100 to 103 match the ones sent by onNewLog, onStateUpdate,
                        // onTrafficUpdate and onConnectedVpnChanged below.
                        switch (msg.what) {
                            case 100:
                                cb.newLog((LogItem) msg.obj);
                                break;
                            case 101:
                                ConnectionInfo inf = (ConnectionInfo) msg.obj;
                                cb.updateState(inf.name, inf.address, inf.mode, inf.config, inf.intent);
                                break;
                            case 102:
                                Pair < Long,
                                Long > in = (Pair < Long, Long > ) msg.obj;
                                cb.updateTraffic(in.first, in.second);
                                break;
                            case 103:
                                cb.updateConnectedVpn((String) msg.obj);

                        }
                    } catch (RemoteException e) {
                        // The RemoteCallbackList will take care of removing
                        // the dead object for us.
                    }
                }
                callbacks.finishBroadcast();
            }
        }
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // logListeners is changed under the OpenVpnStatus class lock, unlike the traffic and state
        // listeners, which are added through methods.
        synchronized(OpenVpnStatus.class) {
            OpenVpnStatus.logListeners.add(this);
        }
        OpenVpnStatus.addTrafficListener(this);
        OpenVpnStatus.addStateListener(this);
        handler.serviceRef = new WeakReference <OpenVPNStatusService> (this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        synchronized(OpenVpnStatus.class) {
            OpenVpnStatus.logListeners.remove(this);
        }
        OpenVpnStatus.removeTrafficListener(this);
        OpenVpnStatus.removeStateListener(this);
        // kill unregisters every callback and makes later register calls fail, so the static list is
        // replaced for the clients of the next instance.
        callbacks.kill();
        callbacks = new RemoteCallbackList < > ();
    }
    @Override
    public void onNewLog(LogItem log) {
        handler.obtainMessage(100, log).sendToTarget();
    }

    @Override
    public void onStateUpdate(String name, String address, int mode, ConnectionLevel config, Intent intent) {
        // Cached in the static field so that registerStatusCallback can replay the latest state to
        // clients that register later.
        connectionInfo = new ConnectionInfo(name, address, mode, config, intent);
        handler.obtainMessage(101, connectionInfo).sendToTarget();
    }

    @Override
    public void onTrafficUpdate(long in, long out, long diffIn, long diffOut) {
        // Only the running totals are forwarded; the per-update differences are not sent to
        // clients.
        handler.obtainMessage(102, Pair.create(in, out)).sendToTarget();
    }
    @Override
    public void onConnectedVpnChanged(String msg) {
        handler.obtainMessage(103, msg).sendToTarget();
    }

    public static class ConnectionInfo {
        public String name;
        public int mode;
        public String address;
        public ConnectionLevel config;
        public Intent intent;
        public ConnectionInfo(String name, String address, int mode, ConnectionLevel config, Intent intent) {
            this.name = name;
            this.mode = mode;
            this.address = address;
            this.config = config;
            this.intent = intent;
        }
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return binder;
    }

}
