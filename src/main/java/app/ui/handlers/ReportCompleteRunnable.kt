/*
 * Wraps handleLowRating in a Runnable so a low rating can be handled after a delay.
 */
package app.ui.handlers;

import com.eldetec.free.ui.ReportActivity;

import app.core.utils.handleLowRating;

class ReportCompleteRunnable(
    @JvmField val activity: ReportActivity
) : Runnable {
    override fun run() {
        handleLowRating(activity)
    }
}
