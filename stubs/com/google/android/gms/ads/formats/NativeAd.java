// Stand-in for Google Mobile Ads' NativeAd (not served): only its Image type, the type of a
// native ad's icon. Stand-in native ads have no icon.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
