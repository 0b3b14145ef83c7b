/*
 * Stand-in for the Google Mobile Ads SDK: only the members the app calls. There is no ad network
 * here, so every load ends in onAdFailedToLoad.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
