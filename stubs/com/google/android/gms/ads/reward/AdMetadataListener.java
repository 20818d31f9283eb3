// Stand-in for Google Mobile Ads' AdMetadataListener (only ads/internal/di uses it).
package com.google.android.gms.ads.reward;

public abstract class AdMetadataListener {
    public void onAdMetadataChanged() {
    }
}
