/*
 * Confirm button of the password popup. It reads the typed password, asks WifiController to
 * connect to the network captured at construction, then closes the popup.
 */
package app.wifi;

import android.view.View;
import android.widget.PopupWindow;

import app.ui.binding.PasswordDialogBinding;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordConfirmListener implements View.OnClickListener {
  public final PasswordDialogBinding dialogBinding;
  public final String ssid;
  public final String capabilities;
  public final PopupWindow popupWindow;

  @Override
  public final void onClick(View view) {
    PasswordDialogBinding passwordDialogBinding = this.dialogBinding;
    String ssid = this.ssid;
    String capabilities = this.capabilities;
    PopupWindow popupWindow = this.popupWindow;
    // These checks throw if any constructor argument was null, before the password field is read.
    Intrinsics.checkNotNullParameter(passwordDialogBinding, "$bindingDialog");
    Intrinsics.checkNotNullParameter(ssid, "$ssid");
    Intrinsics.checkNotNullParameter(capabilities, "$capabilities");
    Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
    // The text is taken as typed, including an empty string; no length or format check happens
    // here.
    String password = passwordDialogBinding.etPassword.getText().toString();
    WifiController.INSTANCE.connectWifi(ssid, capabilities, password);
    // Runs only after connectWifi returns, so an exception from it leaves the popup open.
    popupWindow.dismiss();
  }

  public PasswordConfirmListener(PasswordDialogBinding dialogBinding, String ssid, String capabilities,PopupWindow popupWindow){
    this.dialogBinding = dialogBinding;
    this.ssid = ssid;
    this.capabilities = capabilities;
    this.popupWindow = popupWindow;
  }
}
