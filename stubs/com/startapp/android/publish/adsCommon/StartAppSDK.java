/*
 * Stand-in for the StartApp SDK: only the members the app calls. There is no ad network here, so
 * every load ends in onFailedToReceiveAd.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
