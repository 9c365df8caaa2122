// Stand-in for the Amazon Mobile Ads SDK: no network, no real ads.
package com.amazon.device.ads;

public class AdError {
}
