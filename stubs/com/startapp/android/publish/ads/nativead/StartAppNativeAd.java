/*
 * Stand-in for the StartApp SDK: only the members the app calls. There is no ad network here, so
 * every load ends in onFailedToReceiveAd.
 */
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppNativeAd extends Ad {

    public StartAppNativeAd(Context context) {
    }

    /** Answers on the main thread: with no network, always the failure. */
    public void loadAd(final AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFailedToReceiveAd(StartAppNativeAd.this);
            }
        });
    }

    /** The loaded ad's title: none, since no ad ever loads here. */
    public String getTitle() {
        return null;
    }
}
