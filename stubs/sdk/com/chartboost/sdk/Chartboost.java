// Stand-in for the Chartboost SDK: no network, no real ads.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

public class Chartboost {
    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        Log.i("Chartboost", "started for " + appId);
    }

    public static void onCreate(Activity activity) {
    }

    public static void showInterstitial(String location) {
        Log.i("Chartboost", "interstitial shown: " + location);
    }
}
