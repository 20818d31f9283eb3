/*
 * Lets an activity drive the VPN service: it binds VpnStatusService with the activity's lifecycle,
 * and reads and changes the connection state held in GlobalState. Calls made before the binder
 * arrives are queued with runWhenBound and replayed in onServiceConnected. That callback then
 * starts the service in the foreground.
 */
package com.module.vpncore;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.VpnService;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.ArrayList;
import java.util.List;

import com.module.vpncore.model.ConnectionState;
import com.module.vpncore.model.VpnServer;
import com.module.vpncore.permission.ConnectPermissionCallback;
import com.module.vpncore.permission.PermissionHelper;

public class VpnHelper implements LifecycleObserver {

    public final List<Runnable> pendingActions;
    public final Context context;
    public VpnStatusService.LocalBinder binder;
    public final ServiceConnection connection;

    /**
     * Also starts a bind when unbound, so checking this has a side effect; it returns false until
     * onServiceConnected stores the binder.
     */
    public boolean isServiceBound() {
        if (binder != null)
            return true;
        bindVpn();
        return false;
    }

    public boolean isActive() {
        return GlobalState.Holder.INSTANCE.state.isActive();
    }

    // region life cycle methods

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void bindVpn() {
        Intent intent = new Intent(context, VpnStatusService.class);
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void unbindVpn() {
        context.unbindService(connection);
        binder = null;
    }
    // endregion life cycle methods


    // region basic vpn logic methods

    public boolean connectProfile(String profileName) {
        // Refuses when not disconnected; returns true once the action is queued, even though the
        // profile has not started yet.
        if (!GlobalState.Holder.INSTANCE.state.isDisconnected()) {
            return false;
        }
        if (binder != null) {
            return binder.outer.startProfile(profileName);
        }
        // The queued call runs connectProfile again after binding, so the disconnected check is
        // repeated with the state at that time.
        runWhenBound(() -> this.connectProfile(profileName));
        bindVpn();
        return true;
    }

    public void setServers(@NonNull List<VpnServer> servers) {
        if (isServiceBound()) {
            binder.outer.vpn.setServers(servers);
            return;
        }
        // isServiceBound has already started a bind here, so the queued call runs once it is
        // connected.
        runWhenBound(() -> setServers(servers));
    }

    public void disconnect() {
        GlobalState globalState = GlobalState.Holder.INSTANCE;
        // Already stopping or stopped, so a second disconnect is ignored.
        if (globalState.state == ConnectionState.DISCONNECTING ||
            globalState.state.isDisconnected()) {
            return;
        }
        if (!isServiceBound()) {
            runWhenBound(this::disconnect);
            return;
        }
        // DISCONNECTING is set before the engine is told, so repeated calls return early through
        // the check above.
        globalState.setState(ConnectionState.DISCONNECTING);
        binder.outer.vpn.disconnect();
    }

    public final void connect() {
        GlobalState globalState = GlobalState.Holder.INSTANCE;
        if (!globalState.state.isDisconnected()) {
            return;
        }
        if (!isServiceBound()) {
            runWhenBound(this::connect);
            return;
        }
        globalState.setState(ConnectionState.CONNECTING);
        // Events from the previous session are cleared before the new connection starts.
        globalState.connectionEvents.clear();
        binder.outer.vpn.connect();
    }

    /**
     * Connects if the app already has vpn permission,
     * otherwise asks the user for it first.
     */
    public void prepareAndConnect() {
        // VpnService.prepare returns null when VPN permission is already granted, and an Intent to
        // ask the user for it otherwise.
        Intent intent = VpnService.prepare(context);
        if (intent != null) {
            if (context instanceof FragmentActivity) {
                // show dialog that explains that we need vpn permission
                FragmentActivity activity = (FragmentActivity) context;
                PermissionHelper.request(activity, new ConnectPermissionCallback(this));
            }
            else
                context.startActivity(intent);
            return;
        }
        else {
            // permission is already approved
            connect();
        }
    }

    // endregion basic vpn logic methods

    public VpnHelper(FragmentActivity context) {
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Pending actions run under the lock after the binder is set, so each queued call
                // finds the service bound and acts directly.
                binder = (VpnStatusService.LocalBinder) service;
                synchronized (pendingActions) {
                    for (Runnable action : pendingActions)
                        action.run();
                    pendingActions.clear();
                }
                Intent intent = new Intent(VpnHelper.this.context, VpnStatusService.class);
                // ACTION_START_SERVICE makes onStartCommand call startForeground with the status
                // notification.
                intent.setAction(VpnStatusService.ACTION_START_SERVICE);
                ContextCompat.startForegroundService(VpnHelper.this.context, intent);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                binder = null;
            }
        };
        pendingActions = new ArrayList<>();
        this.context = context;
        // Registering as an observer makes ON_CREATE call bindVpn and ON_DESTROY call unbindVpn.
        context.getLifecycle().addObserver(this);
    }
    /**
     * Only queues the action; the caller must make sure a bind is started.
     */
    public final void runWhenBound(Runnable action) {
        synchronized (pendingActions) {
            pendingActions.add(action);
        }
    }

}
