/*
 * Shows a just-saved image full screen on a black window, with buttons to share it or to open a
 * prompt about a video creator app. The file path given to the constructor is displayed through
 * the shared ImageLoader and reused when sharing. Native ads are set up only on the first call to
 * reloadCoverImage, as a fallback chain: the Facebook ad loads first, its error starts AdMob, and
 * an AdMob error starts StartApp. Whichever ad loads shows itself and hides the other two.
 */
package allavel.photo.frame.pro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import allavel.photo.frame.lib.R;
import allavel.photo.frame.pro.ads.AdmobNativeAdsManager;
import allavel.photo.frame.pro.ads.FBNativeAdsManager;
import allavel.photo.frame.pro.ads.StartAppNativeAdsManager;
import allavel.photo.frame.pro.application.ImageLoaderConfig;
import allavel.photo.frame.pro.util.Logger;

public class SaveImageSuccessfullyDialog extends Dialog implements View.OnClickListener {
    private Context mContext;

    private ImageView ivImageSaved;
    private Button btShare;
    private Button btCreateVideo;

    private Dialog mDialogGoToVideoCreator;
    private AdmobNativeAdsManager admobNativeAdsManager;
    private FBNativeAdsManager fbNativeAdsManager;
    private StartAppNativeAdsManager startAppNativeAdsManager;
    private ImageView ivBackground;
    private String uriImage;
    /**
     * Guards reloadCoverImage so the ad managers are built and started only on its first call.
     */
    private boolean isFirstTimeShowNativeAds = true;




    public SaveImageSuccessfullyDialog(Context context, String uriImage) {
        super(context);
        mContext = context;
        this.uriImage = uriImage;
        initUI();
        initControl();
        Logger.d("CONCRETE", "Saved Image on Dialog = " + uriImage);
    }


