// Stand-in for the Google Mobile Ads SDK (AdMob): no network, no real ads.
// The native ad: a view that shows nothing; a load always succeeds.
package com.google.android.gms.ads;

import android.content.Context;

public class NativeExpressAdView extends AdView {
    public NativeExpressAdView(Context context) {
        super(context);
    }
}
