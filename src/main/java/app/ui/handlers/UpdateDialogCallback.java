/*
 * Handles the buttons of the update dialog according to the update configuration. Confirming opens
 * a store page, and the force flag decides whether the dialog may close or the app must quit.
 */
package app.ui.handlers;

import com.eldetec.free.net.model.ConfigModel.UpdateConfiguration;
import com.eldetec.free.ui.MainActivity;

import app.core.utils.AppUtilsKt;
import app.dialog.MessageDialog;

public final class UpdateDialogCallback implements MessageDialog.ConfirmListener {
    public final UpdateConfiguration configuration;
    public final MainActivity activity;
    public final MessageDialog dialog;

    public UpdateDialogCallback(UpdateConfiguration configuration, MainActivity activity, MessageDialog messageDialog) {
        this.configuration = configuration;
        this.activity = activity;
        this.dialog = messageDialog;
    }

    @Override
    public void onConfirm() {
        // An empty package name falls back to openAppStore; any other name is passed to
        // openAppPage.
        if (this.configuration.getPackageName().length() == 0) {
            AppUtilsKt.openAppStore(this.activity);
        } else {
            AppUtilsKt.openAppPage(this.activity, this.configuration.getPackageName());
        }
        // For a forced update the dialog stays open after confirming.
        if (!this.configuration.getIsforce()) {
            this.dialog.dismiss();
        }
    }

    @Override
    public void onCancel() {
        // a forced update cannot be declined, the app quits instead
        if (this.configuration.getIsforce()) {
            System.exit(0);
            // Never reached after exit; the throw only lets the branch end without falling
            // through.
            throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
        } else {
            this.dialog.dismiss();
        }
    }
}
