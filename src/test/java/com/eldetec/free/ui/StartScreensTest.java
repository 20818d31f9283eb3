/*
 * Robolectric tests of the first screens: the privacy consent, the splash that leads to the main
 * screen, and the splash that comes up when the app returns from the background. leaveAndReturn
 * simulates pressing home and tapping the icon again, and reports what the app started in
 * response. The tests chain open, started and close from ScreenSteps to move between screens. They
 * also check the cases where a return starts no splash: over the privacy screen, after an ad click
 * and after the Wi-Fi settings.
 */
package com.eldetec.free.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.ScrollView;

import com.adjust.sdk.Adjust;
import com.eldetec.free.wifi.WifiHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import nightowl.ui.ad.ConfigStore;

/** J2 privacy, J3 splash and J22 return from background, with the relaunch's exceptions. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest extends ScreenSteps {

    /** Home button, then the app's icon again: no splash when the app relaunches none. */
    private static Intent leaveAndReturn(ActivityController<?> controller) {
        // Stopping the activity and then restarting and resuming it stands in for going to the
        // background and coming back; whatever the app starts on resume is returned, or null if it
        // starts nothing.
        controller.pause().stop();
        controller.restart().resume();
        return nextStarted();
    }

    @Test
    public void privacyScrolledToEndBackStaysCloseLeavesAgreeOpensSplash() {
        // No consent is stored yet, so the splash sends the user to the privacy screen.
        ActivityController<SplashActivity> splash = open(SplashActivity.class, launcher());
        ActivityController<PrivacyActivity> privacy = open(PrivacyActivity.class, started(PrivacyActivity.class));
        close(splash);
        // Lets layout finish so that the heights below are measured.
        idle(100);
        ScrollView scroll = privacy.get().binding.scrollView;
        // The content is taller than the viewport, yet it cannot scroll further down, so the
        // screen opens scrolled to its end.
        assertTrue(scroll.getChildAt(0).getHeight() > scroll.getHeight());
        assertFalse(scroll.canScrollVertically(1));
        // Back is ignored: the screen stays open.
        privacy.get().onBackPressed();
        assertFalse(privacy.get().isFinishing());
        // The close icon finishes the screen without storing consent or starting anything.
        privacy.get().binding.closeIcon.performClick();
        assertTrue(privacy.get().isFinishing());
        assertFalse(preferences().contains("agree_privacy"));
        assertNull(nextStarted());

        // The privacy screen is opened again directly, as a fresh visit.
        privacy = open(PrivacyActivity.class, new Intent(context(), PrivacyActivity.class));
        // Agreeing stores consent as true, starts the splash and finishes the privacy screen.
        privacy.get().binding.agreeText.performClick();
        assertTrue(preferences().getBoolean("agree_privacy", false));
        started(SplashActivity.class);
        assertTrue(privacy.get().isFinishing());
    }

    @Test
    public void splashAnimatesIntoMainOfferingTheStartAd() {
        // Start-up must be done so that the config and the start ad are ready before the splash
        // runs.
        awaitStartup();
        preferences().edit().putBoolean("agree_privacy", true).apply();
        // The revenue count is compared with its value before the splash, so entries from earlier
        // tests do not matter.
        int paid = Adjust.trackedAdRevenues.size();
        ActivityController<SplashActivity> splash = open(SplashActivity.class, launcher());
        started(MainActivity.class);
        assertTrue(splash.get().isFinishing());
        // Exactly one more revenue entry shows that the start ad was shown on the way to the main
        // screen.
        assertEquals(paid + 1, Adjust.trackedAdRevenues.size());
    }

    @Test
    public void returnFromBackgroundShowsSplashThatGoesBack() {
        // After a return from the background, the app starts a splash marked with to_previous.
        ActivityController<MainActivity> main = startToMain();
        Intent relaunch = leaveAndReturn(main);
        assertEquals(SplashActivity.class.getName(), relaunch.getComponent().getClassName());
        assertTrue(relaunch.getBooleanExtra("to_previous", false));
        ActivityController<SplashActivity> splash = open(SplashActivity.class, relaunch);
        // That splash finishes itself and starts nothing, so the user lands back on the screen
        // that was underneath.
        close(splash);
        assertNull(nextStarted());
    }

    @Test
    public void noSplashOverPrivacyNorRightAfterAnAdClickOrWifiSettings() {
        // Consent is not stored, so the path again runs splash, then privacy, then agree, then
        // splash, then main.
        ActivityController<SplashActivity> splash = open(SplashActivity.class, launcher());
        ActivityController<PrivacyActivity> privacy = open(PrivacyActivity.class, started(PrivacyActivity.class));
        close(splash);
        // A return while the privacy screen is showing starts no splash.
        assertNull(leaveAndReturn(privacy));
        privacy.get().binding.agreeText.performClick();
        splash = open(SplashActivity.class, started(SplashActivity.class));
        close(privacy);
        ActivityController<MainActivity> main = open(MainActivity.class, started(MainActivity.class));
        close(splash);

        // A click on the start ad takes the user out of the app; the next return opens no splash,
        // the one after does.
        new ConfigStore.NavAdListener("ad", "start", main.get()).onAdClicked();
        // Only the first return after the ad click is skipped; the second return gets the splash
        // again.
        assertNull(leaveAndReturn(main));
        assertEquals(SplashActivity.class.getName(), leaveAndReturn(main).getComponent().getClassName());

        // The Wi-Fi settings, opened from the Wi-Fi screen.
        Intent settings = new Intent("android.settings.WIFI_SETTINGS");
        // Registers an activity for the Wi-Fi settings action in the test's package manager, so
        // the settings intent has something to resolve to.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.settings";
        info.activityInfo.name = "WifiSettings";
        shadowOf(context().getPackageManager()).addResolveInfoForIntent(settings, info);
        main.get().binding.animWifi.performClick();
        ActivityController<WifiHomeActivity> wifi = open(WifiHomeActivity.class, started(WifiHomeActivity.class));
        // The main screen is stopped, as it would be under the Wi-Fi screen.
        main.pause().stop();
        wifi.get().binding.wifiToggle.performClick();
        // The toggle starts the system Wi-Fi settings, and the return from them starts no splash.
        assertEquals(settings.getAction(), nextStarted().getAction());
        assertNull(leaveAndReturn(wifi));
    }
}
