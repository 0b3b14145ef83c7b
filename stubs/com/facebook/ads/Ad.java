/*
 * Stand-in for the Facebook Audience Network SDK: only the members the app calls. There is no ad
 * network here, so every load ends in the error callback.
 */
package com.facebook.ads;

public interface Ad {
    void loadAd();

    void destroy();
}
