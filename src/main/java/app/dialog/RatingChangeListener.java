/*
 * Reacts to a rating choice in RatingDialog by scheduling, half a second later, either the
 * high-rating or the low-rating handler, each of which then dismisses the dialog.
 */
package app.dialog;

import com.eldetec.free.view.KRatingBar;

import kotlin.jvm.internal.Intrinsics;

public final class RatingChangeListener implements KRatingBar.OnRatingChangeListener {
    public final RatingDialog ratingDialog;

    public RatingChangeListener(RatingDialog ratingDialog) {
        this.ratingDialog = ratingDialog;
    }

    @Override
    public final void onRatingChanged(int i) {
        RatingDialog ratingDialog = this.ratingDialog;
        Intrinsics.checkNotNullParameter(ratingDialog, "this$0");
        // Ratings above 3 and the rest are handled differently after a short delay
        if (i > 3) {
            // Example: a rating of 4 runs ThanksDismissRunnable, and a rating of 3 runs
            // ToastDismissRunnable. The 500 ms post on the container view lets the selection stay
            // on screen before the dialog closes.
            ratingDialog.getBinding().container.postDelayed(
                new ThanksDismissRunnable(ratingDialog),
                500L
            );
        } else {
            ratingDialog.getBinding().container.postDelayed(
                new ToastDismissRunnable(ratingDialog),
                500L
            );
        }
    }
}
