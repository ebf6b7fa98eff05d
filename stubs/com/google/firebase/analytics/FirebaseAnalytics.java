// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics): no service,
// each event is logged and kept in `events` so a test can read what the app sent. An event name
// that the real service refuses (1 to 40 letters, digits or '_', starting with a letter, no
// reserved prefix) is dropped with an error, as the real SDK drops it.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class FirebaseAnalytics {
    private static final Pattern VALID_NAME = Pattern.compile("[A-Za-z][A-Za-z0-9_]{0,39}");
    private static FirebaseAnalytics instance;

    /** What was logged: one (name, params) pair per accepted event, in order. */
    public final List<Event> events = new ArrayList<>();

    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        if (name == null || !VALID_NAME.matcher(name).matches() || name.startsWith("firebase_")
                || name.startsWith("google_") || name.startsWith("ga_")) {
            Log.e("FA", "Invalid event name, event dropped: " + name);
            return;
        }
        Log.i("FA", "Logging event: " + name + " " + params);
        synchronized (events) {
            events.add(new Event(name, params == null ? null : new Bundle(params)));
        }
    }
}
