package app.wifi;

import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.WifiHomeBinding;
import com.eldetec.free.wifi.WifiHomeActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;

import java.util.List;

public final class WifiPermissionListener implements l.g.a.c {
    public final WifiHomeActivity activity;

    public WifiPermissionListener(WifiHomeActivity wifiHomeActivity) {
        this.activity = wifiHomeActivity;
    }

    /**
     * Shows tvGrant; the list and flag are ignored. binding must already be set, or checkNotNull
     * throws.
     */
    @Override
    public void a(List<String> list, boolean z) {
        ViewBinding binding = this.activity.binding;
        Intrinsics.checkNotNull(binding);
        View view = ((WifiHomeBinding) binding).tvGrant;
        Intrinsics.checkNotNullExpressionValue(view, "binding.tvGrant");
        view.setVisibility(0);
    }

    @Override
    public void b(List<String> list, boolean z) {
        // Acts only when z is true. connectionInfo is refreshed first; WifiStatusCheck starts only
        // if no job is active, so a call during a running check starts no second one.
        if (z) {
            WifiController wifiController = WifiController.INSTANCE;
            WifiController.connectionInfo.setValue(WifiController.wifiManager.getConnectionInfo());
            WifiHomeActivity wifiHomeActivity = this.activity;
            Job job = wifiHomeActivity.job;
            if (job == null || !job.isActive()) {
                LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(wifiHomeActivity);
                wifiHomeActivity.job = l.h.b.d.g.Z(lifecycleScope, null, null, new WifiStatusCheck(wifiHomeActivity, null), 3, null);
            }
        }
    }
}
