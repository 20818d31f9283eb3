/*
 * Scrolls the privacy screen's ScrollView all the way down when run; as a Runnable it can be
 * posted so that it runs after the view has been laid out.
 */
package app.ui.handlers;

import android.view.View;

import com.eldetec.free.ui.PrivacyActivity;

public final class PrivacyScrollRunnable implements Runnable {
    public final PrivacyActivity activity;

    public PrivacyScrollRunnable(PrivacyActivity privacyActivity) {
        this.activity = privacyActivity;
    }

    @Override
    public final void run() {
        PrivacyActivity privacyActivity = this.activity;
        // scroll to the bottom
        privacyActivity.binding.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
