/*
 * On each WifiInfo update, writes the current SSID without quotes into the list screen's header.
 * It then redraws the whole list so each row can update its connected marker.
 */
package app.wifi;

import android.net.wifi.WifiInfo;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.WifiListBinding;
import com.eldetec.free.wifi.WifiListActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SsidLabelObserver implements Observer<WifiInfo> {
  public final WifiListActivity activity;
  @Override
  public final void onChanged(WifiInfo it) {
    WifiListActivity wifiListActivity = this.activity;
    Intrinsics.checkNotNullParameter(wifiListActivity, "this$0");
    ViewBinding binding = wifiListActivity.binding;
    Intrinsics.checkNotNull(binding);
    TextView textView = ((WifiListBinding) binding).tvSsid;
    String ssid = it.getSSID();
    Intrinsics.checkNotNullExpressionValue(ssid, "it.ssid");
    // getSSID returns a UTF‑8 name in double quotes, so the raw value "Home" becomes Home. Every
    // quote character is removed, not only the outer pair.
    textView.setText(StringsKt.replace(ssid, "\"", "", false));
    // A full redraw is needed because WifiScanItemBinder compares each row's SSID with the stored
    // connection info while binding.
    wifiListActivity.getAdapter().notifyDataSetChanged();
  }

  public SsidLabelObserver(WifiListActivity activity){
    this.activity = activity;
  }
}
