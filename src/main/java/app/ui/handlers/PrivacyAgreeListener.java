/*
 * Handles agreement on the privacy screen. It records the consent in SharedPreferences, opens
 * SplashActivity and then closes the privacy screen.
 */
package app.ui.handlers;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.eldetec.free.ui.PrivacyActivity;
import com.eldetec.free.ui.SplashActivity;
import com.safedk.android.utils.Logger;

import app.core.utils.AppUtilsKt;
import kotlin.jvm.internal.Reflection;
import org.koin.java.KoinJavaComponent;

public final class PrivacyAgreeListener implements View.OnClickListener {
    public final PrivacyActivity activity;

    public PrivacyAgreeListener(PrivacyActivity privacyActivity) {
        this.activity = privacyActivity;
    }

    @Override
    public final void onClick(View v) {
        PrivacyActivity privacyActivity = this.activity;
        // The SharedPreferences instance comes from Koin, so it must be registered there before
        // the first click.
        SharedPreferences preferences = KoinJavaComponent.get(SharedPreferences.class);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("agree_privacy", true);
        // apply() writes to disk asynchronously but updates memory at once, so the flag is already
        // readable when SplashActivity starts.
        editor.apply();
        Intent intent = new Intent(privacyActivity, SplashActivity.class);
        safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(privacyActivity, intent);
        // Finishing after the start removes the privacy screen from the back stack.
        privacyActivity.finish();
    }

    /**
     * Logs the call and starts the activity; a null intent is ignored.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }

        activity.startActivity(intent);
    }
}
