/*
 * Delayed action for high ratings that runs the shared high-rating handler with the dialog's
 * context and then dismisses the rating dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;

import app.core.utils.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ThanksDismissRunnable implements Runnable {
    public final RatingDialog dialog;

    public ThanksDismissRunnable(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Context context = dialog.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // The dialog's context is passed on before dismiss, so the handler runs while the dialog
        // is still attached.
        AppUtilsKt.handleHighRating(context);
        dialog.dismiss();
    }
}
