// Stand-in for an internal Google Mobile Ads type that ads/internal/di provides (ad context).
package com.google.android.gms.ads.internal;

public class zza {
}
