/*
 * Initialises the Universal Image Loader singleton when the process starts, so it is ready before
 * any screen calls displayImage.
 */
package allavel.photo.frame.pro.application;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Sets up Universal Image Loader, which every screen uses.
 */
public class MApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Setting the default options means displayImage calls without options still use the
        // shared caching settings.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(ImageLoaderConfig.getDisplayConfig())
                .build());
    }
}
