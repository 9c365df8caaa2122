// Stand-in for the Millennial Media SDK: no network, no real ads.
package com.millennialmedia.android;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class MMSDK {
    public static void initialize(Context context) {
        Log.i("MillennialMedia", "initialized");
    }

    public static int getDefaultAdId() {
        return View.generateViewId();
    }
}
