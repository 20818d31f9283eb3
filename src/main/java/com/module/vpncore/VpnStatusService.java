/*
 * Hosts the current VpnEngine for bound clients, which use the LocalBinder to call its methods
 * directly. The service keeps a status notification under one fixed id. That notification is built
 * from the connection state and traffic totals stored in GlobalState and is updated on every
 * traffic broadcast. startProfile swaps engines, and onDestroy releases the current one.
 */
package com.module.vpncore;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationManagerCompat;

import com.module.vpncore.notification.DefaultNotificationFactory;

import java.util.Iterator;
import java.util.NoSuchElementException;

import com.module.vpncore.engine.VpnEngine;
import com.module.vpncore.engine.provider.EngineProvider;
import com.module.vpncore.model.ConnectionState;

public class VpnStatusService extends Service {

    public LocalBinder binder = new LocalBinder();

    public static final String ACTION_START_SERVICE = "ACTION_START_SERVICE";

    public VpnEngine vpn;
    public Handler handler = new Handler(Looper.getMainLooper());
    public NotificationManagerCompat notificationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = NotificationManagerCompat.from(this);
        // A null profile creates the engine from the first registered provider, so every service
        // starts with an engine ready.
        startProfile(null);
    }

    public class LocalBinder extends Binder {
        public final VpnStatusService outer = VpnStatusService.this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent skips the foreground promotion and returns the default start mode.
        if (intent == null) {
            return super.onStartCommand(null, flags, startId);
        }
        if (ACTION_START_SERVICE.equals(intent.getAction())) {
            // Id 876 is also used by the notify calls below, so traffic updates replace this
            // foreground notification.
            startForeground(876, buildNotification(GlobalState.Holder.INSTANCE.state));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (vpn != null)
            vpn.release();
    }

    public void broadcastStatus(long in, long out, long diffIn, long diffOut) {
        GlobalState globalState = GlobalState.Holder.INSTANCE;

        final ConnectionState state = globalState.state;
        Notification notification = ((DefaultNotificationFactory) VpnRegistry.notificationFactory).buildNotification(this, state, in, out, diffIn, diffOut);
        notificationManager.notify(876, notification);
        // The totals are stored so that buildNotification can later rebuild the notification with
        // the latest traffic figures.
        globalState.totalIn = in;
        globalState.totalOut = out;
        globalState.diffIn = diffIn;
        globalState.diffOut = diffOut;

        for(TrafficListener it : globalState.trafficListeners) {
            it.onTrafficUpdate(in, out, diffIn, diffOut);
        }
    }
    public final Notification buildNotification(ConnectionState state) {
        Notification notification = ((DefaultNotificationFactory) VpnRegistry.notificationFactory).buildNotification(this, state,
            GlobalState.Holder.INSTANCE.totalIn, GlobalState.Holder.INSTANCE.totalOut, GlobalState.Holder.INSTANCE.diffIn, GlobalState.Holder.INSTANCE.diffOut);
        notificationManager.notify(876, notification);
        return notification;
    }

    /**
     * Returns false while the current engine is active; otherwise the old engine is released
     * before the new one replaces it.
     */
    public final boolean startProfile(String profileId) {
        if(vpn != null) {
            if (vpn.isActive())
                return false;
            vpn.release();
        }

        if( profileId == null ) {
            // The default is whichever provider the factories map yields first; if none is
            // registered, it throws.
            Iterator < EngineProvider > iterator =  VpnRegistry.factories.values().iterator() ;
            EngineProvider factory = iterator.hasNext() ? iterator.next() : null;
            if(factory == null)
                throw new NoSuchElementException("can`t find default VpnFactory");
            vpn = factory.createEngine();
        } else
            vpn = VpnRegistry.createVpn(profileId);
        vpn.init(this);

        return true;
    }

}