    private void initUI() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.acitivty_save_image_successfully);
        getWindow().setBackgroundDrawableResource(R.color.bg_black);
        // Stretches the window to the whole screen, since a dialog otherwise wraps its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ivImageSaved = (ImageView) findViewById(R.id.iv_saved);
        btShare = (Button) findViewById(R.id.bt_share);
        btCreateVideo = (Button) findViewById(R.id.bt_create_video);
        ivBackground = (ImageView) findViewById(R.id.iv_background);
    }

    private void initControl() {
        btShare.setOnClickListener(this);
        btCreateVideo.setOnClickListener(this);
        ImageLoader.getInstance().displayImage("drawable://" + R.drawable.bg_main_1,
                ivBackground, ImageLoaderConfig.getDisplayConfig());
        ImageLoader.getInstance().displayImage("file://" + uriImage,
                ivImageSaved, ImageLoaderConfig.getDisplayConfig());
    }

    public void reloadCoverImage() {
        Logger.d("CONCRETE", "Reload cover image in SaveImageSuccessfully activity");
        // Later calls leave the existing managers and their containers alone, so ads are never
        // rebuilt or reloaded.
        if (isFirstTimeShowNativeAds) {
            isFirstTimeShowNativeAds = false;
            Logger.d("CONCRETE", "Fist time showing Native Ads in Dialog");
            // Creation order is AdMob, FB, then StartApp; only the FB manager starts loading here,
            // and each loaded callback hides the other two managers, so all three fields are
            // expected to be assigned.
            initAdmobNativeAds();
            initFBNativeAds();
            initStartNativeAds();
        } else {
            Logger.d("CONCRETE", "It not the fist time showing Native Ads in Dialog. Do not do anything");
        }
    }

    private void initFBNativeAds() {
        LinearLayout nativeAdContainer = (LinearLayout) findViewById(R.id.fb_native_ad_container);
        // Clears any views left in the container before the new manager takes it over.
        nativeAdContainer.removeAllViews();
        fbNativeAdsManager = new FBNativeAdsManager(mContext, mContext.getString(R.string.fbads_native), nativeAdContainer, false);
        fbNativeAdsManager.setOnAdLoadedDelegate(new FBNativeAdsManager.OnAdLoadedDelegate() {
            @Override
            public void onFBNativeAdLoaded(Ad ad) {
                admobNativeAdsManager.hide();
                startAppNativeAdsManager.hide();
                fbNativeAdsManager.show();
            }
        });
        fbNativeAdsManager.setOnAdErrorDelegate(new FBNativeAdsManager.OnAdErrorDelegate() {
            @Override
            public void onFBNativeAdError(Ad ad, AdError error) {
                // A Facebook error is the only path that starts an AdMob load.
                admobNativeAdsManager.loadAd();
            }
        });

        fbNativeAdsManager.loadAd();
    }

    private void initAdmobNativeAds() {
        FrameLayout nativeAdContainer = (FrameLayout) findViewById(R.id.admob_native_ad_container);
        nativeAdContainer.removeAllViews();
        // Unlike the FB manager, no load starts here; it waits for the FB error callback.
        admobNativeAdsManager = new AdmobNativeAdsManager(mContext, mContext.getString(R.string.admob_native), nativeAdContainer, false);
        admobNativeAdsManager.setOnAdLoadedDelegate(new AdmobNativeAdsManager.OnAdLoadedDelegate() {
            @Override
            public void onAdmobNativeAdLoaded(NativeAppInstallAd ad) {
                Logger.e("ADMOB", "LOAD ADMOB NATIVE SUCCESSFUL!");
                fbNativeAdsManager.hide();
                startAppNativeAdsManager.hide();
                admobNativeAdsManager.show();
            }
        });
        admobNativeAdsManager.setOnAdErrorDelegate(new AdmobNativeAdsManager.OnAdErrorDelegate() {
            @Override
            public void onAdmobNativeAdError(int errorCode) {
                Logger.e("ADMOB", "Start load StartApp instead");
                // StartApp is the last step: no error delegate is set on its manager, so the chain
                // ends there.
                startAppNativeAdsManager.loadAd();
            }
        });
    }

    private void initStartNativeAds() {
        LinearLayout nativeAdContainer = (LinearLayout) findViewById(R.id.startapp_native_ad_container);
        nativeAdContainer.removeAllViews();
        startAppNativeAdsManager = new StartAppNativeAdsManager(mContext, mContext.getString(R.string.startapp_app_id), nativeAdContainer);
        startAppNativeAdsManager.setOnAdLoadedDelegate(new StartAppNativeAdsManager.OnAdLoadedDelegate() {
            @Override
            public void onStartAppNativeAdLoaded(com.startapp.android.publish.adsCommon.Ad ad) {
                startAppNativeAdsManager.show();
                fbNativeAdsManager.hide();
                admobNativeAdsManager.hide();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == btShare.getId()) {
            Logger.e(getClass(), "CONCRETE | Sharing... ");
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Logger.e(getClass(), "CONCRETE | URL IMAGE = " + uriImage);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + uriImage));
                mContext.startActivity(Intent.createChooser(share, "Share Image"));
            } else {
                Logger.e(getClass(), "CONCRETE | URL IMAGE = " + uriImage);
                File fileImage = new File(uriImage);
                Uri photoURI = FileProvider.getUriForFile(mContext,
                        mContext.getApplicationContext().getPackageName() + ".provider",
                        fileImage);

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_STREAM, photoURI);
                mContext.startActivity(Intent.createChooser(share, "Share Image"));
            }
        } else if (btCreateVideo.getId() == v.getId()) {
            // Created lazily on the first click and reused afterwards, so repeated clicks show the
            // same dialog instance.
            if (mDialogGoToVideoCreator == null) {
                mDialogGoToVideoCreator = new GoToVideoCreatorAppDialog(mContext);
            }
            mDialogGoToVideoCreator.show();
        }
    }
}
