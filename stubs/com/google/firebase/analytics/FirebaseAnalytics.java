// Stand-in for Firebase Analytics. The served package is not used: it needs the Google services
// configuration (google-services.json, a Firebase app) and the network, neither of which exists
// here. This stand-in sends nothing; it records each logged event, in order, in loggedEvents
// (name and parameters), so a run or a test can read what the app logged.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final List<Pair<String, Bundle>> loggedEvents = new CopyOnWriteArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Every event name is kept as given, whereas Firebase drops events whose names are invalid or
     * use reserved prefixes.
     */
    public void logEvent(String name, Bundle params) {
        loggedEvents.add(new Pair<>(name, params));
    }
}
