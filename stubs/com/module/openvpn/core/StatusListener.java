// Stands in for the OpenVPN library's status listener. Here the status service runs in the app's
// own process, so it relays nothing back; once bound it loads the stored log from cacheDir
// (OpenVpnStatus.initLogCache), which lets OpenVPNStatusService stream logs to its callbacks.
package com.module.openvpn.core;

import lib.vpn.openvpn.core.IOpenVpnStatusService;
import lib.vpn.openvpn.core.OpenVpnStatus;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.io.File;

public class StatusListener {
    public File cacheDir;
    public Context context;
    /** The bound status service, or null before binding. */
    public IOpenVpnStatusService service;

    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = IOpenVpnStatusService.Stub.asInterface(binder);
            OpenVpnStatus.initLogCache(cacheDir);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };
}
