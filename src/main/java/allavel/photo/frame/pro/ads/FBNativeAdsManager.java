/*
 * Shows a Facebook native ad in a container. The constructor creates the NativeAd and attaches one
 * listener, and loadAd starts the request. On success the ad title goes into the container through
 * showAd, then the loaded delegate is told. On error the message is logged, the container is
 * hidden and the error delegate is told. Both delegates are optional and checked for null.
 */
package allavel.photo.frame.pro.ads;

import android.content.Context;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

import allavel.photo.frame.pro.util.Logger;

/**
 * A Facebook native ad in a container. The SDK's callbacks reach the delegates.
 */
public class FBNativeAdsManager extends NativeAdsManager {

    private NativeAd nativeAd;
    private OnAdLoadedDelegate mOnAdLoadedDelegate;
    private OnAdErrorDelegate mOnAdErrorDelegate;

    public FBNativeAdsManager(Context context, String placementId, LinearLayout container, boolean isBigAds) {
        super(context, container, isBigAds);
        nativeAd = new NativeAd(context, placementId);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                Logger.e("FBADS", "Native ad error: " + error.getErrorMessage());
                // Hiding sets the container to GONE, so a failed slot takes no space.
                hide();
                if (mOnAdErrorDelegate != null) {
                    mOnAdErrorDelegate.onFBNativeAdError(ad, error);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The title is read from the nativeAd field rather than from the callback's ad
                // parameter.
                showAd(nativeAd.getAdTitle());
                if (mOnAdLoadedDelegate != null) {
                    mOnAdLoadedDelegate.onFBNativeAdLoaded(ad);
                }
            }
        });
    }

    @Override
    public void loadAd() {
        nativeAd.loadAd();
    }

    public void setOnAdLoadedDelegate(OnAdLoadedDelegate delegate) {
        mOnAdLoadedDelegate = delegate;
    }

    public void setOnAdErrorDelegate(OnAdErrorDelegate delegate) {
        mOnAdErrorDelegate = delegate;
    }

    public interface OnAdLoadedDelegate {
        void onFBNativeAdLoaded(Ad ad);
    }

    public interface OnAdErrorDelegate {
        void onFBNativeAdError(Ad ad, AdError error);
    }
}
