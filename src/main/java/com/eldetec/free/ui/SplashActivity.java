/*
 * Decides at launch between the consent screen and the animated splash, and starts the ad loads
 * that later screens draw on. setupViews sets App.initialized, checks the stored consent flag,
 * starts the loads and posts SplashAnimationStarter. SplashAnimationStarter builds the two
 * animators kept in the fields. showAdWithSkip is the only way on once the splash is shown, and
 * onDestroy cancels whichever animators exist.
 */
package com.eldetec.free.ui;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;

import org.koin.java.KoinJavaComponent;

import app.base.BaseBindingActivity;
import app.ui.binding.SplashBinding;
import app.ui.handlers.SplashAnimationStarter;
import nightowl.ui.ad.ConfigStore;

/**
 * Launcher. Without privacy consent it leads to PrivacyActivity; otherwise its animation runs and,
 * on the last frame, the "start" ad is offered and the app goes on: to MainActivity, or, when
 * started with "to_previous" on a return from the background, back to the screen the user left.
 */
public final class SplashActivity extends BaseBindingActivity<SplashBinding> {
    /** The short animation, chosen when ads are already cached; built by SplashAnimationStarter. */
    public ObjectAnimator fastAnimation;
    /** The long animation, which leaves the ads time to load. */
    public ObjectAnimator slowAnimation;

    @Override
    public void setupViews() {
        // This start is the app's own, so ActivityLifecycleHandler must not answer it with a
        // second splash; it clears the flag when this activity starts.
        App.initialized = true;
        // Preferences come from the Koin container. A missing "agree_privacy" key counts as not
        // agreed, so the first launch of a fresh install goes to PrivacyActivity.
        SharedPreferences preferences = KoinJavaComponent.get(SharedPreferences.class);
        if (!preferences.getBoolean("agree_privacy", false)) {
            startActivity(new Intent(this, PrivacyActivity.class));
            // Finishing takes the splash off the back stack, so going back from the consent screen
            // does not return here.
            finish();
            return;
        }
        // The first loads of every ad place start here; a place already holding a fresh ad is left
        // as it is. The slow animation gives them time to arrive.
        for (String place : new String[]{"start", "finish", "report", "home"}) {
            ConfigStore.INSTANCE.refreshAd(place, this, true);
        }
        // Posted so the animation starts once the view has its width.
        ((SplashBinding) this.binding).animationView.post(new SplashAnimationStarter(this));
    }

    /**
     * Called on the last frame of the animation. The ad is skipped when none is ready.
     */
    public final void showAdWithSkip() {
        // On a return from the background the screen the user left lies under the splash, so
        // finishing is enough to go back to it.
        if (!getIntent().getBooleanExtra("to_previous", false)) {
            startActivity(new Intent(this, MainActivity.class));
        }
        // The order is fixed: first the next screen is started (or nothing, for "to_previous"),
        // then showAd is asked for the "start" place, then the splash finishes.
        ConfigStore.INSTANCE.showAd("start", this);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A cancelled animation never reaches its last frame, so a closed splash opens nothing.
        if (fastAnimation != null) {
            fastAnimation.cancel();
        }
        if (slowAnimation != null) {
            slowAnimation.cancel();
        }
    }
}
