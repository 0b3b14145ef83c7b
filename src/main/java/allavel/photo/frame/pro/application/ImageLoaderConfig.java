/*
 * Holds one DisplayImageOptions and one ImageLoadingListener, built once when the class loads and
 * shared by every caller through the static getters.
 */
package allavel.photo.frame.pro.application;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.ScaleAnimation;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import allavel.photo.frame.lib.R;

/**
 * The options every displayImage call passes, and the listener of the promoted-apps list.
 */
public class ImageLoaderConfig {

    /**
     * Images are cached in memory and on disk. considerExifParams makes Universal Image Loader
     * apply the photo's EXIF orientation.
     */
    private static final DisplayImageOptions displayConfig = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .build();

    /**
     * Views tagged "ZOOM" under R.string.data zoom in once their image has loaded.
     */
    private static final ImageLoadingListener imageLoadingListener = new SimpleImageLoadingListener() {
        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // Calling equals on the literal also handles a view with no tag.
            if ("ZOOM".equals(view.getTag(R.string.data))) {
                // The view scales from half size to full size around its own centre over 300 ms.
                ScaleAnimation zoom = new ScaleAnimation(0.5f, 1f, 0.5f, 1f,
                        ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                zoom.setDuration(300);
                view.startAnimation(zoom);
            }
        }
    };

    public static DisplayImageOptions getDisplayConfig() {
        return displayConfig;
    }

    public static ImageLoadingListener getImageLoadingListener() {
        return imageLoadingListener;
    }
}
