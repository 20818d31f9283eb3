/*
 * Opens RepairActivity for a result with request code 1000 and passes the server to repair as the
 * current_server extra. It works for any ComponentActivity. From MainActivity it reads the view
 * model's selected server and throttles clicks through MainActivity.lastSeenTime. Other activities
 * forward their own server extra without any throttling.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.eldetec.free.ui.MainActivity;
import com.eldetec.free.wifi.RepairActivity;
import com.safedk.android.utils.Logger;

public final class RepairClickListener implements View.OnClickListener {
   public final ComponentActivity activity;

   public RepairClickListener(ComponentActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      // The main screen passes its selected server; other screens (the report) their "server" extra.
      MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
      // ignore clicks that come within a second of the last one
      if (mainActivity == null || System.currentTimeMillis() - mainActivity.lastSeenTime >= 1000) {
         Intent intent = new Intent(activity, RepairActivity.class);
         // getSerializableExtra returns null if the launching intent had no server extra, and
         // RepairActivity then receives a null current_server.
         intent.putExtra("current_server", mainActivity != null ? mainActivity.getViewModel().selectedServer.getValue() : activity.getIntent().getSerializableExtra("server"));
         safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(activity, intent, 1000);
         if (mainActivity != null) {
            // Stamped only after the launch, so a second click within 1000 ms, for example at 400
            // ms, is dropped.
            mainActivity.lastSeenTime = System.currentTimeMillis();
         }
      }

   }

   /**
    * Logs the call and starts the activity for a result; a null intent is ignored.
    */
   public static void safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(ComponentActivity activity, Intent intent, int code) {
      Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
      if(intent == null) {
         return;
      }
      
      activity.startActivityForResult(intent, code);
   }
}
