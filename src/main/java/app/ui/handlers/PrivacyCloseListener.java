/*
 * Closes the privacy screen on click without writing the agree_privacy preference, so no consent
 * is recorded, unlike the agree listener.
 */
package app.ui.handlers;

import android.view.View;

import com.eldetec.free.ui.PrivacyActivity;

public final class PrivacyCloseListener implements View.OnClickListener {
    public final PrivacyActivity activity;

    public PrivacyCloseListener(PrivacyActivity privacyActivity) {
        this.activity = privacyActivity;
    }

    @Override
    public final void onClick(View v) {
        PrivacyActivity privacyActivity = this.activity;
        privacyActivity.finish();
    }
}
