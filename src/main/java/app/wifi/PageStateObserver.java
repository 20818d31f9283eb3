/*
 * Maps each WifiPageState to the visibility of the home screen's connected and unconnected
 * layouts. On OPENED_CONNECTED it also asks for fine and coarse location through XXPermissions,
 * passing the result to a WifiPermissionListener. OPENED_UNCONNECTED shows only the unconnected
 * layout, OPENED_CONNECTED shows only the connected one, and UNOPENED hides both.
 */
package app.wifi;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.WifiHomeBinding;
import com.hjq.permissions.XXPermissions;
import com.eldetec.free.wifi.WifiHomeActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PageStateObserver implements Observer<WifiPageState> {
  public final WifiHomeActivity activity;

  @Override
  public final void onChanged(WifiPageState it) {
    WifiHomeActivity wifiHomeActivity = this.activity;
    Intrinsics.checkNotNullParameter(wifiHomeActivity, "this$0");
    ViewBinding binding = wifiHomeActivity.binding;
    Intrinsics.checkNotNull(binding);
    View layoutUnconnected = ((WifiHomeBinding) binding).layoutUnconnected;
    Intrinsics.checkNotNullExpressionValue(layoutUnconnected, "binding.layoutUnconnected");
    // Acts as a flag: it becomes 1 only for OPENED_CONNECTED, and it both picks the connected
    // layout's visibility and gates the permission request.
    int connected = 0;
    boolean unconnected = it == WifiPageState.OPENED_UNCONNECTED;
    int visibility = View.GONE;
    layoutUnconnected.setVisibility(unconnected ? View.VISIBLE : View.GONE);
    ViewBinding binding2 = wifiHomeActivity.binding;
    Intrinsics.checkNotNull(binding2);
    View layoutConnected = ((WifiHomeBinding) binding2).layoutConnected;
    Intrinsics.checkNotNullExpressionValue(layoutConnected, "binding.layoutConnected");
    if (it == WifiPageState.OPENED_CONNECTED) {
      connected = 1;
    }
    if (connected != 0) {
      visibility = View.VISIBLE;
    }
    if (connected != 0) {
      // The request is made on every OPENED_CONNECTED update, not only the first one.
      XXPermissions permissionRequest = XXPermissions.with(wifiHomeActivity);
      permissionRequest.permission("android.permission.ACCESS_FINE_LOCATION");
      permissionRequest.permission("android.permission.ACCESS_COARSE_LOCATION");
      permissionRequest.request(new WifiPermissionListener(wifiHomeActivity));
    }
    // Visibility is set after the request is started and does not depend on the permission result.
    layoutConnected.setVisibility(visibility);
  }

  public PageStateObserver(WifiHomeActivity activity){
    this.activity = activity;
  }
}
