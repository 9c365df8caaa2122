/*
 * Banner ad control, plus the connectivity checks that gate showing the banner.
 */
package com.garranex.flipbottles;

public interface IAdsController {
    public void showBannerAd();

    public void hideBannerAd();

    public boolean isWifiConnected();

    public boolean isDataConnected();
}
