/*
 * A click listener that holds the ad activity. Any view it is attached to finishes that activity,
 * whichever view was clicked.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Closes a full-screen ad activity when the extra close button is tapped.
 */
public final class CloseAdClickListener implements View.OnClickListener {
    public final Activity activity;

    public CloseAdClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
