// Stand-in for Google Mobile Ads' AdListener (not served): the callbacks the stand-in ads make.
// onAdLoaded/onAdFailedToLoad answer a load (see StandIn: an id containing "fail" fails with no
// fill, code 3), onAdClicked follows a click on a shown ad, onAdClosed follows an interstitial's
// show.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
