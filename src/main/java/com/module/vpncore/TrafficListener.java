/*
 * A callback that receives absolute totals and the differences, inbound before outbound.
 */
package com.module.vpncore;

/** Receives the traffic counters VpnStatusService.broadcastStatus publishes. */
public interface TrafficListener {
    void onTrafficUpdate(long in, long out, long diffIn, long diffOut);
}
