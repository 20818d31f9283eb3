/*
 * Watches splash animation frames and calls showAdWithSkip when the animated fraction reaches
 * exactly 1.
 */
package app.ui.handlers;

import android.animation.ValueAnimator;

import com.eldetec.free.ui.SplashActivity;

class SplashAnimationListener(
    @JvmField val activity: SplashActivity
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (animation.animatedFraction == 1F) activity.showAdWithSkip()
    }
}
