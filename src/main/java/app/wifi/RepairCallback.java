/*
 * Pairs a RepairActivity with a ServerListDialog under the SelectListener type. Both fields are
 * set once in the constructor.
 */
package app.wifi;

import app.dialog.ServerListDialog;
import com.eldetec.free.wifi.RepairActivity;

public final class RepairCallback implements ServerListDialog.SelectListener{
  public final RepairActivity activity;
  public final ServerListDialog dialog;

  public RepairCallback(RepairActivity repairActivity , ServerListDialog serverListDialog){
    this.activity = repairActivity;
    this.dialog = serverListDialog;
  }
}
