/*
 * Shows a StartApp native ad in a container. The SDK is initialised in the constructor before the
 * ad object is made. Each loadAd call passes its own listener: on success the title goes into the
 * container and the optional delegate is told. On failure a line is logged and the container is
 * hidden, with no delegate to tell.
 */
package allavel.photo.frame.pro.ads;

import android.content.Context;
import android.widget.LinearLayout;

import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import allavel.photo.frame.pro.util.Logger;

/**
 * A StartApp native ad in a container, the last network of the fallback chain: a failure only hides
 * the container.
 */
public class StartAppNativeAdsManager extends NativeAdsManager {

    private StartAppNativeAd nativeAd;
    private OnAdLoadedDelegate mOnAdLoadedDelegate;

    public StartAppNativeAdsManager(Context context, String appId, LinearLayout container) {
        super(context, container, false);
        // StartAppSDK.init runs before the StartAppNativeAd is created.
        StartAppSDK.init(context, appId, false);
        nativeAd = new StartAppNativeAd(context);
    }

    @Override
    public void loadAd() {
        nativeAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                // The title is read from the nativeAd field rather than from the callback's ad.
                showAd(nativeAd.getTitle());
                if (mOnAdLoadedDelegate != null) {
                    mOnAdLoadedDelegate.onStartAppNativeAdLoaded(ad);
                }
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                Logger.e("STARTAPP", "Native ad failed to load");
                // Only the container is hidden on failure.
                hide();
            }
        });
    }

    public void setOnAdLoadedDelegate(OnAdLoadedDelegate delegate) {
        mOnAdLoadedDelegate = delegate;
    }

    public interface OnAdLoadedDelegate {
        void onStartAppNativeAdLoaded(Ad ad);
    }
}
