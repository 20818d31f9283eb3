/*
 * Forwards every click to onConnectClick on the WifiHomeActivity given at construction.
 */
package app.wifi;

import android.view.View;

import com.eldetec.free.wifi.WifiHomeActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectClickListener implements View.OnClickListener {
  public final WifiHomeActivity activity;

  @Override
  public final void onClick(View v) {
    WifiHomeActivity wifiHomeActivity = this.activity;
    // Throws if the stored activity is null, so a null constructor argument only fails at click
    // time.
    Intrinsics.checkNotNullParameter(wifiHomeActivity, "this$0");
    wifiHomeActivity.onConnectClick();
  }

  public ConnectClickListener(WifiHomeActivity activity){
    this.activity = activity;
  }
}
