// Stands in for the OpenVPN library's remote entry: one server address of a VpnProfile.
package com.module.openvpn.core;

import java.io.Serializable;

public class Connection implements Serializable {
    public String serverName = "openvpn.example.com";
    public String serverPort = "1194";
    public boolean useUdp = true;
    /** Extra config lines for this remote, or null. */
    public String customConfiguration;
    /** Connect timeout in seconds. */
    public int connectTimeout = 5;
}
