/*
 * Lists saved images in a grid, opens one in FullScreenViewActivity and acts on the result it
 * returns. Nothing is built until WRITE_EXTERNAL_STORAGE is granted: onCreate either calls init at
 * once or requests the permission, and onRequestPermissionsResult calls init on grant or shows one
 * of two dialogs on refusal. init looks up the views, lays out the grid and creates the banner,
 * then starts GetListImageTask, whose result arrives in actionPost as photosList, the list shared
 * by the adapter and the result handler. Because the banner manager exists only after init, the
 * lifecycle methods check it for null.
 */
package allavel.photo.frame.pro;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import allavel.photo.frame.lib.R;
import allavel.photo.frame.pro.adapter.GridViewAdapter;
import allavel.photo.frame.pro.ads.BannerAdManager;
import allavel.photo.frame.pro.dialog.YesNoDialog;
import allavel.photo.frame.pro.model.ImageInfo;
import allavel.photo.frame.pro.tasks.GetListImageTask;
import allavel.photo.frame.pro.tasks.MAsyncTask;
import allavel.photo.frame.pro.util.Logger;
import allavel.photo.frame.pro.util.MActivity;
import allavel.photo.frame.pro.util.PrefManager;
import allavel.photo.frame.pro.util.Until;
import allavel.photo.frame.pro.util.Utils;

public class GalleryActivity extends MActivity implements MAsyncTask.OnPreExecuteDelegate, MAsyncTask.OnPostExecuteDelegate {

    /**
     * Matched in onRequestPermissionsResult to tell this storage request apart from other
     * permission requests.
     */
    private static final int REQUEST_WRITE_EXTERNAL_STORAGE_CODE = 999;

    /**
     * Request code for FullScreenViewActivity; onActivityResult acts only on results carrying it.
     */
    private final int FULL_IMAGE_ACTIVITY_REQUEST = 1;

    private GridView gridView;
    private GridViewAdapter adapter;

    private BannerAdManager mBannerAdManager;
    private Utils utils;
    private int columnWidth;

    private PrefManager pref;
    private GetListImageTask mGetListImageTask;
    /**
     * Replaced by the task's result; grid positions index straight into it, so it must stay in
     * step with the adapter.
     */
    private List<ImageInfo> photosList = new ArrayList<ImageInfo>();
    private ImageView ivAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        if (ContextCompat.checkSelfPermission(GalleryActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            Logger.e(getClass(), "CONCRETE | PERMISSION AVAILABLE");
            init();
        } else {
            Logger.e(getClass(), "CONCRETE | PERMISSION NOT AVAILABLE");
            ActivityCompat.requestPermissions(GalleryActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_EXTERNAL_STORAGE_CODE);
        }
    }

    private void init() {
        initUI();
        initControl();
        // Started last, so the grid and columnWidth exist before actionPost builds the adapter
        // from them.
        initGetListImageTask();
    }

    private void initUI() {
        gridView = (GridView) findViewById(R.id.grid_view);
        ivAds = (ImageView) findViewById(R.id.iv_ads);
    }

    private void initControl() {
        Until.showRandomIconAds(this, ivAds, (TextView) findViewById(R.id.tv_ads));
        // pref and utils must exist before InitilizeGridLayout, which reads the column count and
        // screen width from them.
        pref = new PrefManager(this);
        utils = new Utils(this);
        InitilizeGridLayout();
        mBannerAdManager = new BannerAdManager(this);
    }

    private void initGetListImageTask() {
        mGetListImageTask = new GetListImageTask();
        mGetListImageTask.setOnPreExecuteDelegate(this);
        mGetListImageTask.setOnPostExecuteDelegate(this);
        mGetListImageTask.execute();
    }

    /**
     * creates the grid UI
     */
    private void InitilizeGridLayout() {
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0F, getResources().getDisplayMetrics());
        // n columns leave n + 1 padding gaps, two edges and n − 1 between; the rest of the width
        // is shared evenly. A 1080 px screen with 3 columns and 30 px padding gives (1080 − 4 ×
        // 30) / 3 = 320 px per column.
        columnWidth = (int) ((utils.getScreenWidth() - ((pref.getNoOfGridColumns() + 1) * padding)) / pref.getNoOfGridColumns());

