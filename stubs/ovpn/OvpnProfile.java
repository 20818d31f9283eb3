// Stands in for the OpenVPN library's profile as the config parser makes it: a VpnProfile (the
// type ProfileHolder keeps) built from an OpenVPN config by core.OvpnConfigParser.toProfile().
package ovpn;

import com.module.openvpn.VpnProfile;

public class OvpnProfile extends VpnProfile {
    public OvpnProfile(String name) {
        super(name);
    }
}
