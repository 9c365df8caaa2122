/*
 * Four no-argument hooks a platform implements to show short messages.
 */
package com.garranex.flipbottles;

public interface IToast {
    public void comingSoonToast();
    public void rateToast();
    public void adToast();
    public void screenshotToast();
}
