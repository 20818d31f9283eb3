/*
 * A mutable description of one server endpoint, built either with every transport detail or, for
 * IKEv2, with UDP and a ten-second timeout filled in.
 */
package com.module.vpncore.model;

/**
 * One server address an engine tries: port is kept as text, as the server list gives it; timeout
 * is the connect timeout in seconds; config is extra engine configuration, or null.
 */
public class VpnServer {
    public String name;
    public String host;
    public String port;
    public boolean udp;
    public int timeout;
    /**
     * Neither constructor sets config, so it stays null until a caller assigns it.
     */
    public String config;

    public VpnServer(String name, String host, String port, boolean udp, int timeout) {
        this.name = name;
        this.host = host;
        this.port = port;
        this.udp = udp;
        this.timeout = timeout;
    }

    /** The IKEv2 form: its ports are the server's UDP ports. */
    public VpnServer(String name, String host, String port) {
        this(name, host, port, true, 10);
    }
}
