/*
 * Click listener that finishes the NavAdActivity given to its constructor, so the view it is set
 * on closes that screen.
 */
package nightowl.ui.ad;

import android.view.View;

import com.eldetec.free.ad.NavAdActivity;

public final class NavAdCloseListener implements View.OnClickListener {
    public final NavAdActivity activity;

    public NavAdCloseListener(NavAdActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View it) {
        this.activity.finish();
    }
}
