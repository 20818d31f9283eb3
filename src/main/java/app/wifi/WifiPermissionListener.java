/*
 * Handles the result of the Wi-Fi permission request on the home screen. A denial reveals the
 * grant prompt view. A full grant refreshes the shared connection info in WifiController and
 * starts the status check in the activity's lifecycle scope. The activity's binding and job fields
 * are read and written here, so their state is shared with the activity.
 */
package app.wifi;

import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.WifiHomeBinding;
import com.eldetec.free.wifi.WifiHomeActivity;
import com.hjq.permissions.OnPermissionCallback;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import java.util.List;

public final class WifiPermissionListener implements OnPermissionCallback {
    public final WifiHomeActivity activity;

    public WifiPermissionListener(WifiHomeActivity wifiHomeActivity) {
        this.activity = wifiHomeActivity;
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        // checkNotNull throws a NullPointerException if the activity's binding is still null when
        // the denial arrives.
        ViewBinding binding = this.activity.binding;
        Intrinsics.checkNotNull(binding);
        View view = ((WifiHomeBinding) binding).tvGrant;
        Intrinsics.checkNotNullExpressionValue(view, "binding.tvGrant");
        // tvGrant is shown on every denial, whether or not never is true; nothing in this class
        // hides it again.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        // Acts only when all is true. connectionInfo is refreshed first; WifiStatusCheck starts only
        // if no job is active, so a call during a running check starts no second one.
        if (all) {
            WifiController wifiController = WifiController.INSTANCE;
            WifiController.connectionInfo.setValue(WifiController.wifiManager.getConnectionInfo());
            WifiHomeActivity wifiHomeActivity = this.activity;
            Job job = wifiHomeActivity.job;
            if (job == null || !job.isActive()) {
                LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(wifiHomeActivity);
                // The new Job is written back to activity.job, so a later grant sees it as active.
                // The lambda ignores its scope and hands the activity to checkStatus, and the
                // lifecycle scope cancels the job when the activity is destroyed.
                wifiHomeActivity.job = BuildersKt.launch(lifecycleScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> WifiStatusCheckKt.checkStatus(wifiHomeActivity, continuation));
            }
        }
    }
}
