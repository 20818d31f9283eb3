// Stand-in for AppLovin MAX's MaxInterstitialAd (not served). It shows nothing real.
// loadAd answers later on the main thread: an ad unit id containing "fail" (any case) fails with
// no fill, onAdLoadFailed(id, error 204); any other id loads, onAdLoaded. showAd() on a ready ad
// uses it up (isReady turns false), opens the blank AppLovinFullscreenActivity from the activity
// it was made with, and reports onAdDisplayed; closing that activity reports onAdHidden.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public final class MaxInterstitialAd {
    private static final int NO_FILL = 204;

    private final String adUnitId;
    private final Activity activity;
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = adUnitId == null || !adUnitId.toLowerCase().contains("fail");
            if (listener == null) {
                return;
            }
            if (ready) {
                listener.onAdLoaded(ad());
            } else {
                listener.onAdLoadFailed(adUnitId, new MaxError() {
                    @Override
                    public int getCode() {
                        return NO_FILL;
                    }

                    @Override
                    public String getMessage() {
                        return "No Fill";
                    }

                    @Override
                    public String toString() {
                        return "MaxError{code=" + NO_FILL + ", message=No Fill}";
                    }
                });
            }
        });
    }

    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        AppLovinFullscreenActivity.onHidden = listener == null ? null : () -> listener.onAdHidden(ad());
        activity.startActivity(new Intent(activity, AppLovinFullscreenActivity.class));
        if (listener != null) {
            listener.onAdDisplayed(ad());
        }
    }

    private MaxAd ad() {
        return () -> adUnitId;
    }
}
