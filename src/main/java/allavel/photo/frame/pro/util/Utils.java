/*
 * Holds a Context to look up the screen width, and builds the full-screen exit-ad dialog from an
 * ExitObject. getScreenWidth reads the width in pixels from the display metrics. showPomCoongAds
 * loads the cover through the shared ImageLoader and wires the cover and the close button, both of
 * which dismiss the dialog.
 */
package allavel.photo.frame.pro.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import allavel.photo.frame.lib.R;
import allavel.photo.frame.pro.application.ImageLoaderConfig;
import allavel.photo.frame.pro.model.ExitObject;

public class Utils {

    private Context mContext;

    public Utils(Context context) {
        this.mContext = context;
    }

    public int getScreenWidth() {
        return mContext.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The own exit ad: its cover full screen, a tap on it opening the advertised app's store page,
     * and a close button.
     */
    public static void showPomCoongAds(final Activity activity, final ExitObject exitObject) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pomcoong_ads);
        // Stretches the window to fill the screen, set after setContentView. Without it the dialog
        // would only wrap its content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView ivCover = (ImageView) dialog.findViewById(R.id.iv_cover);
        ImageLoader.getInstance().displayImage(exitObject.getAdsCoverUrl(), ivCover, ImageLoaderConfig.getDisplayConfig());
        ivCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the store opens, so the dialog is gone when the user comes
                // back. voteApp marks the app as voted only when the package is this app's own.
                dialog.dismiss();
                MConfig.voteApp(activity, exitObject.getPackageName());
            }
        });
        dialog.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
