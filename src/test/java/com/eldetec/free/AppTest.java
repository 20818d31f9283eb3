/*
 * Base class for the app's Robolectric tests. A static stub server starts once per class loader on
 * a free port, and a @BeforeClass hook points the app.api.url property at it before each test
 * class. After each test, any VPN services bound through serveServices are destroyed and Koin's
 * global context is stopped. serveServices and runServices play the system's part for the two VPN
 * services: first binding, then delivering start commands. The static helpers step the main looper
 * with real sleeps in between, launch activities from intents, follow chains of started screens
 * and collect the visible texts under a view.
 */
package com.eldetec.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.module.openvpn.core.OpenVPNService;
import com.module.vpncore.VpnStatusService;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import server.StubServer;

/**
 * Test support: one stub server per Robolectric sandbox with the app pointed at it (app.api.url), the
 * app's Koin stopped after each test, and the steps a user's device would take between screens.
 */
public abstract class AppTest {
    /**
     * Starts when the class is initialized. Port 0 lets the system pick a free port, and a failure
     * to start fails class initialization.
     */
    protected static final StubServer SERVER = startServer();

    private static StubServer startServer() {
        try {
            return StubServer.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Each Robolectric sandbox (graphics mode) has its own server: the app talks to the current one. */
    @BeforeClass
    public static void pointTheAppAtTheServer() {
        // The property is global to the JVM, so it is set again for each test class to match this
        // sandbox's server.
        System.setProperty("app.api.url", SERVER.url());
    }

    @After
    public void stopKoin() {
        // tunnel is set only by serveServices, so tests that never bound the services skip this.
        // Both services are destroyed together.
        if (tunnel != null) {
            tunnel.onDestroy();
            statusService.onDestroy();
        }
        // Stopping the global context lets the next test's Application start Koin again.
        GlobalContext.INSTANCE.stop();
    }

    protected static Context context() {
        return ApplicationProvider.getApplicationContext();
    }

    /**
     * Both stay null until serveServices runs.
     */
    protected OpenVPNService tunnel;
    protected VpnStatusService statusService;

    /** The VPN services bind as on a device (Robolectric hands out no binder by itself). */
    protected void serveServices() {
        Application app = (Application) context();
        // setupService creates the service and calls onCreate. Its binder is then registered, so
        // binding with this intent reaches this instance.
        tunnel = Robolectric.setupService(OpenVPNService.class);
        Intent open = new Intent(app, OpenVPNService.class).setAction(OpenVPNService.START_SERVICE);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(open, open.getComponent(), tunnel.onBind(open));
        statusService = Robolectric.setupService(VpnStatusService.class);
        Intent status = new Intent(app, VpnStatusService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(status, status.getComponent(), statusService.onBind(status));
    }

    /** Hands the services the start commands the app sent them, as Android would. */
    protected boolean runServices() {
        // Drains the application's started-service queue, handling each intent once.
        for (Intent started; (started = shadowOf((Application) context()).getNextStartedService()) != null; ) {
            // Robolectric lists bind intents (with the START_SERVICE action) among the started ones.
            if (OpenVPNService.class.getName().equals(started.getComponent().getClassName()) && started.getAction() == null) {
                // Every command is delivered with flags 0 and start id 1.
                tunnel.onStartCommand(started, 0, 1);
            } else if (VpnStatusService.class.getName().equals(started.getComponent().getClassName())) {
                statusService.onStartCommand(started, 0, 1);
            }
        }
        // Always returns true.
        return true;
    }

    /** Runs the main looper, letting time pass, until the condition holds (10 s at most). */
    protected static boolean waitUntil(BooleanSupplier condition) {
        // 200 rounds of 50 ms of looper time give 10 s of looper time, plus a 50 ms real sleep in
        // each round.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            sleep(50);
        }
        return false;
    }

    protected static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see the interruption.
            Thread.currentThread().interrupt();
        }
    }

    /** Lets the main looper run for the given time. */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Creates, starts and resumes the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // Unlike WifiScreensTest's open, this keeps no controller, so the test never destroys
            // the activity.
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next activity the app asked to start, or null. */
    protected static Intent nextStarted() {
        // This is the application's queue. follow also checks the current activity's own queue.
        return shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).getNextStartedActivity();
    }

    /** Follows the started activities from the given one until none starts any more. */
    protected static Activity follow(Activity activity) {
        Activity current = activity;
        // At most 20 hops. Each hop waits up to 100 rounds of 100 ms of looper time and 20 ms of
        // sleep, about 10 s of looper time, for the next start.
        for (int i = 0; i < 20; i++) {
            Intent next = null;
            for (int j = 0; j < 100 && next == null; j++) {
                idle(100);
                sleep(20);
                next = nextStarted();
                if (next == null) {
                    // Falls back to the current activity's queue when the application's queue is
                    // empty.
                    next = shadowOf(current).getNextStartedActivity();
                }
            }
            if (next == null) {
                // Nothing started within the wait, so the current activity is the end of the
                // chain.
                return current;
            }
            current = launch(next);
        }
        // After 20 hops the latest activity is returned, even if more would start.
        return current;
    }

    /** The texts of the visible TextViews under a view, in layout order. */
    protected static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is INVISIBLE or GONE hides its whole subtree, texts included.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped. An EditText, being a TextView, is collected too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited in index order, depth first, which gives the layout order.
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
