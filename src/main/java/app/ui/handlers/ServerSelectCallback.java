/*
 * Answers a message dialog on the main screen. Confirming opens ServerActivity for a result with
 * code 1000, while cancelling goes on to request VPN permission. Both paths dismiss the dialog
 * passed in after they act.
 */
package app.ui.handlers;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import com.eldetec.free.ui.MainActivity;
import com.eldetec.free.ui.ServerActivity;
import com.safedk.android.utils.Logger;

import app.dialog.MessageDialog;

public final class ServerSelectCallback implements MessageDialog.ConfirmListener {
    public final MainActivity activity;
    public final MessageDialog dialog;

    public ServerSelectCallback(MainActivity mainActivity, MessageDialog messageDialog) {
        this.activity = mainActivity;
        this.dialog = messageDialog;
    }

    @Override
    public void onConfirm() {
        MainActivity mainActivity = this.activity;
        safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(mainActivity,
                new Intent(mainActivity, ServerActivity.class), 1000);
        // Dismissed only after the launch call, so the dialog closes once the next screen has been
        // requested.
        this.dialog.dismiss();
    }

    @Override
    public void onCancel() {
        // Cancel does not stop the flow: it moves on to the VPN permission request instead of
        // picking a server.
        activity.requestVpnPermission();
        this.dialog.dismiss();
    }

    /**
     * Logs the call and starts the activity for a result unless the intent is null.
     */
    public static void safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(ComponentActivity activity, Intent intent, int code) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }

        activity.startActivityForResult(intent, code);
    }
}
