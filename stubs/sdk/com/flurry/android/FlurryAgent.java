// Stand-in for the Flurry analytics SDK: nothing is sent, sessions are only logged.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent {
    private static boolean logEnabled;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void init(Context context, String apiKey) {
        Log.i("Flurry", "initialized for " + apiKey + (logEnabled ? " with logging" : ""));
    }

    public static void onStartSession(Context context) {
        Log.i("Flurry", "session started");
    }

    public static void onEndSession(Context context) {
        Log.i("Flurry", "session ended");
    }
}
