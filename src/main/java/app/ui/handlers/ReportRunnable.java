package app.ui.handlers;

import com.eldetec.free.ui.ReportActivity;

import n.v.c.j_2;

/**
 * Holds a ReportActivity from construction, so running it after the activity finishes still uses
 * that instance.
 */
public final class ReportRunnable implements Runnable {
    public final ReportActivity reportActivity;

    public ReportRunnable(ReportActivity activity) {
        this.reportActivity = activity;
    }

    @Override
    public final void run() {
        ReportActivity activity = this.reportActivity;
        j_2.e(activity, "this$0");
        l.h.b.d.g.k0(activity, null, 2);
    }
}
