/*
 * Lets the status notification's look be swapped: an implementation turns the connection state and
 * the four traffic counters into a Notification.
 */
package com.module.vpncore.notification;

import android.app.Notification;
import android.content.Context;

import com.module.vpncore.model.ConnectionState;

/** Builds the status notification VpnStatusService shows in the foreground. */
public interface NotificationFactory {
    Notification buildNotification(Context context, ConnectionState state, long in, long out, long diffIn, long diffOut);
}
