/*
 * Delayed action for ratings of 3 or lower that runs the shared low-rating handler with the
 * dialog's context and then dismisses the rating dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;

import app.core.utils.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ToastDismissRunnable implements Runnable {
    public final RatingDialog dialog;

    public ToastDismissRunnable(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Context context = dialog.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        AppUtilsKt.handleLowRating(context);
        dialog.dismiss();
    }
}
