/*
 * Opens the server list screen for a result with request code 1000 when the main screen's server
 * control is clicked. It shares MainActivity.lastSeenTime with RepairClickListener, so a launch
 * from either one blocks both for a second.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.eldetec.free.ui.MainActivity;
import com.eldetec.free.ui.ServerActivity;
import com.safedk.android.utils.Logger;

import com.module.vpncore.model.ConnectionState;

public final class ServerClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ServerClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View v) {
        MainActivity mainActivity = this.activity;
        // ignore quick repeated clicks and clicks while a connection is being made
        if (System.currentTimeMillis() - mainActivity.lastSeenTime >= 1000) {
            // Clicks during CONNECTING are dropped without touching lastSeenTime, so a click right
            // after the connection attempt ends goes through.
            if (mainActivity.getViewModel().connectState.getValue() != ConnectionState.CONNECTING) {
                Intent intent = new Intent(mainActivity, ServerActivity.class);
                safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(mainActivity, intent, 1000);
                // Example: after a launch at time t, a click at t+999 is ignored and one at t+1000
                // opens the screen again.
                mainActivity.lastSeenTime = System.currentTimeMillis();
            }
        }

    }

    /**
     * Logs the call and forwards it to startActivityForResult; a null intent is skipped.
     */
    public static void safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(ComponentActivity activity, Intent intent, int code) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }

        activity.startActivityForResult(intent, code);
    }
}
