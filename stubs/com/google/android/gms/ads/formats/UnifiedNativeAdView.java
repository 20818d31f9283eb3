// Stand-in for Google Mobile Ads' UnifiedNativeAdView (not served): a FrameLayout that holds the
// asset views the app registers. setNativeAd makes the ad's first impression (its paid event) and
// routes clicks on the registered asset views to the ad (AdListener.onAdClicked); null unbinds.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {
    private MediaView mediaView;
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View iconView;
    private UnifiedNativeAd nativeAd;

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public void setMediaView(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setHeadlineView(View headlineView) {
        this.headlineView = headlineView;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setBodyView(View bodyView) {
        this.bodyView = bodyView;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setCallToActionView(View callToActionView) {
        this.callToActionView = callToActionView;
    }

    public View getIconView() {
        return iconView;
    }

    public void setIconView(View iconView) {
        this.iconView = iconView;
    }

    public void setNativeAd(UnifiedNativeAd ad) {
        this.nativeAd = ad;
        View.OnClickListener click = ad == null ? null : v -> ad.performClick(null);
        for (View asset : new View[]{mediaView, headlineView, bodyView, callToActionView, iconView}) {
            if (asset != null) {
                asset.setOnClickListener(click);
            }
        }
        // The impression counts as soon as an ad is set, whether or not the view is on screen; the
        // Mobile Ads SDK records it only once the ad view is shown.
        if (ad != null) {
            ad.recordImpression(null);
        }
    }
}
