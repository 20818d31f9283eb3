/*
 * Click handler for DisconnectDialog's confirm button that notifies the dialog's ActionListener
 * and then closes the dialog.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDismissClickListener implements View.OnClickListener {
    public final DisconnectDialog dialog;

    public ConfirmDismissClickListener(DisconnectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DisconnectDialog disconnectDialog = dialog;
        Intrinsics.checkNotNullParameter(disconnectDialog, "this$0");
        DisconnectDialog.ActionListener actionListener = disconnectDialog.listener;
        if (actionListener != null) {
            actionListener.onAction();
        }

        // Dismissal runs after the callback and also when no listener is set, so the dialog always
        // closes on confirm.
        disconnectDialog.dismiss();
    }
}
