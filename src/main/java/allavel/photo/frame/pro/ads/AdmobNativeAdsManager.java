/*
 * Shows an AdMob app-install native ad in a container. The constructor only builds the AdLoader
 * with two callbacks; no request goes out until loadAd is called. On load the headline goes into
 * the container through showAd and then the loaded delegate is told. On failure the error code is
 * logged, the container is hidden and the error delegate is told. Both delegates are optional and
 * checked for null, so they can be set at any time before a callback arrives.
 */
package allavel.photo.frame.pro.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAppInstallAd;

import allavel.photo.frame.pro.util.Logger;

/**
 * An AdMob app-install native ad in a container. The SDK's callbacks reach the delegates.
 */
public class AdmobNativeAdsManager extends NativeAdsManager {

    private AdLoader adLoader;
    private OnAdLoadedDelegate mOnAdLoadedDelegate;
    private OnAdErrorDelegate mOnAdErrorDelegate;

    public AdmobNativeAdsManager(Context context, String adUnitId, FrameLayout container, boolean isBigAds) {
        super(context, container, isBigAds);
        adLoader = new AdLoader.Builder(context, adUnitId)
                .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                        // The headline is placed before the delegate runs. The container's
                        // visibility is not changed here.
                        showAd(ad.getHeadline());
                        if (mOnAdLoadedDelegate != null) {
                            mOnAdLoadedDelegate.onAdmobNativeAdLoaded(ad);
                        }
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Logger.e("ADMOB", "Native ad error " + errorCode);
                        // Hiding sets the container to GONE, so a failed slot takes no space.
                        hide();
                        if (mOnAdErrorDelegate != null) {
                            mOnAdErrorDelegate.onAdmobNativeAdError(errorCode);
                        }
                    }
                })
                .build();
    }

    @Override
    public void loadAd() {
        // Each call sends a new request through the same AdLoader and callbacks.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public void setOnAdLoadedDelegate(OnAdLoadedDelegate delegate) {
        mOnAdLoadedDelegate = delegate;
    }

    public void setOnAdErrorDelegate(OnAdErrorDelegate delegate) {
        mOnAdErrorDelegate = delegate;
    }

    public interface OnAdLoadedDelegate {
        void onAdmobNativeAdLoaded(NativeAppInstallAd ad);
    }

    public interface OnAdErrorDelegate {
        void onAdmobNativeAdError(int errorCode);
    }
}
