/*
 * Lets the game ask the platform to open its rate-the-app flow.
 */
package com.garranex.flipbottles;

public interface IRate {
	public void rateApp();
}
