/*
 * Sharing hooks a platform implements: share the app, or an image by path.
 */
package com.garranex.flipbottles;

public interface IShare {
    public void shareApp();
    public void shareImage (String uri);
}
