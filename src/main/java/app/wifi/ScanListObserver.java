/*
 * Puts each new list of Wi‑Fi scan results into the list activity's adapter, replacing what it
 * showed.
 */
package app.wifi;

import android.net.wifi.ScanResult;

import androidx.lifecycle.Observer;

import com.eldetec.free.wifi.WifiListActivity;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ScanListObserver implements Observer<List<ScanResult>> {
  public final WifiListActivity activity;

  @Override
  public final void onChanged(List<ScanResult> it) {
    WifiListActivity wifiListActivity = this.activity;
    Intrinsics.checkNotNullParameter(wifiListActivity, "this$0");
    // The observed list is handed over as it is, without copying or filtering.
    wifiListActivity.getAdapter().setList(it);
  }

  public ScanListObserver(WifiListActivity activity){
    this.activity = activity;
  }
}
