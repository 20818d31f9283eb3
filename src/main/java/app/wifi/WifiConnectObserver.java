/*
 * Watches the detailed connection state while the list screen is open and keeps the previous state
 * on the activity. When the state becomes CONNECTED right after OBTAINING_IPADDR, it shows a
 * success toast, opens WifiHomeActivity and closes the list screen.
 */
package app.wifi;

import android.app.Activity;
import android.content.Intent;
import android.net.NetworkInfo;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.eldetec.free.R;
import com.eldetec.free.wifi.WifiHomeActivity;
import com.eldetec.free.wifi.WifiListActivity;
import com.safedk.android.utils.Logger;
import kotlin.jvm.internal.Intrinsics;

public final class WifiConnectObserver implements Observer<NetworkInfo.DetailedState> {
  public final WifiListActivity activity;

  @Override
  public final void onChanged(NetworkInfo.DetailedState it) {
    WifiListActivity wifiListActivity = this.activity;
    Intrinsics.checkNotNullParameter(wifiListActivity, "this$0");
    // The previous state must be OBTAINING_IPADDR. For example, OBTAINING_IPADDR then CONNECTED
    // switches screens, while CONNECTED then CONNECTED, or a connection already up when observing
    // starts, does not.
    if (it == NetworkInfo.DetailedState.CONNECTED && wifiListActivity.lastConnectState == NetworkInfo.DetailedState.OBTAINING_IPADDR) {
      Toast.makeText(wifiListActivity, wifiListActivity.getString(R.string.wifi_connect_succeed) , Toast.LENGTH_SHORT).show();
      startActivityLogged(wifiListActivity, new Intent(wifiListActivity, WifiHomeActivity.class));
      wifiListActivity.finish();
    }
    Intrinsics.checkNotNullExpressionValue(it, "it");
    // Saved after the check, so the comparison above always sees the state from the previous
    // update.
    wifiListActivity.lastConnectState = it;
  }

  public WifiConnectObserver(WifiListActivity activity){
    this.activity = activity;
  }

  // Logs the launch and skips a null intent.
  public static void startActivityLogged(Activity activity, Intent intent) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
    if (intent == null) {
      return;
    }
    activity.startActivity(intent);
  }
}
