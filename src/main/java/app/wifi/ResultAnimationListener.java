/*
 * Animation listener for the repair screen that shows tvResult once the animation reaches its end.
 */
package app.wifi;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import app.base.BaseBindingActivity;
import app.ui.binding.RepairBinding;
import com.eldetec.free.wifi.RepairActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ResultAnimationListener implements ValueAnimator.AnimatorUpdateListener {
  public final RepairActivity activity;

  @Override
  public final void onAnimationUpdate(ValueAnimator it) {
    BaseBindingActivity baseBindingActivity = this.activity;
    // Only the frame whose fraction is exactly 1.0 acts; every earlier frame does nothing. The
    // activity's binding must be set by that frame.
    if (it.getAnimatedFraction() == 1.0f) {
      ViewBinding binding = baseBindingActivity.binding;
      Intrinsics.checkNotNull(binding);
      View textView = ((RepairBinding) binding).tvResult;
      Intrinsics.checkNotNullExpressionValue(textView, "binding.tvResult");
      textView.setVisibility(View.VISIBLE);
    }
  }

  public ResultAnimationListener(RepairActivity activity){
    this.activity = activity;
  }
}
