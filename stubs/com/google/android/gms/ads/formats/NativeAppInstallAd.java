/*
 * Stand-in for the Google Mobile Ads SDK: only the members the app calls. There is no ad network
 * here, so every load ends in onAdFailedToLoad.
 */
package com.google.android.gms.ads.formats;

public abstract class NativeAppInstallAd {
    public abstract CharSequence getHeadline();

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
