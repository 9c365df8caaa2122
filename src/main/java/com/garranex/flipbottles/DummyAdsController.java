/*
 * Fallback ads controller: banner calls do nothing, and both connectivity checks report connected.
 */
package com.garranex.flipbottles;

public class DummyAdsController implements IAdsController {
	public void hideBannerAd() {
	}

	public boolean isWifiConnected() {
		return true;
	}

	public boolean isDataConnected() {
		return true;
	}

	public void showBannerAd() {
	}
}
