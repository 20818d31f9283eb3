/*
 * Base class for the screen tests: it resets the shared VPN hub before each test and drives
 * activities through Robolectric the way the system would. open builds an activity and runs it
 * through setup. started waits for the app's next started intent and checks its target class.
 * close waits for an activity to finish itself and then runs its pause, stop and destroy.
 * startToMain chains these steps: it grants consent, opens the splash from a launcher intent,
 * opens the main screen from the intent the splash started, and closes the splash.
 */
package com.eldetec.free.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.eldetec.free.AppTest;

import com.module.vpncore.GlobalState;
import com.module.vpncore.model.ConnectionState;

import org.junit.Before;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.ui.handlers.AppScope;
import kotlinx.coroutines.JobKt;

/** A user's steps between the screens, with the system's part of each (start, stop, destroy). */
abstract class ScreenSteps extends AppTest {

    /** The VPN hub outlives a test in this sandbox: start from a fresh process's. */
    @Before
    public void freshVpnHub() {
        // The state is assigned directly and the listener list is emptied, so listeners left by a
        // previous test's activities get nothing.
        GlobalState.Holder.INSTANCE.state = ConnectionState.NOT_CONNECTED;
        GlobalState.Holder.INSTANCE.listeners.clear();
    }

    static SharedPreferences preferences() {
        // The same SharedPreferences instance the app resolves through Koin, so what a test writes
        // is what the app reads.
        return KoinJavaComponent.get(SharedPreferences.class);
    }

    /** Waits until App's start-up task (config, location, server list) has ended. */
    static void awaitStartup() {
        // Start-up counts as finished only when the app scope's job has no child left at all; a
        // test that reads the config or server list too early would see stale values.
        assertTrue(waitUntil(() -> !JobKt.getJob(AppScope.appScope.getCoroutineContext()).getChildren().iterator().hasNext()));
    }

    static Intent launcher() {
        // An explicit MAIN/LAUNCHER intent to the splash, as the home screen sends when the icon
        // is tapped.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(context(), SplashActivity.class.getName());
    }

    /** The next activity the app starts, which must be of the given type. */
    static Intent started(Class<? extends Activity> type) {
        // A one-element array, because the lambda cannot assign a local variable.
        Intent[] next = new Intent[1];
        // The first intent started is taken whatever its type, so an unexpected activity fails the
        // next assertion instead of being skipped.
        assertTrue("nothing started", waitUntil(() -> (next[0] = nextStarted()) != null));
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The system's part when an activity finished itself: it stops and is destroyed. */
    static void close(ActivityController<?> controller) {
        assertTrue(waitUntil(() -> controller.get().isFinishing()));
        // Robolectric does not run these lifecycle steps for a finishing activity, so the test
        // runs them here.
        controller.pause().stop().destroy();
    }

    /** After consent: the launcher's splash, then the main screen it opens; the splash closes. */
    static ActivityController<MainActivity> startToMain() {
        // apply writes to disk later, but the in-memory value is visible at once to readers of the
        // same instance.
        preferences().edit().putBoolean("agree_privacy", true).apply();
        ActivityController<SplashActivity> splash = open(SplashActivity.class, launcher());
        // The main screen is built from the very intent the splash started, so any extras the
        // splash added reach it.
        ActivityController<MainActivity> main = open(MainActivity.class, started(MainActivity.class));
        close(splash);
        return main;
    }
}
