/*
 * Runs the collage editor. onCreate reads the frame and layout positions from the intent, puts the
 * frame behind a square FrameLayout and adds one ImageView per Cell at that cell's rect. A tap on
 * a cell stores its index in selectedCell and opens PickPhotoDialog. The public pick methods start
 * the gallery or camera, and onActivityResult decodes the returned image into the stored cell.
 * hasUnsavedPhotos links these steps: a photo sets it, a successful save through SaveImageTask and
 * actionPost clears it, and onBackPressed checks it.
 */
package allavel.photo.frame.pro;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.bramerel.frame.lib.FrameHolder;
import com.bramerel.frame.lib.NativeConfig;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import allavel.photo.frame.lib.R;
import allavel.photo.frame.pro.dialog.PickPhotoDialog;
import allavel.photo.frame.pro.dialog.SaveImageSuccessfullyDialog;
import allavel.photo.frame.pro.dialog.SavePhotoBeforQuitDialog;
import allavel.photo.frame.pro.model.Cell;
import allavel.photo.frame.pro.model.CellHolder;
import allavel.photo.frame.pro.tasks.MAsyncTask;
import allavel.photo.frame.pro.tasks.SaveImageTask;
import allavel.photo.frame.pro.util.MActivity;
import allavel.photo.frame.pro.util.Until;
import allavel.photo.frame.pro.util.Utils;

/**
 * The collage editor: the frame picked in ChooseFrameActivity with the cells of the picked layout,
 * on a square the width of the screen. A tapped cell is filled from the gallery or the camera.
 */
public class FrameEditerActivity extends MActivity implements View.OnClickListener, MAsyncTask.OnPostExecuteDelegate {

    /**
     * The request codes tell the two sources apart in onActivityResult. The camera code reads
     * captureFile; any other code reads the Uri in the result intent.
     */
    private static final int REQUEST_PICK_FROM_GALLERY = 1;
    private static final int REQUEST_PICK_FROM_CAMERA = 2;

