// Stand-in for Google Play services (sign-in and games): no network, no real accounts.
// A failed connection; its resolution, when it has one, is run by startResolutionForResult.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SIGN_IN_REQUIRED = 4;

    /** Starts the screen that resolves the failure for result with the given request code. */
    public interface Resolution {
        void start(Activity activity, int requestCode) throws IntentSender.SendIntentException;
    }

    private final int errorCode;
    private final Resolution resolution;

    public ConnectionResult(int errorCode, Resolution resolution) {
        this.errorCode = errorCode;
        this.resolution = resolution;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean hasResolution() {
        return resolution != null;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        resolution.start(activity, requestCode);
    }
}
