// Stand-in helper for Google Mobile Ads (not served): the one rule every stand-in ad in this
// package loads by. An ad unit id that contains "fail" (any case) fails with no fill (error code
// 3); any other id, including an empty one, loads. Answers arrive later on the main thread, as
// the real SDK's do.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

final class StandIn {
    static final int ERROR_CODE_NO_FILL = 3;

    private StandIn() {
    }

    static boolean fills(String adUnitId) {
        return adUnitId == null || !adUnitId.toLowerCase().contains("fail");
    }

    static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
