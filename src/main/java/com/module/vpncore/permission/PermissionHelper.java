/*
 * A static utility with no instances that runs the VPN consent flow from any FragmentActivity.
 * Each request registers its own one-shot result launcher under a fresh key and launches the
 * system intent. When the result comes back, the launcher is unregistered before the callback
 * learns whether the user accepted.
 */
package com.module.vpncore.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.VpnService;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Asks for the VPN permission through VpnService.prepare: when it is already granted the callback
 * hears true at once, otherwise the system consent screen is shown and its result is passed on.
 */
public final class PermissionHelper {
    /**
     * Supplies the number that keeps each registration key unique within the process, so
     * overlapping requests never collide in the activity's result registry.
     */
    private static final AtomicInteger nextKey = new AtomicInteger();

    private PermissionHelper() {
    }

    public static void request(FragmentActivity activity, PermissionCallback callback) {
        Intent intent = VpnService.prepare(activity);
        if (intent == null) {
            callback.onPermissionResult(true);
            return;
        }
        // Registered without a lifecycle owner so it may be called at any time; it unregisters
        // itself once the result arrives.
        ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register(
            "vpn_permission_" + nextKey.getAndIncrement(),
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                launcher[0].unregister();
                // Only RESULT_OK counts as granted; cancelling or pressing back reports false.
                callback.onPermissionResult(result.getResultCode() == Activity.RESULT_OK);
            });
        launcher[0].launch(intent);
    }
}
