/*
 * Runs once the main screen's result animation reaches its end. It shows an ad, uploads the
 * collected connection events and restarts the view model's LimitDurationCoroutine job. The job
 * lives in viewModelScope, so it ends with the view model, and keeping it in connectJob lets the
 * next run cancel it first. All update listeners, this one included, are then removed, so the work
 * is not repeated if the view animates again.
 */
package app.ui.handlers;

import android.animation.ValueAnimator;

import androidx.lifecycle.ViewModelKt;

import com.airbnb.lottie.LottieAnimationView;
import com.eldetec.free.ui.MainActivity;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import java.util.List;

import com.module.vpncore.GlobalState;
import com.module.vpncore.model.ConnectStatus;
import app.shortcut.vm.LimitDurationCoroutine;
import app.shortcut.vm.VpnConnectViewModel;

public final class ResultAnimationListener implements ValueAnimator.AnimatorUpdateListener {
   public final MainActivity activity;
   public final LottieAnimationView animationView;

   public ResultAnimationListener(MainActivity mainActivity, LottieAnimationView lottieView) {
      this.activity = mainActivity;
      this.animationView = lottieView;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator it) {
      MainActivity mainActivity = this.activity;
      LottieAnimationView lottieView = this.animationView;
      // The exact 1.0 check matches only the last animation frame; earlier frames do nothing.
      if (it.getAnimatedFraction() == 1.0F) {
         mainActivity.showAd();
         // Passes the global list of connection events as it stands at this moment.
         List<ConnectStatus> servers = GlobalState.Holder.INSTANCE.connectionEvents;
         mainActivity.getViewModel().uploadConnectStatus(servers);
         VpnConnectViewModel viewModel = mainActivity.getViewModel();
         Job connectJob = viewModel.connectJob;
         // a still running job is cancelled before a new one is launched
         if (connectJob != null && connectJob.isActive()) {
            connectJob.cancel(null);
         }

         // Launches with an empty context and the default start, so the coroutine is scheduled at
         // once in viewModelScope.
         viewModel.connectJob = BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LimitDurationCoroutine(viewModel));
         // reset the animation's update listeners
         lottieView.removeAllUpdateListeners();
      }

   }
}
