/*
 * Handles the home screen's Wi‑Fi toggle. On Android 10 (Q) and later, where apps can no longer
 * switch Wi‑Fi with setWifiEnabled, it opens the system Wi‑Fi settings using the Context from Koin
 * and sets App.initialized. On older versions it turns Wi‑Fi on through WifiController's
 * WifiManager if it is off. In both cases the toggle view then plays its animation.
 */
package app.wifi;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import app.base.BaseBindingActivity;
import app.ui.binding.WifiHomeBinding;
import com.eldetec.free.ui.App;
import com.eldetec.free.wifi.WifiHomeActivity;
import com.safedk.android.utils.Logger;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class SettingsClickListener implements View.OnClickListener{
  public final WifiHomeActivity activity;

  @Override
  public final void onClick(View v) {
    BaseBindingActivity wifiHomeActivity = this.activity;
    Intrinsics.checkNotNullParameter(wifiHomeActivity, "this$0");
    WifiController controller = WifiController.INSTANCE;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      Intent intent = new Intent("android.settings.WIFI_SETTINGS");
      // Needed because the launch goes through a Context from Koin rather than an activity, and
      // starting from a non-activity context requires a new task.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      if (intent.resolveActivity(((Context) controller.getKoin().get(Reflection.getOrCreateKotlinClass(Context.class), null, null))
          .getPackageManager()) != null) {
        startActivityLogged((Context) controller.getKoin()
            .get(Reflection.getOrCreateKotlinClass(Context.class), null, null), intent);
        // Set only when a settings screen exists and was launched.
        App.initialized = true;
      }
    } else {
      WifiManager wifiManager = WifiController.wifiManager;
      if (!wifiManager.isWifiEnabled()) {
        wifiManager.setWifiEnabled(true);
      }
    }
    // The toggle animates after either branch, whatever its outcome.
    ViewBinding binding = wifiHomeActivity.binding;
    Intrinsics.checkNotNull(binding);
    ((WifiHomeBinding) binding).wifiToggle.animateToggle();
  }

  public SettingsClickListener(WifiHomeActivity activity){
    this.activity = activity;
  }

  // Logs the launch and skips a null intent.
  public static void startActivityLogged(Context context, Intent intent) {
    // Logs the call before the null check, so a skipped launch is still logged.
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
    if (intent == null) {
      return;
    }
    context.startActivity(intent);
  }
}
