package app.ui.handlers;

import com.eldetec.free.ui.PrivacyActivity;

import app.ui.binding.PrivacyBinding;

/**
 * Scrolls the privacy text to its end.
 */
public final class PrivacyScrollRunnable implements Runnable {
    public final PrivacyActivity activity;

    public PrivacyScrollRunnable(PrivacyActivity privacyActivity) {
        this.activity = privacyActivity;
    }

    @Override
    public final void run() {
        PrivacyActivity privacyActivity = this.activity;
        // scroll to the bottom
        ((PrivacyBinding) privacyActivity.binding).scrollView.fullScroll(130);
    }
}
