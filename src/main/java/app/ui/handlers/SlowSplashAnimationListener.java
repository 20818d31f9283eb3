/*
 * Shows the splash ad with the skip option once the slow splash animation reaches its final frame;
 * the exact 1.0 fraction check keeps earlier frames from triggering it.
 */
package app.ui.handlers;

import android.animation.ValueAnimator;

import com.eldetec.free.ui.SplashActivity;

public final class SlowSplashAnimationListener implements ValueAnimator.AnimatorUpdateListener {
   public final SplashActivity activity;

   public SlowSplashAnimationListener(SplashActivity splashActivity) {
      this.activity = splashActivity;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator valueAnimator) {
      SplashActivity splashActivity = this.activity;
      if (valueAnimator.getAnimatedFraction() == 1.0F) {
         splashActivity.showAdWithSkip();
      }

   }
}
