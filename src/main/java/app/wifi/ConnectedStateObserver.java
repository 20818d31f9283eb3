/*
 * Turns a Boolean into the visibility of two home-screen layouts. True hides layoutUnopened as
 * INVISIBLE, which keeps its space, and shows layoutUnconnected. False shows layoutUnopened and
 * makes layoutUnconnected GONE, which frees its space.
 */
package app.wifi;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import app.base.BaseBindingActivity;
import app.ui.binding.WifiHomeBinding;
import com.eldetec.free.wifi.WifiHomeActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectedStateObserver implements Observer<Boolean> {
  public final WifiHomeActivity activity;

  @Override
  public final void onChanged(Boolean it) {
    BaseBindingActivity wifiHomeActivity = this.activity;
    Intrinsics.checkNotNullParameter(wifiHomeActivity, "this$0");
    ViewBinding binding = wifiHomeActivity.binding;
    // The activity's binding must already be set when a value arrives, or this check throws.
    Intrinsics.checkNotNull(binding);
    View layoutUnopened = ((WifiHomeBinding) binding).layoutUnopened;
    Intrinsics.checkNotNullExpressionValue(layoutUnopened, "binding.layoutUnopened");
    // A null value throws here, before either visibility is changed.
    Intrinsics.checkNotNullExpressionValue(it, "it");
    layoutUnopened.setVisibility(it.booleanValue() ? View.INVISIBLE : View.VISIBLE);
    ViewBinding binding2 = wifiHomeActivity.binding;
    Intrinsics.checkNotNull(binding2);
    View layoutUnconnected = ((WifiHomeBinding) binding2).layoutUnconnected;
    Intrinsics.checkNotNullExpressionValue(layoutUnconnected, "binding.layoutUnconnected");
    layoutUnconnected.setVisibility(!it.booleanValue() ? View.GONE : View.VISIBLE);
  }

  public ConnectedStateObserver(WifiHomeActivity activity){
    this.activity = activity;
  }
}
