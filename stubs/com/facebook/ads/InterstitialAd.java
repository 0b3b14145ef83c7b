/*
 * Stand-in for the Facebook Audience Network SDK: only the members the app calls. There is no ad
 * network here, so every load ends in the error callback.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final NativeAd request;

    public InterstitialAd(Context context, String placementId) {
        request = new NativeAd(context, placementId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        request.setAdListener(listener);
    }

    @Override
    public void loadAd() {
        request.loadAd();
    }

    public boolean isAdLoaded() {
        return false;
    }

    /** Shows the loaded ad; with none loaded it shows nothing and returns false. */
    public boolean show() {
        return false;
    }

    @Override
    public void destroy() {
        request.destroy();
    }
}