        gridView.setNumColumns(pref.getNoOfGridColumns());
        gridView.setColumnWidth(columnWidth);
        // NO_STRETCH keeps every column at exactly columnWidth, the same width passed to
        // GridViewAdapter for its items.
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setPadding((int) padding, (int) padding, (int) padding, (int) padding);
        gridView.setHorizontalSpacing((int) padding);
        gridView.setVerticalSpacing((int) padding);
    }

    @Override
    public void actionPost(MAsyncTask mTask, Object result) throws Exception {
        // Only GetListImageTask results are handled; the cast assumes that task delivers a List of
        // ImageInfo.
        if (mTask instanceof GetListImageTask) {
            photosList = (List<ImageInfo>) result;
            adapter = new GridViewAdapter(GalleryActivity.this, photosList, columnWidth);
            gridView.setAdapter(adapter);

            // on selecting grid view image
            // launch full screen activity
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, final View view,
                                        int position, long id) {

                    // position indexes photosList directly and is sent along, so the returned
                    // result can point back at this entry.
                    ImageInfo imageInfo = photosList.get(position);
                    Intent intent = new Intent(GalleryActivity.this,
                            FullScreenViewActivity.class);
                    intent.putExtra("data", imageInfo.filePath);
                    intent.putExtra("position", position);
                    startActivityForResult(intent, FULL_IMAGE_ACTIVITY_REQUEST);
                }
            });

        }
    }

    @Override
    public ProgressBar actionPre(MAsyncTask mTask) throws Exception {
        // Returns no progress bar for the task.
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Cancelled or other non-OK results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case FULL_IMAGE_ACTIVITY_REQUEST:
                    // Both extras default to 0; action 0 falls to the default branch and does
                    // nothing.
                    int positionSelected = intent.getIntExtra("position", 0);
                    int action = intent.getIntExtra("action", 0);
                    switch (action) {
                        // Passes the selected file path back to this activity's own caller and
                        // closes the gallery.
                        case FullScreenViewActivity.EDIT_IMAGE:
                            Intent intentEditImage = new Intent();
                            intentEditImage.putExtra("data", photosList.get(positionSelected).filePath);
                            setResult(RESULT_OK, intentEditImage);
                            setAnimActivity(false);
                            finish();
                            break;

                        case FullScreenViewActivity.DELETE_IMAGE:
                            File file = new File(photosList.get(positionSelected).filePath.replace("file://", ""));
                            if (file.delete()) {
                                Toast.makeText(this, "Delete photo successful", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(this, "Delete photo NOT successful", Toast.LENGTH_SHORT).show();
                            }
                            // The entry is removed whether or not the delete succeeded; later
                            // positions shift down by one, matching the adapter after
                            // notifyDataSetChanged.
                            photosList.remove(positionSelected);
                            adapter.notifyDataSetChanged();
                            Until.refreshGallery(this, file.getAbsolutePath());
                            break;

                        default:

                            break;
                    }
                    break;
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_WRITE_EXTERNAL_STORAGE_CODE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Logger.e(getClass(), "CONCRETE | PERMISSION GRANTED");
                    init();
                } else {
                    Logger.e(getClass(), "CONCRETE | PERMISSION NOT GRANTED");
                    if (ActivityCompat.shouldShowRequestPermissionRationale(GalleryActivity.this,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        //User has deny from permission dialog
                        Logger.e(getClass(), "CONCRETE | Permission is needed to do something");
                        // Explains the need and offers to ask again; the dialog is not cancelable,
                        // so the user must re-request or leave.
                        showPermissionDialog();

                    } else {
                        //User has deny permission and checked never show permission dialog so you can redirect to Application settings page
                        Logger.e(getClass(), "CONCRETE | Go to setting to set permission");
                        showGoToSettingPermissionDialog();
                    }

                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void showPermissionDialog() {
        YesNoDialog dialog = new YesNoDialog(this, null, "Before editing, please turn on photo storage access");
        dialog.btYes.setText("ACCEPT");
        dialog.btNo.setText("BACK");
        dialog.setOnActionClickListener(new YesNoDialog.OnActionClickListener() {
            @Override
            public void actionYes() {
                // Repeats the request with the same code, so the answer comes back to
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(GalleryActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_EXTERNAL_STORAGE_CODE);
            }

            @Override
            public void actionNo() {
                finish();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    private void showGoToSettingPermissionDialog() {
        YesNoDialog dialog = new YesNoDialog(this, null, "Please go to settings to re-grant permission for application");
        dialog.btYes.setText("GO SETTINGS");
        dialog.btNo.setText("BACK");
        dialog.setOnActionClickListener(new YesNoDialog.OnActionClickListener() {
            @Override
            public void actionYes() {
                // Opens this app's details page in system settings; the gallery then finishes, so
                // it must be opened again after granting.
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }

            @Override
            public void actionNo() {
                finish();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    public void onPause() {
        // The manager is created only in init, which hasn't run while permission is pending or
        // refused, so it can be null here.
        if (mBannerAdManager != null) {
            mBannerAdManager.pause();
        }
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        if (mBannerAdManager != null) {
            mBannerAdManager.resume();
        }
    }

    public void onDestroy() {
        if (mBannerAdManager != null) {
            mBannerAdManager.destroy();
        }
        super.onDestroy();
    }
}
