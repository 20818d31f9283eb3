// Stand-in for Google Mobile Ads' PublisherAdViewOptions (not served): the type ads/internal/di
// names; the app never builds one.
package com.google.android.gms.ads.formats;

public final class PublisherAdViewOptions {
    // Its view options delegate, which ads/internal/di reads; none here.
    public ads.internal.di.ViewOptionsDelegate zzjv() {
        return null;
    }
}
