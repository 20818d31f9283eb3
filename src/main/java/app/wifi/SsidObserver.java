/*
 * Shows the SSID from each WifiInfo update in the home screen's tvSsid, with its double quotes
 * stripped.
 */
package app.wifi;

import android.net.wifi.WifiInfo;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import app.base.BaseBindingActivity;
import app.ui.binding.WifiHomeBinding;
import com.eldetec.free.wifi.WifiHomeActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SsidObserver implements Observer<WifiInfo> {
  public final WifiHomeActivity activity;

  @Override
  public final void onChanged(WifiInfo it) {
    BaseBindingActivity wifiHomeActivity = this.activity;
    Intrinsics.checkNotNullParameter(wifiHomeActivity, "this$0");
    ViewBinding binding = wifiHomeActivity.binding;
    Intrinsics.checkNotNull(binding);
    TextView textView = ((WifiHomeBinding) binding).tvSsid;
    String ssid = it.getSSID();
    // A null SSID throws here instead of being shown.
    Intrinsics.checkNotNullExpressionValue(ssid, "it.ssid");
    // Removes every quote, so the raw value "Cafe" becomes Cafe; a name that itself contains a
    // quote loses it too.
    textView.setText(StringsKt.replace(ssid, "\"", "", false));
  }

  public SsidObserver(WifiHomeActivity activity){
    this.activity = activity;
  }

}
