/*
 * Runs the home screen: menu buttons open other screens, three rings rotate, and a
 * self-rescheduling handler slides the iv_1 image in or out every 7 seconds while periodically
 * rebuilding native ad slots. The native slots form a cascade in which FB loads first, AdMob loads
 * only on an FB error, and StartApp loads only on an AdMob error. onCreate starts three fetch
 * tasks (promoted apps, ads order, exit ad) whose results all return through actionPost. Back
 * press shows an exit ad, then 500 ms later opens a vote dialog or the exit grid built from the
 * shared vtAppAds list. The lifecycle methods toggle appRunning, which gates the slide animations,
 * and finish cancels unfinished tasks.
 */
package allavel.photo.frame.pro;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Vector;

import allavel.photo.frame.lib.R;
import allavel.photo.frame.pro.ads.AdmobNativeAdsManager;
import allavel.photo.frame.pro.ads.FBNativeAdsManager;
import allavel.photo.frame.pro.ads.InterstitialAdManager;
import allavel.photo.frame.pro.ads.StartAppNativeAdsManager;
import allavel.photo.frame.pro.application.ImageLoaderConfig;
import allavel.photo.frame.pro.dialog.ExitDialogGridView;
import allavel.photo.frame.pro.dialog.VoteAppDialog;
import allavel.photo.frame.pro.model.ExitObject;
import allavel.photo.frame.pro.model.PomCoongAppModel;
import allavel.photo.frame.pro.tasks.GetAdsExitTask;
import allavel.photo.frame.pro.tasks.GetAdsOrderTask;
import allavel.photo.frame.pro.tasks.GetAppForAdsTask;
import allavel.photo.frame.pro.tasks.MAsyncTask;
import allavel.photo.frame.pro.util.Logger;
import allavel.photo.frame.pro.util.MActivity;
import allavel.photo.frame.pro.util.MConfig;
import allavel.photo.frame.pro.util.MParser;
import allavel.photo.frame.pro.util.TestToast;
import allavel.photo.frame.pro.util.Until;
import allavel.photo.frame.pro.util.Utils;

