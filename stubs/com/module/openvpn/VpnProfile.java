// Stands in for the OpenVPN library's profile: the values OvpnConfigParser reads from a config and
// the remotes the tunnel stand-in (core.OpenVPNService) tries in order.
package com.module.openvpn;

import com.module.openvpn.core.Connection;

import java.io.Serializable;
import java.util.UUID;

public class VpnProfile implements Serializable {
    public UUID uuid = UUID.randomUUID();
    public int version;
    public String name;
    public Connection[] connections = new Connection[0];
    /** Inline or file-name values of ca, cert, key and tls-auth; null when the config has none. */
    public String caCert;
    public String clientCert;
    public String clientKey;
    public String tlsAuthKey;
    public String cipher;
    public String auth;
    /** True when the config asks for a user name and password (auth-user-pass). */
    public boolean authUserPass;

    public VpnProfile(String name) {
        this.name = name;
    }
}
