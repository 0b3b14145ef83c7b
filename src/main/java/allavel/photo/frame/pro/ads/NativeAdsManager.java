package allavel.photo.frame.pro.ads;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * What the three native-ad managers share: the container the ad is shown in.
 */
abstract class NativeAdsManager {

    protected Context mContext;
    protected ViewGroup mContainer;
    private boolean isBigAds;

    NativeAdsManager(Context context, ViewGroup container, boolean isBigAds) {
        this.mContext = context;
        this.mContainer = container;
        this.isBigAds = isBigAds;
    }

    public abstract void loadAd();

    /**
     * Puts the loaded ad's title into the container, larger for a big ad slot.
     */
    protected void showAd(CharSequence title) {
        TextView tvTitle = new TextView(mContext);
        tvTitle.setText(title);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, isBigAds ? 24 : 16);
        mContainer.removeAllViews();
        mContainer.addView(tvTitle);
    }

    public void show() {
        mContainer.setVisibility(View.VISIBLE);
    }

    public void hide() {
        mContainer.setVisibility(View.GONE);
    }
}
