/*
 * Permission callback for the Wi‑Fi list screen. A full grant publishes the current connection
 * info to WifiController.connectionInfo and starts the scan. Any denial closes the activity.
 */
package app.wifi;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.eldetec.free.wifi.WifiListActivity;
import com.hjq.permissions.OnPermissionCallback;

import java.util.List;
import java.util.Objects;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class WifiPermissionCallback implements OnPermissionCallback {
  public final WifiListActivity activity;

  @Override
  public void onGranted(List<String> permissions, boolean all) {
    // Only a full grant reads the current connection info and starts ScanStarter in the
    // activity's lifecycle scope.
    if (all) {
      WifiController wifiController = WifiController.INSTANCE;
      // Set before scanning starts, so rows bound from the first results can already mark the
      // connected network.
      wifiController.connectionInfo.setValue(WifiController.wifiManager.getConnectionInfo());
      WifiListActivity wifiListActivity = this.activity;
      Objects.requireNonNull(wifiListActivity);
      // The lifecycle scope cancels the scan coroutine when the activity is destroyed.
      LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(wifiListActivity);
      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> new ScanStarter(wifiListActivity).start(continuation));
    }
  }

  public WifiPermissionCallback(WifiListActivity activity){
    this.activity = activity;
  }

  @Override
  public void onDenied(List<String> permissions, boolean never) {
    // Runs for any denial, partial or permanent, and leaves the list screen.
    activity.finish();
  }
}
