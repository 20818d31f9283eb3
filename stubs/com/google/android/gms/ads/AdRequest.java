// Stand-in for Google Mobile Ads' AdRequest (not served): an empty request; what an ad loads is
// decided by its ad unit id alone (see StandIn).
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
