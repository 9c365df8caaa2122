// Stand-in for the MoPub SDK: no network, no real ads.
// A banner view that shows nothing; a load always succeeds.
package com.mopub.mobileads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class MoPubView extends View {
    private String adUnitId;
    private BannerAdListener listener;

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }

    public MoPubView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * Reports onBannerLoaded at once in this stub, unlike MoPub, which fetches an ad and may call
     * onBannerFailed.
     */
    public void loadAd() {
        Log.i("MoPub", "banner loaded for " + adUnitId);
        if (listener != null) {
            listener.onBannerLoaded(this);
        }
    }

    public void destroy() {
        Log.i("MoPub", "banner destroyed for " + adUnitId);
        listener = null;
    }
}
