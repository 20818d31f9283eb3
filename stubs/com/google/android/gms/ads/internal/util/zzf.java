// Stand-in for an internal Google Mobile Ads helper type that ads/internal/di provides.
package com.google.android.gms.ads.internal.util;

public class zzf {
}
