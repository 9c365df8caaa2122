/*
 * Two boolean connectivity checks, Wi-Fi and mobile data, implemented per platform.
 */
package com.garranex.flipbottles;

public interface IWifiDataConnection {
    public boolean checkWifi();

    public boolean checkData();
}
