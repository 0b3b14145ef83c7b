/*
 * Shows an AdMob banner in the screen's banner_container once GetAdmobIDAdsTask returns a unit id.
 * The constructor starts the task with the activity as its parameter, and actionPost receives the
 * id String or null. pause, resume and destroy forward to the AdView only after it exists, so they
 * can be called at any time from the screen's lifecycle.
 */
package allavel.photo.frame.pro.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import allavel.photo.frame.lib.R;
import allavel.photo.frame.pro.tasks.GetAdmobIDAdsTask;
import allavel.photo.frame.pro.tasks.MAsyncTask;

/**
 * An AdMob banner in the screen's banner_container. Its unit id comes from GetAdmobIDAdsTask; with
 * no id there is no banner.
 */
public class BannerAdManager implements MAsyncTask.OnPostExecuteDelegate {

    private Activity mActivity;
    private FrameLayout mContainer;
    private GetAdmobIDAdsTask mGetAdmobIDAdsTask;
    private AdView adView;

    public BannerAdManager(Activity activity) {
        this.mActivity = activity;
        mContainer = (FrameLayout) activity.findViewById(R.id.banner_container);
        mGetAdmobIDAdsTask = new GetAdmobIDAdsTask(activity);
        mGetAdmobIDAdsTask.setOnPostExecuteDelegate(this);
        mGetAdmobIDAdsTask.execute(new Context[]{activity});
    }

    @Override
    public void actionPost(MAsyncTask task, Object result) {
        // With no id, or with the screen closing, no AdView is built.
        if (result == null || mActivity.isFinishing()) {
            return;
        }
        adView = new AdView(mActivity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId((String) result);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The container appears only after an ad has loaded.
                mContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // GONE keeps a failed banner from leaving empty space.
                mContainer.setVisibility(View.GONE);
            }
        });
        mContainer.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void pause() {
        if (adView != null) {
            adView.pause();
        }
    }

    public void resume() {
        if (adView != null) {
            adView.resume();
        }
    }

    public void destroy() {
        // This stops the id lookup if it is still running when the screen is destroyed.
        mGetAdmobIDAdsTask.cancel(true);
        if (adView != null) {
            adView.destroy();
        }
    }
}
