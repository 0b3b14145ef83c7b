/*
 * Stand-in for the Facebook Audience Network SDK: only the members the app calls. There is no ad
 * network here, so every load ends in the error callback.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAd implements Ad {
    private AdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Answers on the main thread, as the SDK does: with no network, always the error. */
    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(NativeAd.this, AdError.NETWORK_ERROR);
                }
            }
        });
    }

    /** The loaded ad's title: none, since no ad ever loads here. */
    public String getAdTitle() {
        return null;
    }

    @Override
    public void destroy() {
        listener = null;
    }
}
