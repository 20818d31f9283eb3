// Stand-in for Google Mobile Ads' UnifiedNativeAd (not served), made by the stand-in AdLoader for
// an ad unit id that loads (an id containing "fail" never does). Its headline is "Ad <id>", its
// body "Sponsored by <id>", its call to action "Open <id>"; it has no icon and no media.
// recordImpression pays once, on the first impression, AdValue.IMPRESSION_VALUE_MICROS in USD to
// the OnPaidEventListener; performClick reports AdListener.onAdClicked to the loader's listener.
// UnifiedNativeAdView.setNativeAd makes both happen for a shown ad.
package com.google.android.gms.ads.formats;

import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;

public class UnifiedNativeAd {
    private final String adUnitId;
    private final AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private boolean impressionRecorded;

    public UnifiedNativeAd(String adUnitId, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.adListener = adListener;
    }

    public String getHeadline() {
        return "Ad " + adUnitId;
    }

    public String getBody() {
        return "Sponsored by " + adUnitId;
    }

    public String getCallToAction() {
        return "Open " + adUnitId;
    }

    public NativeAd.Image getIcon() {
        return null;
    }

    public MediaContent getMediaContent() {
        return null;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    public boolean recordImpression(Bundle extras) {
        if (impressionRecorded) {
            return false;
        }
        impressionRecorded = true;
        if (onPaidEventListener != null) {
            onPaidEventListener.onPaidEvent(new AdValue(AdValue.IMPRESSION_VALUE_MICROS, "USD"));
        }
        return true;
    }

    public void performClick(Bundle extras) {
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
