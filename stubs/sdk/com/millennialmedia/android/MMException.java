// Stand-in for the Millennial Media SDK: no network, no real ads.
package com.millennialmedia.android;

public class MMException extends Exception {
}
