package app.ui.handlers;

import app.ui.binding.ReportBinding;

import com.eldetec.free.ui.ReportActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class PaddingRunnable implements Runnable {
    public final Ref.IntRef height;
    public final ReportActivity reportActivity;

    public PaddingRunnable(ReportActivity activity, Ref.IntRef height) {
        this.reportActivity = activity;
        this.height = height;
    }

    /** Takes the padding as a plain value, as ReportActivity passes it. */
    public PaddingRunnable(ReportActivity activity, int height) {
        this(activity, new Ref.IntRef());
        this.height.element = height;
    }

    @Override
    public final void run() {
        ReportActivity activity = this.reportActivity;
        Ref.IntRef height = this.height;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(height, "$height");
        ReportBinding reportBinding = (ReportBinding) activity.binding;
        Intrinsics.checkNotNull(reportBinding);
        // Read when the runnable runs, not when it is built, so any change made to height.element before
        // then is used. The value goes to top and bottom; left and right stay zero.
        int i = height.element;
        reportBinding.rateLayout.setPadding(0, i, 0, i);
    }
}
