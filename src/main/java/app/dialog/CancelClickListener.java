/*
 * Click handler that forwards a press to the owning MessageDialog's ConfirmListener as a cancel
 * event.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CancelClickListener implements View.OnClickListener {
    public final MessageDialog dialog;

    public CancelClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MessageDialog messageDialog = dialog;
        Intrinsics.checkNotNullParameter(messageDialog, "this$0");
        MessageDialog.ConfirmListener confirmListener = messageDialog.listener;
        // With no listener set, the click does nothing, and the dialog is not dismissed here
        // either.
        if (confirmListener != null) {
            confirmListener.onCancel();
        }
    }
}
