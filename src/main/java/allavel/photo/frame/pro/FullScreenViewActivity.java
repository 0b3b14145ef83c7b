/*
 * Displays one saved image full screen and lets the user share it, set it as wallpaper or delete
 * it. getData reads the image URI and its grid position from the launching intent; initControl
 * binds the three buttons to onClick and loads the image through ImageLoader. deleteImage ends the
 * activity with the position and DELETE_IMAGE, so that GalleryActivity removes the file itself. In
 * SAMSUNGSTORE app mode all three buttons are hidden, leaving only the view.
 */
package allavel.photo.frame.pro;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import allavel.photo.frame.lib.R;
import allavel.photo.frame.pro.application.ImageLoaderConfig;
import allavel.photo.frame.pro.dialog.DeleteConfirmDialog;
import allavel.photo.frame.pro.util.Logger;
import allavel.photo.frame.pro.util.MActivity;
import allavel.photo.frame.pro.util.MConfig;

public class FullScreenViewActivity extends MActivity implements View.OnClickListener {

    private static final String TAG = FullScreenViewActivity.class.getSimpleName();

    public static final String TAG_SEL_IMAGE = "selectedImage";

    /**
     * Action codes put in the "action" extra of the result; GalleryActivity switches on them in
     * onActivityResult.
     */
    public static final int EDIT_IMAGE = 1;
    public static final int DELETE_IMAGE = 2;

    private LinearLayout llSetWallpaper;
    private LinearLayout llShareImage;
    private ImageView ivDeleteImage;
    private ImageView fullImageView;
    private String uriImage;
    private int positionImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_image);

        getData();
        initUI();
        initControl();
    }

    private void getData() {
        uriImage = getIntent().getStringExtra("data");
        // -1 is the default when the launching intent carries no position.
        positionImage = getIntent().getIntExtra("position", -1);
    }

    private void initUI() {
        fullImageView = (ImageView) findViewById(R.id.imgFullscreen);
        llSetWallpaper = (LinearLayout) findViewById(R.id.llSetWallpaper);
        llShareImage = (LinearLayout) findViewById(R.id.llShareImage);
        ivDeleteImage = (ImageView) findViewById(R.id.iv_delete_image);
    }

    private void initControl() {
        llSetWallpaper.setOnClickListener(this);
        llShareImage.setOnClickListener(this);
        ivDeleteImage.setOnClickListener(this);
        if (MConfig.appMode==MConfig.AppMode.SAMSUNGSTORE){
            ivDeleteImage.setVisibility(View.GONE);
            llSetWallpaper.setVisibility(View.GONE);
            llShareImage.setVisibility(View.GONE);
        }

        ImageLoader.getInstance().displayImage(uriImage, fullImageView, ImageLoaderConfig.getDisplayConfig());
    }

    /**
     * Adjusts the image aspect ratio with the changed device with and height
     *
     * @param bWidth  bitmap width
     * @param bHeight bitmap height
     */
    @SuppressLint("NewApi")
    private void adjustImageAspect(int bWidth, int bHeight) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        // Returns before the division below, so a zero height can't divide by zero; the layout
        // params are then left unapplied.
        if (bWidth == 0 || bHeight == 0)
            return;

        int sHeight;

        // Display.getSize exists from API 13; older versions fall back to getHeight.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            sHeight = size.y;
        } else {
            Display display = getWindowManager().getDefaultDisplay();
            sHeight = display.getHeight();
        }

        // Scales the width by the same factor that stretches the bitmap height to the screen
        // height, keeping the aspect ratio; an 800×600 bitmap on a 1920 px tall screen gets width
        // floor(800 × 1920 / 600) = 2560.
        int new_width = (int) Math.floor(
                ((double) bWidth * (double) sHeight) / (double) bHeight);

        params.width = new_width;
        params.height = sHeight;

        Log.d(TAG, "Fullscreen image new dimensions: w = " + new_width + ", h = " + sHeight);

        fullImageView.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == llShareImage.getId()) {

            // Both branches send an image/jpeg ACTION_SEND through a chooser; they differ only in
            // the form of the URI attached.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // below Android 6: share the file uri directly
                Logger.e(getClass(), "CONCRETE | URL IMAGE = " + uriImage);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_STREAM, Uri.parse(uriImage));
                startActivity(Intent.createChooser(share, "Share Image"));
            } else {
                // Android 6 and above: share through the FileProvider
                Logger.e(getClass(), "CONCRETE | URL IMAGE = " + uriImage);
                String filePath = uriImage.replace("file://", "");
                File fileImage = new File(filePath);
                Uri photoURI = FileProvider.getUriForFile(this,
                        getApplicationContext().getPackageName() + ".provider",
                        fileImage);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_STREAM, photoURI);
                startActivity(Intent.createChooser(share, "Share Image"));
            }

        } else if (v.getId() == llSetWallpaper.getId()) {
            try (InputStream ins = new URL(uriImage).openStream()) {
                WallpaperManager wpm = WallpaperManager.getInstance(this);
                wpm.setStream(ins);
                Toast.makeText(this, "Set Wallpaper Successful", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
                Logger.d(getClass(), "Set Wallpaper failed");
            }

        } else if (v.getId() == ivDeleteImage.getId()) {
            // The dialog only asks for confirmation; the file is deleted in GalleryActivity after
            // deleteImage returns its result.
            new DeleteConfirmDialog(this).show();
        }

    }

    /**
     * Finishes with RESULT_OK, the grid position and DELETE_IMAGE; GalleryActivity reads these in
     * onActivityResult, deletes the file and drops the grid entry.
     */
    public void deleteImage() {
        Intent intentDeleteImage = new Intent();
        intentDeleteImage.putExtra("position", positionImage);
        intentDeleteImage.putExtra("action", DELETE_IMAGE);
        setResult(RESULT_OK, intentDeleteImage);
        setAnimActivity(false);
        finish();
    }

}
