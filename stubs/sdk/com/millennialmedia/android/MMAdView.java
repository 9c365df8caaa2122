// Stand-in for the Millennial Media SDK: no network, no real ads.
// A banner view that shows nothing; a request always completes.
package com.millennialmedia.android;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class MMAdView extends View implements MMAd {
    private String apid;
    private RequestListener listener;

    public MMAdView(Context context) {
        super(context);
    }

    public void setApid(String apid) {
        this.apid = apid;
    }

    public void setMMRequest(MMRequest request) {
    }

    public void setListener(RequestListener listener) {
        this.listener = listener;
    }

    public void getAd() {
        Log.i("MillennialMedia", "banner loaded for " + apid);
        if (listener != null) {
            listener.requestCompleted(this);
        }
    }
}
