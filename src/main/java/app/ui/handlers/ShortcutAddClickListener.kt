/*
 * Opens the add-link screen from the shortcut list for a result with request code 1. When five or
 * more shortcuts already exist, it shows a short toast instead. The launch goes through a helper
 * that logs the call before starting the activity.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import com.eldetec.free.R;
import com.eldetec.free.ui.AddLinkActivity;
import com.eldetec.free.ui.ShortcutActivity;
import com.safedk.android.utils.Logger;

class ShortcutAddClickListener(
    @JvmField val activity: ShortcutActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The limit counts allItems, so five existing shortcuts block a sixth, while at four the
        // add-link screen still opens.
        if (ShortcutActivity.allItems.size >= 5) {
            Toast.makeText(activity, activity.getString(R.string.only_add_5_shortcut), Toast.LENGTH_SHORT)
                .show()
        } else {
            safeStartActivityForResult(activity, Intent(activity, AddLinkActivity::class.java), 1)
        }
    }

    companion object {
        // logs the call before starting the activity; a null intent is ignored
        @JvmStatic
        fun safeStartActivityForResult(activity: ComponentActivity, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) {
                return
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
