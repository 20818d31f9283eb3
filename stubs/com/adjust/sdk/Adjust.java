// Stand-in for the Adjust SDK (not served): sends nothing anywhere; it records what it is given.
// onCreate keeps the config, onResume/onPause the session state, trackAdRevenue appends to
// trackedAdRevenues (in order), so a run or a test can read what the app reported.
package com.adjust.sdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Adjust {
    public static final List<AdjustAdRevenue> trackedAdRevenues = new CopyOnWriteArrayList<>();
    private static AdjustConfig config;
    private static boolean resumed;

    private Adjust() {
    }

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static AdjustConfig getConfig() {
        return config;
    }

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }

    public static boolean isResumed() {
        return resumed;
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
        trackedAdRevenues.add(adRevenue);
    }
}
