// Stand-in for an internal Google Mobile Ads overlay listener type that ads/internal/di collects.
package com.google.android.gms.ads.internal.overlay;

public interface zzp {
}
