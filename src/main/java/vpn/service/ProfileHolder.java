/*
 * One shared VpnProfile slot that VpnController fills with servers and connects.
 */
package vpn.service;

import com.module.openvpn.VpnProfile;

public class ProfileHolder {
  public static class Holder {
    public static final ProfileHolder instance = new ProfileHolder();
  }

  public VpnProfile profile;
}
