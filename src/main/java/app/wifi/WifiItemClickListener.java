/*
 * Handles a tap on a scan-result row by looking the network up by position in
 * WifiController.scanResults. Open networks, and secured networks that isNetworkSaved reports, are
 * connected at once with an empty password. Any other secured network gets a bottom popup asking
 * for the password. The popup's cancel button uses PopupDismissListener and its confirm button
 * uses PasswordConfirmListener, which makes the connection.
 */
package app.wifi;

import android.net.wifi.ScanResult;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import app.core.utils.WifiUtilsKt;
import app.ui.binding.PasswordDialogBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eldetec.free.wifi.WifiListActivity;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class WifiItemClickListener implements OnItemClickListener {
  public final WifiListActivity activity;
  @Override
  public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    WifiListActivity wifiListActivity = this.activity;
    Intrinsics.checkNotNullParameter(wifiListActivity, "this$0");
    Intrinsics.checkNotNullParameter(adapter, "adapter");
    Intrinsics.checkNotNullParameter(view, "view");
    WifiController instance = WifiController.INSTANCE;
    // Reads the controller's list rather than the adapter's, so the tapped position must index the
    // same list that ScanListObserver last gave the adapter.
    List<ScanResult> value = WifiController.scanResults.getValue();
    // If no list has been posted yet, the tap does nothing.
    ScanResult currentWifi = value == null ? null : value.get(position);
    if (currentWifi != null) {
      boolean secWifi = WifiUtilsKt.isSecured(currentWifi);
      if (!secWifi || instance.isNetworkSaved(currentWifi)) {
        String ssid = currentWifi.SSID;
        Intrinsics.checkNotNullExpressionValue(ssid, "currentWifi.SSID");
        String capabilities = currentWifi.capabilities;
        Intrinsics.checkNotNullExpressionValue(capabilities, "it.capabilities");
        // Both cases pass an empty password.
        instance.connectWifi(ssid,capabilities, "");
      }else {
        final String ssid2 = currentWifi.SSID;
        Intrinsics.checkNotNullExpressionValue(ssid2, "currentWifi.SSID");
        final String capabilities2 = currentWifi.capabilities;
        Intrinsics.checkNotNullExpressionValue(capabilities2, "it.capabilities");
        PasswordDialogBinding inflate = PasswordDialogBinding.inflate(wifiListActivity.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        // The popup is full width and 176 dp tall, converted to pixels by DisplayUtils.dp2px for
        // this activity.
        final PopupWindow popupWindow2 = new PopupWindow(inflate.rootView, ViewGroup.LayoutParams.MATCH_PARENT, unnamed.DisplayUtils.dp2px(176.0f, wifiListActivity));
        inflate.tvCancel.setOnClickListener(new PopupDismissListener(popupWindow2));
        inflate.tvConfirm.setOnClickListener(new PasswordConfirmListener(inflate,ssid2,capabilities2,popupWindow2));
        popupWindow2.setOutsideTouchable(true);
        // Focusable lets the password field take keyboard input; ADJUST_PAN shifts the window so
        // the field stays visible above the soft keyboard.
        popupWindow2.setFocusable(true);
        popupWindow2.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Showing a window for a finishing activity can throw a bad-token error, so the popup is
        // skipped then.
        if (!wifiListActivity.isFinishing()) {
          popupWindow2.showAtLocation(inflate.rootView, Gravity.BOTTOM, 0, 0);
        }
      }
    }
  }

  public WifiItemClickListener(WifiListActivity activity){
    this.activity = activity;
  }
}
