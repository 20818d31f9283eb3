// Stand-in for Google Mobile Ads' OnPaidEventListener (not served): called with an AdValue when a
// stand-in ad makes its first impression (an interstitial's show, a native ad's binding to a view).
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
