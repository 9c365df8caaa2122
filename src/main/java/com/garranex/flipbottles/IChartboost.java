/*
 * Hooks named after activity lifecycle callbacks, plus interstitial and video ad requests, exposed
 * to the game.
 */
package com.garranex.flipbottles;

public interface IChartboost {
	public void onCbStart();

	public void onCbStop();

	public void onCbBackPressed();

	public void onCbResume();

	public void onCbPause();

	public void onCbDestroy();

    public void showInterstitial();

    public void runVidAd();
}
