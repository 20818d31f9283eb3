/*
 * Reacts to a star rating after 500 ms, posted on the rating bar. A rating of 4 or 5 runs
 * ReportRunnable, and 3 or below runs the low-rating handler.
 */
package app.ui.handlers;

import com.eldetec.free.ui.ReportActivity;
import com.eldetec.free.view.KRatingBar;

class ReportRatingListener(
    @JvmField val activity: ReportActivity
) : KRatingBar.OnRatingChangeListener {
    override fun onRatingChanged(rating: Int) {
        val runnable: Runnable =
            if (rating > 3) ReportRunnable(activity) else ReportCompleteRunnable(activity)
        activity.binding!!.ratingBar.postDelayed(runnable, 500)
    }
}
