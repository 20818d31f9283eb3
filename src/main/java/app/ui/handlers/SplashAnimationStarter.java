/*
 * Builds two splash animations that slide the animation view right by its own width, stores both
 * on SplashActivity and starts one of them. The fast one lasts one second and reports to
 * SplashAnimationListener. The slow one lasts AppConfig.startTime seconds and reports to
 * SlowSplashAnimationListener. Which one runs depends on the ads already held in
 * ConfigStore.adCache.
 */
package app.ui.handlers;

import android.animation.ObjectAnimator;

import nightowl.ui.ad.ConfigStore;
import app.ui.binding.SplashBinding;
import app.config.AppConfig;
import com.eldetec.free.ui.SplashActivity;

public final class SplashAnimationStarter implements Runnable {
   public final SplashActivity activity;

   public SplashAnimationStarter(SplashActivity splashActivity) {
      this.activity = splashActivity;
   }

   @Override
   public final void run() {
       SplashActivity splashActivity = this.activity;
       // The width is read when this runs; before layout it is 0, and the view would not move.
       ObjectAnimator animator = ObjectAnimator.ofFloat(((SplashBinding) splashActivity.binding).animationView, "translationX", new float[]{(float) ((SplashBinding) splashActivity.binding).animationView.getWidth()});
       animator.setDuration(1000L);
       animator.addUpdateListener(new SplashAnimationListener(splashActivity));
       splashActivity.fastAnimation = animator;

       animator = ObjectAnimator.ofFloat(((SplashBinding) splashActivity.binding).animationView, "translationX", new float[]{(float) ((SplashBinding) splashActivity.binding).animationView.getWidth()});
       // configured in seconds, three seconds when not set
       int time = AppConfig.startTime > 0 ? 1000 * AppConfig.startTime : 3000;
       animator.setDuration((long) time);
       animator.addUpdateListener(new SlowSplashAnimationListener(splashActivity));
       splashActivity.slowAnimation = animator;

       boolean useFastAnimation;
       // The fast animation runs only if finish or start is cached and also report or home is
       // cached; for example, start and home cached gives fast, start alone gives slow.
       if (ConfigStore.adCache.get("finish") == null && ConfigStore.adCache.get("start") == null || ConfigStore.adCache.get("report") == null && ConfigStore.adCache.get("home") == null) {
           useFastAnimation = false;
       } else {
           useFastAnimation = true;
       }

       if (useFastAnimation) {
           animator = splashActivity.fastAnimation;
       } else {
           animator = splashActivity.slowAnimation;
       }

       animator.start();
   }
}
