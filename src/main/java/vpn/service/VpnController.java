/*
 * Runs an OpenVPN connection on behalf of a VpnStatusService. init stores the service, subscribes
 * to OpenVpnStatus state and traffic updates and binds to OpenVPNService, and release reverses
 * these steps. connect saves the profile from ProfileHolder and starts the service, and disconnect
 * stops it through the bound interface. Status levels are mapped to ConnectionState values that
 * setState publishes. init must run before connect, which uses the stored service.
 */
package vpn.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.module.openvpn.VpnProfile;
import com.module.openvpn.core.Connection;
import lib.vpn.openvpn.core.ConnectionLevel;
import com.module.openvpn.core.IOpenVPNServiceInternal;
import com.module.openvpn.core.OpenVPNService;
import com.module.openvpn.core.ProfileManager;
import lib.vpn.openvpn.core.OpenVpnStatus;
import com.module.vpncore.GlobalState;
import com.module.vpncore.VpnStatusService;
import com.module.vpncore.engine.VpnEngine;
import com.module.vpncore.model.ConnectionState;
import com.module.vpncore.model.VpnServer;

import java.util.List;

public class VpnController implements VpnEngine, OpenVpnStatus.StateCallback, OpenVpnStatus.TrafficCallback {
  public VpnStatusService service;
  public IOpenVPNServiceInternal remoteService;
  public ConnectionState state;
  public Runnable pendingAction;

