/*
 * Redraws the main screen whenever the observed connection state changes. Each state maps to a
 * small number, and that number picks one of three layouts. Each layout sets the progress bar
 * drawable, shows one of the three animation views and hides the other two, and sets the
 * visibility of the wifi and repair animations. The activity's binding and connect job are read
 * again on every call, so the binding must exist before the first change arrives.
 */
package app.ui.handlers;

import android.view.View;

import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;
import com.eldetec.free.R;
import com.eldetec.free.ui.MainActivity;

import com.module.vpncore.model.ConnectionState;

import kotlinx.coroutines.Job;

import app.ui.binding.ActivityMainBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectionStateObserver<T> implements Observer<T> {
    public final MainActivity activity;

    public ConnectionStateObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(T t) {
        // The cast throws ClassCastException if the observed data holds anything other than a
        // ConnectionState.
        ConnectionState state = (ConnectionState) t;
        // A missing state matches none of the branches below
        int i = state == null ? -1 : switch (state) {
            case NOT_CONNECTED -> 1;
            case CONNECTING -> 2;
            case CONNECTED -> 3;
            default -> -1;
        };
        // Value 1 (idle) shows the connect view with the connect label, 2 the connecting view,
        // and 3 the connected view with the disconnect label. Any other value leaves the layout as
        // it is.
        if (i != 1) {
            LottieAnimationView lottieAnimationView;
            if (i != 2) {
                if (i != 3) {
                    return;
                }
                Job job = this.activity.connectJob;
                // If a connect job exists and it is no longer active, the connected layout is not
                // applied. A null job never blocks it.
                if (job != null && !job.isActive()) {
                    return;
                }
                ActivityMainBinding binding = (ActivityMainBinding) this.activity.binding;
                // checkNotNull throws if the activity has no binding yet, so this branch and the
                // other two need the binding in place.
                Intrinsics.checkNotNull(binding);
                // Visibility values are the Android View constants: 0 is VISIBLE, 4 is INVISIBLE
                // and 8 is GONE. The connected layout is the only one that shows the wifi and
                // repair animations.
                binding.progressBar.setProgressDrawable(this.activity.getDrawable(R.drawable.progressbar_connected_bg));
                binding.vpnStatus.setText(R.string.disconnect);
                View connectedView = binding.connectedView;
                Intrinsics.checkNotNullExpressionValue(connectedView, "binding.connectedView");
                connectedView.setVisibility(0);
                View connectingView = binding.connectingView;
                Intrinsics.checkNotNullExpressionValue(connectingView, "binding.connectingView");
                connectingView.setVisibility(8);
                View connectView = binding.connectView;
                Intrinsics.checkNotNullExpressionValue(connectView, "binding.connectView");
                connectView.setVisibility(8);
                View animWifi = binding.animWifi;
                Intrinsics.checkNotNullExpressionValue(animWifi, "binding.animWifi");
                animWifi.setVisibility(0);
                View animRepair = binding.animRepair;
                Intrinsics.checkNotNullExpressionValue(animRepair, "binding.animRepair");
                animRepair.setVisibility(0);
                // The chosen view is handed to the shared playAnimation call after the branches.
                lottieAnimationView = binding.connectedView;
            } else {
                ActivityMainBinding binding = (ActivityMainBinding) this.activity.binding;
                Intrinsics.checkNotNull(binding);
                // Only states 1 and 3 set the status label, so state 2 keeps whatever label was
                // shown before.
                binding.progressBar.setProgressDrawable(this.activity.getDrawable(R.drawable.progressbar_connecting_bg));
                View connectingView = binding.connectingView;
                Intrinsics.checkNotNullExpressionValue(connectingView, "binding.connectingView");
                connectingView.setVisibility(0);
                View connectView = binding.connectView;
                Intrinsics.checkNotNullExpressionValue(connectView, "binding.connectView");
                connectView.setVisibility(8);
                View connectedView = binding.connectedView;
                Intrinsics.checkNotNullExpressionValue(connectedView, "binding.connectedView");
                connectedView.setVisibility(8);
                View animWifi = binding.animWifi;
                Intrinsics.checkNotNullExpressionValue(animWifi, "binding.animWifi");
                // INVISIBLE rather than GONE keeps the space of the wifi and repair animations in
                // the layout, so state 3 can show them without the surrounding views moving.
                animWifi.setVisibility(4);
                View animRepair = binding.animRepair;
                Intrinsics.checkNotNullExpressionValue(animRepair, "binding.animRepair");
                animRepair.setVisibility(4);
                lottieAnimationView = binding.connectingView;
            }
            // Only states 2 and 3 reach this call, each on the view it just made visible. State 1
            // calls cancelAnimation() on both animations instead.
            lottieAnimationView.playAnimation();
        } else {
            ActivityMainBinding binding = (ActivityMainBinding) this.activity.binding;
            Intrinsics.checkNotNull(binding);
            binding.progressBar.setProgressDrawable(this.activity.getDrawable(R.drawable.progressbar_noconnect_bg));
            binding.vpnStatus.setText(R.string.connect);
            View connectView = binding.connectView;
            Intrinsics.checkNotNullExpressionValue(connectView, "binding.connectView");
            connectView.setVisibility(0);
            View connectingView = binding.connectingView;
            Intrinsics.checkNotNullExpressionValue(connectingView, "binding.connectingView");
            connectingView.setVisibility(8);
            View connectedView = binding.connectedView;
            Intrinsics.checkNotNullExpressionValue(connectedView, "binding.connectedView");
            connectedView.setVisibility(8);
            View animWifi = binding.animWifi;
            Intrinsics.checkNotNullExpressionValue(animWifi, "binding.animWifi");
            animWifi.setVisibility(4);
            View animRepair = binding.animRepair;
            Intrinsics.checkNotNullExpressionValue(animRepair, "binding.animRepair");
            animRepair.setVisibility(4);
            // Both animations are cancelled because this branch does not check which of the two
            // was last played.
            binding.connectingView.cancelAnimation();
            binding.connectedView.cancelAnimation();
        }
    }
}