public class IntroductionActivity extends MActivity
        implements View.OnClickListener, MAsyncTask.OnPreExecuteDelegate, MAsyncTask.OnPostExecuteDelegate {

    private InterstitialAdManager mInterstitialAdManager;

    private GetAppForAdsTask mGetAppForAdsTask;

    private ExitDialogGridView mExitDialog;

    /**
     * Promoted-app list passed to GetAppForAdsTask and the exit dialog; it is refilled from the
     * stored offline response whenever it is empty after a fetch.
     */
    private Vector<PomCoongAppModel> vtAppAds = new Vector<PomCoongAppModel>();

    private ImageView ivEditImage;

    private ImageView ivEditImageCircle;

    private ImageView ivGallery;

    private ImageView ivGalleryCircle;

    private ImageView ivLike;

    private ImageView ivLikeCircle;

    private ImageView ivSetting;

    private ImageView ivShop;

    private ImageView ivBackground;

    private ImageView imageView;

    private ImageView ivAds;

    private Animation animSlideOutLeft;

    private Animation animSlideInLeft;

    /**
     * True while in the foreground: onResume sets it, while onPause, onStop and finish clear it,
     * and the slide handler animates only while it is true.
     */
    private boolean appRunning = true;

    /**
     * Set by onBackPressed and never cleared, so every later GetAppForAdsTask result opens the
     * exit dialog instead of refreshing ivAds.
     */
    private boolean isBackButtonPressed = false;

    private GetAdsOrderTask mGetAdsOrderTask;

    private GetAdsExitTask mGetAdsExitTask;

    /**
     * Result of GetAdsExitTask; while it is still null, back press falls through to the
     * interstitial.
     */
    private ExitObject exitObject;

    private FBNativeAdsManager fbNativeAdsManager;

    private AdmobNativeAdsManager admobNativeAdsManager;

    private StartAppNativeAdsManager startAppNativeAdsManager;

    /**
     * Counts slide ticks, starting at 1; the ad slots are rebuilt on ticks where it becomes a
     * multiple of 5.
     */
    private int refreshAds = 1;

    /**
     * Measured height of imageView, used as both the width and the height of the StartApp
     * container; 100 holds only until the post in onCreate measures it.
     */
    private int heightOfAds = 100;


    /**
     * Each tick toggles imageView with a slide animation, and the animation's end listener sets
     * the final visibility. For example, the image starts hidden, so tick one (refreshAds 2)
     * slides it in and tick two (3) slides it out. Tick four (5) finds it visible again, so it
     * slides out and all three slots reload.
     */
    Handler handleSlideToShowAd = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (appRunning) {
                refreshAds++;

                if (imageView.getVisibility() == View.VISIBLE) {
                    imageView.startAnimation(animSlideOutLeft);

                    if (refreshAds % 5 == 0) {
                        initAdmobNativeAds();
                        initFBNativeAds();
                        initStartNativeAds();
                    }
                } else {
                    imageView.startAnimation(animSlideInLeft);
                }
            }
            // Reposted outside the appRunning check, so ticks continue while paused. Only
            // removeCallbacksAndMessages in onDestroy ends the loop.
            handleSlideToShowAd.sendEmptyMessageDelayed(1, 7000);
        }
    };

    /**
     * Runs 500 ms after back press. Online, it shows the vote dialog when the vote-mode check
     * passes and the mode is not APPSTOREVN. Otherwise it restarts GetAppForAdsTask, whose
     * actionPost opens the exit dialog because isBackButtonPressed is set. Offline, it builds the
     * dialog at once from the stored response.
     */
    Handler handleActionBackButtonPressed = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (MConfig.getConnectionStatus(IntroductionActivity.this)) {
                if (MConfig.checkDisplayVoteAppMode(IntroductionActivity.this)
                        && MConfig.appMode != MConfig.AppMode.APPSTOREVN) {
                    new VoteAppDialog(IntroductionActivity.this).show();
                } else {
                    initGetAppForAdsTask();
                }

            } else {
                // Cleared so the dialog shows only the entries parsed from the offline response.
                vtAppAds.clear();
                MParser.parseListAdsModel(IntroductionActivity.this, MConfig.getAdsRespondeOffline(IntroductionActivity.this),
                        vtAppAds);
                mExitDialog = new ExitDialogGridView(IntroductionActivity.this,
                        vtAppAds);
                mExitDialog.show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_introduction);

        // Runs this MConfig call on a background thread so onCreate is not held up by it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                MConfig.getOlalaPackageFirstTime(IntroductionActivity.this);
            }
        }).start();

        initUI();
        initControl();

        // Posted so it runs after layout, when getMeasuredHeight returns the real height;
        // initStartNativeAds needs that height to size its container. Hiding the image afterwards
        // makes the first tick slide it in.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                heightOfAds = imageView.getMeasuredHeight();

                // AdMob is built before FB because FB's error delegate calls
                // admobNativeAdsManager.loadAd; the callbacks of both also touch
                // startAppNativeAdsManager, created last.
                initAdmobNativeAds();
                initFBNativeAds();
                initStartNativeAds();

                imageView.setVisibility(View.GONE);

                Logger.e("CONCRETE", "height = " + heightOfAds);
            }
        });

        // Starts the slide loop; the first tick arrives 7 seconds after onCreate.
        handleSlideToShowAd.sendEmptyMessageDelayed(1, 7000);

        // The three fetches run independently, and actionPost tells their results apart by task
        // type.
        initGetAppForAdsTask();

        initGetAdsOrderTask();

        initGetAdsExitTask();
    }

    /**
     * First step of the cascade: it replaces the FB manager and starts loading at once. A load
     * hides the other two slots and shows this one; an error starts the AdMob load.
     */
    private void initFBNativeAds() {
        LinearLayout nativeAdContainer = (LinearLayout) findViewById(R.id.fb_native_ad_container);
        // Clearing drops the previous manager's views, since this method runs again on every
        // rebuild tick.
        nativeAdContainer.removeAllViews();

        fbNativeAdsManager = new FBNativeAdsManager(this, getString(R.string.fbads_native),
                nativeAdContainer, true);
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
                Logger.e("FBADS", "Start load StartApp instead");

                admobNativeAdsManager.loadAd();
            }
        });

        fbNativeAdsManager.loadAd();

    }

    /**
     * Builds the AdMob slot without loading it; loading starts only from FB's error delegate.
     * Success hides the FB and StartApp slots, and an error starts the StartApp load.
     */
    private void initAdmobNativeAds() {
        FrameLayout nativeAdContainer = (FrameLayout) findViewById(R.id.admob_native_ad_container);
        nativeAdContainer.removeAllViews();

        admobNativeAdsManager = new AdmobNativeAdsManager(this,
                getString(R.string.admob_native), nativeAdContainer, true);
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
                startAppNativeAdsManager.loadAd();


            }
        });

    }

    /**
     * Builds the StartApp slot as a square heightOfAds wide and high; the manager is loaded only
     * from AdMob's error delegate, and on load it shows itself and hides the other two.
     */
    private void initStartNativeAds() {
        LinearLayout nativeAdContainer = (LinearLayout) findViewById(R.id.startapp_native_ad_container);
        nativeAdContainer.removeAllViews();

        // The container's parent must be a FrameLayout, because its layout params are cast to
        // FrameLayout.LayoutParams.
        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) nativeAdContainer.getLayoutParams();
        param.width = heightOfAds;
        param.height = heightOfAds;

        startAppNativeAdsManager = new StartAppNativeAdsManager(this,
                getString(R.string.startapp_app_id), nativeAdContainer);

        startAppNativeAdsManager.setOnAdLoadedDelegate(new StartAppNativeAdsManager.OnAdLoadedDelegate() {
            @Override
            public void onStartAppNativeAdLoaded(com.startapp.android.publish.adsCommon.Ad ad) {
                startAppNativeAdsManager.show();
                fbNativeAdsManager.hide();
                admobNativeAdsManager.hide();
            }
        });
    }

    /**
     * Must run after setContentView and before initControl, which attaches listeners and
     * animations to these views.
     */
    private void initUI() {
        ivEditImage = (ImageView) findViewById(R.id.iv_edit_image);
        ivEditImageCircle = (ImageView) findViewById(R.id.iv_circle);
        ivGallery = (ImageView) findViewById(R.id.iv_gallery);
        ivGalleryCircle = (ImageView) findViewById(R.id.iv_gallery_circle);
        ivLike = (ImageView) findViewById(R.id.iv_like);
        ivLikeCircle = (ImageView) findViewById(R.id.iv_like_circle);
        ivSetting = (ImageView) findViewById(R.id.iv_setting);
        ivShop = (ImageView) findViewById(R.id.iv_shop);
        ivBackground = (ImageView) findViewById(R.id.iv_background);
        imageView = (ImageView) findViewById(R.id.iv_1);
        ivAds = (ImageView) findViewById(R.id.iv_ads);
    }

    private void initControl() {
        TextView tvAds = (TextView) findViewById(R.id.tv_ads);

        Until.showRandomIconAds(this, ivAds, tvAds);

        ivEditImage.setOnClickListener(this);
        ivGallery.setOnClickListener(this);
        ivLike.setOnClickListener(this);
        ivSetting.setOnClickListener(this);
        ivShop.setOnClickListener(this);
        imageView.setOnClickListener(this);

        Animation mAnimationEditImage = AnimationUtils.loadAnimation(this,
                R.anim.rotate_anim);

        ivEditImageCircle.startAnimation(mAnimationEditImage);

        Animation mAnimationGallery = AnimationUtils.loadAnimation(this,
                R.anim.rotate_anim);
        // The gallery and like rings override the resource duration with 20 seconds; the edit ring
        // keeps the duration from rotate_anim.
        mAnimationGallery.setDuration(20 * 1000);
        ivGalleryCircle.startAnimation(mAnimationGallery);

        Animation mAnimationLike = AnimationUtils.loadAnimation(this,
                R.anim.rotate_anim);
        mAnimationLike.setDuration(20 * 1000);
        ivLikeCircle.startAnimation(mAnimationLike);

        animSlideOutLeft = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);
        animSlideOutLeft.setDuration(1000);
        animSlideOutLeft.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The animation only moves the image, so setting GONE here is what makes the
                // handler's next tick choose slide-in.
                imageView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        animSlideInLeft = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
        animSlideInLeft.setDuration(1000);
        animSlideInLeft.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        ImageLoader.getInstance().displayImage(
                "drawable://" + R.drawable.bg_main_1, ivBackground,
                ImageLoaderConfig.getDisplayConfig());

        ImageLoader.getInstance().displayImage(
                "drawable://" + R.drawable.img_splash_screen_1, imageView,
                ImageLoaderConfig.getDisplayConfig());

        // Created here because onResume, onPause, onBackPressed and onDestroy all call into it
        // after onCreate.
        mInterstitialAdManager = new InterstitialAdManager(this, getString(R.string.fbads_interstitial));
    }

    /**
     * Dispatches on view id. The last three checks are separate ifs inside the else, and a tap on
     * imageView slides it out before its tick would.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ivEditImage.getId()) {
            startActivity(new Intent(this, ChooseCellActivity.class));
        } else if (v.getId() == ivGallery.getId()) {
            startActivity(new Intent(this, GalleryActivity.class));
        } else if (v.getId() == ivLike.getId()) {
            MConfig.voteApp(this, this.getPackageName());
        } else {
            if (v.getId() == ivSetting.getId()) {
                startActivity(new Intent(this, SettingActivity.class));
            }
            if (v.getId() == ivShop.getId()) {
                startActivity(new Intent(this, PomCoongListAdsActivity.class));
            }

            if (v.getId() == imageView.getId()) {
                imageView.startAnimation(animSlideOutLeft);
            }
        }
    }

    /**
     * Starts a new task only when none is pending or running. A finished AsyncTask cannot be
     * executed again, so each run gets a new instance.
     */
    private void initGetAppForAdsTask() {
        if (mGetAppForAdsTask != null && mGetAppForAdsTask.getStatus() != AsyncTask.Status.FINISHED) {

        } else {
            mGetAppForAdsTask = new GetAppForAdsTask(this, vtAppAds);
            mGetAppForAdsTask.setOnPreExecuteDelegate(this);
            mGetAppForAdsTask.setOnPostExecuteDelegate(this);
            mGetAppForAdsTask.execute(new Context[]{this});
        }
    }

    /**
     * Uses the same single-instance guard as initGetAppForAdsTask, here for the ads-order fetch.
     */
    private void initGetAdsOrderTask() {
        if (mGetAdsOrderTask != null && mGetAdsOrderTask.getStatus() != AsyncTask.Status.FINISHED) {

        } else {
            mGetAdsOrderTask = new GetAdsOrderTask(this);
            mGetAdsOrderTask.setOnPreExecuteDelegate(this);
            mGetAdsOrderTask.setOnPostExecuteDelegate(this);
            mGetAdsOrderTask.execute(new Context[]{this});
        }
    }

    /**
     * Uses the same single-instance guard, here for the exit-ad fetch.
     */
    private void initGetAdsExitTask() {
        if (mGetAdsExitTask != null && mGetAdsExitTask.getStatus() != AsyncTask.Status.FINISHED) {

        } else {
            mGetAdsExitTask = new GetAdsExitTask(this);
            mGetAdsExitTask.setOnPreExecuteDelegate(this);
            mGetAdsExitTask.setOnPostExecuteDelegate(this);
            mGetAdsExitTask.execute(new Context[]{this});
        }
    }

    @Override
    public void actionPost(MAsyncTask mTask, Object result) throws Exception {
        if (mTask instanceof GetAppForAdsTask) {
            // Fall back to the offline list when nothing was fetched
            if (vtAppAds.size() == 0) {
                MParser.parseListAdsModel(IntroductionActivity.this, MConfig.getAdsRespondeOffline(IntroductionActivity.this),
                        vtAppAds);
            }

            // The flag is read when the task completes, so a task already running when back was
            // pressed still opens the exit dialog.
            if (isBackButtonPressed) {
                mExitDialog = new ExitDialogGridView(
                        IntroductionActivity.this, vtAppAds);
                mExitDialog.show();
            } else {
                TextView tvAds = (TextView) findViewById(R.id.tv_ads);

                Until.showRandomIconAds(IntroductionActivity.this, ivAds, tvAds);
            }

        } else if (mTask instanceof GetAdsOrderTask) {
            // The result must be a non-null Integer, or the unboxing cast throws out of
            // actionPost.
            int adsOrder = (Integer) result;
            MConfig.setAdsOrder(this, adsOrder);


        } else if (mTask instanceof GetAdsExitTask) {
            exitObject = (ExitObject) result;
            // An inactive exit object selects the in-house exit ad for back press, so loading its
            // cover starts now, before back press needs it.
            if (!exitObject.isActived()) {
                Logger.e("CONCRETE", "LOAD POMCOONGADS FIRST");

                ImageLoader.getInstance().displayImage(exitObject.getAdsCoverUrl(),
                        (ImageView) findViewById(R.id.iv_ads_temp),
                        ImageLoaderConfig.getDisplayConfig());
            }
        }
    }

    @Override
    public ProgressBar actionPre(MAsyncTask mTask) throws Exception {
        return null;
    }

    @Override
    public void onBackPressed() {

        isBackButtonPressed = true;

        if (exitObject != null && !exitObject.isActived()) {
            Utils.showPomCoongAds(this, exitObject);
        } else {
            mInterstitialAdManager.showInterstitialAds(appRunning);
        }

        handleActionBackButtonPressed.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * Restores appRunning, restarts the slide animation of an exit dialog still on screen, and
     * resumes the interstitial manager.
     */
    @Override
    protected void onResume() {
        super.onResume();
        new TestToast(this, "On resume").show();

        appRunning = true;

        if (mExitDialog != null && mExitDialog.isShowing())
            mExitDialog.startShowSlideAnimation();

        mInterstitialAdManager.resume();
    }

    @Override
    protected void onPause() {
        new TestToast(this, "On pause").show();
        appRunning = false;
        super.onPause();
        mInterstitialAdManager.pause();
    }

    @Override
    protected void onStop() {
        new TestToast(this, "On Stop").show();
        appRunning = false;
        super.onStop();
    }

    /**
     * Cancels each unfinished fetch with interruption, so AsyncTask skips their onPostExecute, and
     * clears appRunning so the slide ticks stop animating.
     */
    @Override
    public void finish() {
        appRunning = false;

        if (mGetAppForAdsTask != null && mGetAppForAdsTask.getStatus() != AsyncTask.Status.FINISHED) {
            mGetAppForAdsTask.cancel(true);
        }

        if (mGetAdsOrderTask != null && mGetAdsOrderTask.getStatus() != AsyncTask.Status.FINISHED) {
            mGetAdsOrderTask.cancel(true);
        }

        if (mGetAdsExitTask != null && mGetAdsExitTask.getStatus() != AsyncTask.Status.FINISHED) {
            mGetAdsExitTask.cancel(true);
        }

        super.finish();
    }

    /**
     * Drops every pending slide tick, which is the only thing that ends the handler loop, and then
     * destroys the interstitial manager.
     */
    @Override
    public void onDestroy() {
        handleSlideToShowAd.removeCallbacksAndMessages(null);
        mInterstitialAdManager.destroy();
        super.onDestroy();
    }
}
