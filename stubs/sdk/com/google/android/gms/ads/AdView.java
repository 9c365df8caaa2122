// Stand-in for the Google Mobile Ads SDK (AdMob): no network, no real ads.
// A banner view that shows nothing; a load always succeeds and a tap opens the ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
        // A tap on a loaded banner opens its ad.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("AdMob", "banner opened for " + adUnitId);
                if (listener != null) {
                    listener.onAdOpened();
                }
            }
        });
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        Log.i("AdMob", getClass().getSimpleName() + " " + adSize + " loaded for " + adUnitId);
        if (listener != null) {
            listener.onAdLoaded();
        }
    }
}
