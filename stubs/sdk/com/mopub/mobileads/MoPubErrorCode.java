// Stand-in for the MoPub SDK: no network, no real ads.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL, NETWORK_INVALID_STATE, UNSPECIFIED
}
