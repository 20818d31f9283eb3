/*
 * Handles the main screen's toolbar menu: the problem item opens FAQActivity and the share item
 * calls shareApp.
 */
package app.ui.handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.eldetec.free.R;
import com.eldetec.free.ui.FAQActivity;
import com.eldetec.free.ui.MainActivity;
import com.safedk.android.utils.Logger;

import app.core.utils.AppUtilsKt;

public final class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener {
   public final MainActivity activity;

   public ToolbarMenuListener(MainActivity mainActivity) {
      this.activity = mainActivity;
   }

   @Override
   public final boolean onMenuItemClick(MenuItem it) {
      MainActivity mainActivity = this.activity;

      int itemId = it.getItemId();
      if (itemId == R.id.menu_toolbar_problem) {
          safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(mainActivity, new Intent(mainActivity, FAQActivity.class));
      } else if (itemId == R.id.menu_toolbar_share) {
          AppUtilsKt.shareApp(mainActivity);
      }

      // Returns true for every item, unknown ids included, so each click is reported as handled.
      return true;
   }

   /**
    * Logs the call and starts the activity; a null intent is ignored.
    */
   public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
      Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
      if(intent == null) {
         return;
      }
      
      activity.startActivity(intent);
   }
}
