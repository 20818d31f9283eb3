/*
 * Click handler that forwards a press to the owning MessageDialog's ConfirmListener as a confirm
 * event.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class OkClickListener implements View.OnClickListener {
    public final MessageDialog dialog;

    public OkClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MessageDialog messageDialog = dialog;
        Intrinsics.checkNotNullParameter(messageDialog, "this$0");
        MessageDialog.ConfirmListener confirmListener = messageDialog.listener;
        // If no listener is set, the click has no effect and the dialog stays open.
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
    }
}
