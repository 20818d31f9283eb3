/*
 * Handles the select button of ServerListDialog by returning the chosen server as the activity
 * result, then closing both the dialog and the activity.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.eldetec.free.net.model.VpnModel;
import com.eldetec.free.wifi.RepairActivity;

import app.wifi.RepairCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ServerSelectClickListener implements View.OnClickListener {
  public final ServerListDialog dialog;

  public ServerSelectClickListener(ServerListDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    ServerListDialog serverListDialog = dialog;
    Intrinsics.checkNotNullParameter(serverListDialog, "this$0");
    ServerListDialog.SelectListener selectListener = serverListDialog.listener;
    if (selectListener != null) {
      // The listener must be a RepairCallback; any other SelectListener implementation makes this
      // cast throw ClassCastException.
      RepairCallback repairCallback = (RepairCallback) selectListener;
      RepairActivity activity = repairCallback.activity;
      Dialog repairDialog = repairCallback.dialog;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intrinsics.checkNotNullParameter(repairDialog, "$this_apply");
      // Result code 1000 with a "select_server" extra carrying the current value of
      // selectedServer, which may be null if nothing was selected.
      activity.setResult(1000, new Intent().putExtra("select_server", (VpnModel.Server) activity.selectedServer.getValue()));
      // The result is set before finish so that it is delivered to the calling activity.
      repairDialog.dismiss();
      activity.finish();
    }
  }
}
