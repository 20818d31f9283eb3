package app.wifi;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.eldetec.free.wifi.WifiListActivity;

import java.util.List;
import java.util.Objects;

public final class WifiPermissionCallback implements l.g.a.c {
  public final WifiListActivity activity;

  @Override
  public void b(List<String> permissions, boolean all) {
    // Only a full grant reads the current connection info and passes a ScanWifiBlock with the
    // activity's lifecycle scope.
    if (all) {
      WifiController wifiController = WifiController.instance;
      wifiController.connectionInfo.setValue(WifiController.wifiManager.getConnectionInfo());
      WifiListActivity wifiListActivity = this.activity;
      int classInitMarker = WifiListActivity.classInitMarker;
      Objects.requireNonNull(wifiListActivity);
      LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(wifiListActivity);
      l.h.b.d.g.Z(scope, null, null, new ScanWifiBlock(wifiListActivity, null), 3, null);
    }
  }

  public WifiPermissionCallback(WifiListActivity activity){
    this.activity = activity;
  }

  /**
   * Any denial closes the list screen.
   */
  @Override
  public void a(List<String> permissions, boolean never) {
    activity.finish();
  }
}
