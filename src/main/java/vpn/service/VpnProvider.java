/*
 * Creates a new VpnController on each createEngine call. In init, it binds a StatusListener to
 * OpenVPNStatusService through the application context and sets up the shared AppRestrictions
 * instance with its change receiver.
 */
package vpn.service;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.module.openvpn.core.OpenVPNStatusService;
import com.module.openvpn.core.StatusListener;
import com.module.openvpn.restrictions.AppRestrictions;
import com.module.openvpn.restrictions.RestrictionsReceiver;
import com.module.vpncore.engine.VpnEngine;
import com.module.vpncore.engine.provider.EngineProvider;

public class VpnProvider implements EngineProvider {
  @Override
  public VpnEngine createEngine() {
    return new VpnController();
  }

  @Override
  public void init(Context context) {
    StatusListener statusListener = new StatusListener();
    Context applicationContext = context.getApplicationContext();
    Intent intent = new Intent(applicationContext, OpenVPNStatusService.class);
    intent.setAction("com.module.openvpn.START_SERVICE");
    statusListener.cacheDir = applicationContext.getCacheDir();
    applicationContext.bindService(intent, statusListener.connection, Context.BIND_AUTO_CREATE);
    statusListener.context = applicationContext;
    // The instance is created lazily and shared, so repeated init calls reuse it.
    if (AppRestrictions.instance == null) {
      AppRestrictions.instance = new AppRestrictions();
    }
    AppRestrictions restrictions = AppRestrictions.instance;
    // Register the restrictions receiver only once per process.
    if (!AppRestrictions.registered) {
      // The flag is set first, so later init calls skip registering another receiver and skip
      // reapplying restrictions. The receiver is registered on the passed context, not on the
      // application context used for binding.
      AppRestrictions.registered = true;
      IntentFilter filter = new IntentFilter("android.intent.action.APPLICATION_RESTRICTIONS_CHANGED");
      context.registerReceiver(restrictions.receiver = new RestrictionsReceiver(restrictions), filter);
      restrictions.applyRestrictions(context);
    }
  }
}
