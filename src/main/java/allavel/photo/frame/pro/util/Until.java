package allavel.photo.frame.pro.util;

import android.app.Activity;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Random;
import java.util.Vector;

import allavel.photo.frame.pro.application.ImageLoaderConfig;
import allavel.photo.frame.pro.model.PomCoongAppModel;

public class Until {

    /**
     * The corner icon ad: a random app of the offline list, its icon and name, a tap opening its
     * store page. With no apps stored both views are hidden.
     */
    public static void showRandomIconAds(final Activity activity, ImageView ivAds, TextView tvAds) {
        Vector<PomCoongAppModel> vtAppAds = new Vector<PomCoongAppModel>();
        MParser.parseListAdsModel(activity, MConfig.getAdsRespondeOffline(activity), vtAppAds);
        if (vtAppAds.isEmpty()) {
            ivAds.setVisibility(View.GONE);
            tvAds.setVisibility(View.GONE);
            return;
        }
        final PomCoongAppModel model = vtAppAds.get(new Random().nextInt(vtAppAds.size()));
        ImageLoader.getInstance().displayImage(model.getComicUri(), ivAds, ImageLoaderConfig.getDisplayConfig());
        tvAds.setText(model.getComicName());
        View.OnClickListener openStore = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MConfig.voteApp(activity, model.getComicPackageName());
            }
        };
        ivAds.setOnClickListener(openStore);
        tvAds.setOnClickListener(openStore);
        ivAds.setVisibility(View.VISIBLE);
        tvAds.setVisibility(View.VISIBLE);
    }

    /**
     * Tells the media scanner that the file at this path was added or removed.
     */
    public static void refreshGallery(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
