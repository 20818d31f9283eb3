/*
 * A shared singleton of VPN state, reached through Holder.INSTANCE, which the JVM creates on first
 * use of Holder. Engines write the state and the counters, and the listener lists let other code
 * react. The volatile fields make a write on a background thread visible to readers on any thread.
 * The copy-on-write lists let listeners be added or removed while a notification loop is running.
 */
package com.module.vpncore;

import android.os.Handler;
import android.os.Looper;

import com.module.vpncore.model.ConnectStatus;
import com.module.vpncore.model.ConnectionState;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide VPN state: the connection state and its listeners, the per-attempt ConnectStatus
 * list of the current connect, and the last traffic counters with their listeners.
 */
public class GlobalState {
    public static class Holder {
        public static final GlobalState INSTANCE = new GlobalState();
    }

    public volatile ConnectionState state = ConnectionState.NOT_CONNECTED;
    public final List<ConnectionStateListener> listeners = new CopyOnWriteArrayList<>();
    /** One entry per port tried since the last connect; VpnHelper.connect clears it. */
    public final List<ConnectStatus> connectionEvents = new CopyOnWriteArrayList<>();
    /** Traffic counters in VpnStatusService.broadcastStatus order: total in, total out, diff in, diff out. */
    public volatile long totalIn;
    public volatile long totalOut;
    public volatile long diffIn;
    public volatile long diffOut;
    public final List<TrafficListener> trafficListeners = new CopyOnWriteArrayList<>();

    public ConnectionState getState() {
        return state;
    }

    /**
     * Stores the state and tells every listener on the main thread (at once when called there),
     * so listeners may update LiveData and views.
     */
    public void setState(ConnectionState state) {
        this.state = state;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            publish(state);
        } else {
            // A new Handler on the main looper queues the notification, so listeners run later, in
            // posting order. Each post delivers the value it was given, even if the field has
            // changed since.
            new Handler(Looper.getMainLooper()).post(() -> publish(state));
        }
    }

    private void publish(ConnectionState state) {
        // Iterating a CopyOnWriteArrayList walks a snapshot. A listener may add or remove
        // listeners during the loop without a ConcurrentModificationException, and those changes
        // take effect from the next publish.
        for (ConnectionStateListener listener : listeners) {
            listener.onStateChanged(state);
        }
    }
}
