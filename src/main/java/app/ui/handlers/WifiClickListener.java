package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.eldetec.free.wifi.WifiHomeActivity;

/**
 * Click handler of the Wi-Fi entries of the main and report screens: opens the Wi-Fi home.
 */
public final class WifiClickListener implements View.OnClickListener {
   public final ComponentActivity activity;

   public WifiClickListener(ComponentActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      activity.startActivity(new Intent(activity, WifiHomeActivity.class));
   }
}
