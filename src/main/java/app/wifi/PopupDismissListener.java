/*
 * Closes the PopupWindow given at construction on each click; used for the password popup's cancel
 * button.
 */
package app.wifi;

import android.view.View;
import android.widget.PopupWindow;

import kotlin.jvm.internal.Intrinsics;

public final class PopupDismissListener implements View.OnClickListener{
  public final PopupWindow popupWindow;

  @Override
  public final void onClick(View view) {
    PopupWindow popupWindow = this.popupWindow;
    // Throws if the stored window is null.
    Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
    popupWindow.dismiss();
  }

  public PopupDismissListener(PopupWindow popupWindow){
    this.popupWindow = popupWindow;
  }
}
