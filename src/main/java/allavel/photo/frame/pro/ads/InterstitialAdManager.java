package allavel.photo.frame.pro.ads;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import allavel.photo.frame.pro.util.Logger;

/**
 * A Facebook interstitial, loaded ahead and shown on request while its screen is running.
 */
public class InterstitialAdManager {

    private InterstitialAd interstitialAd;
    private boolean paused;

    public InterstitialAdManager(Activity activity, String placementId) {
        interstitialAd = new InterstitialAd(activity, placementId);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                Logger.e("FBADS", "Interstitial error: " + error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Logger.d("FBADS", "Interstitial loaded");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                interstitialAd.loadAd();
            }
        });
        interstitialAd.loadAd();
    }

    /**
     * Shows the loaded ad while the app runs and its screen is not paused. With none loaded, one is
     * requested for the next time.
     */
    public void showInterstitialAds(boolean appRunning) {
        if (!interstitialAd.isAdLoaded()) {
            interstitialAd.loadAd();
        } else if (appRunning && !paused) {
            interstitialAd.show();
        }
    }

    public void resume() {
        paused = false;
    }

    public void pause() {
        paused = true;
    }

    public void destroy() {
        interstitialAd.destroy();
    }
}
