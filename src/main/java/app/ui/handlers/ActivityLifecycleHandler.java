/*
 * Reacts to activity lifecycle events across the whole app. It counts started activities in a
 * shared counter, reports pause and resume to the Adjust SDK, adds a delayed close button to two
 * full screen ad activities, and relaunches SplashActivity when the app comes back to the
 * foreground. The counter is an IntRef passed in by the constructor, so the caller and this
 * handler see the same value. onActivityStarted increments it and onActivityStopped decrements it,
 * so it stays accurate only if both callbacks fire for each activity. App.initialized acts as a
 * one-shot flag that skips the splash relaunch on the next start.
 */
package app.ui.handlers;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.adjust.sdk.Adjust;
import com.eldetec.free.R;
import com.eldetec.free.ui.App;
import com.eldetec.free.ui.SplashActivity;
import com.safedk.android.utils.Logger;

import org.koin.java.KoinJavaComponent;
import timber.log.Timber;
import app.config.AppConfig;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import unnamed.AddCloseButtonRunnable;
import unnamed.CloseAdClickListener;
import unnamed.DisplayUtils;

public final class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    /**
     * Shared with the caller and counts activities between onActivityStarted and
     * onActivityStopped, so a value of 1 right after an increment means no other activity was
     * started.
     */
    public final Ref.IntRef startedCount;
    public final App app;

    private void addCloseButton(final Activity activity) {
        try {
            // Inflates the button layout with the Context from Koin, not the activity, and with no
            // parent, so the view gets its size and position only from the params set below.
            View adCloseView = LayoutInflater.from((Context) KoinJavaComponent.getKoin().get(Reflection.getOrCreateKotlinClass(Context.class), null, null)).inflate(R.layout.close_btn_view, null);
            // Casts the decor view to FrameLayout; if the window uses another type, the
            // ClassCastException is caught below and only logged.
            FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
            adCloseView.findViewById(R.id.adClose).setOnClickListener(new CloseAdClickListener(activity));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
            // Gravity 5 is Gravity.RIGHT; the WRAP_CONTENT (-2) size stays unless the size check
            // below replaces it.
            params.gravity = 5;
            // the configured value is used as the button size only within 25..50
            if (25 <= AppConfig.closeButtonSize && AppConfig.closeButtonSize <= 50) {
                // Example: a size of 30 becomes 30 dp converted to pixels for both width and
                // height, while a size of 60 or 10 keeps wrap content.
                params.width = DisplayUtils.dpToPx(AppConfig.closeButtonSize, (Context) KoinJavaComponent.getKoin().get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
                params.height = DisplayUtils.dpToPx(AppConfig.closeButtonSize, (Context) KoinJavaComponent.getKoin().get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
            }
            // the button is added to the window three seconds later
            decorView.postDelayed(new AddCloseButtonRunnable(decorView, adCloseView, params), 3000L);
            Timber.d(activity.getClass().getSimpleName() + " add CloseButton", new Object[0]);
        } catch (Exception e) {
            Timber.e(e);
        }

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // full screen ad activities get an extra close button
        if ("AudienceNetworkActivity".equals(activity.getClass().getSimpleName()) || "AppLovinFullscreenActivity".equals(activity.getClass().getSimpleName())) {
            // A size of zero or below turns the button off entirely; sizes 1 to 24 and above 50
            // still add it, but at wrap content size.
            if (AppConfig.closeButtonSize > 0) {
                this.addCloseButton(activity);
            }

        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Adjust.onPause();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Adjust.onResume();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Incremented before the checks, so the count stays balanced with onActivityStopped even
        // when the splash relaunch is skipped.
        int count = ++this.startedCount.element;
        if (App.initialized) {
            // Clearing the flag means only this one start is skipped; later returns from the
            // background go through the relaunch branch.
            App.initialized = false;
        } else {
            // the first started activity means the app came back from the background
            if (count == 1 && !"PrivacyActivity".equals(activity.getClass().getSimpleName())) {
                Timber.d("从后台切到前台", new Object[0]);
                App application = this.app;
                Intent intent = new Intent(application, SplashActivity.class);
                // started from the application context, so it needs a new task
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Marks the splash launch as a return to the previous screen rather than a cold
                // start.
                intent.putExtra("to_previous", true);
                safedk_Application_startActivity_1baa8fbf075affc453c08de2ba4a507f(application, intent);
            }

        }
    }

    /**
     * Logs the call and starts the activity from the application; a null intent does nothing.
     */
    public static void safedk_Application_startActivity_1baa8fbf075affc453c08de2ba4a507f(Application application, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Application;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }

        application.startActivity(intent);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // When this drops back to 0, the next start is treated as a return from the background.
        this.startedCount.element--;
    }

    public ActivityLifecycleHandler(Ref.IntRef startedCount, App app) {
        this.startedCount = startedCount;
        this.app = app;
    }
}
