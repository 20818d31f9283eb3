package app.ui.handlers;

import app.ui.binding.ReportBinding;

import com.eldetec.free.ui.ReportActivity;

import n.v.c.j_2;
import n.v.c.q_2;

public final class PaddingRunnable implements Runnable {
    public final q_2 height;
    public final ReportActivity reportActivity;

    public PaddingRunnable(ReportActivity activity, q_2 height) {
        this.reportActivity = activity;
        this.height = height;
    }

    @Override
    public final void run() {
        ReportActivity activity = this.reportActivity;
        q_2 height = this.height;
        j_2.e(activity, "this$0");
        j_2.e(height, "$height");
        ReportBinding reportBinding = (ReportBinding) activity.binding;
        j_2.c(reportBinding);
        // Read when the runnable runs, not when it is built, so any change made to height.a before
        // then is used. The value goes to top and bottom; left and right stay zero.
        int i = height.a;
        reportBinding.rateLayout.setPadding(0, i, 0, i);
    }
}
