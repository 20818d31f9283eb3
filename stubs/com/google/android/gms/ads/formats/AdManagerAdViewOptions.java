// Stand-in for Google Mobile Ads' AdManagerAdViewOptions (not served): the type ads/internal/di
// names; the app never builds one.
package com.google.android.gms.ads.formats;

public final class AdManagerAdViewOptions {
    // Its view options delegate, which ads/internal/di reads; none here.
    public ads.internal.di.ViewOptionsDelegate zzjv() {
        return null;
    }
}
