// Stand-in for AppLovin MAX's MaxError (not served): why a load failed. The stand-in
// MaxInterstitialAd fails only with no fill, code 204.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