  public final ServiceConnection connection = new ServiceConnection() {
    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
      // Use the local interface when available, otherwise talk to the binder through a proxy.
      IOpenVPNServiceInternal binder;
      if (iBinder == null) {
        binder = null;
      } else {
        // A same-process binding returns the service object itself. Otherwise calls go through a
        // Proxy that marshals them across processes.
        IInterface localInterface = iBinder.queryLocalInterface("com.module.openvpn.core.IOpenVPNServiceInternal");
        binder = localInterface instanceof IOpenVPNServiceInternal
            ? (IOpenVPNServiceInternal) localInterface
            : new IOpenVPNServiceInternal.Stub.Proxy(iBinder);
      }
      remoteService = binder;
      // Replays a call that was deferred before the binding existed, such as disconnect, and
      // clears it so it runs only once.
      if (pendingAction != null) {
        pendingAction.run();
        pendingAction = null;
      }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
    }
  };

  public final void bindService() {
    Intent intent = new Intent(service, OpenVPNService.class);
    intent.setAction("com.module.openvpn.START_SERVICE");
    service.bindService(intent, connection, Context.BIND_AUTO_CREATE);
  }

  @Override
  public void init(VpnStatusService service) {
    this.service = service;
    OpenVpnStatus.addStateListener(this);
    OpenVpnStatus.addTrafficListener(this);
    bindService();
  }

  @Override
  public void release() {
    try {
      // Unbinding a connection that was never bound throws IllegalArgumentException. It is ignored
      // so that release still clears the service and removes both listeners.
      service.unbindService(connection);
    } catch (IllegalArgumentException ignore) {
    }
    service = null;
    OpenVpnStatus.removeStateListener(this);
    OpenVpnStatus.removeTrafficListener(this);
  }

  @Override
  public boolean isActive() {
    return state != null && state.isActive();
  }

  @Override
  public void disconnect() {
    // Only an active state leads to a stop. If the interface is not bound yet, the call queues
    // itself, binds, and re-runs from onServiceConnected.
    if (isActive()) {
      if (remoteService == null) {
        pendingAction = this::disconnect;
        bindService();
      } else {
        try {
          setState(ConnectionState.DISCONNECTING);
          remoteService.stopVpn(true);
        } catch (RemoteException e) {
          e.printStackTrace();
        }
      }
    }
  }

  @Override
  public void connect() {
    if (!isActive()) {
      ProfileHolder handler = ProfileHolder.Holder.instance;
      // With no profile there is nothing to start, so the state goes straight to CONNECT_FAIL.
      if (handler.profile == null) {
        setState(ConnectionState.CONNECT_FAIL);
      } else {
        ProfileManager profileManager = ProfileManager.getInstance(service.getApplicationContext());
        VpnProfile savedProfile = handler.profile;
        // The profile is registered, the profile list saved and the profile saved before the
        // start, because the intent gives the service only the profile's uuid and version.
        profileManager.profiles.put(savedProfile.uuid.toString(), savedProfile);
        profileManager.saveProfileList(service.getApplicationContext());
        profileManager.saveProfile(service.getApplicationContext(), handler.profile);
        VpnProfile profile = handler.profile;
        Context context = service;
        String packageName = context.getPackageName();
        Intent intent = new Intent(context, OpenVPNService.class);
        intent.putExtra(packageName + ".profileUUID", profile.uuid.toString());
        intent.putExtra(packageName + ".profileVersion", profile.version);
        context.startService(intent);
      }
    }
  }

  @Override
  public void setServers(List<VpnServer> vpnDatas) {
    VpnProfile profile = ProfileHolder.Holder.instance.profile;
    if (profile == null) return;
    // Builds one Connection per server, in list order. An empty list leaves the profile's name
    // unchanged and sets an empty connections array.
    Connection[] remotes = new Connection[vpnDatas.size()];
    for (int i = 0; i < vpnDatas.size(); i++) {
      VpnServer vpnData = vpnDatas.get(i);
      Connection remote = new Connection();
      remote.serverName = vpnData.host;
      remote.serverPort = vpnData.port;
      remote.useUdp = vpnData.udp;
      remote.customConfiguration = vpnData.config;
      remotes[i] = remote;
    }
    if (!vpnDatas.isEmpty()) {
      profile.name = vpnDatas.get(0).name;
    }
    profile.connections = remotes;
  }

  /**
   * The field is updated even after release, but GlobalState and the notification are touched only
   * while a service is attached. The notification is built on the service's handler.
   */
  public final void setState(ConnectionState state) {
    this.state = state;
    VpnStatusService service = this.service;
    if (service != null) {
      GlobalState.Holder.INSTANCE.setState(state);
      service.handler.post(() -> service.buildNotification(state));
    }
  }

  @Override
  public void onStateUpdate(String uuid, String localIP, int localPort, ConnectionLevel level, Intent intent) {
    ConnectionState newState = null;
    // Map the status level to a controller state; unmapped levels are ignored.
    switch (level) {
      case LEVEL_CONNECTED:
        newState = ConnectionState.CONNECTED;
        break;
      case LEVEL_CONNECTING_SERVER_REPLIED:
      case LEVEL_CONNECTING_NO_SERVER_REPLY_YET:
        newState = ConnectionState.CONNECTING;
        break;
      case LEVEL_NOTCONNECTED:
        newState = ConnectionState.NOT_CONNECTED;
        break;
      case LEVEL_START:
        newState = ConnectionState.CONNECTING;
        break;
      case LEVEL_AUTH_FAILED:
        newState = ConnectionState.CONNECT_FAIL;
        break;
    }
    // Skips unmapped levels and repeats of the current state.
    if (newState != null && state != newState) {
      // A drop to NOT_CONNECTED straight from CONNECTING is reported as a failure. CONNECTING
      // followed by LEVEL_NOTCONNECTED yields CONNECT_FAIL, while CONNECTED followed by
      // LEVEL_NOTCONNECTED yields NOT_CONNECTED.
      if (state == ConnectionState.CONNECTING && newState == ConnectionState.NOT_CONNECTED) {
        newState = ConnectionState.CONNECT_FAIL;
      }

      setState(newState);
    }
  }

  @Override
  public void onConnectedVpnChanged(String uuid) {

  }

  @Override
  public void onTrafficUpdate(long in, long out, long diffIn, long diffOut) {
    // Forwards the cumulative and delta byte counts unchanged to the service.
    service.broadcastStatus(in, out, diffIn, diffOut);
  }
}
