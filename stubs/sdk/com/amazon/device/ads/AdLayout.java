// Stand-in for the Amazon Mobile Ads SDK: no network, no real ads.
// A banner view that shows nothing; a load always succeeds.
package com.amazon.device.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdLayout extends View implements Ad {
    private AdListener listener;

    public AdLayout(Context context) {
        super(context);
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean loadAd() {
        Log.i("AmazonAds", "banner loaded");
        if (listener != null) {
            listener.onAdLoaded(this, new AdProperties());
        }
        return true;
    }
}
