/*
 * Click handler for the repair screen. When the network, firewall and web checks have all passed,
 * it finishes the repair. Otherwise it opens the system Wi‑Fi settings for a result with request
 * code 1001 and posts a DisconnectEvent on the default EventBus.
 */
package app.wifi;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import app.stub.DisconnectEvent;
import com.eldetec.free.wifi.RepairActivity;
import com.safedk.android.utils.Logger;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

public final class RepairClickListener implements View.OnClickListener {
  public final RepairActivity activity;

  @Override
  public final void onClick(View v) {
    RepairActivity activity = this.activity;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    if (activity.networkOk && activity.firewallOk && activity.webOk) {
      activity.finishRepair();
    } else {
      Intrinsics.checkNotNullParameter(activity, "context");
      Intent intent = new Intent("android.settings.WIFI_SETTINGS");
      // resolveActivity returns null when no app handles the settings action; launching anyway
      // would throw ActivityNotFoundException.
      if (intent.resolveActivity(activity.getPackageManager()) != null) {
        startActivityForResultLogged(activity, intent, 1001);
      }
      // Posted whether or not a settings screen was found.
      EventBus.getDefault().post(new DisconnectEvent());
    }
  }

  public RepairClickListener(RepairActivity activity){
    this.activity = activity;
  }

  // Logs the launch and skips a null intent.
  public static void startActivityForResultLogged(ComponentActivity activity, Intent intent, int requestCode) {
    // The call is logged before the null check, so a skipped launch is still logged.
    Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
    if (intent == null) {
      return;
    }
    activity.startActivityForResult(intent, requestCode);
  }
}
