/*
 * A plain mutable record of one port probe's result. The constructor fills all four public fields,
 * and any caller can read or overwrite them.
 */
package com.module.vpncore.model;

/**
 * The outcome of one connect attempt on one port: times is how long the attempt took in
 * milliseconds, isTcp tells TCP from UDP.
 */
public class ConnectStatus {
    public int port;
    public boolean failed;
    public long times;
    public boolean isTcp;

    public ConnectStatus(int port, boolean failed, long times, boolean isTcp) {
        this.port = port;
        this.failed = failed;
        this.times = times;
        this.isTcp = isTcp;
    }
}
