// Stand-in for Google Mobile Ads' VideoController (not served): only the callback type that
// ads/internal/di names; the stand-in ads play no video, so no callback is ever made.
package com.google.android.gms.ads;

public final class VideoController {
    private VideoController() {
    }

    public abstract static class VideoLifecycleCallbacks {
    }
}
