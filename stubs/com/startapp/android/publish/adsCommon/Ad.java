/*
 * Stand-in for the StartApp SDK: only the members the app calls. There is no ad network here, so
 * every load ends in onFailedToReceiveAd.
 */
package com.startapp.android.publish.adsCommon;

public class Ad {
}
