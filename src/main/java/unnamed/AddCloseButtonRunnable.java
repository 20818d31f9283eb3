/*
 * Defers adding the close view to the decor view until run, so the work can be posted to the UI
 * thread. The three references are captured at construction.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Adds the extra close button to an ad activity's window with the given layout parameters.
 */
public final class AddCloseButtonRunnable implements Runnable {
    public final FrameLayout decorView;
    public final View closeView;
    public final FrameLayout.LayoutParams params;

    public AddCloseButtonRunnable(FrameLayout decorView, View closeView, FrameLayout.LayoutParams params) {
        this.decorView = decorView;
        this.closeView = closeView;
        this.params = params;
    }

    @Override
    public final void run() {
        // addView throws if closeView already has a parent, so each instance can run only once for
        // a given view.
        this.decorView.addView(this.closeView, this.params);
    }
}
