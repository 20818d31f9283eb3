// Stand-in for Google Mobile Ads' InterstitialAd (not served). It shows nothing real.
// loadAd answers later on the main thread through the AdListener set by then: an ad unit id
// containing "fail" (any case) fails with no fill, onAdFailedToLoad(3); any other id loads,
// onAdLoaded. show() on a loaded ad uses it up (isLoaded turns false), pays one impression to the
// OnPaidEventListener (AdValue.IMPRESSION_VALUE_MICROS, USD) and reports onAdClosed at once.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public OnPaidEventListener getOnPaidEventListener() {
        return onPaidEventListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request) {
        // A null or unset id loads in this stub, while Google Mobile Ads' loadAd throws when no ad
        // unit id has been set.
        final String id = adUnitId;
        StandIn.post(() -> {
            loaded = StandIn.fills(id);
            if (adListener == null) {
                return;
            }
            if (loaded) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(StandIn.ERROR_CODE_NO_FILL);
            }
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (onPaidEventListener != null) {
            onPaidEventListener.onPaidEvent(new AdValue(AdValue.IMPRESSION_VALUE_MICROS, "USD"));
        }
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
