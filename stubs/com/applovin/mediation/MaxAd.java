// Stand-in for AppLovin MAX's MaxAd (not served): a loaded ad, named by its ad unit id.
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();
}
