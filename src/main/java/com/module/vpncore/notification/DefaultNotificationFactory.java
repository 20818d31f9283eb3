/*
 * Builds the status notification from the current state and traffic counters. Every call first
 * registers the low-importance channel, so the channel exists before the notification names it.
 * The title comes from titleOf, and the body text is added only in CONNECTED. The tap opens the
 * launch activity in a new task.
 */
package com.module.vpncore.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.eldetec.free.R;
import com.module.vpncore.TrafficFormatter;
import com.module.vpncore.model.ConnectionState;

import shared.core.config.LaunchConfig;

/**
 * The status notification: the state as title and, while connected, the traffic totals as text.
 * Tapping it opens LaunchConfig.launchActivity.
 */
public class DefaultNotificationFactory implements NotificationFactory {
    public static final String CHANNEL_ID = "vpn_status";
    /** Small icon of the notification; App sets it at start. */
    public static int notificationIcon;

    @Override
    public Notification buildNotification(Context context, ConnectionState state, long in, long out, long diffIn, long diffOut) {
        Resources res = context.getResources();
        // Creating a channel whose ID already exists only updates its name, so repeating this on
        // every build costs nothing beyond the call and guarantees the channel exists on Android O
        // and later.
        NotificationManagerCompat.from(context).createNotificationChannel(
            new NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW)
                .setName(res.getString(R.string.vpn_channel_name))
                .build());
        // setOnlyAlertOnce keeps updates of a notification already shown from alerting again.
        // setOngoing makes it non-dismissible while isActive is true, that is, in CONNECTING or
        // CONNECTED.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(notificationIcon)
            .setContentTitle(res.getString(titleOf(state)))
            .setOnlyAlertOnce(true)
            .setOngoing(state.isActive());
        // Only the totals in and out are shown, each formatted by
        // TrafficFormatter.humanReadableByteCount before filling the two placeholders of
        // vpn_traffic.
        if (state == ConnectionState.CONNECTED) {
            builder.setContentText(res.getString(R.string.vpn_traffic,
                TrafficFormatter.humanReadableByteCount(in, false, res),
                TrafficFormatter.humanReadableByteCount(out, false, res)));
        }
        // LaunchConfig.launchActivity must already be set, because the intent is built from that
        // class. FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not an
        // activity.
        Intent launch = new Intent(context, LaunchConfig.launchActivity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later. With request code
        // 0 and FLAG_UPDATE_CURRENT, each build reuses the same PendingIntent and refreshes it.
        builder.setContentIntent(PendingIntent.getActivity(context, 0, launch,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        return builder.build();
    }

    /**
     * Maps each state to its title string. NOT_CONNECTED is reached through default, as would any
     * state added to the enum later.
     */
    private static int titleOf(ConnectionState state) {
        switch (state) {
            case CONNECTING:
                return R.string.vpn_state_connecting;
            case CONNECTED:
                return R.string.vpn_state_connected;
            case DISCONNECTING:
                return R.string.vpn_state_disconnecting;
            case CONNECT_FAIL:
                return R.string.vpn_state_connect_fail;
            default:
                return R.string.vpn_state_not_connected;
        }
    }
}
