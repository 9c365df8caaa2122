// Stand-in for the Amazon Mobile Ads SDK: no network, no real ads.
package com.amazon.device.ads;

import android.util.Log;

public class AdRegistration {
    public static void setAppKey(String appKey) {
        Log.i("AmazonAds", "app key " + appKey);
    }
}