    private FrameLayout flCollage;
    private ImageView[] ivCells;
    /**
     * This index into ivCells is set from the tapped view's tag before the picker dialog opens,
     * and onActivityResult fills that cell. It defaults to 0 if no cell was tapped.
     */
    private int selectedCell;
    /**
     * Set only by pickImageFrameCamera. onActivityResult builds the camera result's Uri from this
     * file, so a camera pick must go through that method first.
     */
    private File captureFile;
    /**
     * Set when any cell gets a photo and cleared only after a save returns a path. While it is
     * true, back opens the save-before-quit dialog.
     */
    private boolean hasUnsavedPhotos = false;
    /**
     * Kept so that initSaveImageTask can refuse a second save while one is still pending or
     * running.
     */
    private SaveImageTask mSaveImageTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_editer);

        // A missing extra gives 0, the first frame and the first cell layout.
        int positionFrames = getIntent().getIntExtra("positionFrames", 0);
        int positionCell = getIntent().getIntExtra("positionCell", 0);

        flCollage = (FrameLayout) findViewById(R.id.fl_collage);
        // The layout params change before the first layout pass, so the new height takes effect
        // without a requestLayout call.
        flCollage.getLayoutParams().height = new Utils(this).getScreenWidth();
        flCollage.setBackgroundResource(FrameHolder.ListFrame[positionFrames]);

        // Each Cell's rect supplies the child's size and its left and top margins, so every cell
        // is placed absolutely inside the FrameLayout.
        Cell[] cells = new CellHolder(this).listCells.get(positionCell);
        ivCells = new ImageView[cells.length];
        for (int i = 0; i < cells.length; i++) {
            Rect rect = cells[i].getRect();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(rect.width(), rect.height());
            params.leftMargin = rect.left;
            params.topMargin = rect.top;
            ivCells[i] = new ImageView(this);
            ivCells[i].setBackgroundResource(R.drawable.bg_camera_cell_white);
            ivCells[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
            // onClick reads this tag back as an Integer to learn which cell was tapped.
            ivCells[i].setTag(i);
            ivCells[i].setOnClickListener(this);
            flCollage.addView(ivCells[i], params);
        }

        findViewById(R.id.bt_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the save button and the cells get this listener, so any other id is a cell and
        // carries an Integer tag.
        if (v.getId() == R.id.bt_save) {
            initSaveImageTask(SaveImageTask.SaveMode.ORIGINAL);
        } else {
            // The index is stored before the dialog shows, so the later result lands in this cell.
            selectedCell = (Integer) v.getTag();
            new PickPhotoDialog(this).show();
        }
    }

    public void pickImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_FROM_GALLERY);
    }

    /**
     * The camera writes its photo into NativeConfig.FOLDER_TEMP, reached through the FileProvider.
     */
    public void pickImageFrameCamera() {
        // mkdirs returns false when the folder already exists, and that case is fine. The
        // timestamp gives each capture its own file name.
        File folder = new File(Environment.getExternalStorageDirectory(), NativeConfig.FOLDER_TEMP);
        folder.mkdirs();
        captureFile = new File(folder, "capture_" + System.currentTimeMillis() + ".jpg");
        // FileProvider accepts the file only if the authority matches a declared provider and the
        // folder lies under one of that provider's configured paths.
        Uri photoURI = FileProvider.getUriForFile(this, getPackageName() + ".provider", captureFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        // Without this grant the camera app could not write to the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_PICK_FROM_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the cell and hasUnsavedPhotos unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        // For the camera, the photo is read from captureFile rather than from the result intent.
        Uri uri = requestCode == REQUEST_PICK_FROM_CAMERA ? Uri.fromFile(captureFile) : data.getData();
        ImageView ivCell = ivCells[selectedCell];
        // The cell's pixel width comes from the layout params set in onCreate and is the target
        // for downsampling.
        Bitmap photo = decodePhoto(uri, ivCell.getLayoutParams().width);
        // decodePhoto returns null on any exception or undecodable data. The user then sees a
        // toast and nothing else changes.
        if (photo == null) {
            Toast.makeText(this, "Cannot open this photo", Toast.LENGTH_SHORT).show();
            return;
        }
        ivCell.setImageBitmap(photo);
        hasUnsavedPhotos = true;
    }

    /**
     * Decodes the photo, halving its size while it stays at least twice the cell's width.
     */
    private Bitmap decodePhoto(Uri uri, int cellWidth) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The first pass reads only the bounds into options.outWidth and allocates no pixels.
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            // For example, outWidth 4000 and cellWidth 300: 4000/2 = 2000 ≥ 600 gives 2, 4000/4 =
            // 1000 ≥ 600 gives 4, 4000/8 = 500 < 600 stops. The result is inSampleSize 4, a width
            // of 1000. An 800-wide photo stays at 1.
            while (options.outWidth / (options.inSampleSize * 2) >= cellWidth * 2) {
                options.inSampleSize *= 2;
            }
            in = getContentResolver().openInputStream(uri);
            Bitmap photo = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return photo;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void initSaveImageTask(SaveImageTask.SaveMode saveMode) {
        // A task that is PENDING or RUNNING blocks a new save. A finished AsyncTask cannot run
        // again, so each save builds a new one.
        if (mSaveImageTask != null && mSaveImageTask.getStatus() != AsyncTask.Status.FINISHED) {
            return;
        }
        // The task gets the collage layout and the mode. Its outcome reaches actionPost as a path
        // String, or as null on failure.
        mSaveImageTask = new SaveImageTask(flCollage, saveMode);
        mSaveImageTask.setOnPostExecuteDelegate(this);
        mSaveImageTask.execute();
    }

    @Override
    public void actionPost(MAsyncTask task, Object result) {
        // Null means the save failed, so hasUnsavedPhotos stays set.
        if (result == null) {
            Toast.makeText(this, "Save photo NOT successful", Toast.LENGTH_SHORT).show();
            return;
        }
        String path = (String) result;
        hasUnsavedPhotos = false;
        SaveImageSuccessfullyDialog dialog = new SaveImageSuccessfullyDialog(this, path);
        dialog.show();
        // reloadCoverImage is called only after the dialog has been shown.
        dialog.reloadCoverImage();
        // The saved file's path is handed to Until.refreshGallery.
        Until.refreshGallery(this, path);
    }

    @Override
    public void onBackPressed() {
        // With unsaved photos, back shows the dialog and the activity stays open.
        if (hasUnsavedPhotos) {
            new SavePhotoBeforQuitDialog(this).show();
        } else {
            super.onBackPressed();
        }
    }
}
