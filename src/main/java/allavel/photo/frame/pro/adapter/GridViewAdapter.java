/*
 * Adapts a list of ImageInfo to square ImageViews for a GridView. Each item's filePath is loaded
 * through Universal Image Loader with the shared display options from ImageLoaderConfig.
 */
package allavel.photo.frame.pro.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import allavel.photo.frame.pro.application.ImageLoaderConfig;
import allavel.photo.frame.pro.model.ImageInfo;

/**
 * Square thumbnails of the saved collages, columnWidth on a side.
 */
public class GridViewAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<ImageInfo> mImages;
    private int columnWidth;

    public GridViewAdapter(Activity activity, List<ImageInfo> images, int columnWidth) {
        this.mActivity = activity;
        this.mImages = images;
        this.columnWidth = columnWidth;
    }

    @Override
    public int getCount() {
        return mImages.size();
    }

    @Override
    public Object getItem(int position) {
        return mImages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view keeps its scale type and size from creation and only gets a new image. A
        // new view is built only when convertView is null.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(mActivity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new GridView.LayoutParams(columnWidth, columnWidth));
        }
        // The list is read directly, so a change to it shows only after the adapter is notified.
        ImageLoader.getInstance().displayImage(mImages.get(position).filePath, imageView,
                ImageLoaderConfig.getDisplayConfig());
        return imageView;
    }
}
