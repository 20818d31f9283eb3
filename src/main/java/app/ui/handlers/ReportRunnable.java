/*
 * Calls AppUtilsKt.handleHighRating on the given ReportActivity whenever run is invoked. The work
 * happens on the thread that calls run, not when the object is created.
 */
package app.ui.handlers;

import com.eldetec.free.ui.ReportActivity;

import app.core.utils.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ReportRunnable implements Runnable {
    public final ReportActivity reportActivity;

    public ReportRunnable(ReportActivity activity) {
        this.reportActivity = activity;
    }

    @Override
    public final void run() {
        ReportActivity activity = this.reportActivity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        AppUtilsKt.handleHighRating(activity);
    }
}
